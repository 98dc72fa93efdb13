package unnamed;

import java.io.IOException;

/**
 * Hands a new stream to the connection's listener; if that fails, the failure is
 * logged and the stream is closed with PROTOCOL_ERROR.
 */
public class ReaderTask extends ug0 {
  public final ci0.Wwwwwwwwwwwwwwwwwwwwwwwwwwww reader;

  public final ni0 listener;

  public ReaderTask (ci0.Wwwwwwwwwwwwwwwwwwwwwwwwwwww reader, String name, Object[] args, ni0 listener) {
        super(name, args);
        this.reader = reader;
        this.listener = listener;
      }

  @Override
  public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww () {
        try {
          reader.this$0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(listener);
        } catch (IOException e) {
          // Only IOException is caught here; any other exception propagates out of the task.
          yi0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwww(4, "Http2Connection.Listener failure for "
              + reader.this$0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww, e);
          try {
            // Errors while closing are ignored, so the original failure stays the one logged.
            listener.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(yh0.PROTOCOL_ERROR, e);
          } catch (IOException ignored) {
          }
        }
      }
}
