/*
 * Binds one row of the disease-manage list to its root RelativeLayout, name TextView and icon
 * ImageView. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The name, colour and disease check all come from XMLViewControl: a disease item gets no
 * click listener and a hidden icon, and any other item gets the jump listener and a visible icon.
 * Changes that the item itself announces arrive through updateRegistration and set the same item
 * bit.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageBody;
import com.alroto.bat.modules.group.groupUtil.XMLViewControl;

public class ItemDiseaseManageBodyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private DiseaseManageBody mItem;
    private OnClickListener mJumpListener;
    private OnLongClickListener mLongClickListener;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final ImageView iconView;
    /**
     * Bit 1 marks the item, 2 the jump listener, 4 the long-click listener and 8 a full refresh.
     * executeBindings tests them with masks 9 (item or full), 11 (item, jump listener or full) and
     * 12 (long-click listener or full). The initial -1 is replaced by 8 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDiseaseManageBodyBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class there is one observable local field: the item, which setItem
        // registers as field 0.
        super(bindingComponent, root, 1);
        // mapBindings returns the layout's three views by index: 0 is the root, 1 the name and 2
        // the icon.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.nameView = (TextView)bindings[1];
        this.nameView.setTag((Object)null);
        this.iconView = (ImageView)bindings[2];
        this.iconView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 8 instead of OR-ing drops the other bits. No view is skipped because of
            // that, since 8 is part of every mask in executeBindings.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 18, 21 and 27 route to the item setter and the two listener setters. Any other id
        // returns false, so a caller can tell the variable is not part of this layout. A value of
        // the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case 18:
                this.setItem((DiseaseManageBody)variable);
                break;
            case 21:
                this.setJumpListener((OnClickListener)variable);
                break;
            case 27:
                this.setLongClickListener((OnLongClickListener)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 2 is included only in mask 11, so this rebinds just the root's click listener, which
     * also depends on the item.
     */
    public void setJumpListener(@Nullable OnClickListener jumpListener) {
        this.mJumpListener = jumpListener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getJumpListener() {
        return this.mJumpListener;
    }

    /**
     * Bit 4 is included only in mask 12, so this rebinds just the root's long-click listener.
     */
    public void setLongClickListener(@Nullable OnLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public OnLongClickListener getLongClickListener() {
        return this.mLongClickListener;
    }

    public void setItem(@Nullable DiseaseManageBody item) {
        // Registering the item as observed local field 0 makes its own change notifications reach
        // onFieldChange and onChangeItem.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public DiseaseManageBody getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeItem((DiseaseManageBody)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the item dirty (bit 1) and returns true. A notification for any other
     * field id is ignored and refreshes nothing.
     */
    private boolean onChangeItem(DiseaseManageBody item, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the same lock the setters use. A setter that runs
        // during binding therefore sets its bit afresh and gets another pass, instead of having it
        // lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListener jumpListener = this.mJumpListener;
        OnLongClickListener longClickListener = this.mLongClickListener;
        String itemDiseaseTypeItemName = null;
        DiseaseManageBody item = this.mItem;
        boolean itemDiseaseTypeIsDiseaseManageDisease = false;
        int itemDiseaseTypeItemColor = 0;
        int itemDiseaseTypeIsDiseaseManageDiseaseInvisibleVisible = 0;
        OnClickListener itemDiseaseTypeIsDiseaseManageDiseaseJumpListenerNull = null;
        // Worked case: after only setJumpListener, dirtyFlags is 2. 2&11 is non-zero, so the
        // disease check runs and the click listener is reset. 2&9 and 2&12 are zero, so the text,
        // colour, icon and long-click listener stay as they were.
        if ((dirtyFlags & 11L) != 0L) {
            if ((dirtyFlags & 9L) != 0L) {
                itemDiseaseTypeItemName = XMLViewControl.getDiseaseManageItemName(item);
                itemDiseaseTypeItemColor = XMLViewControl.getDiseaseManageItemColor(item);
            }

            // The disease check runs under mask 11, not only 9, because the click listener chosen
            // below depends on it even when only the jump listener changed.
            itemDiseaseTypeIsDiseaseManageDisease = XMLViewControl.isDiseaseManageDisease(item);
            if ((dirtyFlags & 11L) != 0L) {
                if (itemDiseaseTypeIsDiseaseManageDisease) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 9L) != 0L) {
                if (itemDiseaseTypeIsDiseaseManageDisease) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            if ((dirtyFlags & 9L) != 0L) {
                itemDiseaseTypeIsDiseaseManageDiseaseInvisibleVisible = itemDiseaseTypeIsDiseaseManageDisease ? View.INVISIBLE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 11L) != 0L) {
            // A disease item gets a null click listener, so tapping its row does nothing; other
            // items get the jump listener.
            itemDiseaseTypeIsDiseaseManageDiseaseJumpListenerNull = itemDiseaseTypeIsDiseaseManageDisease ? null : jumpListener;
        }

        if ((dirtyFlags & 11L) != 0L) {
            this.rootLayout.setOnClickListener(itemDiseaseTypeIsDiseaseManageDiseaseJumpListenerNull);
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.rootLayout.setOnLongClickListener(longClickListener);
        }

        if ((dirtyFlags & 9L) != 0L) {
            // The bound item is stored as the root's tag, so code holding the row view can read it
            // back with getTag.
            this.rootLayout.setTag(item);
            TextViewBindingAdapter.setText(this.nameView, itemDiseaseTypeItemName);
            this.nameView.setTextColor(itemDiseaseTypeItemColor);
            // The icon is INVISIBLE, which still keeps its space, for a disease item, and VISIBLE
            // otherwise.
            this.iconView.setVisibility(itemDiseaseTypeIsDiseaseManageDiseaseInvisibleVisible);
        }

    }

    @NonNull
    public static ItemDiseaseManageBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiseaseManageBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
        // binding it builds for it.
        return (ItemDiseaseManageBodyBinding)DataBindingUtil.inflate(inflater, R.layout.item_disease_manage_body, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDiseaseManageBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiseaseManageBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_disease_manage_body, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemDiseaseManageBodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiseaseManageBodyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout gives the binding; any other view, including one
        // with no tag, throws RuntimeException.
        if (!"layout/item_disease_manage_body_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemDiseaseManageBodyBinding(bindingComponent, view);
        }
    }
}
