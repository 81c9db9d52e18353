/*
 * Binds a picture tile to three plain variables: two click listeners and a path string. The tile
 * is made of a thumbnail and a delete icon. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under the lock and updates only
 * the views tied to the bits it found. The path is stored as the tag of both images, so a listener
 * shared by many tiles can read the tag to see which one was tapped.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alroto.bat.R;

public class ItemBuyConsultPicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so all three views are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView ivDelete;
    // variables
    private View.OnClickListener mDeleteImg;
    private View.OnClickListener mPicClick;
    private java.lang.String mPath;
    // runtime
    private long mDirtyFlags = -1;

    public ItemBuyConsultPicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are three slots: 0 is the root, 1 is the thumbnail and 2 is the delete icon. The 0
        // passed to the super constructor means no objects are observed.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivThumbnail = (ImageView) bindings[1];
        this.ivThumbnail.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivDelete = (ImageView) bindings[2];
        // The tags are cleared here because executeBindings reuses them to hold the path.
        this.ivDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the all-fields flag. It is included in each of the three masks in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 9, 32 and 30 map to the three variables, and any other id returns false. A value of
        // the wrong type throws ClassCastException.
        switch (variableId) {
            case 9:
                setDeleteImg((View.OnClickListener) variable);
                return true;
            case 32:
                setPicClick((View.OnClickListener) variable);
                return true;
            case 30:
                setPath((java.lang.String) variable);
                return true;
        }
        return false;
    }

    public void setDeleteImg(View.OnClickListener DeleteImg) {
        this.mDeleteImg = DeleteImg;
        synchronized (this) {
            // Each setter owns one bit: 0x1 here, 0x2 for picClick and 0x4 for path.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public View.OnClickListener getDeleteImg() {
        return mDeleteImg;
    }

    public void setPicClick(View.OnClickListener PicClick) {
        this.mPicClick = PicClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public View.OnClickListener getPicClick() {
        return mPicClick;
    }

    public void setPath(java.lang.String Path) {
        this.mPath = Path;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public java.lang.String getPath() {
        return mPath;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Plain fields are not observed, so only the setters and invalidateAll mark work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so a setter that runs during the
        // writes below leaves its bit set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener deleteImg = mDeleteImg;
        java.lang.String path = mPath;
        View.OnClickListener picClick = mPicClick;
        // Mask 0xa is the picClick bit or the all bit. For example, after setPicClick alone the
        // flags are 0x2, so only this listener is reassigned, and the tags and the delete listener
        // are left as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivThumbnail.setOnClickListener(picClick);
        }
        // Mask 0xc is the path bit or the all bit. Both images get the same path as their tag, and
        // a null path gives both a null tag.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivThumbnail.setTag(path);
            this.ivDelete.setTag(path);
        }
        // Mask 0x9 is the deleteImg bit or the all bit. A null listener is passed to
        // setOnClickListener unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
            this.ivDelete.setOnClickListener(deleteImg);
        }
    }

    @NonNull
    public static ItemBuyConsultPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBuyConsultPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBuyConsultPicBinding) DataBindingUtil.<ItemBuyConsultPicBinding>inflate(inflater, R.layout.item_buy_consult_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBuyConsultPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBuyConsultPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_buy_consult_pic, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBuyConsultPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBuyConsultPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this tag. A view from another layout, or one with no
        // tag, fails with a RuntimeException that names the tag it found.
        if (!"layout/item_buy_consult_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBuyConsultPicBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): deleteImg
        flag 1 (0x2L): picClick
        flag 2 (0x4L): path
        flag 3 (0x8L): null
    flag mapping end*/
}
