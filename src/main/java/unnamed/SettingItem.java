/*
 * Base for the designer's setting rows: subclasses give a layout id and bind the inflated view,
 * and use the helpers here to reach the page's context, activity and fragment, to edit views of
 * the row, and to start activities through the hosting page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * A setting row of a designer page. It inflates its layout and binds the stored value; when the
 * user changes it, the row writes the model, updates it by id and calls refresh, which redraws
 * the preview and the home-screen widget. A row that starts an activity for a result parks
 * itself in its page's pendingItem first, and gets the result in onActivityResult.
 */
public abstract class SettingItem {
    public final DesignPage.TabGroup host;
    /**
     * Null until createView runs; setText and setViewColor need it set.
     */
    public View rootView;

    public SettingItem(DesignPage.TabGroup host) {
        this.host = host;
    }

    public abstract int getLayoutId();

    /** Binds the stored value to the inflated row. */
    public void bindView(View rootView) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Inflates against the page's container without attaching, so the caller adds the returned
     * view; rootView is set before bindView, so bindView's helpers can use it.
     */
    public View createView() {
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), host.page.container, false);
        bindView(rootView);
        return rootView;
    }

    /** The row's view with the given label. */
    public View setDescription(String text) {
        // Inside bindView rootView is already set, so this does not inflate a second time; called
        // before createView, it builds the whole row.
        View view = rootView != null ? rootView : createView();
        ((TextView) view.findViewById(R.id.tv_title)).setText(text);
        return view;
    }

    /** Shows the saved change: the preview, then the widget on the home screen. */
    public void refresh() {
        // A change saved: the list of placed widgets that opened the designer reloads on its result.
        getActivity().setResult(FragmentActivity.RESULT_OK);
        ((WidgetDesignActivity) getActivity()).loadData();
        // loadData above needs the host activity to be a WidgetDesignActivity; the placed widget
        // is then redrawn from the designer's instance.
        FrameWorkWidget.updateWidget(WidgetDesignActivity.instance);
    }

    public Context getContext() {
        return host.getContext();
    }

    public FragmentActivity getActivity() {
        return host.page.requireActivity();
    }

    public Fragment getFragment() {
        return host.page;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Started from the page fragment, so the result goes to that fragment's onActivityResult.
        host.page.startActivityForResult(intent, requestCode);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) rootView.findViewById(viewId)).setText(text);
    }

    /**
     * Tints the background with a single-color list, so every state of the view shows the color.
     */
    public void setViewColor(int viewId, int color) {
        rootView.findViewById(viewId).setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
