package unnamed;

/** The request being built that TypeWriters write into (Retrofit's RequestBuilder, package-private there). */
public interface ValueSink {
}
