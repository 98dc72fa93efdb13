/*
 * Holds one process-wide AtomicInteger, starting at 1, shared by every user of generated view ids.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** The shared counter of generated view ids (ViewCompat keeps its own private). */
public final class ViewHelper {
    public static final AtomicInteger nextViewId = new AtomicInteger(1);
}
