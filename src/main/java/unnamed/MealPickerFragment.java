package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

public class MealPickerFragment extends BaseFragment implements View.OnClickListener {
    public TextView selectedMealText;
    public CardView[] cardViews;

    /**
     * Computed once when the class loads, so App.context must already be set before this class is
     * first used.
     */
    public static int unselectedElevation = ColorUtils.dpToPx(App.context, 1.0F);
    public static int selectedElevation = ColorUtils.dpToPx(App.context, 4.0F);
    public MealPickerFragment() {

    }

    /**
     * Keeps a single selection: every card is lowered to the unselected elevation before the
     * clicked one is raised.
     */
    public class CardClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            CardView cardView;
            for (int i = 0; i < cardViews.length; i++) {
                //取消选中其他的view
                cardViews[i].setCardElevation(unselectedElevation);
            }
            cardView = (CardView) v;
            ((CardView) v).setCardElevation(selectedElevation);
            // Expects each card's first child to be a ViewGroup whose first child is the name
            // TextView; any other layout throws ClassCastException.
            ViewGroup viewGroup = (ViewGroup) cardView.getChildAt(0);
            TextView textView = (TextView) viewGroup.getChildAt(0);
            String name = textView.getText().toString();

            // The card's tag goes onto the text view, so the chosen meal is read back from
            // selectedMealText's tag, not from the text.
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
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // mealContainer must be set once super.onCreateView returns, and every child must be a
        // CardView.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
