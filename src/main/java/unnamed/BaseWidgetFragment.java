/*
 * Base fragment for widget screens. In onCreate it reads an AppWidget from the arguments; if the
 * argument is missing it shows an error dialog whose button exits. onCreateView builds the root
 * view and calls the subclass's populateView only when an AppWidget was restored.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

public abstract class BaseWidgetFragment extends Fragment {

    public WidgetFeature widgetFeature;
    public AppWidget appWidget;

    // data acquired from Arguments
    public void restoreArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            appWidget = arguments.getParcelable("AW_PROVIDER_WIDGET_DATA");
            if (appWidget != null) {
                widgetFeature = appWidget.getWidgetFeature();
                appWidget.getWidgetStyle();
            }else {
                showDataError();
            }
        }else {
            showDataError();
        }
    }

    public void showDataError() {
        new AlertDialog.Builder(requireContext())
                .setTitle("提示")
                .setMessage("数据传递异常，请尝试重试该操作")
                .setPositiveButton("退出", new ExitClickListener(this))
                .show();
    }

    /**
     * Default root is a blank View; subclasses override this to inflate their own layout.
     */
    public View createContentView(LayoutInflater inflater) {
        return new View(requireContext());
    }

    public abstract void populateView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createContentView(inflater);
        // When restoring failed, the blank view is returned and the error dialog is the only thing
        // the user sees.
        if (appWidget != null) {
            populateView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateView, which checks appWidget to decide whether to populate.
        restoreArguments();
    }
}
