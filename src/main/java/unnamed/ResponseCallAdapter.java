package unnamed;

import java.lang.reflect.Type;

/**
 * Wraps a {@link Call} in an observable and converts it to the configured return type.
 */
public final class ResponseCallAdapter<R> implements CallAdapterFactory<R, Object> {

    public final Type responseType;
    public final boolean isOptional;
    public final boolean isBodyless;
    public final boolean isNullable;
    public final boolean isSkipped;
    public final boolean isAsync;
    public final boolean isFlagged;

    public ResponseCallAdapter(Type responseType,
                        RetrofitConfig config,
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
        Observable<R> responseObservable = new CallObservable<>(call);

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
            return new ObservableCallAdapter<>(
                    new ObservableCall<>(responseObservable));
        }

        if (isSkipped) {
            // The second argument is always null here.
            return new CompletableCallAdapter<>(responseObservable, null);
        }

        if (isAsync) {
            return new SingleCallAdapter<>(responseObservable);
        }

        if (isFlagged) {
            return new FlowableCallAdapter<>(responseObservable);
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
