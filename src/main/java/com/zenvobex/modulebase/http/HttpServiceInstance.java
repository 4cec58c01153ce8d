package com.zenvobex.modulebase.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableOperator;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit HttpService of the shop server, and the transformer that unwraps its replies.
 * The server address is a setting: the system property {@value #BASE_URL_PROPERTY} if set,
 * else {@value #DEFAULT_BASE_URL}.
 */
public class HttpServiceInstance {

    private static final String BASE_URL_PROPERTY = "shop.baseUrl";

    private static final String DEFAULT_BASE_URL = "https://api.mall.example:8443/";

    private static final int TIMEOUT_SECONDS = 10;

    /**
     * Text delivered in place of a missing payload.
     */
    private static final String NULL_PAYLOAD = "null";

    private static HttpService service;

    private static String serviceBaseUrl;

    private HttpServiceInstance() {
    }

    /**
     * The server's base URL, always ending in "/".
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The shared HttpService. It is built on first use and built again only when the base URL
     * setting has changed since.
     */
    public static synchronized HttpService getInstance() {
        String baseUrl = getBaseUrl();
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            service = createRetrofit(baseUrl, TIMEOUT_SECONDS).create(HttpService.class);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    /**
     * A Retrofit for the given base URL with Gson bodies and RxJava2 Observables; the given
     * timeout applies to connect, read and write.
     */
    public static Retrofit createRetrofit(String baseUrl, int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Turns an Observable of BaseResponse into an Observable of its payload:
     * <ul>
     * <li>code 200: the payload (result) is emitted and {@link BaseResponse#total} is set to the
     * reply's total;</li>
     * <li>any other code: fails with ExceptionHandler.ServerException(code, msg, reply), passed
     * through ExceptionHandler.handleException, so the observer gets a ResponeThrowable whose
     * msg is the server's message and whose data is the reply;</li>
     * <li>any other failure: likewise converted with ExceptionHandler.handleException.</li>
     * </ul>
     * RxJava cannot emit null, so a successful reply without payload is delivered as the text
     * "null" to an observer whose payload type is Object or String (untyped callers test for
     * it); an observer of any other payload type gets no onNext and just completes.
     * The class is raw on purpose, so it fits typed and untyped (raw BaseResponse) calls alike.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class ErrorTransformer<T> implements ObservableTransformer {

        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.lift(new UnwrapOperator());
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class UnwrapOperator implements ObservableOperator<Object, BaseResponse> {

        @Override
        public Observer<? super BaseResponse> apply(Observer<? super Object> downstream) {
            return new UnwrapObserver(downstream);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class UnwrapObserver implements Observer<BaseResponse>, Disposable {

        private final Observer downstream;

        private Disposable upstream;

        private boolean done;

        UnwrapObserver(Observer downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(BaseResponse response) {
            if (done) {
                return;
            }
            if (response.getCode() != 200) {
                done = true;
                upstream.dispose();
                // A reply without msg gives "" so callers can compare the message safely.
                downstream.onError(ExceptionHandler.handleException(
                        new ExceptionHandler.ServerException(response.getCode(),
                                response.getMsg() == null ? "" : response.getMsg(), response)));
                return;
            }
            BaseResponse.total = response.getTotalCount();
            Object payload = response.getResult();
            if (payload != null) {
                downstream.onNext(payload);
            } else if (acceptsText(downstream)) {
                downstream.onNext(NULL_PAYLOAD);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e instanceof ExceptionHandler.ResponeThrowable
                    ? e : ExceptionHandler.handleException(e));
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

    /**
     * Whether the observer's payload type, as declared where the BaseObserver subclass was
     * written (e.g. {@code new BaseObserver<List<GoodsBean>>(){...}}), can hold a String.
     * Raw and Object observers can; observers that are not BaseObservers are treated as typed.
     */
    private static boolean acceptsText(Observer<?> observer) {
        if (!(observer instanceof BaseObserver)) {
            return false;
        }
        Class<?> type = observer.getClass();
        while (type != null && type.getSuperclass() != BaseObserver.class) {
            type = type.getSuperclass();
        }
        if (type == null) {
            return false;
        }
        Type parent = type.getGenericSuperclass();
        if (!(parent instanceof ParameterizedType)) {
            return true; // raw BaseObserver
        }
        Type payload = ((ParameterizedType) parent).getActualTypeArguments()[0];
        if (payload instanceof Class) {
            return ((Class<?>) payload).isAssignableFrom(String.class);
        }
        // A parameterized payload (List<X>, ...) or a type variable cannot hold a String.
        return false;
    }
}
