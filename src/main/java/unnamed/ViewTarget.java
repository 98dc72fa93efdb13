/*
 * An empty marker interface parameterised by a View subclass; it declares no methods.
 */
package unnamed;

import android.view.View;

public interface ViewTarget<T extends View> {
}
