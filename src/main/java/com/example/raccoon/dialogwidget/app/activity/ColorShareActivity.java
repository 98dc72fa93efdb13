/*
 * Imports a color palette from a link that opened this activity, and stores it unless the same
 * colors are already saved. The activity has no layout or toolbar, so loadData does all the work.
 * In the background step the link's data query parameter is parsed and checked. A valid palette
 * becomes a ColorCapture row. onFinish then shows a confirmation dialog, while onError shows the
 * failure message as a toast.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.ColorCapture;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.AppUtils;
import unnamed.AppAlertDialog;
import unnamed.HelpClickListener;
import unnamed.LoadTask;
import unnamed.LoadingDialog;
import unnamed.OkClickListener;
import unnamed.ParamException;
import unnamed.TaskCallback;

public class ColorShareActivity extends AppBaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onBtnClick(View v) {

    }

    @Override
    public void loadData() {
        LoadTask task = AppUtils.createLoadTask(this);
        task.callback = new TaskCallback<Integer, ColorCapture>() {
            @Override
            public void start(LoadTask<Integer, ColorCapture> task) {
                // The 0 passed here is ignored by doInBackground, which reads everything from the
                // intent.
                task.execute(0);
            }

            @Override
            public void onPreExecute(LoadingDialog loading) {

            }

            @Override
            public ColorCapture doInBackground(LoadTask<Integer, ColorCapture> loadTask, Integer... param) {
                // Expected input is a data parameter holding JSON such as
                // {"data":{"name":"Sea","colors":["#001122","#334455","#667788","#99AABB","#CCDDEE"]}}.
                // Every check below throws ParamException with the same message, so the failure
                // cause is not told apart.
                Intent intent = getIntent();
                Uri uri = intent.getData();
                if (uri == null)
                    throw new ParamException("参数错误");
                String data = uri.getQueryParameter("data");
                JSONObject jsonObject;
                if (TextUtils.isEmpty(data)) {
                   throw new ParamException("参数错误");
                } else {
                    try {
                        jsonObject = new JSONObject(data).getJSONObject("data");
                    } catch (JSONException e) {
                        throw new ParamException("参数错误");

                    }
                }
                JSONArray array = jsonObject.optJSONArray("colors");
                // Five is the minimum because ColorCaptureActivity reads fixed indices 0 through 4
                // from the stored colors.
                if (array == null || array.length() < 5)
                    throw new ParamException("参数错误");
                for (int i = 0; i < array.length(); i++) {
                    Object color = array.opt(i);
                    if (!(color instanceof String))
                        throw new ParamException("参数错误");
                    try {
                        // Called only to validate the entry. The parsed value is discarded, and a
                        // bad code such as "#12" throws here.
                        Color.parseColor((String) color);
                    } catch (IllegalArgumentException e) {
                        throw new ParamException("参数错误");
                    }
                }
                // A missing name yields an empty string rather than null.
                String name = jsonObject.optString("name");
                ColorCapture capture = new ColorCapture()
                        .setName(name)
                        .setColors(array.toString());
                // Duplicates are judged only by the exact colors text, not by name. The same
                // colors in another order count as new. When a match exists, the returned capture
                // is left unsaved but is still reported as added.
                if (!LitePal.isExist(ColorCapture.class, "colors = ?", capture.getColors())) {
                    capture.save();
                }
                return capture;
            }

            @Override
            public void onProgress(LoadingDialog loading, String... text) {

            }

            @Override
            public void onError(int type, String errorMsg, String params) {
                // Every ParamException message shown here is the same generic text.
                FrameWorkWidget.showToast(errorMsg);
            }

            @Override
            public void onFinish(ColorCapture colorCapture) {
                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(ColorShareActivity.this);
                AlertController.AlertParams params = builder.params;
                // The dialog cannot be dismissed by back or an outside touch, so the user must
                // press one of its buttons.
                params.mCancelable = false;
                params.mTitle = "提示";
                params.mIconId = R.mipmap.app_icon;
                params.mMessage = String.format("「%s」已添加到会话微件色库中", colorCapture.getName());
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = new OkClickListener(this);
                params.mNeutralButtonText = "如何使用？";
                params.mNeutralButtonListener = new HelpClickListener(this);
                builder.show();
            }
        };
        task.callback.start(task);
    }
}
