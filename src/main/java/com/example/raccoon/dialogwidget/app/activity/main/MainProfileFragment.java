/*
 * Runs an account screen whose login-dependent views are refreshed by updateLoginState from three
 * paths: view creation, a local broadcast and successful dialog results. onCreate registers a
 * receiver for ACTION_MAIN_LOGIN_REFRESH and asks AccountUpdateService for an update. onCreateView
 * wires the toolbar and buttons. Clicks either show an input or alert dialog or open a fragment
 * through DialogActivity.startDialogForResult with a request code. Actions that need an account
 * first check LoginInfo.isLogin() and open LoginFragment instead when it is false.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AlertController;
import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

import unnamed.ActivationClickListener;
import unnamed.BindAccountFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AppAlertDialog;
import unnamed.InputDialogBuilder;
import unnamed.LogoutClickListener;
import unnamed.LoginFragment;
import unnamed.MealPickerFragment;
import unnamed.RechargeFragment;
import unnamed.NicknameDialogListener;
import unnamed.SignOutClickListener;

public class MainProfileFragment extends MealPickerFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * Created once with the fragment so the same instance is registered in onCreate and
     * unregistered in onDestroy; a fresh instance would not match the registration.
     */
    public LoginRefreshReceiver loginRefreshReceiver = new LoginRefreshReceiver();
    /**
     * Assigned in onCreate and used again in onDestroy, so onDestroy relies on onCreate having
     * run.
     */
    public LocalBroadcastManager broadcastManager;
    public Toolbar toolbar;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(loginRefreshReceiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The toolbar's title, colour and menu listener are set here, so menu clicks reach
        // onMenuItemClick on this fragment.
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("账户");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOnMenuItemClickListener(this);
        // Each listed id must exist in the inflated layout, since findViewById returning null
        // would throw on setOnClickListener; all of them route to onClick.
        for (int id : new int[]{R.id.wechat_btn, R.id.alipay_btn, R.id.bind_btn, R.id.recharge_btn, R.id.login_btn, R.id.passwd_btn, R.id.not_ready_btn, R.id.nick_text}) {
            view.findViewById(id).setOnClickListener(this);
        }

        // Renders the current login state as soon as the view exists, before any broadcast or
        // dialog result arrives.
        updateLoginState();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The receiver lives from onCreate to onDestroy, longer than the view, so any broadcast
        // with this action re-runs updateLoginState while the fragment exists.
        broadcastManager.registerReceiver(loginRefreshReceiver, new IntentFilter("ACTION_MAIN_LOGIN_REFRESH"));
        AccountUpdateService.startAction("ACTION_CLICK_UPDATE");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code matches one launched dialog: 4533 for RechargeFragment, 23321 for
        // BindAccountFragment and LOGIN_REQUEST_CODE for LoginFragment. Only RESULT_OK refreshes;
        // cancelled or unknown codes change nothing.
        switch (requestCode) {
            case 4533:
                if (resultCode == Activity.RESULT_OK) {
                    updateLoginState();
                }
                break;
            case 23321:
                if (resultCode == Activity.RESULT_OK) {
                    updateLoginState();
                }
                break;
            case LoginFragment.LOGIN_REQUEST_CODE:
                if(resultCode == Activity.RESULT_OK){
                    updateLoginState();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both payment buttons share one path, and payOrder tells them apart by the view id
            // passed in.
            case R.id.wechat_btn:
            case R.id.alipay_btn:
                payOrder(v.getId());
                break;
            case R.id.bind_btn:
                // Activation needs an account; without one the user is sent to login, and the
                // dialog is not shown even after a successful login.
                if (LoginInfo.isLogin()) {
                    InputDialogBuilder dialogBuilder = new InputDialogBuilder(getActivity());
                    AlertController.AlertParams params = dialogBuilder.params;
                    params.mTitle = "输入激活码";
                    params.mNeutralButtonText = "剪切板填入";
                    // The button listeners are left null, and input handling goes through the
                    // builder's callback, an ActivationClickListener holding this fragment.
                    params.mNeutralButtonListener = null;
                    params.mNegativeButtonText = "取消";
                    params.mNegativeButtonListener = null;
                    params.mPositiveButtonText = "激活";
                    params.mPositiveButtonListener = null;
                    dialogBuilder.callback = new ActivationClickListener(this);
                    dialogBuilder.show();
                } else {
                    DialogActivity.startDialogForResult(this, LoginFragment.class, LoginFragment.LOGIN_REQUEST_CODE);
                }
                break;
            case R.id.recharge_btn:
                DialogActivity.startDialogForResult(this, RechargeFragment.class, 4533);
                break;
            case R.id.login_btn:
                DialogActivity.startDialogForResult(this, LoginFragment.class, LoginFragment.LOGIN_REQUEST_CODE);
                break;
            case R.id.passwd_btn:
                DialogActivity.startDialogForResult(this, BindAccountFragment.class, 23321);
                break;
            case R.id.not_ready_btn:
                // Forces the logged-in layout visible without checking LoginInfo, overriding
                // whatever updateLoginState last showed.
                loginHintView.setVisibility(View.GONE);
                loggedInView.setVisibility(View.VISIBLE);
                orderView.setVisibility(View.VISIBLE);
                logoutView.setVisibility(View.VISIBLE);
                break;
            case R.id.nick_text:
                if (LoginInfo.isLogin()) {
                    NicknameDialogListener nicknameListener = new NicknameDialogListener(this);
                    InputDialogBuilder nickDialog = new InputDialogBuilder(getActivity());
                    nickDialog.setTitle("修改昵称");
                    nickDialog.setPositiveButton("保存", null);
                    nickDialog.setNegativeButton("取消", null);
                    nickDialog.callback = nicknameListener;
                    // The listener is given the dialog's edit field before show(), so the input is
                    // prepared by the time the dialog appears.
                    nicknameListener.setupInput(nickDialog.editText);
                    nickDialog.show();
                } else {
                    DialogActivity.startDialogForResult(this, LoginFragment.class, LoginFragment.LOGIN_REQUEST_CODE);
                }
                break;
            default:
                // Any id not matched above is passed to onPlanClick, which handles the remaining
                // clickable views.
                onPlanClick(v);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh_btn:
                // Sends the same update action as onCreate, letting the user ask for a refresh by
                // hand.
                AccountUpdateService.startAction("ACTION_CLICK_UPDATE");
                break;
            case R.id.unsubscribe_btn:
                if (LoginInfo.isLogin()) {
                    AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getActivity());
                    AlertController.AlertParams params = builder.params;
                    // Confirmation for deleting the account; only the positive button, backed by
                    // LogoutClickListener, carries an action, while cancel just dismisses.
                    params.mMessage = "注销账户会清除用户所有数据，是不可逆转操作，请深思熟虑！";
                    params.mNegativeButtonText = "取消";
                    params.mNegativeButtonListener = null;
                    LogoutClickListener logoutClickListener = new LogoutClickListener(this);
                    params.mPositiveButtonText = "💀确定注销";
                    params.mPositiveButtonListener = logoutClickListener;
                    builder.show();
                } else {
                    DialogActivity.startDialogForResult(this, LoginFragment.class, LoginFragment.LOGIN_REQUEST_CODE);
                }
                break;
            case R.id.exit_btn:
                if (LoginInfo.isLogin()) {
                    AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getActivity());
                    AlertController.AlertParams params = builder.params;
                    params.mMessage = "退出当前账号?";
                    // Sign-out works like the delete branch but uses SignOutClickListener on the
                    // positive button, so the two menu items lead to different listeners.
                    SignOutClickListener exitClickListener = new SignOutClickListener(this);
                    params.mPositiveButtonText = "退出";
                    params.mPositiveButtonListener = exitClickListener;
                    params.mNegativeButtonText = "取消";
                    params.mNegativeButtonListener = null;
                    builder.show();
                } else {
                    DialogActivity.startDialogForResult(this, LoginFragment.class, LoginFragment.LOGIN_REQUEST_CODE);
                }
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    public class LoginRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the intent's contents; any broadcast matching the registered filter just
            // triggers a full re-render of the login state.
            updateLoginState();
        }
    }
}
