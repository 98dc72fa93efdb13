/*
 * Shows a horizontally scrolling sample of every widget kind except NULL and END, in random order.
 * It also handles four header actions. One asks for confirmation before FrameWorkWidget.refresh
 * and another opens a share chooser with a text message. A third shows a dialog that copies an
 * account name to the clipboard, and the last launches SettingsActivity. The same shuffled list
 * goes to both PreviewLoader and PreviewAdapter, so loader and adapter agree on item order.
 * onClick dispatches on the tapped view's id.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AlertController;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.PreviewLoader;
import unnamed.ColorUtils;
import unnamed.AppAlertDialog;
import unnamed.PreviewAdapter;
import unnamed.WidgetKind;

public class MainHomeFragment extends Fragment implements View.OnClickListener {
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_home, container, false);
        // Arrays.asList is fixed-size, so the copy into an ArrayList is what allows remove and
        // shuffle. remove(Object) drops the first equal entry and does nothing if the entry is
        // absent.
        List<WidgetKind> widgetKinds = new ArrayList<>(Arrays.asList(WidgetKind.values()));
        widgetKinds.remove(WidgetKind.NULL);
        widgetKinds.remove(WidgetKind.END);
        // The order is reshuffled every time the view is created, so each visit can show a
        // different sequence.
        Collections.shuffle(widgetKinds);
        recyclerView = root.findViewById(R.id.widget_sample_rcv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list instance is shared with the adapter below. Changing it later would affect both.
        PreviewLoader cardGridLayout = new PreviewLoader(
                3, recyclerView, widgetKinds);
        recyclerView.setAdapter(new PreviewAdapter(cardGridLayout, widgetKinds));
        root.findViewById(R.id.iv_refresh).setOnClickListener(this);
        root.findViewById(R.id.iv_share).setOnClickListener(this);
        root.findViewById(R.id.tv_weixin).setOnClickListener(this);
        root.findViewById(R.id.tv_github).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(requireContext());
                builder.params.mTitle = "强制刷新小部件";
                builder.setMessage(R.string.dialog_refresh);
                AlertController.AlertParams params = builder.params;
                params.mPositiveButtonText = "刷新";
                // Only the positive button refreshes the widgets. The cancel button is given a
                // null listener, so it runs no code of its own.
                params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FrameWorkWidget.refresh();
                    }
                };
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = null;
                builder.show();
                break;
            case R.id.iv_share:
                Intent shareIntent = new Intent();
                // 发送文本模式
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "会话微件");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\uD83E\uDD73会话微件-桌面小部件集合" +
                        "\n下载地址：https://www.coolapk.com/apk/com.example.raccoon.dialogwidget");
                // 设置分享列表的标题，并且每次都显示分享列表
                startActivity(Intent.createChooser(shareIntent, "会话微件"));
                break;
            case R.id.tv_weixin:
                AppAlertDialog.Builder alertDialog = new AppAlertDialog.Builder(requireContext());
                AlertController.AlertParams dialogParams = alertDialog.params;
                // Unlike the update notice, this dialog can be dismissed with back or an outside
                // touch. It has only a positive button.
                dialogParams.mCancelable = true;
                dialogParams.mTitle = "关注微信公众号";
                dialogParams.mMessage = "关注「会话微件」微信公众号，在这里可以解答你的问题、如何更好使用会话微件和参与节假日的抽奖活动。";
                dialogParams.mPositiveButtonText = "复制微信公众号";
                // The toast follows the clipboard copy, so it appears only after the copy call has
                // returned.
                dialogParams.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 复制到粘贴板
                        ColorUtils.copyToClipboard("会话微件");
                        FrameWorkWidget.showToast("已复制会话微件公众号的名称");
                    }
                };
                alertDialog.show();
                break;
            case R.id.tv_github:
                // The activity is started from the application context rather than from the
                // fragment's activity. Outside an Activity context, startActivity requires
                // FLAG_ACTIVITY_NEW_TASK, which is why the flag is set.
                Intent intent = new Intent(App.context, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
                break;
            // Clicks from any other view fall through and are ignored.
            default:
                break;
        }
    }

}
