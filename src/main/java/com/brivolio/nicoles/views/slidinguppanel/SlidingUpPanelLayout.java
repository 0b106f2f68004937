/*
 * Lays out two children. The first fills the whole layout. The second sits at the bottom with only
 * its first child's height showing, and can slide up by the rest of its own height. mSlideOffset,
 * from 0 to 1, sets the panel's position. A drag that starts on the panel changes the offset, and
 * on release it snaps to 0 or 1 and tells the listener. The view given to setScrollableView keeps
 * downward drags for itself until it is scrolled to its top.
 */
package com.brivolio.nicoles.views.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds the main content (first child) and a panel (second child) that shows its first row when
 * collapsed and slides up over the content when dragged up or expanded.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState {
        COLLAPSED, EXPANDED
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);
    }

    private final int mTouchSlop;
    private PanelSlideListener mListener;
    private View mScrollableView;
    // 0 when collapsed, 1 when expanded
    private float mSlideOffset = 0f;
    private float mDownY;
    private float mDownOffset;
    private boolean mDownOnPanel;
    private boolean mDragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mListener = listener;
    }

    public void setScrollableView(View scrollableView) {
        mScrollableView = scrollableView;
    }

    public void setPanelState(PanelState state) {
        // Jumps straight to the end state with no animation; the layout pass that follows moves
        // the panel. Expanding reports onPanelSlide with 1, and collapsing reports
        // onPanelCollapsed.
        mSlideOffset = state == PanelState.EXPANDED ? 1f : 0f;
        requestLayout();
        if (mListener != null && getPanel() != null) {
            if (state == PanelState.EXPANDED) {
                mListener.onPanelSlide(getPanel(), mSlideOffset);
            } else {
                mListener.onPanelCollapsed(getPanel());
            }
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getCollapsedHeight(View panel) {
        if (panel instanceof ViewGroup && ((ViewGroup) panel).getChildCount() > 0) {
            // The collapsed height is the measured height of the panel's first child, so only that
            // row peeks out. A panel with no children shows whole and has a slide range of 0.
            return ((ViewGroup) panel).getChildAt(0).getMeasuredHeight();
        }
        return panel.getMeasuredHeight();
    }

    private int getSlideRange() {
        View panel = getPanel();
        // For example, a 600 px panel with a 100 px first row has a 500 px slide range.
        return panel == null ? 0 : panel.getMeasuredHeight() - getCollapsedHeight(panel);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // The content is given exactly the full height. The panel may take up to that height,
            // so its own measured height sets the slide range.
            int childHeightSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, r - l, height);
        }
        View panel = getPanel();
        if (panel != null) {
            // With a 1000 px layout, a 100 px first row and a 500 px range, offset 0 puts the
            // panel's top at 900 and offset 1 puts it at 400. At offset 1 the 600 px panel ends
            // exactly at the layout's bottom.
            int top = height - getCollapsedHeight(panel) - (int) (mSlideOffset * getSlideRange());
            panel.layout(0, top, r - l, top + panel.getMeasuredHeight());
        }
    }

    private boolean isOnPanel(MotionEvent event) {
        View panel = getPanel();
        return panel != null && event.getY() >= panel.getTop() && event.getY() < panel.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts undecided. The down point and the offset at that moment
                // anchor the move arithmetic in onTouchEvent.
                mDragging = false;
                mDownY = event.getY();
                mDownOffset = mSlideOffset;
                mDownOnPanel = isOnPanel(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // canScrollVertically(-1) is false once the content cannot scroll any further up,
                // meaning it shows its top.
                boolean contentAtTop = mScrollableView == null || !mScrollableView.canScrollVertically(-1);
                // Takes over only moves that began on the panel and went past the touch slop.
                // While the panel is not fully expanded, a drag in either direction counts. Once
                // it is expanded, only a downward drag with the content at its top counts, so
                // other moves scroll the content.
                if (mDownOnPanel && Math.abs(dy) > mTouchSlop && (mSlideOffset < 1f || (dy > 0 && contentAtTop))) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownOffset = mSlideOffset;
                // Claims the gesture only if it starts on the panel, so touches on the content
                // area are not taken.
                return isOnPanel(event);
            case MotionEvent.ACTION_MOVE:
                int range = getSlideRange();
                // With a range of 0 the panel cannot move, and the offset is left alone.
                if (range > 0) {
                    // The offset follows the finger from where it went down. With a 500 px range,
                    // moving up 250 px from offset 0 gives 0.5. The result is clamped to 0..1.
                    mSlideOffset = Math.max(0f, Math.min(1f, mDownOffset + (mDownY - event.getY()) / range));
                    requestLayout();
                    if (mListener != null) {
                        mListener.onPanelSlide(getPanel(), mSlideOffset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Settles at the nearer end: above 0.5 expands, and 0.5 or less collapses.
                setPanelState(mSlideOffset > 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                return true;
            default:
                return true;
        }
    }
}
