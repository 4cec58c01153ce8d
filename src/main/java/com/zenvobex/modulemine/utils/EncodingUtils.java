package com.zenvobex.modulemine.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {

    /**
     *
     *@param string
     *            the string which needs to be coded
     *@param widthPix
     *            the width of the QR image,use pixel as the unit
     *@param heightPix
     *            the height of the QR image,use pixel as the unit
     *@param logoBm
     *            the bitmap of the QR center logo
     *@return bitmap of the QR (widthPix, heightPix, Bitmap.Config.ARGB_8888),
     *         or null for an empty string or an encoding failure.
     *         The ERROR_CORRECTION has four levels: L < M < Q < H
     */
    public static Bitmap createQRCode(String string, int widthPix,
                                      int heightPix, Bitmap logoBm) {

        try {
            // null or empty text returns null before any encoding is tried.
            if (string == null || "".equals(string))
                return null;

            /** 1.设置二维码相关配置 */
            Map<EncodeHintType, Object> hst = new HashMap<>();
            // UTF-8 lets non-ASCII text encode. Error correction is set to H, the highest level,
            // which leaves room for the centred logo to cover modules and still scan.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 容错级别
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            /** 2.生成二维码BitMatrix对象 */
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(string, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hst);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];

            // Row-major fill: pixel (x, y) sits at y * widthPix + x. For example, width 200, x 3,
            // y 2 gives index 403. Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < heightPix; y++) {

                for (int x = 0; x < widthPix; x++) {

                    // 根据位矩阵调整每个像素点的颜色
                    if (matrix.get(x, y)) { // 有色
                        pixels[y * widthPix + x] = 0xff000000;
                    } else { // 空白
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }

            /** 4.创建bitmap,并设置二维码的像素颜色及生成二维码图片 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);

            // The stride is widthPix because the array holds rows back to back with no padding.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            // addLogo returns null if drawing fails, so the result can be null here too.
            if (logoBm != null) {
                return addLogo(bitmap, logoBm);
            }

            return bitmap;

        } catch (WriterException e) {
            // Only WriterException is turned into null; other exceptions reach the caller.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 混入logo图片
     * @param qrBitmap 二维码图片
     * @param logoBm logo图片
     * @return 混入logo后的二维码图片
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {

        if(qrBitmap==null){
            return null;
        }

        if(logoBm == null){
            return qrBitmap;
        }

        int qrBmWidth=qrBitmap.getWidth();
        int qrBmHeight=qrBitmap.getHeight();
        int logoBmWidth=logoBm.getWidth();
        int logoBmHeight=logoBm.getHeight();

        // A zero-sized code gives null. A zero-sized logo returns the plain code, which avoids an
        // infinite scale factor below.
        if(qrBmWidth==0 || qrBmHeight==0){
            return null;
        }

        if(logoBmWidth==0 || logoBmHeight==0){
            return qrBitmap;
        }
        // the logo is scaled to a fifth of the QR code's width
        float scaleFactor = qrBmWidth * 1.0f / 5 /logoBmWidth;

        Bitmap bitmap = Bitmap.createBitmap(qrBmWidth, qrBmHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre and then drawing the logo at the centred unscaled offset
            // keeps the logo centred. Both axes use the width-based factor, so the logo keeps its
            // aspect ratio. Example: a 500-wide code and a 200-wide logo give 500 / 5 / 200 = 0.5,
            // so the logo is drawn 100 wide. Without the 1.0f, the division is integer and yields
            // 0.
            canvas.scale(scaleFactor, scaleFactor, qrBmWidth /2 , qrBmHeight/2);
            canvas.drawBitmap(logoBm, (qrBmWidth - logoBmWidth) / 2, (qrBmHeight - logoBmHeight) / 2, null);

            canvas.save();
            canvas.restore();
        }catch (Exception e){
            // Any drawing failure yields null rather than a partly drawn image.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
