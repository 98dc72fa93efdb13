/*
 * Turns a value into an OkHttp request body holding JSON. convert streams the value through the
 * TypeAdapter into an in-memory okio Buffer. It writes through a JsonWriter made by the Gson
 * instance, so that instance's writer settings apply, then wraps the buffered bytes with the JSON
 * media type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Writes a value as a JSON request body (GsonConverterFactory's request side). */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) {
        okio.Buffer buffer = new okio.Buffer();
        // try-with-resources closes the JsonWriter, which flushes the OutputStreamWriter into the
        // buffer before readByteString runs; without the close, bytes still held in the writer
        // would be lost.
        try (JsonWriter writer = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8))) {
            adapter.write(writer, value);
        } catch (IOException e) {
            // convert declares no checked exception, so an IOException from the adapter is
            // rethrown unchecked.
            throw new UncheckedIOException(e);
        }
        // readByteString drains the whole buffer into a ByteString, and that becomes the body
        // content.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
