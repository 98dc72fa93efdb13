package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * All threads share one name; receiver becomes the daemon flag, and daemon threads don't keep the
 * JVM alive.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = this.threadName;
        boolean daemon = this.daemon;
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
    public NamedThreadFactory(String threadName, boolean receiver) {
        this.threadName = threadName;
        this.daemon = receiver;
    }
}
