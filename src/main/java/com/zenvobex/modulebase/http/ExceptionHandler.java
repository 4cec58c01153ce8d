/*
 * Turns any Throwable from a network call into a ResponeThrowable that carries an int code, a
 * display message and, for server-reported errors, the parsed BaseResponse. handleException walks
 * a fixed chain of instanceof checks, each setting a code from ERROR (or the server's own code)
 * and a message. ServerException is the type that other code throws when the server answers with
 * an error, and its code, message and response are copied straight across.
 */
package com.zenvobex.modulebase.http;

import com.zenvobex.modulebase.base.BaseResponse;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

public class ExceptionHandler {
    public static ResponeThrowable handleException(Throwable e){
        // Installs a global RxJava error handler on every call, replacing any previous one; once a
        // handler is set, errors RxJava cannot deliver go to this consumer and are not rethrown.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof UndeliverableException) {
                    throwable = throwable.getCause();
                }
            }
        });
        ResponeThrowable ex;
        if(e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            // Every listed status, and every other status through default, falls through to the
            // same generic network-error message, so a 404 and a 503 both yield code HTTP_ERROR
            // with one text.
            switch (httpException.code()){
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.msg = "网络错误";
                    break;
            }
            return ex;
        }else if (e instanceof ServerException){    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ResponeThrowable(e, resultException.code);
             //此处的message 为服务器返回的提示
            ex.msg = resultException.getMessage();
            ex.data = resultException.getmBaseRespond();

            return ex;
        }else if (e instanceof ConnectException){
            ex = new ResponeThrowable(e, ERROR.NETWORK_ERROR);
            ex.msg = "网络异常";
            return ex;
        }
        else if (e instanceof ConnectTimeoutException){
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.msg = "连接超时";
            return ex;
        }
        else if (e instanceof SocketTimeoutException){
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.msg = "连接超时";
            return ex;
        }
        else if(e instanceof SSLHandshakeException){
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.msg =  "证书验证失败";
            return ex;
        }else if (e instanceof IOException){
            // Any other IOException gets code 200 and keeps its own message.
            ex = new ResponeThrowable(e,200);
            ex.msg = e.getMessage();
            return ex;
        }
        else{
            // The last resort shows toString(), so the message includes the exception's class
            // name.
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.msg = e.toString();
            return ex;
        }
    }
    /**
     * 约定异常
     */
    public class ERROR{
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;

    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * 服务器异常
     */
    public static class ServerException extends RuntimeException {
        /**
         * Code and message come from the server's reply and are passed on unchanged by
         * handleException.
         */
        public int code;
        public BaseResponse mBaseRespond;

        public ServerException(int code, String errText,BaseResponse respond) {
            super(errText);
            this.code = code;
            this.mBaseRespond = respond;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public BaseResponse getmBaseRespond() {
            return mBaseRespond;
        }

        public void setmBaseRespond(BaseResponse mBaseRespond) {
            this.mBaseRespond = mBaseRespond;
        }
    }


    public static class ResponeThrowable extends Exception {
        public int code;
        public String msg;

        public BaseResponse data;


        /**
         * msg starts as the wrapped exception's message; handleException then overwrites it in
         * every branch.
         */
        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            this.msg = throwable.getMessage();
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public BaseResponse getData() {
            return data;
        }

        public void setData(BaseResponse data) {
            this.data = data;
        }
    }

}
