/*
 * Inflates the account page's layout, keeps references to its plan container and its signed-out,
 * signed-in, order and logout sections, and switches them from the cached login. onCreateView must
 * run before updateLoginState, because updateLoginState uses every field that onCreateView looked
 * up. Subclasses choose the layout through getLayoutId and may override restoreArguments and
 * populateView, which do nothing here. The avatar comes only from BitmapCache, keyed by the MD5
 * hex of the WeChat head image URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;

/**
 * Base of the account pages: the profile tab and the recharge page (shown alone in DialogActivity,
 * so it needs no widget). It inflates the page's layout, keeps the plan cards (mealContainer) and
 * the account sections, and shows the login state.
 */
public abstract class BaseFragment extends BaseWidgetFragment {
    public ViewGroup mealContainer;
    public boolean resumed;
    public View loginHintView;
    public View loggedInView;
    public View orderView;
    public View logoutView;
    public TextView nickView;
    public ImageView avatarView;

    /** The page's layout: the recharge page's plan picker unless a page says otherwise. */
    public int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    public Context getHostContext() {
        return requireContext();
    }

    @Override
    public void restoreArguments() {
    }

    @Override
    public void populateView(View rootView) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment manager adds the view to the container
        // itself. Each findViewById below returns null when the chosen layout lacks that id, and
        // updateLoginState needs all of these views present.
        View view = inflater.inflate(getLayoutId(), container, false);
        mealContainer = view.findViewById(R.id.meal_container);
        loginHintView = view.findViewById(R.id.login_hint_layout);
        loggedInView = view.findViewById(R.id.logged_in_layout);
        orderView = view.findViewById(R.id.order_layout);
        logoutView = view.findViewById(R.id.logout_layout);
        nickView = view.findViewById(R.id.nick_text);
        avatarView = view.findViewById(R.id.avatar);
        return view;
    }

    /** Signed in: the account, the plans and the account menu; signed out: the way to sign in. */
    public void updateLoginState() {
        LoginInfo info = LoginInfo.get();
        // The three signed-in sections share one visibility and the hint takes the opposite one.
        // So exactly one of the hint and the account sections shows: signed in gives GONE for the
        // hint and VISIBLE for the rest.
        int visibility = info != null ? View.VISIBLE : View.GONE;
        loginHintView.setVisibility(info != null ? View.GONE : View.VISIBLE);
        loggedInView.setVisibility(visibility);
        orderView.setVisibility(visibility);
        logoutView.setVisibility(visibility);
        nickView.setText(info != null ? info.getUserNick() : "");
        String url = info != null ? info.getWxHeadImgUrl() : null;
        // A null or empty URL skips the lookup. Otherwise the cache key is the MD5 hex of the
        // URL's bytes in the platform default charset, looked up in memory first and then as a
        // file in CropConstants.CACHE_DIR. A miss in both falls back to the default avatar.
        Bitmap avatar = TextUtils.isEmpty(url) ? null : BitmapCache.get(CropConstants.CACHE_DIR, MD5Utils.md5Hex(url.getBytes()));
        if (avatar != null) {
            avatarView.setImageBitmap(avatar);
        } else {
            avatarView.setImageResource(R.drawable.avatar_default);
        }
    }
}
