/*
 * Binds a hot-group list row to its data: a GroupDetailBean drives the row's visibility, root tag,
 * group name and member-count text, and a JumpGroupDetailListener drives the row's click handler.
 * Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the object lock and touches only the
 * views whose masks contain a set bit. Setting an item also registers it as observable slot 0, so
 * a whole-object change notification from it marks the item bit again through onFieldChange.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.group.groupUtil.XMLViewControl;
import com.alroto.bat.modules.group.listener_interface.JumpGroupDetailListener;
import com.alroto.bat.modules.group.model.GroupDetailBean;

public class ItemHotGroupBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only ivGroup is located by its view id; 3 is its slot in the array that mapBindings
        // fills.
        sViewsWithIds.put(R.id.iv_group, 3);
    }
    // views
    public final ImageView ivGroup;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // variables
    private JumpGroupDetailListener mJumpGroupDetailList;
    private GroupDetailBean mItem;
    /**
     * Click stub created on the first bind that has a listener, then reused with only its target
     * swapped.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public ItemHotGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills four slots: 0 to 2 hold views found by their binding tags, and slot 3
        // holds the view found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivGroup = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tags frees each view's tag; the root's tag is set again to Item.id
        // on every item bind.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The flag set here lies inside both the 0x5 and 0x6 masks of executeBindings, so the
        // first pass gives every view a value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because the invalidate-all bit alone
                // passes every mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever a setter or change notification has run since the last executeBindings
        // cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Generic entry for callers that only know the variable id; ids this layout does not
        // declare return false, so the caller can tell the value was ignored.
        switch (variableId) {
            case 20 :
                setJumpGroupDetailListener((JumpGroupDetailListener) variable);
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

    public void setJumpGroupDetailListener(JumpGroupDetailListener JumpGroupDetailList) {
        this.mJumpGroupDetailList = JumpGroupDetailList;
        synchronized(this) {
            // Bit 0x2 only passes the 0x6 test, so a new listener rewires the click handler
            // without recomputing the item's text or visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public JumpGroupDetailListener getJumpGroupDetailListener() {
        return mJumpGroupDetailList;
    }
    public void setItem(GroupDetailBean Item) {
        // Moves the slot-0 observer from the previous item to this one, so notifications from an
        // old item stop marking this row dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 only passes the 0x5 test, so a new item refreshes tag, visibility and texts
            // but leaves the click handler as is.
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
        // Slot 0 is the only observed object, matching the registration in setItem.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((GroupDetailBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(GroupDetailBean Item, int fieldId) {
        // Only field id 0, which data binding sends for a change of the whole object, marks the
        // item dirty; notifications about a single property return false and leave the views
        // unchanged.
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
            // Copying and zeroing under the lock means a setter that runs while views are being
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener jumpGroupDetailListenerJumpGroupDetailFragmentAndroidViewViewOnClickListener = null;
        int ItemId = 0;
        int ItemMemberCount = 0;
        int ItemIdViewVISIBLEViewGONE = 0;
        java.lang.String itemMemberCountGetGroupMemberCountStringItemMemberCount = null;
        java.lang.String ItemGroupName = null;
        boolean ItemGroupNameEmpty = false;
        boolean ItemNull = false;
        java.lang.String ItemGroupNameEmptyAndroidStringEmptyItemGroupName = null;
        // The fields are read into locals once, so the whole pass works on one consistent pair of
        // values.
        com.alroto.bat.modules.group.listener_interface.JumpGroupDetailListener jumpGroupDetailListener = mJumpGroupDetailList;
        com.alroto.bat.modules.group.model.GroupDetailBean Item = mItem;

        if ((dirtyFlags & 0x6L) != 0) {

                // With no listener the local stays null, so the later setOnClickListener call
                // removes any earlier handler.
                if (jumpGroupDetailListener != null) {
                    // reuse the click listener stub, pointing it at the current listener
                    jumpGroupDetailListenerJumpGroupDetailFragmentAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : (mAndroidViewViewOnCl)).setValue(jumpGroupDetailListener));
                }
        }
        // Example: with Item null the row gets tag 0, visibility GONE, an empty name and the
        // member-count string for 0; with a non-null item whose groupName is null, the row is
        // VISIBLE and the name shows as an empty string.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves the defaults: id 0, member count 0 and no name.
                if (Item != null) {
                    // read Item.id
                    ItemId = Item.id;
                    // read Item.memberCount
                    ItemMemberCount = Item.memberCount;
                    // read Item.groupName
                    ItemGroupName = Item.groupName;
                }


                // read (Item) == null
                ItemNull = (Item) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (Item) == null ? View.GONE : View.VISIBLE
                ItemIdViewVISIBLEViewGONE = ((ItemNull) ? (View.GONE) : (View.VISIBLE));
                // read XMLViewControl.getGroupMemberCountString(Item.memberCount)
                itemMemberCountGetGroupMemberCountStringItemMemberCount = XMLViewControl.getGroupMemberCountString(ItemMemberCount);
                // read (Item.groupName) == null
                ItemGroupNameEmpty = (ItemGroupName) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemGroupNameEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (Item.groupName) == null ? "" : Item.groupName
                ItemGroupNameEmptyAndroidStringEmptyItemGroupName = ((ItemGroupNameEmpty) ? ("") : (ItemGroupName));
        }
        // Click wiring runs when the listener changed or on invalidate-all, not on a plain item
        // change.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnClickListener(jumpGroupDetailListenerJumpGroupDetailFragmentAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The root carries the numeric item id as its tag, and the root is also the view that
            // the click handler receives.
            this.mboundView0.setTag(ItemId);
            // GONE removes the whole row from layout instead of leaving an empty gap.
            this.mboundView0.setVisibility(ItemIdViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView1, ItemGroupNameEmptyAndroidStringEmptyItemGroupName);
            TextViewBindingAdapter.setText(this.mboundView2, itemMemberCountGetGroupMemberCountStringItemMemberCount);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Current target; setValue replaces it on each bind where the listener changed.
         */
        private JumpGroupDetailListener value;
        public OnClickListenerImpl setValue(JumpGroupDetailListener value) {
            this.value = value;
            // Returning null for a null target lets the result go straight to setOnClickListener
            // and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, which is the row root with Item.id as its tag, to
            // jumpGroupDetailFragment.
            this.value.jumpGroupDetailFragment(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): jumpGroupDetailListener
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): Item.groupName == null ? "" : Item.groupName (false branch)
        flag 4 (0x10L): Item.groupName == null ? "" : Item.groupName (true branch)
        flag 5 (0x20L): Item == null ? View.GONE : View.VISIBLE (false branch)
        flag 6 (0x40L): Item == null ? View.GONE : View.VISIBLE (true branch)
    */
    public static ItemHotGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class registered for this layout; the cast depends
        // on that class being this one.
        return (ItemHotGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_hot_group, root, attachToRoot, bindingComponent);
    }
    public static ItemHotGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the tag and binds
        // the result.
        return bind(inflater.inflate(R.layout.item_hot_group, null, false), bindingComponent);
    }
    public static ItemHotGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected string is the marker that data binding puts on this layout's root; a view
        // from any other layout, or one with a null tag, fails equals and throws a
        // RuntimeException.
        if (!"layout/item_hot_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotGroupBinding(bindingComponent, view);
    }
}
