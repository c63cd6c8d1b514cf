// Stand-in for com.reginald.swiperefresh.CustomSwipeRefreshLayout (pull-to-refresh layout): only what the app calls.
package com.reginald.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A layout with a head view and one content view. Pulling the content down while it is scrolled
 * to its top drags the head view in; letting go once the head is fully shown starts a refresh and
 * calls the OnRefreshListener. refreshComplete shows the complete state for the refresh-complete
 * timeout, then hides the head again. The head view, if it implements CustomSwipeRefreshHeadLayout,
 * hears every state change.
 */
public class CustomSwipeRefreshLayout extends ViewGroup {

    private static final int REFRESH_COMPLETE_TIMEOUT = 1000;
    private static final float DRAG_RATE = 0.5f;

    private View mHeadView;
    private OnRefreshListener mListener;
    private boolean mKeepTopRefreshingHead;
    private State mState = new State(State.STATE_NORMAL, 0f);
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final Runnable mCompleteRunnable = () -> setRefreshing(false);

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Makes headview the head, shown above the content while pulling and refreshing. */
    public void setCustomHeadview(View headview) {
        if (mHeadView != null) {
            removeView(mHeadView);
        }
        mHeadView = headview;
        addView(headview, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** True keeps the head shown on top while refreshing. */
    public void setKeepTopRefreshingHead(boolean keep) {
        mKeepTopRefreshingHead = keep;
    }

    public int getRefreshCompleteTimeout() {
        return REFRESH_COMPLETE_TIMEOUT;
    }

    public boolean isRefreshing() {
        return mState.getRefreshState() == State.STATE_REFRESHING;
    }

    /** Ends a running refresh: the head shows the complete state, then goes away. */
    public void refreshComplete() {
        if (isRefreshing()) {
            changeState(State.STATE_COMPLETE);
            removeCallbacks(mCompleteRunnable);
            postDelayed(mCompleteRunnable, REFRESH_COMPLETE_TIMEOUT);
        }
    }

    /** Starts (true) or ends (false) the refreshing state; starting calls the listener. */
    protected void setRefreshing(boolean refreshing) {
        if (refreshing) {
            mOffset = mKeepTopRefreshingHead ? headHeight() : 0;
            changeState(State.STATE_REFRESHING);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else {
            // Snaps the head and content back to the top at once, where the library animates them
            // back.
            mOffset = 0;
            changeState(State.STATE_NORMAL);
        }
        requestLayout();
    }

    private int headHeight() {
        int height = mHeadView == null ? 0 : mHeadView.getMeasuredHeight();
        return height > 0 ? height : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void changeState(int refreshState) {
        State last = mState;
        mState = new State(refreshState, Math.min(1f, (float) mOffset / headHeight()));
        if (mHeadView instanceof CustomSwipeRefreshHeadLayout) {
            ((CustomSwipeRefreshHeadLayout) mHeadView).onStateChange(mState, last);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeadView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View content = getContent();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        if (mHeadView != null) {
            mHeadView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContent();
        if (content != null) {
            content.layout(left, top + mOffset, left + content.getMeasuredWidth(),
                    top + mOffset + content.getMeasuredHeight());
        }
        if (mHeadView != null) {
            mHeadView.layout(left, top + mOffset - mHeadView.getMeasuredHeight(),
                    left + mHeadView.getMeasuredWidth(), top + mOffset);
        }
    }

    private boolean canPull() {
        View content = getContent();
        int state = mState.getRefreshState();
        return isEnabled() && content != null && !content.canScrollVertically(-1)
                && state != State.STATE_REFRESHING && state != State.STATE_COMPLETE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!canPull()) {
                    return false;
                }
                mDragging = true;
                mOffset = (int) Math.max(0f, (ev.getY() - mDownY) * DRAG_RATE);
                changeState(mOffset >= headHeight() ? State.STATE_READY : State.STATE_NORMAL);
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean ready = mDragging && mState.getRefreshState() == State.STATE_READY;
                mDragging = false;
                if (ready) {
                    setRefreshing(true);
                } else if (canPull()) {
                    mOffset = 0;
                    changeState(State.STATE_NORMAL);
                    requestLayout();
                }
                return true;
            default:
                return false;
        }
    }

    /** Told when a refresh is asked for by pulling. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** A head view that shows the pull and refresh state. */
    public interface CustomSwipeRefreshHeadLayout {
        void onStateChange(State currentState, State lastState);
    }

    /** Refresh state plus how far (0..1) the head is pulled in. */
    public static class State {
        public static final int STATE_NORMAL = 0;
        public static final int STATE_READY = 1;
        public static final int STATE_REFRESHING = 2;
        public static final int STATE_COMPLETE = 3;

        private final int mRefreshState;
        private final float mPercent;

        public State(int refreshState, float percent) {
            mRefreshState = refreshState;
            mPercent = percent;
        }

        public int getRefreshState() {
            return mRefreshState;
        }

        public float getPercent() {
            return mPercent;
        }

        @Override
        public String toString() {
            return "State(" + mRefreshState + ", " + mPercent + ")";
        }
    }
}
