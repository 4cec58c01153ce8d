package com.zenvobex.modulebase.utils;

import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.http.HttpService;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Requests that send the shop authentication: the photos (shop front and business licence) and
 * then the form naming them. They go to the same server as HttpServiceInstance, through a client
 * with a longer timeout, since photos can be large.
 */
public class UploadUtils {

    private static final int UPLOAD_TIMEOUT_SECONDS = 60;

    /**
     * Upload type sent with a photo, the same the after-sale photos use.
     */
    private static final int PHOTO_TYPE = 12;

    private static UploadUtils instance;

    private HttpService service;

    private String serviceBaseUrl;

    private UploadUtils() {
    }

    public static synchronized UploadUtils getInstance() {
        if (instance == null) {
            instance = new UploadUtils();
        }
        return instance;
    }

    private synchronized HttpService service() {
        String baseUrl = HttpServiceInstance.getBaseUrl();
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            service = HttpServiceInstance.createRetrofit(baseUrl, UPLOAD_TIMEOUT_SECONDS).create(HttpService.class);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    /**
     * Uploads one photo as the multipart field "File" with the file's own name. The reply's
     * payload describes the stored file (its name is sent later with the form).
     */
    public Observable<BaseResponse> uploadIdImg(String token, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part[] parts = {MultipartBody.Part.createFormData("File", file.getName(), body)};
        return service().uploadImg(token, PHOTO_TYPE, parts);
    }

    /**
     * Submits the authentication form: shop name and address, the person in charge and their
     * phone, and the stored names of the shop-front and licence photos.
     */
    public Observable<BaseResponse> upload(String token, String shopName, String shopAddress, String ownerName,
                                           String ownerPhone, String shopPhotoName, String licenceName) {
        return service().upload(token, shopName, shopAddress, ownerName, ownerPhone, shopPhotoName, licenceName);
    }
}
