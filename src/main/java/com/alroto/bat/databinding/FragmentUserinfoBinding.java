/*
 * Binds the user-info screen's views and fills them from one observable PatientInfoBean: the name,
 * signature, fan and friend counts, the sex icons and the follow button. The static factories
 * check the root tag and then construct the binding. setItem registers the bean, so its change
 * notices arrive through onFieldChange, which turns them into dirty bits. executeBindings takes
 * and clears those bits under the lock, reads the bean through one local reference and derives
 * text, visibility and drawables. It then writes only the view groups whose masks match. Views
 * that carry no expression, such as the list, the empty view and the top bar, are exposed as
 * fields for the caller to drive.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.modules.study.bean.PatientInfoBean;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.views.HHEmptyView;

public class FragmentUserinfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_photo, 9);
        sViewsWithIds.put(R.id.iv_icon_doc_level, 10);
        sViewsWithIds.put(R.id.rl_no_result, 11);
        sViewsWithIds.put(R.id.listView_frame, 12);
        sViewsWithIds.put(R.id.listView, 13);
        sViewsWithIds.put(R.id.top_bar, 14);
    }

    // views
    @NonNull
    public final Button btnConsult;
    @NonNull
    public final Button btnFollow;
    @NonNull
    public final ImageView ivIconDocLevel;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final ListView listView;
    @NonNull
    public final PtrClassicFrameLayout listViewFrame;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView ivSexFemale;
    @NonNull
    private final ImageView ivSexMale;
    @NonNull
    public final HHEmptyView rlNoResult;
    @NonNull
    public final View topBar;
    @NonNull
    public final TextView tvMyFans;
    @NonNull
    public final TextView tvMyFriend;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPersoncenterSign;
    // variables
    private PatientInfoBean mItem;
    // runtime
    private long mDirtyFlags = -1;

    public FragmentUserinfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to the super constructor reserves one observable slot, local field 0, which
        // setItem fills.
        super(bindingComponent, root, 1);
        // There are 15 slots: 0 to 8 are views with expressions, found by tag, and 9 to 14 are
        // views found by id only.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnConsult = (Button) bindings[6];
        // The binding tags are cleared after lookup. This leaves the tag slot free, and
        // executeBindings later stores the item there on both buttons.
        this.btnConsult.setTag(null);
        this.btnFollow = (Button) bindings[5];
        this.btnFollow.setTag(null);
        this.ivIconDocLevel = (ImageView) bindings[10];
        this.ivPhoto = (ImageView) bindings[9];
        this.listView = (ListView) bindings[13];
        this.listViewFrame = (PtrClassicFrameLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivSexFemale = (ImageView) bindings[2];
        this.ivSexFemale.setTag(null);
        this.ivSexMale = (ImageView) bindings[3];
        this.ivSexMale.setTag(null);
        this.rlNoResult = (HHEmptyView) bindings[11];
        this.topBar = (View) bindings[14];
        this.tvMyFans = (TextView) bindings[8];
        this.tvMyFans.setTag(null);
        this.tvMyFriend = (TextView) bindings[7];
        this.tvMyFriend.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvPersoncenterSign = (TextView) bindings[4];
        this.tvPersoncenterSign.setTag(null);
        setRootTag(root);
        // The binding starts with a full pass. With no item set, every local keeps its default of
        // 0, null or false, so the follow button shows the follow string and the not-follow
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all-fields flag. It matches both the 0x5 mask and the 0x7 mask in
            // executeBindings, so every view is rewritten.
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            // Id 21 maps to the item, and any other id returns false. A value that is not a
            // PatientInfoBean throws ClassCastException.
            case 21:
                setItem((PatientInfoBean) variable);
                return true;
        }
        return false;
    }

    public void setItem(PatientInfoBean Item) {
        // Registration comes first. It drops the listener on any previously registered bean and
        // listens to the new one at local field 0, so the new bean's change notices reach
        // onFieldChange. Passing null only drops the old listener.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x1 marks the whole item as changed. It drives both the 0x5 part and the 0x7
            // part of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public PatientInfoBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot registered, by setItem. Notices for any other slot return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItem((PatientInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(PatientInfoBean Item, int fieldId) {
        // field id 0 means the whole item changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Notices for any other field id return false, so they mark nothing dirty and request no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A notice that arrives while the views
        // below are being written sets fresh bits, which are handled in the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so all values below come from the same reference.
        PatientInfoBean item = mItem;
        java.lang.String itemFansCountFormat = null;
        boolean isEmpty = false;
        java.lang.String itemSignature = null;
        int itemGuanZhuCount = 0;
        java.lang.String itemGuanZhuCountFormat = null;
        java.lang.String itemSignatureTmpTvPersoncenterSignContextGetStringTempSign = null;
        java.lang.String itemUserName = null;
        int itemFansCount = 0;
        boolean isMan = false;
        int itemSex = 0;
        boolean itemIsFollowed = false;
        java.lang.String btnFollowText = null;
        Drawable btnFollowBackground = null;
        int ivSexFemaleVisibility = 0;
        int ivSexMaleVisibility = 0;
        // Mask 0x7 matches any bit at all. The inner mask 0x5 matches only the item bit or the all
        // bit.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null item the locals keep their defaults, and the XMLViewControl calls
                // below still run on 0 and null.
                if (item != null) {
                    // read item.fansCount
                    itemFansCount = item.fansCount;
                    // read item.signature
                    itemSignature = item.signature;
                    // read item.guanZhuCount
                    itemGuanZhuCount = item.guanZhuCount;
                    // read item.userName
                    itemUserName = item.userName;
                    // read item.sex
                    itemSex = item.sex;
                }
                // read XMLViewControl.convertFansIntegerToString(item.fansCount)
                itemFansCountFormat = XMLViewControl.convertFansIntegerToString(itemFansCount);
                // read XMLViewControl.isEmpty(item.signature)
                isEmpty = XMLViewControl.isEmpty(itemSignature);
                // read XMLViewControl.convertFriendIntegerToString(item.guanZhuCount)
                itemGuanZhuCountFormat = XMLViewControl.convertFriendIntegerToString(itemGuanZhuCount);
                // read XMLViewControl.isMan(item.sex)
                isMan = XMLViewControl.isMan(itemSex);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read XMLViewControl.isEmpty(item.signature) ? @string/temp_sign : item.signature
                itemSignatureTmpTvPersoncenterSignContextGetStringTempSign = ((isEmpty) ? (tvPersoncenterSign.getResources().getString(R.string.temp_sign)) : (itemSignature));
                if((dirtyFlags & 0x5L) != 0) {
                    if(isMan) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // Exactly one sex icon is shown. If isMan is true, the male icon is VISIBLE and
                // the female icon is GONE, which also frees its space; if false, the reverse.
                ivSexMaleVisibility = (isMan) ? (View.VISIBLE) : (View.GONE);
                ivSexFemaleVisibility = (isMan) ? (View.GONE) : (View.VISIBLE);
            }
            // The follow state is read for any dirty bit. This means a field-15 notice, which sets
            // 0x2, reaches here even though it skipped the block above. A null item leaves
            // itemIsFollowed false.
            if (item != null) {
                // read item.isFollowed()
                itemIsFollowed = item.isFollowed();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(itemIsFollowed) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            // read item.isFollowed() ? @string/followed : @string/follow
            btnFollowText = (itemIsFollowed) ? (btnFollow.getResources().getString(R.string.followed)) : (btnFollow.getResources().getString(R.string.follow));
            // read item.isFollowed() ? @drawable/bg_btn_is_follow : @drawable/bg_btn_not_follow
            btnFollowBackground = (itemIsFollowed) ? (getDrawableFromResource(btnFollow, R.drawable.bg_btn_is_follow)) : (getDrawableFromResource(btnFollow, R.drawable.bg_btn_not_follow));
        }
        // This block runs only for the item bit or the all bit. For example, flags of 0x2 give 0x2
        // & 0x5 = 0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // Both buttons carry the current item as their tag, so code holding either button can
            // get the bean back with getTag.
            this.btnConsult.setTag(item);
            this.btnFollow.setTag(item);
            this.ivSexFemale.setVisibility(ivSexFemaleVisibility);
            this.ivSexMale.setVisibility(ivSexMaleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyFans, itemFansCountFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyFriend, itemGuanZhuCountFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemUserName);
            // When XMLViewControl.isEmpty reports the signature as empty, the temp_sign string
            // resource is shown in its place; otherwise the signature itself is shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersoncenterSign, itemSignatureTmpTvPersoncenterSignContextGetStringTempSign);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The follow button is rewritten for any bit. If the item is followed, it gets
            // bg_btn_is_follow and the followed string; otherwise it gets bg_btn_not_follow and
            // the follow string.
            ViewBindingAdapter.setBackground(this.btnFollow, btnFollowBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnFollow, btnFollowText);
        }
    }
    @NonNull
    public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentUserinfoBinding) DataBindingUtil.<FragmentUserinfoBinding>inflate(inflater, R.layout.fragment_userinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This path inflates with no parent and attaches nothing, then binds the new root view.
        return bind(inflater.inflate(R.layout.fragment_userinfo, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this tag. A view from another layout, or one with no
        // tag, fails with a RuntimeException that names the tag it found.
        if (!"layout/fragment_userinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserinfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item field 15
        flag 2 (0x4L): null
    flag mapping end*/
}
