/*
 * Base presenter for screens with a toolbar. The left and right button images are kept as drawable
 * resource ids and turned into Drawables each time they are read. The four button clicks go to the
 * listener given at construction, which is released in onDestroy. The info button is hidden when
 * the presenter is created.
 */
package de.obsania.connect.presenter;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.presenter.MVPPresenter;

public abstract class AToolbarButtonPresenter extends MVPPresenter {

    /**
     * 0 means no image, and the matching getter then returns null.
     */
    private int mLeftButtonDrawableRes = 0;
    private int mRightButtonDrawableRes = 0;

    private OnToolbarButtonClickListener mListener;

    public ObservableBoolean mBackButtonVisible = new ObservableBoolean();
    public ObservableBoolean mInfoButtonVisible = new ObservableBoolean();

    public AToolbarButtonPresenter(OnToolbarButtonClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();

        mInfoButtonVisible.set(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }

    /**
     * Stores the id and raises a property-change notification so bound views read the image again.
     */
    public void setLeftButtonImage(@DrawableRes int drawableRes) {
        this.mLeftButtonDrawableRes = drawableRes;
        notifyPropertyChanged(61);
    }

    /**
     * Resolves the drawable on each read with the current context.
     */
    @Bindable
    public Drawable getLeftButtonImage() {
        if (mLeftButtonDrawableRes == 0) {
            return null;
        }

        return ContextCompat.getDrawable(getContext(), mLeftButtonDrawableRes);
    }

    public void setRightButtonImage(@DrawableRes int drawableRes) {
        this.mRightButtonDrawableRes = drawableRes;
        notifyPropertyChanged(119);
    }

    @Bindable
    public Drawable getRightButtonImage() {
        if (mRightButtonDrawableRes == 0) {
            return null;
        }

        return ContextCompat.getDrawable(getContext(), mRightButtonDrawableRes);
    }

    /**
     * The click methods call the listener directly, so they need it set and not yet cleared by
     * onDestroy.
     */
    public void onLeftButtonClick() {
        mListener.onLeftButtonClick();
    }

    public void onRightButtonClick() {
        mListener.onRightButtonClick();
    }

    public void onBackButtonClick() {
        mListener.onBackButtonClick();
    }

    public void onInfoButtonClick() {
        mListener.onInfoButtonClick();
    }

    public interface OnToolbarButtonClickListener {

        void onLeftButtonClick();

        void onRightButtonClick();

        void onBackButtonClick();

        void onInfoButtonClick();
    }
}
