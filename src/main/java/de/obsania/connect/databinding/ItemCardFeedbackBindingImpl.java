/*
 * Binds a FeedbackCardItemPresenter to a card whose six child views are a title, a close icon, a
 * weighted message text, an image, and two texts for an image value and an image description.
 * Setting the presenter, or a change in its observable strings or its isClosable/imageVisible
 * properties, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose masks match, with bit 0x80 forcing all of
 * them. Clicks on the close icon go through mCallback29 to _internalCallbackOnClick, which calls
 * the presenter's onCloseClick.
 */
package de.obsania.connect.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.utils.bindings.LayoutBindings;

/**
 * Also acts as the listener for the click callback created with source id 1, so the click logic
 * lives in this binding rather than in a separate listener class.
 */
public class ItemCardFeedbackBindingImpl extends ItemCardFeedbackBinding implements de.obsania.connect.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView mboundView2;
    /**
     * Image view that receives the presenter's drawable; mboundView2 is the close icon that gets
     * the click listener and visibility.
     */
    private final android.widget.ImageView mboundView4;
    /**
     * Title text, refreshed under mask 0x8c.
     */
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView1;
    /**
     * Message text; it is the only view that gets two bindings, its text and its layout weight,
     * each under its own mask.
     */
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView3;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView5;
    private final de.obsania.connect.ui.templates.CustomFontTextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback29;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCardFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: index 0 is the CardView root and indices 1 to 6 are the child
        // views that the private constructor casts into the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCardFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots used with updateRegistration, ids 0 to 4,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.mboundView1 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[1];
        // Each captured view has its tag reset to null so the layout's binding tag does not stay
        // on it after the binding takes over.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (de.obsania.connect.ui.templates.CustomFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mcardItemFeedback.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new de.obsania.connect.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80 and schedules the first
        // bind, so every view is set on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x80 is enough for a full refresh because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change whose rebind has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 36, feedbackCardItem, is accepted; any other id returns false so the
        // caller learns this binding has no such variable.
        boolean variableSet = true;
        // 36: feedbackCardItem
        if (36 == variableId) {
            setFeedbackCardItem((de.obsania.connect.presenter.cards.FeedbackCardItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedbackCardItem(@Nullable de.obsania.connect.presenter.cards.FeedbackCardItemPresenter FeedbackCardItem) {
        // Puts the new presenter in local slot 3, replacing any earlier registration there, so its
        // property changes reach onChangeFeedbackCardItem.
        updateRegistration(3, FeedbackCardItem);
        this.mFeedbackCardItem = FeedbackCardItem;
        synchronized(this) {
            // Bit 0x8 is in every per-view mask except the click-listener one (0x80 alone), so a
            // new presenter refreshes all texts, the visibility, the weight and the image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 image description, 1 image
        // value, 2 title, 3 presenter, 4 message. A true result means a dirty bit was set and a
        // rebind is needed; false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackCardItemMImageDescription((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 1 :
                return onChangeFeedbackCardItemMImageValue((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeFeedbackCardItemMTitle((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangeFeedbackCardItem((de.obsania.connect.presenter.cards.FeedbackCardItemPresenter) object, fieldId);
            case 4 :
                return onChangeFeedbackCardItemMMessage((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedbackCardItemMImageDescription(de.renvivex.mvplib.util.ObservableString FeedbackCardItemMImageDescription, int fieldId) {
        // Only a BR._all notification marks bit 0x1; any other field id from this string is
        // ignored and the description text is not refreshed.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackCardItemMImageValue(de.renvivex.mvplib.util.ObservableString FeedbackCardItemMImageValue, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackCardItemMTitle(de.renvivex.mvplib.util.ObservableString FeedbackCardItemMTitle, int fieldId) {
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackCardItem(de.obsania.connect.presenter.cards.FeedbackCardItemPresenter FeedbackCardItem, int fieldId) {
        // A whole-presenter change marks 0x8 and so every presenter-derived view; property 57
        // marks only 0x20, recomputing the close-icon visibility, and 54 marks only 0x40,
        // recomputing the message weight.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // isClosable changed
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 54) {
            // imageVisible changed
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackCardItemMMessage(de.renvivex.mvplib.util.ObservableString FeedbackCardItemMMessage, int fieldId) {
        // Bit 0x10 is matched only by mask 0x98, so a message change rewrites just the message
        // text.
        if (fieldId == de.obsania.connect.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // feedbackCardItem.mMessage.get()
        java.lang.String feedbackCardItemMMessageGet = null;
        // feedbackCardItem
        de.obsania.connect.presenter.cards.FeedbackCardItemPresenter feedbackCardItem = mFeedbackCardItem;
        // feedbackCardItem.isClosable
        boolean feedbackCardItemIsClosable = false;
        // feedbackCardItem.isClosable ? View.VISIBLE : View.GONE
        int feedbackCardItemIsClosableViewVISIBLEViewGONE = 0;
        // feedbackCardItem.mImageValue.get()
        java.lang.String feedbackCardItemMImageValueGet = null;
        // feedbackCardItem.getImage(getRoot().getContext())
        Drawable feedbackCardItemGetImageGetRootGetContext = null;
        // feedbackCardItem.mImageDescription
        ObservableString feedbackCardItemMImageDescription = null;
        // feedbackCardItem.imageVisible
        boolean feedbackCardItemImageVisible = false;
        // feedbackCardItem.imageVisible ? 2f : 3f
        float feedbackCardItemImageVisibleF2fF3f = 0;
        // feedbackCardItem.mTitle
        ObservableString feedbackCardItemMTitle = null;
        // feedbackCardItem.mImageValue
        ObservableString feedbackCardItemMImageValue = null;
        // feedbackCardItem.mImageDescription.get()
        java.lang.String feedbackCardItemMImageDescriptionGet = null;
        // feedbackCardItem.mTitle.get()
        java.lang.String feedbackCardItemMTitleGet = null;
        // feedbackCardItem.mMessage
        ObservableString feedbackCardItemMMessage = null;

        // Every mask below lies within 0xff, so when none of bits 0 to 7 is set the pass reads
        // nothing and updates no view.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xa8 is full rebind, presenter or isClosable; a null presenter leaves isClosable
            // false, so the close icon becomes GONE.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (feedbackCardItem != null) {
                        // read feedbackCardItem.isClosable
                        feedbackCardItemIsClosable = feedbackCardItem.getIsClosable();
                    }
                if((dirtyFlags & 0xa8L) != 0) {
                    if(feedbackCardItemIsClosable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                        // val feedbackCardItem.isClosable ? View.VISIBLE : View.GONE
                        feedbackCardItemIsClosableViewVISIBLEViewGONE = ((feedbackCardItemIsClosable) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x89 is full rebind, presenter or the description string. Re-registering slot 0 with
            // the current field keeps the listener on the right ObservableString after the
            // presenter or its field is swapped; a null field leaves the text null.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (feedbackCardItem != null) {
                        // read feedbackCardItem.mImageDescription
                        feedbackCardItemMImageDescription = feedbackCardItem.mImageDescription;
                    }
                    updateRegistration(0, feedbackCardItemMImageDescription);


                    if (feedbackCardItemMImageDescription != null) {
                        // read feedbackCardItem.mImageDescription.get()
                        feedbackCardItemMImageDescriptionGet = feedbackCardItemMImageDescription.get();
                    }
            }
            // Same pattern as the description, on slot 1 and mask 0x8a, for the image value text.
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (feedbackCardItem != null) {
                        // read feedbackCardItem.mImageValue
                        feedbackCardItemMImageValue = feedbackCardItem.mImageValue;
                    }
                    updateRegistration(1, feedbackCardItemMImageValue);


                    if (feedbackCardItemMImageValue != null) {
                        // read feedbackCardItem.mImageValue.get()
                        feedbackCardItemMImageValueGet = feedbackCardItemMImageValue.get();
                    }
            }
            // The drawable is read only on a full rebind or a presenter change (0x88), since no
            // observable slot covers it; getImage is given the root view's Context.
            if ((dirtyFlags & 0x88L) != 0) {

                    if (feedbackCardItem != null) {
                        // read feedbackCardItem.getImage(getRoot().getContext())
                        feedbackCardItemGetImageGetRootGetContext = feedbackCardItem.getImage(getRoot().getContext());
                    }
            }
            // Same pattern on slot 2 and mask 0x8c for the title.
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (feedbackCardItem != null) {
                        // read feedbackCardItem.mTitle
                        feedbackCardItemMTitle = feedbackCardItem.mTitle;
                    }
                    updateRegistration(2, feedbackCardItemMTitle);


                    if (feedbackCardItemMTitle != null) {
                        // read feedbackCardItem.mTitle.get()
                        feedbackCardItemMTitleGet = feedbackCardItemMTitle.get();
                    }
            }
            // Example: imageVisible true gives a message weight of 2f; false, or a null presenter,
            // gives 3f.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (feedbackCardItem != null) {
                        // read feedbackCardItem.imageVisible
                        feedbackCardItemImageVisible = feedbackCardItem.isImageVisible();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(feedbackCardItemImageVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                        // val feedbackCardItem.imageVisible ? 2f : 3f
                        feedbackCardItemImageVisibleF2fF3f = ((feedbackCardItemImageVisible) ? (2f) : (3f));
            }
            // Same pattern on slot 4 and mask 0x98 for the message text.
            if ((dirtyFlags & 0x98L) != 0) {

                    if (feedbackCardItem != null) {
                        // read feedbackCardItem.mMessage
                        feedbackCardItemMMessage = feedbackCardItem.mMessage;
                    }
                    updateRegistration(4, feedbackCardItemMMessage);


                    if (feedbackCardItemMMessage != null) {
                        // read feedbackCardItem.mMessage.get()
                        feedbackCardItemMMessageGet = feedbackCardItemMMessage.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8cL) != 0) {

            // Each view update below repeats the mask that computed its value, so a view is
            // written only when its inputs may have changed.
            TextViewBindingAdapter.setText(this.mboundView1, feedbackCardItemMTitleGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind; the
            // presenter is looked up at click time instead.
            this.mboundView2.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.mboundView2.setVisibility(feedbackCardItemIsClosableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The weight (0xc8) and the message text (0x98) on mboundView3 are applied
            // independently, so an imageVisible change does not rewrite the text.
            LayoutBindings.setLayoutWeight(this.mboundView3, feedbackCardItemImageVisibleF2fF3f);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, feedbackCardItemMMessageGet);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // A null drawable, for example when the presenter is null, is passed on as is.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, feedbackCardItemGetImageGetRootGetContext);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, feedbackCardItemMImageValueGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, feedbackCardItemMImageDescriptionGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // feedbackCardItem
        de.obsania.connect.presenter.cards.FeedbackCardItemPresenter feedbackCardItem = mFeedbackCardItem;
        // feedbackCardItem != null
        boolean feedbackCardItemJavaLangObjectNull = false;



        // The presenter is read from the field at click time, so a click after it has been set to
        // null does nothing.
        feedbackCardItemJavaLangObjectNull = (feedbackCardItem) != (null);
        if (feedbackCardItemJavaLangObjectNull) {



            feedbackCardItem.onCloseClick();
        }
    }

    /* flag mapping
        flag 0 (0x1L): feedbackCardItem.mImageDescription
        flag 1 (0x2L): feedbackCardItem.mImageValue
        flag 2 (0x4L): feedbackCardItem.mTitle
        flag 3 (0x8L): feedbackCardItem
        flag 4 (0x10L): feedbackCardItem.mMessage
        flag 5 (0x20L): feedbackCardItem.isClosable
        flag 6 (0x40L): feedbackCardItem.imageVisible
        flag 7 (0x80L): null
        flag 8 (0x100L): feedbackCardItem.isClosable ? View.VISIBLE : View.GONE
        flag 9 (0x200L): feedbackCardItem.isClosable ? View.VISIBLE : View.GONE
        flag 10 (0x400L): feedbackCardItem.imageVisible ? 2f : 3f
        flag 11 (0x800L): feedbackCardItem.imageVisible ? 2f : 3f
    flag mapping end*/
}
