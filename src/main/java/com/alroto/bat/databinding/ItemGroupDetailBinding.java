/*
 * Binds one group row of the item_group_detail layout to a GroupDetailBean and a
 * GroupDetailItemListener. Setters and bean change events record what changed as bits in
 * mDirtyFlags and request a rebind: 0x1 for the item replaced or reporting a whole-bean change,
 * 0x2 for the listener replaced, 0x4 for the item reporting field 19, and 0x8 for invalidate-all.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose inputs are marked. Clicks on the content area and on the join area reach the
 * listener through two reused stub listeners.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.group.groupUtil.XMLViewControl;
import com.alroto.bat.modules.group.listener_interface.GroupDetailItemListener;
import com.alroto.bat.modules.group.model.GroupDetailBean;

public class ItemGroupDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids go into slots 6 and 7 of the array that mapBindings returns; slots 0 to 5
     * hold the tagged views, whose tags the constructor clears once they are found.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_group, 6);
        sViewsWithIds.put(R.id.iv_join_group, 7);
    }
    // views
    public final ImageView ivGroup;
    public final ImageView ivJoinGroup;
    private final FrameLayout mRootFrame;
    private final RelativeLayout mContentLayout;
    private final TextView tvGroupName;
    private final TextView tvMemberCount;
    private final TextView tvDescription;
    public final RelativeLayout rlJoinGroup;
    // variables
    private GroupDetailItemListener mGroupDetailItemList;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private GroupDetailBean mItem;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x8, so
     * the first executeBindings fills every view.
     */
    private long mDirtyFlags = -1L;

    public ItemGroupDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot; setItem registers the bean in slot 0 so its
        // change events arrive at onFieldChange.
        super(bindingComponent, root, 1);

        // 8 is the number of view slots: indices 0 to 5 are the tagged views and 6 and 7 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivGroup = (ImageView) bindings[6];
        this.ivJoinGroup = (ImageView) bindings[7];
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mContentLayout = (RelativeLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.tvGroupName = (TextView) bindings[3];
        this.tvGroupName.setTag(null);
        this.tvMemberCount = (TextView) bindings[4];
        this.tvMemberCount.setTag(null);
        this.tvDescription = (TextView) bindings[5];
        this.tvDescription.setTag(null);
        this.rlJoinGroup = (RelativeLayout) bindings[2];
        this.rlJoinGroup.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a bind, so the views are filled even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside every mask that executeBindings checks
                // (0xa, 0xd and 0x9), so this one bit forces a full rebind.
                mDirtyFlags = 0x8L;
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
     * Generic setter keyed by variable id; any id other than 12 or 18 is left unset and reported
     * by returning false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 12 :
                setGroupDetailItemListener((GroupDetailItemListener) variable);
                break;
            case 18 :
                setItem((GroupDetailBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setGroupDetailItemListener(GroupDetailItemListener GroupDetailItemList) {
        this.mGroupDetailItemList = GroupDetailItemList;
        synchronized(this) {
            // Bit 0x2 reaches only the click-listener masks in executeBindings, so texts and
            // visibility are not recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public GroupDetailItemListener getGroupDetailItemListener() {
        return mGroupDetailItemList;
    }
    public void setItem(GroupDetailBean item) {
        // Moves observation slot 0 to the new bean before storing it, so later field changes on
        // this bean come back through onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public GroupDetailBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((GroupDetailBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means the whole bean changed and sets 0x1, refreshing every item-driven view; field
     * 19 sets 0x4, which only the visibility mask 0xd includes. Returning true makes the base
     * class schedule a rebind, while other field ids return false.
     */
    private boolean onChangeItem(GroupDetailBean Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Copying and clearing happen in one locked step, so a setter running during this bind
            // sets fresh bits and gets its own later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsJoined = false;
        java.lang.String itemGroupName = null;
        String itemDescription = null;
        java.lang.String itemMemberCountJavaLangStringMemberCount = null;
        int itemIsJoinedInvisibleVisible = 0;
        GroupDetailItemListener groupDetailItemList = mGroupDetailItemList;
        OnClickListenerImpl groupDetailItemListenerJoinGroupAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 groupDetailItemListenerJumpGroupDetailFragmentAndroidViewViewOnClickListener = null;
        int itemMemberCount = 0;
        GroupDetailBean item = mItem;
        int itemId = 0;

        // 0xa covers the listener bit 0x2 and invalidate-all 0x8. Example: after only
        // setGroupDetailItemListener, dirtyFlags is 0x2; 0x2 & 0xa is nonzero while 0x2 & 0xd and
        // 0x2 & 0x9 are zero, so only the click handlers are rebuilt.
        if ((dirtyFlags & 0xaL) != 0) {


            // Each stub is created once and reused; with a null listener both locals stay null and
            // the later setOnClickListener calls clear both click handlers.
            if (groupDetailItemList != null) {
                // read groupDetailItemList::joinGroup(android.view.View)
                groupDetailItemListenerJoinGroupAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(groupDetailItemList));
                // read groupDetailItemList::jumpGroupDetailFragment(android.view.View)
                groupDetailItemListenerJumpGroupDetailFragmentAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(groupDetailItemList));
            }
        }
        // 0xd covers item replaced 0x1, field 19 changed 0x4 and invalidate-all 0x8; a null item
        // leaves itemIsJoined false, so the join area ends up VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {


            if (item != null) {
                // read item.isJoined
                itemIsJoined = item.isJoined();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(itemIsJoined) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // the join button is hidden once the group is joined
            if(itemIsJoined) {
                    itemIsJoinedInvisibleVisible = View.INVISIBLE;
            }
            else {
                    itemIsJoinedInvisibleVisible = View.VISIBLE;
            }
        }
        // 0x9 leaves out 0x4, so a field-19 change updates only visibility and does not reread the
        // texts. With a null item the texts stay null, the id and count stay 0, and the count
        // string is still built from 0.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.description
                itemDescription = item.description;
                // read item.id
                itemId = item.id;
                // read item.memberCount
                itemMemberCount = item.memberCount;
                // read item.groupName
                itemGroupName = item.groupName;
            }


            // read XMLViewControl.getGroupMemberCountString(item.memberCount)
            itemMemberCountJavaLangStringMemberCount = XMLViewControl.getGroupMemberCountString(itemMemberCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both handlers are set on every listener or invalidate-all bind, null included, so a
            // removed listener also removes the click handling.
            this.mContentLayout.setOnClickListener(groupDetailItemListenerJumpGroupDetailFragmentAndroidViewViewOnClickListener);
            this.rlJoinGroup.setOnClickListener(groupDetailItemListenerJoinGroupAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The content area carries the group id and the join area carries the bean as tags,
            // and these are the same Views that the click stubs hand to the listener.
            this.mContentLayout.setTag(itemId);
            TextViewBindingAdapter.setText(this.tvGroupName, itemGroupName);
            TextViewBindingAdapter.setText(this.tvMemberCount, itemMemberCountJavaLangStringMemberCount);
            TextViewBindingAdapter.setText(this.tvDescription, itemDescription);
            this.rlJoinGroup.setTag(item);

        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.rlJoinGroup.setVisibility(itemIsJoinedInvisibleVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GroupDetailItemListener value;
        /**
         * Returns null for a null listener so that no handler gets installed; otherwise returns
         * itself, letting one instance be reused with only its target changing between binds.
         */
        public OnClickListenerImpl setValue(GroupDetailItemListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.joinGroup(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private GroupDetailItemListener value;
        public OnClickListenerImpl1 setValue(GroupDetailItemListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.jumpGroupDetailFragment(arg0); 
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static ItemGroupDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemGroupDetailBinding)DataBindingUtil.<ItemGroupDetailBinding>inflate(inflater, R.layout.item_group_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemGroupDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is detached, then binds that root through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_group_detail, null, false), bindingComponent);
    }
    public static ItemGroupDetailBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for item_group_detail; any other view is rejected
        // with a RuntimeException that includes the tag it found.
        if (!"layout/item_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupDetailBinding(bindingComponent, view);
    }
}
