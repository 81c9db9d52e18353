/*
 * Binds a selectable text row to an IDText and a click listener. The text goes to the label, the
 * checked state picks the label color and whether the check image shows, and the IDText object
 * itself becomes the root's tag. Setters and change notifications each set their own dirty bit,
 * and executeBindings updates only the views whose masks contain a set bit. As a result a change
 * to the text alone does not repeat the color lookup, and a change to the checked state alone does
 * not rewrite the text.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.group.model.IDText;

public class ItemIdTextBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every bound view is found through its binding tag and none by view id.
        sViewsWithIds = null;
    }
    // views
    public final ImageView ivChoose;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    // variables
    private View.OnClickListener mClickListener;
    private IDText mIdText;

    public ItemIdTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots: 0 the root layout, 1 the check image, 2 the label.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivChoose = (ImageView) bindings[1];
        this.ivChoose.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask of executeBindings (0x11, 0x12, 0x15, 0x19), so one
                // pass refreshes everything.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the two this layout declares, and the value is then
        // not stored.
        boolean variableSet = true;
        switch (variableId) {
            case 16 :
                setIdText((IDText) variable);
                break;
            case 5 :
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setIdText(IDText IdText) {
        // Moves the slot-0 observer to the new IDText, so the old one no longer marks this row
        // dirty.
        updateRegistration(0, IdText);
        this.mIdText = IdText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public IDText getIdText() {
        return mIdText;
    }
    public void setClickListener(View.OnClickListener clickListener) {
        // Bit 0x2 is tested only by the 0x12 mask, so a new listener only rewires the root's click
        // handler.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdText((IDText) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (whole object) sets the IDText bit, which reaches every item-driven view. Id 3
     * sets 0x4, tested only by the 0x15 mask, so it refreshes color and check image. Id 42 sets
     * 0x8, tested only by 0x19, so it refreshes the text. Other ids return false.
     */
    private boolean onChangeIdText(IDText IdText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 42: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so bits set during this pass go into the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int IdTextIsCheckedViewVISIBLEView4 = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        int IdTextIsCheckedBgRedFontBlack = 0;
        com.alroto.bat.modules.group.model.IDText IdText = mIdText;
        java.lang.String IdTextText = null;
        boolean IdTextIsChecked = false;

        // 0x1d is the union of the text and checked masks; each inner test reads only the property
        // its bits call for.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    // A null IdText leaves the text null, which the adapter shows as an empty
                    // label.
                    if (IdText != null) {
                        // read IdText.text
                        IdTextText = IdText.getText();
                    }
            }
            // Example: checked true gives color bg_red and a visible check image; false, or a null
            // IdText, gives font_black and INVISIBLE, which hides the image but keeps its space.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (IdText != null) {
                        // read IdText.checked
                        IdTextIsChecked = IdText.isChecked();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(IdTextIsChecked) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read IdText.checked ? R.color.bg_red : R.color.font_black
                    IdTextIsCheckedBgRedFontBlack = ((IdTextIsChecked) ? (DynamicUtil.getColorFromResource(getRoot(), R.color.bg_red)) : (DynamicUtil.getColorFromResource(getRoot(), R.color.font_black)));
                    // read IdText.checked ? View.VISIBLE : View.INVISIBLE
                    IdTextIsCheckedViewVISIBLEView4 = ((IdTextIsChecked) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null listener removes the handler from the root layout.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Visibility and color move together because both come from the same checked read in
            // one pass.
            this.ivChoose.setVisibility(IdTextIsCheckedViewVISIBLEView4);
            this.mboundView2.setTextColor(IdTextIsCheckedBgRedFontBlack);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Putting the IDText on the root's tag places it on the same view the click listener
            // is attached to, so a listener that receives that view can read it back with
            // getTag().
            this.mboundView0.setTag(IdText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, IdTextText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IdText
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): IdText.checked
        flag 3 (0x8L): IdText.text
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L), flag 7 (0x80L): IdText.checked ternaries (false branch)
        flag 6 (0x40L), flag 8 (0x100L): IdText.checked ternaries (true branch)
    */
    public static ItemIdTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemIdTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class registered for item_id_text; the cast expects
        // this class.
        return (ItemIdTextBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_id_text, root, attachToRoot, bindingComponent);
    }
    public static ItemIdTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemIdTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then binds through the tag check below.
        return bind(inflater.inflate(R.layout.item_id_text, null, false), bindingComponent);
    }
    public static ItemIdTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemIdTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from item_id_text, including one with a null tag, fails this check
        // and throws a RuntimeException.
        if (!"layout/item_id_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIdTextBinding(bindingComponent, view);
    }
}
