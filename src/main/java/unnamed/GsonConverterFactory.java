/*
 * Implements the local Converter.Factory with Gson. For both directions it looks up a Gson
 * TypeAdapter for the requested Type and wraps it, with the Gson instance, in a request or
 * response body converter. The one Gson given at construction is shared by every converter this
 * factory makes, and create() supplies a default instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * 使用 <a href="http://google.github.io/gson/">Gson</a> 去转换类型实体。
 */
public final class GsonConverterFactory extends Converter.Factory
{
    /**
     * 创建一个使用 {@code new Gson()} 实例的 {@link GsonConverterFactory} 的方法。
     */
    public static GsonConverterFactory create()
    {
        Gson gson = new Gson();
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson)
    {
        // Rejects null at construction with the message "gson == null", not later at the first
        // conversion.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    /**
     * 对于传入的响应正文，将其转换为指定类型的实体。
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit)
    {
        // TypeToken.get(type) keeps generic arguments, so a type such as List<ApiError> gets an
        // adapter for lists of ApiError, not raw objects; the annotations are not consulted.
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, typeAdapter);
    }

    /** 对于传出的请求正文，自动将指定的类型实体转换为请求体。*/
    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        // The choice depends only on the Type; parameter and method annotations and the Retrofit
        // instance are ignored.
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, typeAdapter);
    }
}
