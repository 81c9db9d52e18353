/*
 * Binds a section header of the disease-manage list to a root RelativeLayout, a title TextView and
 * a tip TextView. Each of the three setters stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then refreshes only the views tied to the changed bits. The title text
 * comes from XMLViewControl.diseaseManageTitle(item), and the tip is visible only when the item is
 * 0. The tip's wording depends on haveDisease, and the root's click listener is the add listener.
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
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.group.groupUtil.XMLViewControl;

public class ItemDiseaseManageTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private OnClickListener mAddListener;
    private Boolean mHaveDisease;
    private Integer mItem;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final TextView haveDiseaseView;
    /**
     * Bit 1 marks the add listener, 2 haveDisease, 4 the item and 8 a full refresh. Masks 9, 10
     * and 12 each pair one input with the full-refresh bit. The initial -1 is replaced by 8 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDiseaseManageTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields: none of the variables is watched for changes of its own.
        super(bindingComponent, root, 0);
        // Index 0 is the root, 1 the title and 2 the tip view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.haveDiseaseView = (TextView)bindings[2];
        this.haveDiseaseView.setTag((Object)null);
        this.tvTitle = (TextView)bindings[1];
        this.tvTitle.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 8 clears the other bits, but every mask in executeBindings includes 8, so
            // all views are rebound anyway.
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
        // Ids 1, 13 and 18 route to the add listener, haveDisease and item setters. Other ids
        // return false, and a value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 1:
                this.setAddListener((OnClickListener)variable);
                break;
            case 13:
                this.setHaveDisease((Boolean)variable);
                break;
            case 18:
                this.setItem((Integer)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setAddListener(@Nullable OnClickListener addListener) {
        this.mAddListener = addListener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getAddListener() {
        return this.mAddListener;
    }

    public void setHaveDisease(@Nullable Boolean haveDisease) {
        this.mHaveDisease = haveDisease;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public Boolean getHaveDisease() {
        return this.mHaveDisease;
    }

    /**
     * A null item is accepted here. However, executeBindings unboxes it in item == 0 and would
     * throw NullPointerException, so the item must be non-null whenever bit 4 or 8 is pending.
     */
    public void setItem(@Nullable Integer item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public Integer getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, since no local field is ever registered.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter running concurrently
            // keeps its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListener addListener = this.mAddListener;
        String haveDiseaseViewHaveDiseaseResourcesGetStringDiseaseManageDiseaseTipsHaveDiseaseResourcesGetStringDiseaseManageDiseaseAddTips = null;
        int itemIntValueValueINTVISIBLEIntvalue = 0;
        Boolean haveDisease = this.mHaveDisease;
        Integer item = this.mItem;
        String itemXMLViewControlDiseaseManageTitleItem = null;
        // Worked case: setHaveDisease(true) alone leaves dirtyFlags at 2. 2&10 is non-zero, so
        // only the tip text is recomputed, to the disease_manage_disease_tips string. 2&12 and 2&9
        // are zero, so the title, visibility and listener are untouched.
        if ((dirtyFlags & 10L) != 0L) {
            if ((dirtyFlags & 10L) != 0L) {
                if (haveDisease != null && haveDisease) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // A null haveDisease leaves the string null, so the tip view's text is cleared; false
            // picks the disease_manage_disease_add_tips string.
            if (haveDisease != null) {
                if (haveDisease) {
                    haveDiseaseViewHaveDiseaseResourcesGetStringDiseaseManageDiseaseTipsHaveDiseaseResourcesGetStringDiseaseManageDiseaseAddTips = this.getRoot().getResources().getString(R.string.disease_manage_disease_tips);
                } else {
                    haveDiseaseViewHaveDiseaseResourcesGetStringDiseaseManageDiseaseTipsHaveDiseaseResourcesGetStringDiseaseManageDiseaseAddTips = this.getRoot().getResources().getString(R.string.disease_manage_disease_add_tips);
                }
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            itemXMLViewControlDiseaseManageTitleItem = XMLViewControl.diseaseManageTitle(item);
            // This line unboxes item, which is why it must not be null. For item 0 the tip is
            // VISIBLE; for any other value it is INVISIBLE but still takes its space.
            boolean itemIntValueValueINT = item == 0;
            if ((dirtyFlags & 12L) != 0L) {
                if (itemIntValueValueINT) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            itemIntValueValueINTVISIBLEIntvalue = itemIntValueValueINT ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 9L) != 0L) {
            // The add listener is set on the whole row, whatever the item or haveDisease value.
            this.rootLayout.setOnClickListener(addListener);
        }

        if ((dirtyFlags & 12L) != 0L) {
            // The item is kept as the root's tag for code that reads it back from the view.
            this.rootLayout.setTag(item);
            this.haveDiseaseView.setVisibility(itemIntValueValueINTVISIBLEIntvalue);
            TextViewBindingAdapter.setText(this.tvTitle, itemXMLViewControlDiseaseManageTitleItem);
        }

        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.haveDiseaseView, haveDiseaseViewHaveDiseaseResourcesGetStringDiseaseManageDiseaseTipsHaveDiseaseResourcesGetStringDiseaseManageDiseaseAddTips);
        }

    }

    @NonNull
    public static ItemDiseaseManageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiseaseManageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns its
        // binding.
        return (ItemDiseaseManageTitleBinding)DataBindingUtil.inflate(inflater, R.layout.item_disease_manage_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDiseaseManageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiseaseManageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_disease_manage_title, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemDiseaseManageTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiseaseManageTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's tag, including one with no tag, throws RuntimeException.
        if (!"layout/item_disease_manage_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemDiseaseManageTitleBinding(bindingComponent, view);
        }
    }
}
