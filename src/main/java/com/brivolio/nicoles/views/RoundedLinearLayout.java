/*
 * A LinearLayout that clips its children to a rectangle with rounded top corners. onSizeChanged
 * rebuilds the clip path for the current size, and dispatchDraw applies it.
 */
package com.brivolio.nicoles.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundedLinearLayout extends LinearLayout {
    private Path path = new Path();

    public RoundedLinearLayout(Context context) {
        super(context);
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        path.reset();
        RectF rect = new RectF();
        rect.set(0, 0, w, h);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded by 20 pixels.
        float[] radius = new float[] { 20, 20, 20, 20, 0, 0, 0, 0 };
        path.addRoundRect(rect, radius, Path.Direction.CW);
        path.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only child drawing is clipped; the layout's own background is drawn before dispatchDraw
        // and keeps square corners.
        int save = canvas.save();
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);
        // Restoring to the saved count removes the clip so later drawing on this canvas is
        // unaffected.
        canvas.restoreToCount(save);
    }
}
