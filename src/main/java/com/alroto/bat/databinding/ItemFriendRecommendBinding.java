/*
 * Binds one user row of a recommendation list to a UserBean and a UserItemListener. setItem
 * registers the bean as observed local field 0, so its change notifications come back through
 * onFieldChange and set dirty bits just as the setters do. executeBindings takes and clears the
 * bits under the lock and derives text, drawable, colour and visibility values from the bean. It
 * then writes only the groups whose mask matches: follow-button look, click listeners, profile
 * details and follow text colour. Bit 0x10 is a full refresh and appears in every mask. The two
 * nested listener classes forward root and button clicks to the listener's jumpUserInfo and
 * changeFollow.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

public class ItemFriendRecommendBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These views are found by their id rather than by a binding tag and sit after the eight
     * tagged slots, at 8 and 9. They hold no bound value, which is why the constructor does not
     * clear their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_user, 8);
        sViewsWithIds.put(R.id.iv_user, 9);
    }

    // views
    public final Button btnFollow;
    public final ImageView ivIsDoctor;
    public final ImageView ivIsMaster;
    public final ImageView ivUser;
    public final RelativeLayout rlUser;
    public final TextView tvSignature;
    public final TextView tvUser;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView4;
    private final ImageView mboundView5;
    // variables
    private UserBean mItem;
    private UserItemListener mUserItemListener;
    // listeners
    private OnClickListenerImpl mJumpUserInfoListener;
    private OnClickListenerImpl1 mChangeFollowListener;
    /**
     * Bits: 0x1 item, 0x2 listener, 0x4 and 0x8 set together by a change to the bean's field 15,
     * 0x10 full refresh. Higher bits are set only on the local copy inside executeBindings. The
     * all-ones start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFriendRecommendBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, slot 0, which setItem uses for the bean.
        super(bindingComponent, root, 1);
        // Ten slots: 0 to 7 come from binding tags, 8 and 9 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnFollow = (Button) bindings[7];
        this.btnFollow.setTag(null);
        this.ivIsDoctor = (ImageView) bindings[2];
        this.ivIsDoctor.setTag(null);
        this.ivIsMaster = (ImageView) bindings[1];
        this.ivIsMaster.setTag(null);
        this.ivUser = (ImageView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlUser = (RelativeLayout) bindings[8];
        this.tvSignature = (TextView) bindings[6];
        this.tvSignature.setTag(null);
        this.tvUser = (TextView) bindings[3];
        this.tvUser.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so every view group is written on the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        switch (variableId) {
            case 21:
                setItem((UserBean) variable);
                return true;
            case 45:
                setUserItemListener((UserItemListener) variable);
                return true;
        }
        return false;
    }

    public void setItem(UserBean Item) {
        // Points observed slot 0 at the new bean before storing it, so that bean's later
        // notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public UserBean getItem() {
        return mItem;
    }

    public void setUserItemListener(UserItemListener UserItemListener) {
        this.mUserItemListener = UserItemListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public UserItemListener getUserItemListener() {
        return mUserItemListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; anything else reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItem((UserBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(UserBean Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit as setItem, so every item-driven group is redone.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 15 refreshes only the follow button. 0xc & 0x15 is 0x4, which redraws the
            // background and text. 0xc & 0x19 is 0x8, which redoes the colour. 0xc & 0x11 is 0, so
            // the name, signature and badges are left alone.
            case 15: {
                synchronized (this) {
                    mDirtyFlags |= 0xcL;
                }
                return true;
            }
        }
        // Other field ids are ignored and return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing inside the lock keeps bits set during the view writes for the
        // next rebind rather than losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSignature = null;
        boolean itemIsFollowed = false;
        android.graphics.drawable.Drawable itemIsFollowedAndroidObjectNullBtnFollowAndroidDrawableUserBtnIsFollowBtnFollowAndroidDrawableUserBtnNotFollow = null;
        boolean itemAccountTypeIntItemAccountTypeInt2OrItemAccountTypeInt4 = false;
        boolean itemIsMaster = false;
        java.lang.String TextUtilsisEmptyItemSignatureItemSignatureItemSignatureItemSignatureTvSignatureAndroidStringTempSign = null;
        boolean itemSexIntItemSexInt0 = false;
        boolean itemIsMasterViewVISIBLEViewINVISIBLE = false;
        java.lang.String itemUserNameJavaLangObjectNullJavaLangStringEmptyItemUserName = null;
        int btnFollowAndroidColorBgItemGradeBtnFollowAndroidColorAppPrimaryColor = 0;
        android.view.View.OnClickListener userItemListenerChangeFollowUserItemListener = null;
        android.view.View.OnClickListener userItemListenerJumpUserInfoUserItemListener = null;
        int itemSexIntViewGONEViewVISIBLE = 0;
        UserItemListener userItemListener = mUserItemListener;
        UserBean item = mItem;
        boolean itemSignatureEmpty = false;
        int itemSexIntViewVISIBLEViewGONE = 0;
        boolean itemNull = false;
        int itemNullViewGONEViewVISIBLE = 0;
        int itemIsDoctorViewVISIBLEViewGONE = 0;
        java.lang.String itemIsFollowedJavaLangObjectNullBtnFollowAndroidStringFollowedBtnFollowAndroidStringFollow = null;
        int itemAccountType = 0;
        int itemSex = 0;

        // 0x15 is item, the first field-15 bit or full refresh. With a null item isFollowed stays
        // false, so the button gets the not-followed drawable and the follow text.
        if ((dirtyFlags & 0x15L) != 0) {

            if (item != null) {
                // read item.isFollowed()
                itemIsFollowed = item.isFollowed();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (itemIsFollowed) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                }
            }


            if ((dirtyFlags & 0x15L) != 0) {
                itemIsFollowedAndroidObjectNullBtnFollowAndroidDrawableUserBtnIsFollowBtnFollowAndroidDrawableUserBtnNotFollow = getDrawableFromResource(btnFollow, itemIsFollowed ? R.drawable.user_btn_is_follow : R.drawable.user_btn_not_follow);
            }

            if ((dirtyFlags & 0x15L) != 0) {
                itemIsFollowedJavaLangObjectNullBtnFollowAndroidStringFollowedBtnFollowAndroidStringFollow = ((itemIsFollowed) ? (btnFollow.getResources().getString(R.string.followed)) : (btnFollow.getResources().getString(R.string.follow)));
            }
        }
        // 0x12 is listener or full refresh. With a null listener both locals stay null, so the
        // button and the root lose their click listeners.
        if ((dirtyFlags & 0x12L) != 0) {
            if (userItemListener != null) {
                // read userItemListener::jumpUserInfo
                if (mJumpUserInfoListener == null) {
                    mJumpUserInfoListener = new OnClickListenerImpl();
                }
                // setValue hands back the reused wrapper for a non-null listener, so the same
                // object is attached again with the new target.
                userItemListenerJumpUserInfoUserItemListener = mJumpUserInfoListener.setValue(userItemListener);
                // read userItemListener::changeFollow
                if (mChangeFollowListener == null) {
                    mChangeFollowListener = new OnClickListenerImpl1();
                }
                userItemListenerChangeFollowUserItemListener = mChangeFollowListener.setValue(userItemListener);
            }
        }
        // 0x19 is item, the second field-15 bit or full refresh. This group reads isFollowed
        // itself, so the colour is right whichever of its bits set it off.
        if ((dirtyFlags & 0x19L) != 0) {

            if (item != null) {
                // read item.isFollowed()
                itemIsFollowed = item.isFollowed();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (itemIsFollowed) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }


            if ((dirtyFlags & 0x19L) != 0) {
                // Followed text is bg_item_grade, otherwise app_primary_color.
                btnFollowAndroidColorBgItemGradeBtnFollowAndroidColorAppPrimaryColor = getColorFromResource(btnFollow, itemIsFollowed ? R.color.bg_item_grade : R.color.app_primary_color);
            }
        }
        // 0x11 is item or full refresh only, so field-15 changes skip everything in this block.
        if ((dirtyFlags & 0x11L) != 0) {

            if (item != null) {
                // read item.signature
                itemSignature = item.signature;
                // read item.isMaster
                itemIsMaster = item.isMaster;
                // read item.userName
                itemUserNameJavaLangObjectNullJavaLangStringEmptyItemUserName = item.userName;
                // read item.sex
                itemSex = item.sex;
                // read item.accountType
                itemAccountType = item.accountType;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (itemIsMaster) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }


            if ((dirtyFlags & 0x11L) != 0) {
                if (item == null) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // These three checks run even when item is null, and then see the starting values: a
            // null signature, sex 0 and account type 0.
            itemSignatureEmpty = XMLViewControl.isEmpty(itemSignature);
            // Holds a plain copy of isMaster. The write to ivIsMaster turns false into GONE, so
            // the badge takes no space when hidden.
            itemIsMasterViewVISIBLEViewINVISIBLE = itemIsMaster ? true : false;
            itemSexIntItemSexInt0 = XMLViewControl.isMan(itemSex);
            itemAccountTypeIntItemAccountTypeInt2OrItemAccountTypeInt4 = XMLViewControl.isDoctor(itemAccountType);
            itemNull = (item) == (null);
            if ((dirtyFlags & 0x11L) != 0) {
                if (itemSignatureEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (itemSexIntItemSexInt0) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (itemAccountTypeIntItemAccountTypeInt2OrItemAccountTypeInt4) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            if ((dirtyFlags & 0x11L) != 0) {
                // an empty signature shows the placeholder text
                TextUtilsisEmptyItemSignatureItemSignatureItemSignatureItemSignatureTvSignatureAndroidStringTempSign = ((itemSignatureEmpty) ? (tvSignature.getResources().getString(R.string.temp_sign)) : (itemSignature));
            }

            if ((dirtyFlags & 0x11L) != 0) {
                // The two sex icons are exclusive: mboundView4 shows when isMan is true,
                // mboundView5 shows otherwise, and exactly one of them is visible.
                itemSexIntViewVISIBLEViewGONE = ((itemSexIntItemSexInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x11L) != 0) {
                itemSexIntViewGONEViewVISIBLE = ((itemSexIntItemSexInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // The doctor badge shows only when isDoctor accepts the account type, and is GONE
                // otherwise.
                itemIsDoctorViewVISIBLEViewGONE = ((itemAccountTypeIntItemAccountTypeInt2OrItemAccountTypeInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // A null item hides the whole row, because the root itself turns GONE.
                itemNullViewGONEViewVISIBLE = ((itemNull)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnFollow, itemIsFollowedAndroidObjectNullBtnFollowAndroidDrawableUserBtnIsFollowBtnFollowAndroidDrawableUserBtnNotFollow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFollow, itemIsFollowedJavaLangObjectNullBtnFollowAndroidStringFollowedBtnFollowAndroidStringFollow);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.btnFollow.setOnClickListener(userItemListenerChangeFollowUserItemListener);
            this.mboundView0.setOnClickListener(userItemListenerJumpUserInfoUserItemListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The bean becomes the tag of the button and the root, the two views whose clicks go
            // to the listener, so jumpUserInfo and changeFollow receive a view that carries the
            // row's bean.
            this.btnFollow.setTag(item);
            this.ivIsDoctor.setVisibility(itemIsDoctorViewVISIBLEViewGONE);
            this.ivIsMaster.setVisibility(itemIsMasterViewVISIBLEViewINVISIBLE ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView0.setTag(item);
            this.mboundView0.setVisibility(itemNullViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(itemSexIntViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(itemSexIntViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignature, TextUtilsisEmptyItemSignatureItemSignatureItemSignatureItemSignatureTvSignatureAndroidStringTempSign);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, itemUserNameJavaLangObjectNullJavaLangStringEmptyItemUserName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Applied after setText and setBackground, and only on the 0x19 mask, so a field-15
            // change recolours the same button those writes updated.
            this.btnFollow.setTextColor(btnFollowAndroidColorBgItemGradeBtnFollowAndroidColorAppPrimaryColor);
        }
    }
    public static ItemFriendRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFriendRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFriendRecommendBinding) DataBindingUtil.<ItemFriendRecommendBinding>inflate(inflater, R.layout.item_friend_recommend, root, attachToRoot, bindingComponent);
    }

    public static ItemFriendRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFriendRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.item_friend_recommend, null, false), bindingComponent);
    }

    public static ItemFriendRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFriendRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's binding tag, a null tag included, with a
        // RuntimeException.
        if (!"layout/item_friend_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFriendRecommendBinding(bindingComponent, view);
    }
    /**
     * Forwards a root click to jumpUserInfo, between the imported click-trace enter and exit
     * hooks.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl implements View.OnClickListener {
        private UserItemListener value;

        public OnClickListenerImpl setValue(UserItemListener value) {
            this.value = value;
            // Returns null for a null listener, so the view is given no click listener at all
            // rather than one that would call through a null reference.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // value is non-null while this instance is attached, because setValue returns this
            // only for a non-null listener.
            this.value.jumpUserInfo(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private UserItemListener value;

        public OnClickListenerImpl1 setValue(UserItemListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.value.changeFollow(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
