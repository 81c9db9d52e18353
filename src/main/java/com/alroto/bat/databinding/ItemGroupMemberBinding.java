/*
 * Binds one member row of the item_group_member layout to a UserBean and a MemberItemListener.
 * Setters and bean change events set bits in mDirtyFlags and request a rebind: 0x1 for the item
 * replaced or reporting a whole-bean change, 0x2 for the listener replaced, and 0x4 for
 * invalidate-all. executeBindings takes and clears the bits, then shows or hides the row, sets its
 * tag and the user name, and sends root clicks to the listener's jumpUserInfo through a reused
 * stub.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import com.alroto.bat.modules.group.listener_interface.MemberItemListener;
import com.alroto.bat.modules.group.model.UserBean;

public class ItemGroupMemberBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The photo view has an id and goes into slot 2; slots 0 and 1 are tagged views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.iv_member_photo, 2);
    }
    // views
    public final ImageView ivMemberPhoto;
    private final RelativeLayout mRootLayout;
    public final TextView tvGroup;
    // variables
    private MemberItemListener mMemberItemListener;
    private UserBean mItem;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    /**
     * Every bit starts set; the constructor's invalidateAll replaces this with 0x4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public ItemGroupMemberBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, used by setItem for the current bean.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivMemberPhoto = (ImageView) bindings[2];
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvGroup = (TextView) bindings[1];
        this.tvGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks that executeBindings checks (0x5 and 0x6), so it
                // alone refreshes every view.
                mDirtyFlags = 0x4L;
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

    /**
     * Only ids 29 and 18 are accepted; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 29 :
                setMemberItemListener((MemberItemListener) variable);
                break;
            case 18 :
                setItem((UserBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setMemberItemListener(MemberItemListener MemberItemListener) {
        this.mMemberItemListener = MemberItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public MemberItemListener getMemberItemListener() {
        return mMemberItemListener;
    }
    public void setItem(UserBean item) {
        // Moves observation slot 0 to the new bean so its change events are delivered to
        // onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public UserBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((UserBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field 0, a whole-bean change, marks the item dirty; any other field id returns false
     * and causes no rebind.
     */
    private boolean onChangeItem(UserBean Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means bits set by a setter during this bind are
            // kept for the next rebind.
            mDirtyFlags = 0;
        }
        boolean itemIsNotNull = false;
        MemberItemListener memberItemListener = mMemberItemListener;
        int androidViewVISIBLEAndroidViewGONE = 0;
        UserBean item = mItem;
        java.lang.String itemUserName = null;
        android.view.View.OnClickListener itemListenerJumpUserInfoAndroidViewViewOnClickListener = null;

        // 0x5 covers item 0x1 and invalidate-all 0x4. Example: setItem(null) gives 0x1, so the row
        // becomes GONE with a null tag and null text; a non-null item makes it VISIBLE and shows
        // its userName.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item != null
                itemIsNotNull = true;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(itemIsNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read item != null ? View.VISIBLE : View.GONE
            androidViewVISIBLEAndroidViewGONE = ((itemIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            if (item != null) {
                // read item.userName
                itemUserName = item.userName;
            }
        }
        // 0x6 covers listener 0x2 and invalidate-all; a listener change alone (0x2 & 0x5 is zero)
        // leaves visibility and text unchanged.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null listener the local stays null and the root's click handler is cleared
            // below.
            if (memberItemListener != null) {
                // read listener::jumpUserInfo
                itemListenerJumpUserInfoAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(memberItemListener));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mRootLayout.setVisibility(androidViewVISIBLEAndroidViewGONE);
            // The bean is stored as the root's tag, and the root is also the View passed to
            // jumpUserInfo on click.
            this.mRootLayout.setTag(item);
            TextViewBindingAdapter.setText(this.tvGroup, itemUserName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mRootLayout.setOnClickListener(itemListenerJumpUserInfoAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MemberItemListener value;
        /**
         * Returns null for a null listener so that no handler is installed; otherwise returns this
         * same reused instance.
         */
        public OnClickListenerImpl setValue(MemberItemListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.jumpUserInfo(arg0); 
        }
    }
    public static ItemGroupMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemGroupMemberBinding)DataBindingUtil.<ItemGroupMemberBinding>inflate(inflater, R.layout.item_group_member, root, attachToRoot, bindingComponent);
    }
    public static ItemGroupMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupMemberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root, so the layout tag check in bind
        // applies.
        return bind(inflater.inflate(R.layout.item_group_member, null, false), bindingComponent);
    }
    public static ItemGroupMemberBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupMemberBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the item_group_member layout tag is accepted; any other view
        // throws a RuntimeException naming the tag it found.
        if (!"layout/item_group_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupMemberBinding(bindingComponent, view);
    }
}
