/*
 * Chooses converters for a few built-in body types: raw bodies, Void, Kotlin Unit and any
 * RequestBody subtype. Every other type gets null, which means this factory does not handle it.
 * Each converter is a stateless singleton. The one piece of state is a flag that records whether
 * the Kotlin runtime could be loaded.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public final class ConverterFactory extends Converter.Factory {
    /**
     * Starts true and is set to false the first time the Kotlin Unit class cannot be loaded, so
     * later calls skip that check.
     */
    public boolean platformAvailable = true;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // This is an exact class match, so subclasses of ResponseBody are not handled here.
        if (type == ResponseBody.class) {
            // A @Streaming method gets the body as it is, not read, so large downloads are not
            // held in memory. Any other method gets a fully buffered copy.
            return ConverterUtils.containsAnnotation(annotations, Streaming.class)
                    ? ResponseIdentityConverter.INSTANCE
                    : ResponseBufferConverter.INSTANCE;
        }

        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }

        if (platformAvailable) {
            try {
                // Comparing against Unit.class loads that class, which throws NoClassDefFoundError
                // when the Kotlin runtime is absent.
                if (type == Unit.class) {
                    return UnitResponseConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                platformAvailable = false;
            }
        }

        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                              Retrofit retrofit) {
        // Any RequestBody subtype is passed through unchanged.
        if (RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type))) {
            // The request body is returned as it is, so no encoding is applied.
            return RequestIdentityConverter.INSTANCE;
        }

        return null;
    }

    public static final class RequestIdentityConverter implements Converter<RequestBody, RequestBody> {
        public static final RequestIdentityConverter INSTANCE = new RequestIdentityConverter();

        @Override
        public RequestBody convert(RequestBody source) {
            return source;
        }
    }

    public static final class ResponseIdentityConverter implements Converter<ResponseBody, ResponseBody> {
        public static final ResponseIdentityConverter INSTANCE = new ResponseIdentityConverter();

        @Override
        public ResponseBody convert(ResponseBody source) {
            return source;
        }
    }


    public static final class ResponseBufferConverter implements Converter<ResponseBody, ResponseBody> {
        public static final ResponseBufferConverter INSTANCE = new ResponseBufferConverter();

        @Override
        public ResponseBody convert(ResponseBody source) {
            ResponseBody result = null;
            try {
                // The whole body is read into memory. If reading throws, the exception propagates,
                // and the finally block still closes the source.
                result = ConverterUtils.readBody(source);
            } finally {
                source.close();
            }
            return result;
        }
    }


    public static final class ResponseStringConverter implements Converter<Object, String> {
        public static final ResponseStringConverter INSTANCE = new ResponseStringConverter();

        @Override
        public String convert(Object value) {
            // Any value is sent as its toString() text, and a null value throws
            // NullPointerException.
            return value.toString();
        }
    }

    public static final class VoidResponseConverter implements Converter<ResponseBody, Void> {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Void convert(ResponseBody value) {
            // The body is closed without being read, because a Void result has no content, and
            // null is the only value returned.
            value.close();
            return null;
        }
    }

    public static final class UnitResponseConverter implements Converter<ResponseBody, Unit> {
        public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

        @Override
        public Unit convert(ResponseBody value) {
            value.close();
            // Returns Kotlin's shared Unit value after closing the body.
            return Unit.INSTANCE;
        }
    }
}
