/*
 * Binds a picture tile of three views (a frame root, a thumbnail and a delete icon) to two click
 * listeners and an image path. Each setter stores its value, sets one dirty bit and asks for a
 * rebind. executeBindings later takes and clears the bits under the lock and writes only to the
 * views whose bits are set. Bit 0x8 stands for a full refresh and is part of every mask checked
 * there. Instances come from the inflate and bind factories, which all end in the constructor.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alroto.bat.R;

public class ItemEditMomentPicBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView ivThumbnail;
    private final FrameLayout mboundView0;
    private final ImageView mboundView2;
    // variables
    private View.OnClickListener mDeleteImg;
    private View.OnClickListener mPicClick;
    private String mPath;

    public ItemEditMomentPicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, indexed by the binding tags in the layout: 0 is the root frame, 1 the
        // thumbnail, 2 the delete icon. Each tag is cleared after lookup, so the only tags these
        // views carry later are the ones executeBindings sets.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivThumbnail = (ImageView) bindings[1];
        this.ivThumbnail.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit, so the first executeBindings applies the path, both
        // listeners and the icon visibility together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops any earlier bits; that loses nothing because
            // 0x8 matches every mask in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout. A value of the wrong type for a matching id makes the cast throw
        // ClassCastException.
        switch (variableId) {
            case 9:
                setDeleteImg((View.OnClickListener) variable);
                return true;
            case 32:
                setPicClick((View.OnClickListener) variable);
                return true;
            case 30:
                setPath((String) variable);
                return true;
        }
        return false;
    }

    public void setDeleteImg(View.OnClickListener DeleteImg) {
        this.mDeleteImg = DeleteImg;
        synchronized (this) {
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

    public void setPath(String Path) {
        this.mPath = Path;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public String getPath() {
        return mPath;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so a field
        // change never marks this binding dirty.
        return false;
    }
    /**
     * Starts with every bit set. The field initialiser runs right after super returns, then the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside the lock means a setter that runs while views are being
            // written sets fresh bits for a later rebind instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener deleteImg = mDeleteImg;
        android.view.View.OnClickListener picClick = mPicClick;
        java.lang.String path = mPath;
        boolean pathNull = false;

        // 0xc is path (0x4) or full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            pathNull = (path) == (null);

            if ((dirtyFlags & 0xcL) != 0) {
                if (pathNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        int pathNullViewGONEViewGONE = 0;

        if ((dirtyFlags & 0xcL) != 0) {
            // the delete icon shows only when a path is set
            pathNullViewGONEViewGONE = ((pathNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // 0xa is picClick (0x2) or full refresh. After only setPath the flags are 0x4, and 0x4 &
        // 0xa is 0, so the thumbnail keeps its current listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivThumbnail.setOnClickListener(picClick);
        }
        // Both views get the path as their tag, so a listener can read it from the view it
        // receives. A null path clears both tags and hides the delete icon.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivThumbnail.setTag(path);
            this.mboundView2.setVisibility(pathNullViewGONEViewGONE);
            this.mboundView2.setTag(path);
        }
        // 0x9 is deleteImg (0x1) or full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setOnClickListener(deleteImg);
        }
    }
    public static ItemEditMomentPicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEditMomentPicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemEditMomentPicBinding)DataBindingUtil.<ItemEditMomentPicBinding>inflate(inflater, R.layout.item_edit_moment_pic, root, attachToRoot, bindingComponent);
    }
    public static ItemEditMomentPicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEditMomentPicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.item_edit_moment_pic, null, false), bindingComponent);
    }
    public static ItemEditMomentPicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEditMomentPicBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's own binding tag. Any other view, including one whose
        // tag is null, is rejected with a RuntimeException.
        if (!"layout/item_edit_moment_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditMomentPicBinding(bindingComponent, view);
    }
}
