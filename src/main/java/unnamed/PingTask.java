/*
 * Runnable that calls request on its Connection with the same fixed arguments every time it runs.
 */
package unnamed;

import okhttp3.internal.NamedRunnable;

public class PingTask extends NamedRunnable{


    public final Connection connection;

    public PingTask(Connection connection, String name, Object... args) {
        // NamedRunnable formats name with args into the thread name used while execute runs.
        super(name, args);
        this.connection = connection;
    }

    /**
     * Always sends the same fixed request; name and args only name the thread it runs on.
     */
    @Override
    public void execute() {
        connection.request(false,
                2,
                0);
    }
}
