/*
 * Lets the user pick a plan from a row of cards and pay for it. onCreateView takes every child of
 * mealContainer as a CardView and gives each a CardClickListener. That listener flattens all
 * cards, raises the clicked one, and copies the card's tag and the text of its first inner
 * TextView into selectedMealText. payOrder later reads that tag as the plan id, builds a Retrofit
 * client and sends a create-order request on the io scheduler. The result is handed to a
 * subscriber on the main thread together with a progress dialog. Signed-out users get the login
 * dialog instead.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class MealPickerFragment extends BaseFragment implements View.OnClickListener {
    public TextView selectedMealText;
    public CardView[] cardViews;

    /**
     * Both elevations are converted from dp once, when the class is initialized, using
     * App.context, so later display changes are not reflected.
     */
    public static int unselectedElevation = ColorUtils.dpToPx(App.context, 1.0F);
    public static int selectedElevation = ColorUtils.dpToPx(App.context, 4.0F);
    public MealPickerFragment() {

    }

    /**
     * Inner, non-static class so it can reach the fragment's cardViews and selectedMealText; one
     * instance is made per card, and the instances hold no state of their own.
     */
    public class CardClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            CardView cardView;
            // Resets every card, including the clicked one, so exactly one card is raised after
            // each click.
            for (int i = 0; i < cardViews.length; i++) {
                //取消选中其他的view
                cardViews[i].setCardElevation(unselectedElevation);
            }
            cardView = (CardView) v;
            ((CardView) v).setCardElevation(selectedElevation);
            // Each card's first child must be a ViewGroup whose first child is a TextView with the
            // plan name; any other layout throws ClassCastException here.
            ViewGroup viewGroup = (ViewGroup) cardView.getChildAt(0);
            TextView textView = (TextView) viewGroup.getChildAt(0);
            String name = textView.getText().toString();

            // The tag, not the shown name, is what payOrder sends as the plan id; the text only
            // displays the name after 所选套餐：.
            selectedMealText.setTag(cardView.getTag());
            selectedMealText.setText(String.format("所选套餐：%s", name));

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mealContainer is read right after this call, so it has to be set by the time it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The array is sized from the container's child count at this moment, so cards added later
        // get no listener and are not reset on selection; every child must be a CardView.
        this.cardViews = new CardView[mealContainer.getChildCount()];
        for (int i = 0; i < cardViews.length; i++)
        {
            cardViews[i] = (CardView) mealContainer.getChildAt(i);
            cardViews[i].setOnClickListener(new CardClickListener());

        }

        selectedMealText = (TextView) view.findViewById(R.id.selected_meal_textview);

        //注册下单按钮事件
        view.findViewById(R.id.post_order_button).setOnClickListener(MealPickerFragment.this);

        view.findViewById(R.id.check_terms).setOnClickListener(MealPickerFragment.this);
        view.findViewById(R.id.check_privacy).setOnClickListener(MealPickerFragment.this);
        return  view;
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * The plan part's own buttons, on the recharge page and on the profile: 下单 asks how to pay
     * (signed out, it opens the login page), 用户协议 and 隐私政策 open their pages.
     */
    public void onPlanClick(View v) {
        // Dispatches on the view id; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.post_order_button:
                // payOrder checks sign-in again on its own, so a sign-out between showing the
                // choice and picking an item still leads to the login dialog.
                if (LoginInfo.isLogin()) {
                    // Item 0 maps to wechat_btn and any other index to alipay_btn, so payOrder
                    // receives a button id just as if that button had been clicked.
                    new AlertDialog.Builder(requireActivity())
                            .setItems(new String[]{"微信支付", "支付宝支付"},
                                    (dialog, which) -> payOrder(which == 0 ? R.id.wechat_btn : R.id.alipay_btn))
                            .show();
                } else {
                    DialogActivity.startDialogForResult(this, LoginFragment.class, 31223);
                }
                break;
            case R.id.check_terms:
                DrawboardActivity.openUrl(LoginFragment.USER_AGREEMENT_URL);
                break;
            case R.id.check_privacy:
                DrawboardActivity.openUrl(LoginFragment.PRIVACY_POLICY_URL);
                break;
        }
    }

    /**
     * Creates the order for the chosen plan and pays it with WeChat Pay (wechat_btn) or Alipay
     * (alipay_btn); signed out, it opens the login dialog with request code 31223.
     */
    public void payOrder(int payButtonId) {
        // The two branches differ only in the API call, dialog text and result mappers; a
        // payButtonId matching neither id does nothing.
        switch (payButtonId) {
            case R.id.wechat_btn:
                if (LoginInfo.isLogin()) {
                    // The plan id is read from selectedMealText's tag, so the tag must be set before a
                    // payment button is usable.
                    String id = selectedMealText.getTag().toString();
                    // Not cancelable, so the back key cannot dismiss it while the order is
                    // created; it is not shown here but handed to WechatSubscriber.
                    final ProgressDialog dialog = new ProgressDialog(getActivity());
                    dialog.setCancelable(false);
                    dialog.setMessage("正在调起微信支付订单...");
                    // A new Retrofit client is built for every payment. GsonConverterFactory here
                    // is retrofit2.converter.gson's class, because the explicit import takes
                    // precedence over the same-named class in this package.
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(ApiEndpoints.BASE_URL);
                    // The RxJava2 adapter is what lets WidgetApi methods return the reactive type
                    // subscribed below.
                    RxJava2CallAdapterFactory requestHeader = RxJava2CallAdapterFactory.create();
                    builder.addCallAdapterFactory(requestHeader);
                    GsonConverterFactory adapterFactory = GsonConverterFactory.create();
                    builder.addConverterFactory(adapterFactory);
                    Retrofit registry = builder.build();
                    WidgetApi api = registry.create(WidgetApi.class);
                    // No observeOn comes before map, so both the request and the map step run on
                    // the io scheduler; only the subscriber is switched to the main thread, where
                    // it may touch views.
                    api.createWxPayOrder(ApiEndpoints.buildParams(), id)
                            .subscribeOn(Schedulers.io())
                            .map(new WechatSuccessCallback(MealPickerFragment.this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new WechatSubscriber(MealPickerFragment.this, dialog));
                } else {
                    DialogActivity.startDialogForResult(this, LoginFragment.class, 31223);
                }
                break;
            case R.id.alipay_btn:
                if (LoginInfo.isLogin()) {
                    // As in the wechat_btn branch, the tag must already be set, or getTag()
                    // returns null and toString throws NullPointerException.
                    String id = selectedMealText.getTag().toString();
                    final ProgressDialog dialog = new ProgressDialog(getActivity());
                    dialog.setCancelable(false);
                    dialog.setMessage("正在调起支付宝支付订单...");
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(ApiEndpoints.BASE_URL);
                    RxJava2CallAdapterFactory requestHeader = RxJava2CallAdapterFactory.create();
                    builder.addCallAdapterFactory(requestHeader);
                    GsonConverterFactory adapterFactory = GsonConverterFactory.create();
                    builder.addConverterFactory(adapterFactory);
                    Retrofit registry = builder.build();
                    WidgetApi api = registry.create(WidgetApi.class);
                    // Two mapping steps run in order on the io thread: AlipaySuccessCallback's
                    // output is AlipayErrorCallback's input, so their types must line up.
                    api.createAlipayOrder(ApiEndpoints.buildParams(), id)
                            .subscribeOn(Schedulers.io())
                            .map(new AlipaySuccessCallback(MealPickerFragment.this))
                            .map(new AlipayErrorCallback(MealPickerFragment.this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AlipaySubscriber(MealPickerFragment.this, dialog));
                } else {
                    DialogActivity.startDialogForResult(this, LoginFragment.class, 31223);
                }
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
