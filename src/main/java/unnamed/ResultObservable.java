/*
 * Adapts an observable of Retrofit Responses into one of Results, so that both successful
 * responses and errors arrive through onNext. Each subscriber gets a ResultObserver, which wraps
 * every Response with Result.response. An upstream error becomes one Result.error item followed by
 * onComplete. Downstream sees onError only when delivering that item fails.
 */
package unnamed;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Wrap a {@link Observable} with {@link Result}.
 */
public final class ResultObservable<T> extends Observable<Result<T>> {

    public final Observable<Response<T>> upstream;

    public ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> observer) {
        upstream.subscribe(new ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements Observer<Response<R>> {
        public final Observer<? super Result<R>> downstream;

        public ResultObserver(Observer<? super Result<R>> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The upstream disposable is passed straight through, so disposing downstream disposes
            // upstream.
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            Objects.requireNonNull(response, "response == null");
            downstream.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            // If emitting the error item throws, that throwable goes to downstream.onError. If
            // onError also throws, fatal errors are rethrown, and otherwise both throwables are
            // combined and sent to the global RxJavaPlugins handler.
            try {
                Objects.requireNonNull(throwable, "error == null");
                downstream.onNext(Result.<R>error(throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                // This return skips onComplete, so a stream that has already ended with onError is
                // not completed as well.
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
