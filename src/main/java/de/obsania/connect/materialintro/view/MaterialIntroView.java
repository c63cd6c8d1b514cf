/*
 * Shows one dimmed app-guide step over an activity. The Builder writes its settings straight into
 * the view's fields, and show() checks the remembered usage id before it adds the view to the
 * window's decor view after a delay. Each layout pass measures the target into mFocusRect and sets
 * mReady, then places the info card. onDraw and onTouchEvent both read those two values, so the
 * clear area, the card position and the touch handling always agree. A click on the target, a
 * continue, a skip or a dismissing touch removes the view from its parent and stores the usage id
 * so the step is not shown again.
 */
package de.obsania.connect.materialintro.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;
import de.obsania.connect.materialintro.animation.MaterialIntroListener;
import de.obsania.connect.materialintro.prefs.PreferencesManager;
import de.obsania.connect.materialintro.shape.Focus;
import de.obsania.connect.materialintro.shape.FocusGravity;
import de.obsania.connect.materialintro.shape.ShapeType;

/**
 * One step of the app guide: a dimmed layer over the whole screen with a clear circle or rectangle
 * around the target view and a card with title, message, optional icon, a skip button and
 * optionally a continue button. Each step is shown once per usage id (remembered through
 * PreferencesManager); skipping also remembers "skipIdTag", which ends the whole guide.
 * Clicking the target (or continue) reports onUserClicked(usageId); skip reports onSkipClicked; a
 * step already shown reports alreadyExists(usageId).
 */
public class MaterialIntroView extends FrameLayout {

    /**
     * Id remembered when the user skips the guide.
     */
    public static final String SKIP_ID = "skipIdTag";

    /**
     * ARGB colour: the alpha byte B3 (179 of 255) leaves the screen below about 70 % visible
     * through the black mask.
     */
    private static final int MASK_COLOR = 0xB3000000;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Even-odd fill makes the target shape, added inside the full-screen rectangle, a hole. Both
     * shapes are added clockwise, so the default winding fill would paint over the hole.
     */
    private final Path mMaskPath = new Path();
    /**
     * Bounds of the clear area in this view's coordinates. For a circle it is a square of side two
     * radii, and onDraw takes half its width as the radius.
     */
    private final RectF mFocusRect = new RectF();
    private final PreferencesManager mPreferencesManager;
    private final LinearLayout mInfoCard;
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final ImageView mIconView;
    private final Button mContinueButton;
    private final float mDensity;

    private View mTarget;
    private ShapeType mShape = ShapeType.CIRCLE;
    private Focus mFocusType = Focus.ALL;
    private FocusGravity mFocusGravity = FocusGravity.CENTER;
    private String mUsageId;
    private MaterialIntroListener mListener;
    private boolean mDismissOnTouch;
    private boolean mDisableTouch;
    private boolean mPerformClick;
    private boolean mFadeAnimation;
    private boolean mDotAnimation;
    private boolean mIconEnabled = true;
    private boolean mResetIds;
    private int mDelayMillis;
    /**
     * True only after updateFocus found a laid-out, visible target. While false, nothing is cut
     * out, the card is centred and no touch counts as a click on the target.
     */
    private boolean mReady;

    public MaterialIntroView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPreferencesManager = new PreferencesManager(context);
        // FrameLayout skips onDraw by default, so without this the mask would never be drawn.
        setWillNotDraw(false);
        setClickable(true);
        mMaskPaint.setColor(MASK_COLOR);
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);

        mInfoCard = new LinearLayout(context);
        mInfoCard.setOrientation(LinearLayout.VERTICAL);
        mInfoCard.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        mInfoCard.setPadding(padding, padding, padding, padding);

        mIconView = new ImageView(context);
        mIconView.setVisibility(GONE);
        mInfoCard.addView(mIconView, new LinearLayout.LayoutParams(dp(48), dp(48)));

        mTitleView = new TextView(context);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setTextSize(16);
        mTitleView.setTextColor(Color.BLACK);
        mInfoCard.addView(mTitleView);

        mMessageView = new TextView(context);
        mMessageView.setTextSize(14);
        mInfoCard.addView(mMessageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button skipButton = new Button(context);
        skipButton.setText(R.string.text_skip);
        skipButton.setOnClickListener(v -> onSkip());
        buttons.addView(skipButton);
        mContinueButton = new Button(context);
        mContinueButton.setText(R.string.button_continue);
        mContinueButton.setVisibility(GONE);
        mContinueButton.setOnClickListener(v -> onUserClick(false));
        buttons.addView(mContinueButton);
        mInfoCard.addView(buttons);

        // Top gravity only gives the card a starting point; placeInfoCard moves it with setY after
        // each layout.
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        cardParams.leftMargin = dp(16);
        cardParams.rightMargin = dp(16);
        addView(mInfoCard, cardParams);
    }

    /**
     * Rounds to whole pixels, for example 16 dp at density 2.75 gives 44 px.
     */
    private int dp(int value) {
        return Math.round(value * mDensity);
    }

    public String getUsageId() {
        return mUsageId;
    }

    public View getTarget() {
        return mTarget;
    }

    /**
     * Adds the step to the activity's window after the delay, unless it was shown before.
     */
    private void show(Activity activity) {
        // The reset runs before the check below, so resetMaterialIds(true) makes a remembered step
        // appear again.
        if (mResetIds && mUsageId != null) {
            mPreferencesManager.reset(mUsageId);
        }
        // A null usage id is never stored or checked, so such a step appears on every call.
        if (mUsageId != null && mPreferencesManager.isDisplayed(mUsageId)) {
            if (mListener != null) {
                mListener.alreadyExists(mUsageId);
            }
            return;
        }
        // The delay runs on the main looper because views may only be added there. The activity
        // may have started finishing meanwhile, and then the step is quietly dropped.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing()) {
                return;
            }
            // The decor view is the window's root, so the overlay also covers the action bar and
            // status area drawn inside it.
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            if (mFadeAnimation) {
                setAlpha(0f);
                animate().alpha(1f).setDuration(300).start();
            }
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }, mDelayMillis);
    }

    /**
     * Removes the step from the window.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void markDisplayed() {
        if (mUsageId != null) {
            mPreferencesManager.setDisplayed(mUsageId);
        }
    }

    /**
     * clickTarget is true only for a touch inside the clear area; the continue button passes
     * false, so it never performs the target's click. The overlay is removed before performClick,
     * so the target's handler runs with the screen already uncovered.
     */
    private void onUserClick(boolean clickTarget) {
        markDisplayed();
        dismiss();
        if (clickTarget && mPerformClick && mTarget != null) {
            mTarget.performClick();
        }
        if (mListener != null) {
            mListener.onUserClicked(mUsageId);
        }
    }

    private void onSkip() {
        markDisplayed();
        // The skip id is stored in the same preference file as the step ids.
        mPreferencesManager.setDisplayed(SKIP_ID);
        dismiss();
        if (mListener != null) {
            mListener.onSkipClicked();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // updateFocus must run first, because placeInfoCard reads mReady and mFocusRect.
        updateFocus();
        placeInfoCard();
    }

    /**
     * Works out the clear area around the target in this view's coordinates.
     */
    private void updateFocus() {
        mReady = false;
        // A width of 0 means the target has not been laid out yet. In that case, or while it is
        // hidden, the whole screen stays dimmed until a later layout.
        if (mTarget == null || mTarget.getWidth() == 0 || !mTarget.isShown()) {
            return;
        }
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        // Both positions are window coordinates, so their difference is the target's offset inside
        // this overlay, whatever the overlay's own offset.
        mTarget.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        float targetLeft = targetLocation[0] - ownLocation[0];
        float targetTop = targetLocation[1] - ownLocation[1];
        float width = mTarget.getWidth();
        float height = mTarget.getHeight();
        float centerX = targetLeft + width / 2;
        // For a target at left 100 with width 200, the centre x is 200 for CENTER, 150 for LEFT
        // and 250 for RIGHT.
        if (mFocusGravity == FocusGravity.LEFT) {
            centerX = targetLeft + width / 4;
        } else if (mFocusGravity == FocusGravity.RIGHT) {
            centerX = targetLeft + width * 3 / 4;
        }
        float centerY = targetTop + height / 2;
        float padding = dp(mFocusType == Focus.MINIMUM ? 4 : 12);
        // For a 200 by 100 target, MINIMUM gives radius 50 plus 4 dp and NORMAL gives 75 plus 12
        // dp. ALL, the default and any other value, gives half the diagonal (about 111.8) plus 12
        // dp, which with CENTER gravity encloses the target's corners.
        if (mShape == ShapeType.CIRCLE) {
            float radius;
            if (mFocusType == Focus.MINIMUM) {
                radius = Math.min(width, height) / 2;
            } else if (mFocusType == Focus.NORMAL) {
                radius = (width + height) / 4;
            } else {
                radius = (float) Math.hypot(width, height) / 2;
            }
            radius += padding;
            mFocusRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        } else {
            // The rectangle keeps the target's own bounds and grows by the padding on every side;
            // focus gravity does not move it.
            mFocusRect.set(targetLeft - padding, targetTop - padding, targetLeft + width + padding,
                    targetTop + height + padding);
        }
        mReady = true;
    }

    /**
     * Puts the card below the clear area when that lies in the upper half, above it otherwise, and
     * in the middle without a target.
     */
    private void placeInfoCard() {
        // super.onLayout has already laid out the card, so this height is current for this pass.
        float cardHeight = mInfoCard.getHeight();
        float y;
        if (!mReady) {
            y = (getHeight() - cardHeight) / 2;
        } else if (mFocusRect.centerY() < getHeight() / 2f) {
            y = mFocusRect.bottom + dp(16);
        } else {
            y = mFocusRect.top - dp(16) - cardHeight;
        }
        // The clamp keeps the card on screen. A card taller than the view gets a negative value
        // from min, which max turns into 0, so the card sticks to the top.
        mInfoCard.setY(Math.max(0, Math.min(y, getHeight() - cardHeight)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mMaskPath.reset();
        // The path is rebuilt on every draw from the full-view rectangle, and the clear shape is
        // cut out only while mReady holds.
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mReady) {
            if (mShape == ShapeType.CIRCLE) {
                mMaskPath.addCircle(mFocusRect.centerX(), mFocusRect.centerY(), mFocusRect.width() / 2, Path.Direction.CW);
            } else {
                mMaskPath.addRect(mFocusRect, Path.Direction.CW);
            }
        }
        canvas.drawPath(mMaskPath, mMaskPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates are relative to this view, the same space as mFocusRect.
        boolean inFocus = mReady && mFocusRect.contains(event.getX(), event.getY());
        // Only the finger lifting acts; down and move events only decide, through the return
        // value, whether the touch is consumed.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (inFocus) {
                onUserClick(true);
            } else if (mDismissOnTouch) {
                markDisplayed();
                dismiss();
            }
        }
        // Touches outside the clear area reach the screen below only when touch is not disabled.
        return inFocus || mDisableTouch || mDismissOnTouch;
    }

    /**
     * Builds and shows one guide step.
     */
    public static class Builder {

        /**
         * The Builder creates the view at once, and every setter changes that same view, so the
         * settings made before build() or show() are the ones used.
         */
        private final MaterialIntroView mView;
        private final Activity mActivity;

        public Builder(Activity activity) {
            mActivity = activity;
            mView = new MaterialIntroView(activity);
        }

        public Builder enableDotAnimation(boolean enable) {
            mView.mDotAnimation = enable;
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            mView.mDismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder disableTouch(boolean disableTouch) {
            mView.mDisableTouch = disableTouch;
            return this;
        }

        public Builder performClick(boolean performClick) {
            mView.mPerformClick = performClick;
            return this;
        }

        public Builder enableFadeAnimation(boolean fade) {
            mView.mFadeAnimation = fade;
            return this;
        }

        public Builder enableIcon(boolean enable) {
            mView.mIconEnabled = enable;
            // The icon shows only while it is enabled and has a drawable; both this method and
            // setImageViewIcon check both conditions, so they can be called in either order.
            mView.mIconView.setVisibility(enable && mView.mIconView.getDrawable() != null ? VISIBLE : GONE);
            return this;
        }

        public Builder setImageViewIcon(Drawable icon) {
            mView.mIconView.setImageDrawable(icon);
            mView.mIconView.setVisibility(mView.mIconEnabled && icon != null ? VISIBLE : GONE);
            return this;
        }

        public Builder enableContinue(boolean enable) {
            mView.mContinueButton.setVisibility(enable ? VISIBLE : GONE);
            return this;
        }

        /**
         * When true the step is shown again even if its usage id was remembered.
         */
        public Builder resetMaterialIds(boolean reset) {
            mView.mResetIds = reset;
            return this;
        }

        public Builder setFocusGravity(FocusGravity focusGravity) {
            mView.mFocusGravity = focusGravity;
            return this;
        }

        public Builder setFocusType(Focus focusType) {
            mView.mFocusType = focusType;
            return this;
        }

        /**
         * colorRes is a colour resource used for the message text.
         */
        public Builder setTextColor(int colorRes) {
            // Only the message uses this colour; the title keeps the black set in the constructor.
            mView.mMessageView.setTextColor(ContextCompat.getColor(mActivity, colorRes));
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            mView.mDelayMillis = delayMillis;
            return this;
        }

        public Builder setInfoText(CharSequence title, CharSequence message) {
            mView.mTitleView.setText(title);
            mView.mMessageView.setText(message);
            return this;
        }

        public Builder setTarget(View target) {
            mView.mTarget = target;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            mView.mListener = listener;
            return this;
        }

        public Builder setShape(ShapeType shape) {
            mView.mShape = shape;
            return this;
        }

        public Builder setUsageId(String usageId) {
            mView.mUsageId = usageId;
            return this;
        }

        /**
         * Returns the view without checking the remembered id and without adding it to any window.
         */
        public MaterialIntroView build() {
            return mView;
        }

        /**
         * Returns the view even when the step was already shown; that view is then never attached.
         */
        public MaterialIntroView show() {
            mView.show(mActivity);
            return mView;
        }
    }
}
