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

    public final Type responseType;
    public final boolean isOptional;
    public final boolean isBodyless;
    public final boolean isNullable;
    public final boolean isSkipped;
    public final boolean isAsync;
    public final boolean isFlagged;

    public ResponseCallAdapter(Type responseType,
                        Scheduler config,
                        boolean isObservable,
                        boolean isOptional,
                        boolean isBodyless,
                        boolean isNullable,
                        boolean isSkipped,
                        boolean isAsync,
                        boolean isFlagged) {
        this.responseType = responseType;
        this.isOptional = isOptional;
        this.isBodyless = isBodyless;
        this.isNullable = isNullable;
        this.isSkipped = isSkipped;
        this.isAsync = isAsync;
        this.isFlagged = isFlagged;
    }

    @Override
    public Object adapt(Call<R> call) {
        Observable responseObservable = new CallObservable<>(call);

        // isOptional wins over isBodyless, so when both are set only the result wrapper is
        // applied.
        if (isOptional) {
            responseObservable = new ResultObservable<>(responseObservable);
        } else if (isBodyless) {
            responseObservable = new DematerializeObservable<>(responseObservable);
        }

        // The flags are checked in this order and the first true one decides the returned type.
        // Later flags are then ignored.
        if (isNullable) {
            return responseObservable.toFlowable(
                    BackpressureStrategy.LATEST);
        }

        if (isSkipped) {
            // No default item: an empty stream fails with NoSuchElementException.
            return responseObservable.singleOrError();
        }

        if (isAsync) {
            return responseObservable.singleElement();
        }

        if (isFlagged) {
            return responseObservable.ignoreElements();
        }

        // With no flag set, the caller gets the observable itself.
        return responseObservable;
    }

    @Override
    public Type responseType() {
        // Returns the type given at construction, unchanged.
        return responseType;
    }
}
