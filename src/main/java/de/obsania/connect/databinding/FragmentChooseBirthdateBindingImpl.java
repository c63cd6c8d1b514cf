/*
 * Binds a ChooseBirthdatePresenter to a layout with a date picker and a button. Setting the
 * presenter, or a presenter notification, sets bits in mDirtyFlags and requests a rebind. When the
 * data binding framework runs executeBindings, it takes and clears those bits and pushes the
 * presenter's start date and date-change listener into the picker. On a full rebind it also
 * attaches the button's click callback. Clicks come back through _internalCallbackOnClick, which
 * calls onNextClick on the current presenter. mDirtyFlags is shared by these paths and is only
 * touched while holding this object's lock.
 */
package de.obsania.connect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.R;
import de.obsania.connect.generated.callback.OnClickListener;
import de.obsania.connect.presenter.ChooseBirthdatePresenter;
import de.obsania.connect.ui.views.CustomDatePicker;
import de.obsania.connect.utils.bindings.CustomDatePickerBinding;

import org.joda.time.DateTime;

public class FragmentChooseBirthdateBindingImpl extends FragmentChooseBirthdateBinding
        implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the view with id button_container in slot 3 of the array that mapBindings fills; slots
     * 0 to 2 are the root, the picker and the button that the constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_container, 3);
    }
    // views
    private final RelativeLayout mboundView0;
    private final CustomDatePicker mboundView1;
    private final AppCompatButton mboundView2;
    // listeners
    private final View.OnClickListener mCallback66;

    public FragmentChooseBirthdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of that array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChooseBirthdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields; slot 0 is the presenter, registered in
        // setPresenter.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomDatePicker) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it lies inside the 0x3 mask in executeBindings, so a
                // full rebind also re-reads the presenter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 111: presenter
            if (111 == variableId) {
                setPresenter((ChooseBirthdatePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ChooseBirthdatePresenter Presenter) {
        // Observes the new presenter as local field 0, so its change notifications reach
        // onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((ChooseBirthdatePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(ChooseBirthdatePresenter Presenter, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the presenter dirty; any other
        // property id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseBirthdatePresenter presenter = mPresenter;
        DateTime presenterStartDate = null;
        CustomDatePicker.OnDateChangedListener presenterOnDateChanged = null;

        // Either the presenter bit 0x1 or the full-rebind bit 0x2 refreshes the picker; with a
        // null presenter both calls below receive null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    // read presenter.startDate
                    presenterStartDate = presenter.getStartDate();
                    // read presenter.onDateChanged()
                    presenterOnDateChanged = presenter.onDateChanged();
                }
            CustomDatePickerBinding.onDateSelected(this.mboundView1, presenterOnDateChanged);
            CustomDatePickerBinding.onDateSelected(this.mboundView1, presenterStartDate);
        }
        // The callback object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback66);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ChooseBirthdatePresenter presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter set, a click does nothing.
        if (presenterJavaLangObjectNull) {
            presenter.onNextClick();
        }
    }
    // dirty flag: 0x1 presenter, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
