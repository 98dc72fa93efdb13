/*
 * A clickable text span that holds a URL; a tap starts an ACTION_VIEW intent for it through the
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.text.style.ClickableSpan;

import androidx.fragment.app.Fragment;

/** A link in the login page's agreement text: a tap opens the page in the browser. */
public class LinkSpan extends ClickableSpan {
    public final Fragment fragment;
    public final String url;

    public LinkSpan(Fragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // fragment.startActivity needs the fragment to be attached to an activity when the tap
        // arrives.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
