/*
 * A LinearLayout compound view that inflates a layout holding an edit field, a separator line and
 * a floating hint label. When the empty field gains focus, the label slides and shrinks from the
 * field's position into its own slot. When focus leaves and the field is still empty, the label
 * slides back and the field's inline hint returns. Gaining focus also recolors the separator and,
 * if a ScrollView parent was supplied, scrolls it so this view sits 150 pixels below the scroll
 * view's top. mHint and mHasFocus are the state shared between the focus listener and the two
 * animation methods, so SetHint should be called before the user can focus the field.
 */
package com.brivolio.nicoles.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivolio.nicoles.R;

public class HintEditText extends LinearLayout {
    private Context mContext = null;
    private String mHint = "";

    /**
     * Last focus state the listener acted on; callbacks that repeat the same state are ignored, so
     * each animation runs once per focus transition.
     */
    private Boolean mHasFocus = false;
    /**
     * Optional; while it stays null, gaining focus does not scroll anything.
     */
    private ScrollView mScrollViewParent = null;


    public HintEditText(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.hint_edit_text_layout, this);
        mContext = context;

        initViews();
    }

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.hint_edit_text_layout, this);
        mContext = context;

        initViews();
    }

    /**
     * Called by both constructors after inflation, because the findViewById lookups here need the
     * inflated children.
     */
    void initViews() {
        EditText editTextMain = findViewById(R.id.edit_text_main);
        View viewEditSeparator = findViewById(R.id.view_edit_separator);

        // 수정모드일때에 대한 처리
        editTextMain.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mHasFocus != hasFocus) {
                    mHasFocus = hasFocus;
                    if (hasFocus == true) {//수정모드가 될때
                        viewEditSeparator.setBackgroundResource(R.color.actionbar);
                        if (mScrollViewParent != null) {
                            int[] location = new int[2];
                            getLocationOnScreen(location);

                            int[] scrollViewLocation = new int[2];
                            mScrollViewParent.getLocationOnScreen(scrollViewLocation);

                            // Example: if this view is at screen y 900, the scroll view is at y
                            // 100 and its scrollY is 300, the target is 900 - 100 - 150 + 300 =
                            // 950, which leaves this view 150 pixels below the scroll view's top
                            // edge.
                            mScrollViewParent.smoothScrollTo(0, location[1] - scrollViewLocation[1] - 150 + mScrollViewParent.getScrollY());
                        }
                    } else {
                        viewEditSeparator.setBackgroundResource(R.color.edit_text_underline);
                    }

                    // The label only animates when the field is empty; with text present, the
                    // label stays where SetText placed it.
                    if (editTextMain.getText().toString().length() == 0) {
                        if (hasFocus)
                            hintUp();
                        else
                            hintDown();
                    }
                }
            }
        });

        // Tapping anywhere in the hint container moves focus to the field, which then runs the
        // focus listener above.
        findViewById(R.id.layout_hint_main).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextMain.requestFocus();
            }
        });
    }

    /**
     * Clears the field's inline hint, puts mHint into the label, and animates the label from the
     * field's position to its own.
     */
    void hintUp() {
        TextView textViewHint = findViewById(R.id.text_view_hint);
        EditText editTextMain = findViewById(R.id.edit_text_main);
        editTextMain.setHint("");
        textViewHint.setText(mHint);

        // The start offset is the difference of the two views' layout positions, so the label
        // first draws over the field and then translates to (0,0). For example, a field top of 40
        // and a label top of 0 give a start y of 40.
        int fromXDelta = editTextMain.getLeft() - textViewHint.getLeft();
        int toXDelta = 0;
        int fromYDelta = editTextMain.getTop() - textViewHint.getTop();
        int toYDelta = 0;

        TranslateAnimation translateFromEditToText = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);

        Rect rectEditTextBound = new Rect();
        Rect rectTextBound = new Rect();

        TextPaint editTextPaint = editTextMain.getPaint();
        editTextPaint.getTextBounds(mHint, 0, mHint.length(), rectEditTextBound);
        TextPaint textPaint = textViewHint.getPaint();
        textPaint.getTextBounds(mHint, 0, mHint.length(), rectTextBound);
        float fromWidth = rectEditTextBound.width();
        float fromHeight = rectEditTextBound.height();
        float toWidth = rectTextBound.width();
        float toHeight = rectTextBound.height();
        // The label starts at the size the hint text has in the field's paint and ends at its own
        // size. For example, field text bounds of 200x40 against label bounds of 100x20 start the
        // scale at 2.0 and end it at 1.0, pivoting on the top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromWidth / toWidth, 1.0f, fromHeight / toHeight, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        // Passing true shares one interpolator, and the 150 ms duration applies to both child
        // animations so they move together.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(150);
        animationSet.addAnimation(translateFromEditToText);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textViewHint.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        textViewHint.startAnimation(animationSet);
    }

    /**
     * Reverses hintUp: the label grows and slides from its own slot back onto the field, pivoting
     * on its bottom-left corner.
     */
    void hintDown() {
        TextView textViewHint = findViewById(R.id.text_view_hint);
        EditText editTextMain = findViewById(R.id.edit_text_main);
        // The field stays hidden while the label moves so its restored inline hint does not show
        // twice; the end listener makes it visible again.
        editTextMain.setVisibility(INVISIBLE);
        editTextMain.setHint(mHint);

        int fromXDelta = 0;
        int toXDelta = editTextMain.getLeft() - textViewHint.getLeft();
        int fromYDelta = 0;
        int toYDelta = editTextMain.getTop() - textViewHint.getTop();

        TranslateAnimation translateFromTextToEdit = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);

        Rect rectEditTextBound = new Rect();
        Rect rectTextBound = new Rect();

        TextPaint editTextPaint = editTextMain.getPaint();
        editTextPaint.getTextBounds(mHint, 0, mHint.length(), rectEditTextBound);
        TextPaint textPaint = textViewHint.getPaint();
        textPaint.getTextBounds(mHint, 0, mHint.length(), rectTextBound);
        float fromWidth = rectEditTextBound.width();
        float fromHeight = rectEditTextBound.height();
        float toWidth = rectTextBound.width();
        float toHeight = rectTextBound.height();
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, fromWidth / toWidth, 1.0f, fromHeight / toHeight,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(150);
        animationSet.addAnimation(translateFromTextToEdit);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end state has the field visible with its inline hint and the label hidden,
                // which matches the state SetHint leaves.
                editTextMain.setVisibility(VISIBLE);
                textViewHint.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        textViewHint.startAnimation(animationSet);
    }

    /**
     * Stores the hint that both animations measure and display, and resets to the resting state
     * with the label hidden and the inline hint shown.
     */
    public void SetHint(String hint) {
        mHint = hint;

        TextView textViewHint = findViewById(R.id.text_view_hint);
        EditText editTextMain = findViewById(R.id.edit_text_main);
        textViewHint.setText(mHint);
        textViewHint.setVisibility(INVISIBLE);
        editTextMain.setHint(hint);
    }

    /**
     * Text must not be null. Non-empty text shows the label at once without animation, while empty
     * text leaves the label's visibility as it was.
     */
    public void SetText(String text) {
        EditText editTextMain = findViewById(R.id.edit_text_main);
        TextView textViewHint = findViewById(R.id.text_view_hint);
        editTextMain.setText(text);

        if (text.length() > 0) {
            textViewHint.setText(mHint);
            textViewHint.setVisibility(VISIBLE);
        }
    }

    public String GetText() {
        EditText editTextMain = findViewById(R.id.edit_text_main);
        return editTextMain.getText().toString();
    }

    /**
     * Gives callers the inner field directly, for example to read input type or attach listeners.
     */
    public final EditText GetEditTextView() {
        return findViewById(R.id.edit_text_main);
    }

    public void SetScrollViewParent(ScrollView scrollViewParent) {
        mScrollViewParent = scrollViewParent;
    }
}
