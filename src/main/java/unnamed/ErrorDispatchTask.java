/*
 * Defers a failure report: when run, it hands the stored Throwable and the holder's outer object
 * to the callback's onFailure, so the report can be queued as a Runnable.
 */
package unnamed;

public final class ErrorDispatchTask implements Runnable {
    public final RxSupport.Holder outerHost;
    public final ResponseCallback reporter;
    public final Throwable error;

    public ErrorDispatchTask(RxSupport.Holder holder, ResponseCallback callback, Throwable throwable) {
        outerHost = holder;
        reporter = callback;
        error = throwable;
    }

    @Override
    public final void run() {
        reporter.onFailure(outerHost.outer, error);
    }
}
