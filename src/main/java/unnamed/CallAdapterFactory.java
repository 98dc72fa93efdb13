package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface CallAdapterFactory<R, T> {
    /**
     * Turns the call into the return type T the API method declares.
     */
    T adapt(ApiObservable<R> call);

    public abstract Type responseType();

    abstract class Factory {
        public abstract CallAdapterFactory<?, ?> get(Type returnType, Annotation[] annotations, ConverterRegistry retrofit);
    }
}
