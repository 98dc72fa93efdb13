/*
 * An IOException that also carries the MIME type and URL of a failed fetch; toString appends both,
 * as ". Mimetype=text/html, URL=" followed by the url.
 */
package unnamed;

import java.io.IOException;

public class MimeFetchException extends IOException {
    public String mimeType;
    public String url;

    public MimeFetchException(String message, String mimeType, String url) {
        super(message);
        this.mimeType = mimeType;
        this.url = url;
    }

    @Override
    public String toString() {
        return super.toString() + ". Mimetype=" + mimeType + ", URL=" + url;
    }
}
