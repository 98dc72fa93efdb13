/*
 * Declares a one-method conversion from F to T, and a Factory with two hooks. One hook gives a
 * converter from a response body to a given Type, the other from a Type to a request body. Both
 * hooks return null by default, so a subclass overrides only the directions it supports.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * 'Converter' 转换器，将类型为 {@code F} 的对象转换为类型为 {@code T} 的对象。
 * 可以使用 {@link Converter.Factory} 进行创建。
 */
public interface Converter<F, T>
{
    T convert(F value);

    /**
     * 用于生成 Converter 实例的工厂类。
     */
    abstract class Factory
    {
        public Converter<ResponseBody, ?> responseBodyConverter(
                Type type, Annotation[] annotations, Retrofit retrofit)
        {
            return null;
        }

        public Converter<?, RequestBody> requestBodyConverter(
                Type type,
                Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations,
                Retrofit retrofit
        )
        {
            return null;
        }

    }
}
