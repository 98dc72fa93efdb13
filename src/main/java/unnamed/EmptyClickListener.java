/*
 * Dialog button listener that ignores its host fragment and does nothing on click.
 */
package unnamed;

import android.content.DialogInterface;

public class EmptyClickListener implements DialogInterface.OnClickListener {

    public EmptyClickListener(BaseFragment host) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
