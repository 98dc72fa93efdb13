/*
 * Turns a Retrofit Call into an RxJava Observable that emits one Response and then completes. Each
 * subscription clones the source Call, so the Observable can be subscribed more than once. A
 * CallSubscriber serves both as the Observer's Disposable and as the callback passed to enqueue.
 * Disposing it cancels the cloned call. onResponse checks the disposed flag, while onFailure
 * checks whether the call was canceled.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;

public final class CallObservable<T> extends Observable<Response<T>> {
    public final Call<T> source;

    public CallObservable(Call<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        // A Retrofit Call can be executed only once, so each subscriber runs its own copy.
        Call<T> call = this.source.clone();
        CallSubscriber<T> callSubscriber = new CallSubscriber<>(call, observer);
        observer.onSubscribe(callSubscriber);
        // onSubscribe may dispose at once. In that case the request is never enqueued.
        if (!callSubscriber.disposed) {
            call.enqueue(callSubscriber);
        }
    }

    public static final class CallSubscriber<T> implements Disposable, ResponseCallback<T> {
        public final Call<?> call;
        /**
         * This is set just before onComplete. An exception thrown from onComplete then goes to
         * RxJavaPlugins rather than producing a second terminal onError.
         */
        public boolean done = false;
        /**
         * It is volatile because dispose and the network callback may run on different threads.
         */
        public volatile boolean disposed;
        public final Observer<? super Response<T>> observer;

        public CallSubscriber(Call<?> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (!this.disposed) {
                try {
                    this.observer.onNext(response);
                    if (!this.disposed) {
                        this.done = true;
                        this.observer.onComplete();
                    }
                } catch (Throwable t) {
                    // The Observer may receive only one terminal signal. Errors after completion,
                    // or errors thrown by onError itself, therefore go to the global handler.
                    Exceptions.throwIfFatal(t);
                    if (this.done) {
                        RxJavaPlugins.onError(t);
                    } else if (!this.disposed) {
                        try {
                            this.observer.onError(t);
                        } catch (Throwable inner) {
                            Exceptions.throwIfFatal(inner);
                            RxJavaPlugins.onError(new CompositeException(t, inner));
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A call canceled by dispose also reports failure here, and that failure is dropped.
            if (!call.isCanceled()) {
                try {
                    this.observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }
}
