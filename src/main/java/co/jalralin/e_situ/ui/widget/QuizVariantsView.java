/*
 * A vertical list of numbered QuizItem answers that acts as a single-choice or multiple-choice
 * group. setVariants rebuilds the rows, the shared click handler enforces the choice mode, and
 * getAnswers reads back the checked texts.
 */
package co.jalralin.e_situ.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import co.jalralin.e_situ.R;

import java.util.ArrayList;

public class QuizVariantsView extends LinearLayout implements View.OnClickListener {

    private ArrayList<String> mVariants = new ArrayList<>();
    private ArrayList<QuizItem> mQuizViews = new ArrayList<>();

    private boolean mMultipleChoise = false;

    public QuizVariantsView(Context context) {
        this(context, null);
    }

    public QuizVariantsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.quiz_variants, this, true);
        setOrientation(LinearLayout.VERTICAL);
    }

    private void initData() {
        // Drops every child, including views inflated in the constructor, and the old items, so
        // repeated setVariants calls never stack rows. Items are numbered from 1.
        removeAllViewsInLayout();
        mQuizViews.clear();
        for (int i = 0; i < mVariants.size(); i++) {
            QuizItem newItem = new QuizItem(getContext(), String.valueOf(i + 1), mVariants.get(i));
            addView(newItem);
            // Replaces the item's own toggle listener, so checking is decided here.
            newItem.setOnClickListener(this);
            mQuizViews.add(newItem);
        }
        updateView();
    }

    public void setVariants(ArrayList<String> variants, String selectType) {
        mVariants.clear();
        mVariants.addAll(variants);
        initData();
        // Only the exact string select_multiple gives multiple choice. Any other value gives
        // single choice, and null throws.
        mMultipleChoise = selectType.equals("select_multiple");
    }

    private void updateView() {
        invalidate();
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Example in single mode with three items: tapping item 2 checks it and unchecks 1 and 3,
        // and tapping it again leaves it checked.
        QuizItem currentVariant = (QuizItem) view;
        for (QuizItem variant : mQuizViews) {
            if (variant.equals(currentVariant)) {
                // multiple choice toggles the tapped answer, single choice selects it
                variant.setChecked(mMultipleChoise ? !variant.isChecked() : true);
            } else if (!mMultipleChoise) {
                variant.setChecked(false);
            }
        }
    }

    /**
     * Texts of the checked items in display order; empty when none are checked.
     */
    public ArrayList<String> getAnswers() {
        ArrayList<String> result = new ArrayList<>();
        for (QuizItem variant : mQuizViews) {
            if (variant.isChecked()) result.add(variant.getAnswer());
        }
        return result;
    }

}
