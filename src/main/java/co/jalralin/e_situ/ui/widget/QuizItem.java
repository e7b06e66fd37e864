/*
 * A checkable answer row showing a number and an answer text, inflated from item_quiz. Values come
 * from the programmatic constructor or from the number and answer XML attributes, and non-null
 * attributes win. Tapping toggles the checked flag, which is merged into the drawable state so the
 * background can show the selection.
 */
package co.jalralin.e_situ.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.utils.Converter;

public class QuizItem extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private String mNumber = "";
    private TextView mNumberView;
    private TextView mAnswerView;
    private String mAnswer = "";
    private boolean mChecked;

    public QuizItem(Context context, String number, String answer) {
        super(context, null);
        mNumber = number;
        mAnswer = answer;
        initView(context, null);
    }

    public QuizItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_quiz, this, true);
        mNumberView = (TextView) getChildAt(0);
        mAnswerView = (TextView) getChildAt(1);
        // Fixed size: full width and 50dp tall, with 16dp side margins and a 10dp top margin, each
        // converted to pixels for the screen density.
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = Converter.dpToPx(getContext(), 50);
        int left = Converter.dpToPx(getContext(), 16);
        int right = Converter.dpToPx(getContext(), 16);
        int top = Converter.dpToPx(getContext(), 10);
        LayoutParams params = new LayoutParams(width, height);
        params.setMargins(left, top, right, 0);
        setLayoutParams(params);

        // With attrs null, as in the programmatic constructor, both reads give null and the
        // constructor values stay.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QuizItem, 0, 0);
        try {
            String number = a.getString(R.styleable.QuizItem_number);
            String answer = a.getString(R.styleable.QuizItem_answer);
            if (number != null) {
                mNumber = number;
            }
            if (answer != null) {
                mAnswer = answer;
            }
        } finally {
            a.recycle();
        }

        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.quiz_item_background));
        setClickable(true);
        // Default tap behaviour. A container may replace this listener, as QuizVariantsView does.
        setOnClickListener((View view) -> {
            this.toggle();
        });
        initData();
    }

    private void initData() {
        mNumberView.setText(mNumber);
        mAnswerView.setText(mAnswer);
        updateView();
    }

    /**
     * Replaces only the answer text; the number stays.
     */
    public void setText(String value) {
        mAnswer = value;
        mAnswerView.setText(value);
        updateView();
    }

    private void updateView() {
        invalidate();
        requestLayout();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean pChecked) {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // do nothing.
        if (pChecked != mChecked) {
            mChecked = pChecked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked can be merged without overflowing the array
        // the parent builds.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Current answer text, which QuizVariantsView collects for checked items.
     */
    public String getAnswer() {
        return mAnswer;
    }
}
