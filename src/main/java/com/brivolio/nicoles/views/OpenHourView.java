/*
 * A row that shows a days string and an hours string in one text color, with an optional leading
 * marker. The marker is hidden when hasCircle is false. It shows an arrow drawable when
 * circleColor is -1, and otherwise a circle drawable tinted with circleColor. All state is fixed
 * in the constructor.
 */
package com.brivolio.nicoles.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.nicoles.R;

public class OpenHourView extends RelativeLayout {
    private Context mContext = null;
    private Boolean mHasCircle = false;
    private int mCircleColor = 0;
    private String mDays = null;
    private String mHours = null;

    public OpenHourView(Context context, String days, String hours, Boolean hasCircle, int circleColor, int textColor) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.open_hour_view, this);
        mContext = context;
        mDays = days;
        mHours = hours;
        mHasCircle = hasCircle;
        mCircleColor = circleColor;

        View viewCircle = findViewById(R.id.view_circle);
        TextView textViewDays = findViewById(R.id.text_view_days);
        TextView textViewHours = findViewById(R.id.text_view_hours);
        textViewDays.setTextColor(textColor);
        textViewHours.setTextColor(textColor);
        textViewDays.setText(mDays);
        textViewHours.setText(mHours);

        if (mHasCircle) {
            viewCircle.setVisibility(VISIBLE);
            // As a color int, -1 equals opaque white (0xFFFFFFFF), so that exact color selects the
            // arrow instead of tinting the circle.
            if (mCircleColor == -1) {
                viewCircle.setBackgroundResource(R.drawable.arrow_right);
            } else {
                Drawable circle = context.getResources().getDrawable(R.drawable.shape_circle);
                // MULTIPLY scales each channel of the drawable by the color, so the tinted circle
                // is never lighter than the drawable itself.
                circle.setColorFilter(new PorterDuffColorFilter(mCircleColor, PorterDuff.Mode.MULTIPLY));
                viewCircle.setBackground(circle);
            }
        } else {
            viewCircle.setVisibility(GONE);
        }
    }
}
