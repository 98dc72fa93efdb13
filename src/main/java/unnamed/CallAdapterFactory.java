package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Retrofit;

public interface CallAdapterFactory<R, T> {
    /**
     * Turns the call into the return type T the API method declares.
     */
    T adapt(Call<R> call);

    public abstract Type responseType();

    abstract class Factory {
        public abstract CallAdapterFactory<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
