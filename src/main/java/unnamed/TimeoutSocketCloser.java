/*
 * Closes a socket when its async timeout fires and logs close failures instead of throwing them.
 * Timeouts are reported as a SocketTimeoutException, with an optional cause.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class TimeoutSocketCloser extends AsyncTimeout {
    public final Socket socket;

    public TimeoutSocketCloser(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void timedOut() {
        try {
            socket.close();
        } catch (Exception e) {
            IoUtils.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            if (IoUtils.isSocketCloseError(e)) {
                IoUtils.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
            } else {
                throw e;
            }
        }
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException ioe = new SocketTimeoutException("timeout");
        // With a null cause the exception carries only the message "timeout".
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }
}
