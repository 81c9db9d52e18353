/*
 * Binds one user-list row layout to a UserBean item and a UserItemListener. The setters store a
 * variable, set a bit in a shared dirty-flag mask and request a rebind. Property changes from the
 * observed item also set bits, through onFieldChange. executeBindings later takes and clears the
 * mask under the object lock and derives texts, visibilities, a drawable and a color from the
 * item. It then pushes onto the views only the groups whose bits are set. Static inflate and bind
 * methods build an instance from the item_user_list layout, and two small click adapters forward
 * row and button clicks to the listener.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.listener_interface.UserItemListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ItemUserListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 and 9 are looked up by view id instead of by binding tag. That is why flPhoto and
     * ivPhoto never get setTag(null) in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_photo, 8);
        sViewsWithIds.put(R.id.iv_photo, 9);
    }

    // views
    public final Button btnFollow;
    /**
     * Each mboundViewN holds the view found at slot N of the bindings array built in the
     * constructor.
     */
    private final ImageView mboundView1;
    private final ImageView mboundView2;
    private final ImageView mboundView5;
    private final ImageView mboundView6;
    private final RelativeLayout mboundView0;
    public final RelativeLayout flPhoto;
    public final ImageView ivPhoto;
    private final TextView mboundView4;
    private final TextView mboundView7;
    // variables
    private UserItemListener mListener;
    private UserBean mItem;
    // listeners
    private OnClickListenerImpl mChangeFollowListener;
    private OnClickListenerImpl1 mJumpUserInfoListener;

    public ItemUserListBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; setItem registers the item in slot 0.
        super(bindingComponent, root, 1);
        // The 10 slots are 0 to 7, found by binding tag, plus 8 and 9, found through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnFollow = (Button) bindings[3];
        // Clearing the binding tag frees the tag slot; executeBindings later stores the item there
        // for the button and the root.
        this.btnFollow.setTag(null);
        this.flPhoto = (RelativeLayout) bindings[8];
        this.ivPhoto = (ImageView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in every mask executeBindings tests (0x9, 0xa and 0xd), so all
            // three view groups are refreshed.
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
        boolean variableSet = true;
        // Only ids 24 and 21 are accepted; any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (24 == variableId) {
            setListener((UserItemListener) variable);
        } else if (21 == variableId) {
            setItem((UserBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(UserBean Item) {
        // Observes the new item in slot 0, so its later property changes arrive in onFieldChange;
        // a null item simply registers nothing.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            // 0x1 lies in masks 0x9 and 0xd, so both item-derived groups refresh, but the click
            // listeners (mask 0xa) are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public UserBean getItem() {
        return mItem;
    }

    public void setListener(UserItemListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // 0x2 lies only in mask 0xa, so replacing the listener just reattaches the click
            // adapters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public UserItemListener getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; anything else reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItem((UserBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(UserBean Item, int fieldId) {
        // Field 0 means the whole item changed, so bit 0x1 is set. Field 15 sets 0x4, which only
        // mask 0xd contains, so just the follow button's look is recomputed. Returning true asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a change made while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userIdItemInt = 0;
        java.lang.String itemUserName = null;
        android.graphics.drawable.Drawable followBtnBg = null;
        com.alroto.bat.modules.study.listener_interface.UserItemListener listener = mListener;
        java.lang.String stringTempSign = null;
        int followVisibility = 0;
        int userItemMaster = 0;
        int accountTypeInt = 0;
        int sexInt = 0;
        com.alroto.bat.modules.study.bean.UserBean item = mItem;
        android.view.View.OnClickListener listenerChangeFollowIn0 = null;
        int sexBoyVisibility = 0;
        boolean sexBoy = false;
        java.lang.String itemSignature = null;
        android.view.View.OnClickListener listenerJumpUserInfoIn = null;
        int doctorFlagVisibility = 0;
        boolean doctorFlag = false;
        int colorTextFollowed = 0;
        boolean valueMy = false;
        boolean followed = false;
        int isBoyVisibility = 0;
        java.lang.String isFollowedString = null;
        boolean flagSignature = false;
        boolean isMasterFlag = false;

        // 0xd is item replaced (0x1), item field 15 changed (0x4) or full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

            // 0x9 leaves out 0x4. For example, dirtyFlags 0x4 skips this block and rereads only
            // isFollowed below, leaving name, signature and icons untouched.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null item the defaults stay: null strings, zero ints and false flags, so
                // every icon tied to a flag falls back to its false branch.
                if (item != null) {
                    // read item.signature
                    itemSignature = item.signature;
                    // read item.accountId
                    userIdItemInt = item.accountId;
                    // read item.isMaster
                    isMasterFlag = item.isMaster;
                    // read item.userName
                    itemUserName = item.userName;
                    // read item.sex
                    sexInt = item.sex;
                    // read item.accountType
                    accountTypeInt = item.accountType;
                }


                if ((dirtyFlags & 0x9L) != 0) {
                    if (isMasterFlag) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                        // read XMLViewControl.isEmpty(item.signature)
                        flagSignature = XMLViewControl.isEmpty(itemSignature);
                        // read XMLViewControl.isMyself(item.accountId)
                        valueMy = XMLViewControl.isMyself(userIdItemInt);
                    // read item.isMaster ? View.VISIBLE : View.GONE
                    userItemMaster = ((isMasterFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read XMLViewControl.isMan(item.sex)
                        sexBoy = XMLViewControl.isMan(sexInt);
                        // read XMLViewControl.isDoctor(item.accountType)
                        doctorFlag = XMLViewControl.isDoctor(accountTypeInt);


                if ((dirtyFlags & 0x9L) != 0) {
                    if (flagSignature) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (valueMy) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sexBoy) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (doctorFlag) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read XMLViewControl.isEmpty(item.signature) ? @string/temp_sign : item.signature
                stringTempSign = ((flagSignature) ? (mboundView7.getResources().getString(R.string.temp_sign)) : (itemSignature));
                // read XMLViewControl.isMyself(item.accountId) ? View.INVISIBLE : View.VISIBLE
                followVisibility = ((valueMy) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read XMLViewControl.isMan(item.sex) ? View.VISIBLE : View.GONE
                sexBoyVisibility = ((sexBoy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read XMLViewControl.isMan(item.sex) ? View.GONE : View.VISIBLE
                isBoyVisibility = ((sexBoy) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read XMLViewControl.isDoctor(item.accountType) ? View.VISIBLE : View.GONE
                doctorFlagVisibility = ((doctorFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


                    // This read sits under mask 0xd only, so it also runs for a field-15 change. A
                    // null item leaves followed false and gives the unfollowed look.
                    if (item != null) {
                        // read item.isFollowed()
                        followed = item.isFollowed();
                    }


                if ((dirtyFlags & 0xdL) != 0) {
                    if (followed) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read item.isFollowed() ? @string/followed : @string/follow
                isFollowedString = ((followed) ? (btnFollow.getResources().getString(R.string.followed)) : (btnFollow.getResources().getString(R.string.follow)));
                // read item.isFollowed() ? @drawable/user_btn_is_follow : @drawable/user_btn_not_follow
                followBtnBg = ((followed) ? (getDrawableFromResource(btnFollow, R.drawable.user_btn_is_follow)) : (getDrawableFromResource(btnFollow, R.drawable.user_btn_not_follow)));
                // read item.isFollowed() ? @color/bg_item_grade : @color/app_primary_color
                colorTextFollowed = ((followed) ? (getColorFromResource(btnFollow, R.color.bg_item_grade)) : (getColorFromResource(btnFollow, R.color.app_primary_color)));
        }
        // With a null listener both adapters stay null, and the setOnClickListener calls below
        // remove any earlier click handlers.
        if ((dirtyFlags & 0xaL) != 0 && listener != null) {
                // read listener -> jumpUserInfo
                listenerJumpUserInfoIn = (((((mJumpUserInfoListener == null) ? (mJumpUserInfoListener = new OnClickListenerImpl1()) : mJumpUserInfoListener).setValue(listener))));
                // read listener -> changeFollow
                listenerChangeFollowIn0 = (((((mChangeFollowListener == null) ? (mChangeFollowListener = new OnClickListenerImpl()) : mChangeFollowListener).setValue(listener))));
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Follow-button styling group, applied for any bit in 0xd.
            ViewBindingAdapter.setBackground(this.btnFollow, followBtnBg);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFollow, isFollowedString);
            this.btnFollow.setTextColor(colorTextFollowed);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Listener group: the button forwards to changeFollow, and a tap on the whole row
            // forwards to jumpUserInfo.
            this.btnFollow.setOnClickListener(listenerChangeFollowIn0);
            this.mboundView0.setOnClickListener(listenerJumpUserInfoIn);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The clicked view passed to the listener carries the current item as its tag.
            this.btnFollow.setTag(item);
            // Item group (mask 0x9): visibilities and texts computed in the 0x9 block above.
            this.btnFollow.setVisibility(followVisibility);
            this.mboundView0.setTag(item);
            this.mboundView1.setVisibility(userItemMaster);
            this.mboundView2.setVisibility(doctorFlagVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemUserName);
            this.mboundView5.setVisibility(sexBoyVisibility);
            this.mboundView6.setVisibility(isBoyVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringTempSign);
        }
    }

    public static ItemUserListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which returns this binding for the layout's root.
        return (ItemUserListBinding) DataBindingUtil.inflate(inflater, R.layout.item_user_list, root, attachToRoot,
                bindingComponent);
    }

    public static ItemUserListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new root is attached to nothing.
        return bind(inflater.inflate(R.layout.item_user_list, null, false), bindingComponent);
    }

    public static ItemUserListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's binding tag; any other view, including one with
        // no tag, throws.
        if (!"layout/item_user_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserListBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UserItemListener value;
        public OnClickListenerImpl setValue(UserItemListener value) {
            this.value = value;
            // Stores the listener and returns null instead of this when it is null, letting
            // callers clear a view's click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.changeFollow(view); NBSEventTraceEngine.onClickEventExit(); }
    }
    @NBSInstrumented
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private UserItemListener value;
        public OnClickListenerImpl1 setValue(UserItemListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.jumpUserInfo(view); NBSEventTraceEngine.onClickEventExit(); }
    }
    // dirty flag

    private long mDirtyFlags = 0xffffffffffffffffL;
}
