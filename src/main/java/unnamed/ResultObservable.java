package unnamed;

import java.util.Objects;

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

    /**
     * Maps every Response to a Result value, so downstream sees failures as items rather than
     * errors.
     */
    public static class ResultObserver<R> implements Observer<Response<R>> {
        public final Observer<? super Result<R>> downstream;

        public ResultObserver(Observer<? super Result<R>> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            Objects.requireNonNull(response, "response == null");
            downstream.onNext(new Result<R>(response, null));
        }

        /**
         * An upstream error becomes a Result carrying the throwable, followed by onComplete.
         */
        @Override
        public void onError(Throwable throwable) {
            try {
                Objects.requireNonNull(throwable, "error == null");
                downstream.onNext(new Result<R>(null, throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    RxErrorUtils.throwIfFatal(inner);
                    RxErrorUtils.onError(new CompositeException(t, inner));
                }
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
