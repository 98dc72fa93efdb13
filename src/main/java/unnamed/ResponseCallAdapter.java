/*
 * Adapts a Retrofit call to an RxJava type: the call becomes an observable, is optionally mapped
 * to a result or body wrapper, then is converted to the first matching shape among Flowable,
 * Single, Maybe and Completable, otherwise returned as a plain Observable.
 */
package unnamed;

import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Wraps a {@link Call} in an observable and converts it to the configured return type.
 */
public final class ResponseCallAdapter<R> implements CallAdapter<R, Object> {

    /**
     * Reported through responseType() so Retrofit knows which type to convert the response body
     * into.
     */
    public final Type responseType;
    public final boolean isResult;
    public final boolean isBody;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isMaybe;
    public final boolean isCompletable;

    public ResponseCallAdapter(Type responseType,
                        Scheduler scheduler,
                        boolean isAsync,
                        boolean isResult,
                        boolean isBody,
                        boolean isFlowable,
                        boolean isSingle,
                        boolean isMaybe,
                        boolean isCompletable) {
        this.responseType = responseType;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Object adapt(Call<R> call) {
        Observable responseObservable = new CallObservable<>(call);

        // isResult wins over isBody, so when both are set only the result wrapper is
        // applied.
        if (isResult) {
            responseObservable = new ResultObservable<>(responseObservable);
        } else if (isBody) {
            responseObservable = new BodyObservable<>(responseObservable);
        }

        // Check order sets precedence: if several shape flags are true, Flowable beats Single,
        // Single beats Maybe, and Maybe beats Completable.
        if (isFlowable) {
            // LATEST keeps only the newest item when the subscriber falls behind.
            return responseObservable.toFlowable(
                    BackpressureStrategy.LATEST);
        }

        if (isSingle) {
            // No default item: an empty stream fails with NoSuchElementException.
            return responseObservable.singleOrError();
        }

        if (isMaybe) {
            // An empty stream completes this Maybe without a value instead of failing.
            return responseObservable.singleElement();
        }

        if (isCompletable) {
            // Items are dropped; only completion or the error reaches the subscriber.
            return responseObservable.ignoreElements();
        }

        return responseObservable;
    }

    @Override
    public Type responseType() {
        return responseType;
    }
}
