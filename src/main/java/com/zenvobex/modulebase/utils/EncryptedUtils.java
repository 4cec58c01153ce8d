/*
 * Gzip-compresses a string and Base64-encodes the result, and reverses that exactly:
 * Base64-decode, then gunzip back to a string. Both methods return null for empty or null input
 * and when an IOException occurs, and both use the platform default charset for the string-to-byte
 * step.
 */
package com.zenvobex.modulebase.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class EncryptedUtils {



    /**
     * 缓冲区大小
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Base64 Compress
     */
    public static String compressForGzip(String originalString) {
        if (TextUtils.isEmpty(originalString)) {
            return null;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The gzip stream must be closed before toByteArray so its trailer is written; reading
            // the buffer earlier would give truncated, undecodable data.
            GZIPOutputStream gziout = new GZIPOutputStream(out);
            gziout.write(originalString.getBytes());
            gziout.close();
            byte[] encode = out.toByteArray();
            out.flush();
            out.close();
            // Base64.DEFAULT inserts line breaks into long output, which decompressForGzip accepts
            // because it decodes with the same default flags.
            return Base64.encodeToString(encode, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64 Decompression
     */
    public static String decompressForGzip(String encodedStr) {
        if (TextUtils.isEmpty(encodedStr)) {
            return null;
        }

        // This decode sits outside the try, so malformed Base64 surfaces as
        // IllegalArgumentException rather than a null result.
        byte[] decode = Base64.decode(encodedStr, 0);

        String result = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(decode);
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[BUFFER_SIZE];
            int offset = -1;
            // Reads in 1024-byte chunks until read reports no more bytes, appending each chunk to
            // out.
            while ((offset = gunzip.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, offset);
            }
            gunzip.close();
            in.close();
            out.close();
            result = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }
}
