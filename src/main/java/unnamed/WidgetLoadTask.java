/*
 * Drives a preview load through AsyncTaskRunner's callbacks. onPreExecute shows the loading view,
 * and doInBackground loads a view through WidgetViewLoader, rebuilding it from a preview builder
 * if that throws. onError hides the loading view, and onFinish also replaces the preview
 * container's contents with the result.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WidgetLoadTask implements AsyncTaskRunner.AsyncCallback {
    // 上下文对象
    public final WidgetDesignActivity activity;

    public WidgetLoadTask(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.loadingView.show();
    }

    @Override
    public Object doInBackground(Object[] aVoid) {
        View root;
        try {
            root = WidgetViewLoader.load(WidgetDesignActivity.instance);
        } catch (Exception e) {
            // 加载失败时重新构建视图
            e.printStackTrace();
            // 创建设计方案
            AbstractWidgetBuilder builder = FrameWorkWidget.createBuilder(activity, WidgetDesignActivity.instance);
            // This is set before binding and applying, so those steps run with the preview flag.
            builder.isPreview = true;
            // 刷新风格
            builder.bindStyle();
            // 刷新内容
            builder.bindContent();
            // 内容封装最终呈现的view
            root = builder.apply(activity, null);
        }

        return root;
    }

    @Override
    public void onError(Exception e) {
        activity.loadingView.hide();
    }

    @Override
    public void onFinish(Object result) {
        // The cast holds because doInBackground returns only a View.
        final View root = (View) result;

        // 隐藏进度条
        activity.loadingView.hide();
        // 把之前的view都删了
        activity.previewContainer.removeAllViews();
        // 开始把新的view加进去
        activity.previewContainer.addView(root);
    }
}
