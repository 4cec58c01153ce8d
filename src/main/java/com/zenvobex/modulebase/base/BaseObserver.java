package com.zenvobex.modulebase.base;

import com.zenvobex.modulebase.http.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for server calls, used after HttpServiceInstance.ErrorTransformer:
 * onNext receives the payload of a successful reply, and every failure (a server code other
 * than 200, a network or parse error) arrives as one ExceptionHandler.ResponeThrowable in
 * {@link #onError(ExceptionHandler.ResponeThrowable)}.
 *
 * @param <T> payload type; raw or Object for replies whose payload is read untyped
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Does nothing; subclasses override it to use the payload and may call super first.
     */
    @Override
    public void onNext(T t) {
    }

    /**
     * Passes a ResponeThrowable on as it is and converts any other throwable with
     * ExceptionHandler.handleException first.
     */
    @Override
    public final void onError(Throwable e) {
        if (e instanceof ExceptionHandler.ResponeThrowable) {
            onError((ExceptionHandler.ResponeThrowable) e);
        } else {
            onError(ExceptionHandler.handleException(e));
        }
    }

    /**
     * Called once for any failure of the call.
     */
    public abstract void onError(ExceptionHandler.ResponeThrowable e);

    @Override
    public void onComplete() {
    }
}
