/*
 * Binds a group-members row by keeping four variables (a UserBean list, a MemberItemListener, a
 * GroupDetailMembersBean item and an int member count), recording which of them changed as bits in
 * mDirtyFlags, and applying the changes to the views in executeBindings. The row has up to four
 * member slots, each an included ItemGroupMemberBinding; slot n receives members[n-1] only when
 * the count exceeds n-1, and receives null otherwise. The item's memberCount becomes tvNumber's
 * text through XMLViewControl, and a click on ivShape goes to the listener's jumpMemberList.
 * Setters and field-change callbacks only set bits and request a rebind; executeBindings clears
 * those bits, updates the views and then runs the four child bindings.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.bat.R;
import com.alroto.bat.modules.group.listener_interface.MemberItemListener;
import com.alroto.bat.modules.group.model.GroupDetailMembersBean;

import java.util.List;

/**
 * Instances come from the static inflate and bind methods, which require the root view of
 * item_group_members; every read or write of mDirtyFlags is done inside synchronized(this).
 */
public class ItemGroupMembersBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight views are bound in total, as the constructor casts them: index 0 is the root, 1 is
        // tvNumber, 2 is ivShape, 3 is memberLayout, and 4 to 7 are the four included member
        // layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view at index 3 holds four includes of item_group_member, mapped in order to binding
        // indices 4, 5, 6 and 7, which become member1 through member4.
        sIncludes.setIncludes(3, 
            new String[] {"item_group_member", "item_group_member", "item_group_member", "item_group_member"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.item_group_member, R.layout.item_group_member, R.layout.item_group_member, R.layout.item_group_member});
        // No views are looked up by id alone, so mapBindings receives null for this.
        sViewsWithIds = null;
    }
    
    public final android.widget.ImageView ivShape;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout memberLayout;
    public final ItemGroupMemberBinding member1;
    public final ItemGroupMemberBinding member2;
    public final ItemGroupMemberBinding member3;
    public final ItemGroupMemberBinding member4;
    public final android.widget.TextView tvNumber;
    // variables
    private List<com.alroto.bat.modules.group.model.UserBean> mMembers;
    private MemberItemListener mMemberItemListener;
    private GroupDetailMembersBean mItem;
    private int mMemberCount;
    private OnClickListenerImpl mOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 16
     * alone, which every mask tested in executeBindings includes, so the first pass refreshes
     * everything.
     */
    private long mDirtyFlags = -1L;

    public ItemGroupMembersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the number of observable local field ids, matching cases 0 to 12 in onFieldChange.
        super(bindingComponent, root, 13);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivShape = (android.widget.ImageView) bindings[2];
        this.ivShape.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberLayout = (android.widget.LinearLayout) bindings[3];
        this.memberLayout.setTag(null);
        this.member1 = (ItemGroupMemberBinding) bindings[4];
        this.member2 = (ItemGroupMemberBinding) bindings[5];
        this.member3 = (ItemGroupMemberBinding) bindings[6];
        this.member4 = (ItemGroupMemberBinding) bindings[7];
        this.tvNumber = (android.widget.TextView) bindings[1];
        this.tvNumber.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view and every
        // member slot.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are dropped; bit 16 alone is
                // enough because it is part of every mask checked in executeBindings.
                mDirtyFlags = 0x10000L;
        }
        // The included bindings are invalidated as well, because their own views are refreshed
        // only by their own pending bindings.
        member1.invalidateAll();
        member2.invalidateAll();
        member3.invalidateAll();
        member4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any included member layout also counts; they are checked from
        // member1 to member4, and the check stops at the first true.
        if (member1.hasPendingBindings()) {
            return true;
        }
        if (member2.hasPendingBindings()) {
            return true;
        }
        if (member3.hasPendingBindings()) {
            return true;
        }
        if (member4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 30, 29, 18 and 28 select members, memberItemListener, item and memberCount; any
        // other id leaves the state untouched and returns false.
        boolean variableSet = true;
            if (30 == variableId) {
                setMembers((List<com.alroto.bat.modules.group.model.UserBean>) variable);
            }
            else if (29 == variableId) {
                setMemberItemListener((MemberItemListener) variable);
            }
            else if (18 == variableId) {
                setItem((GroupDetailMembersBean) variable);
            }
            else if (28 == variableId) {
                // The Object is cast to Integer and unboxed for the int setter.
                setMemberCount((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Each setter below follows one pattern: it stores the value, sets its own bit (0x2000, flag
     * 13, here), notifies observers using the same id as setVariable, and schedules a rebind; the
     * views change only when executeBindings runs.
     */
    public void setMembers(List<com.alroto.bat.modules.group.model.UserBean> Members) {
        this.mMembers = Members;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public List<com.alroto.bat.modules.group.model.UserBean> getMembers() {
        return mMembers;
    }

    public void setMemberItemListener(MemberItemListener MemberItemListener) {
        this.mMemberItemListener = MemberItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public MemberItemListener getMemberItemListener() {
        return mMemberItemListener;
    }

    public void setItem(GroupDetailMembersBean Item) {
        // Starts observing the new item under local field id 9 in place of the previous one, so
        // later changes the bean reports reach onChangeItem and set bit 0x200 again.
        updateRegistration(9, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public GroupDetailMembersBean getItem() {
        return mItem;
    }

    /**
     * Bit 0x8000 is part of all four slot masks in executeBindings, so changing the count
     * re-evaluates every member slot.
     */
    public void setMemberCount(int MemberCount) {
        this.mMemberCount = MemberCount;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public int getMemberCount() {
        return mMemberCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id registered through updateRegistration to its handler: ids 0, 1,
        // 6 and 10 are the conditional slot values, 2 to 5 are list elements by index, 9 is the
        // item, and 7, 8, 11 and 12 are the member bindings; an unknown id returns false, so no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMemberCountAboveOne((com.alroto.bat.modules.group.model.UserBean) object, fieldId);
            case 1 :
                return onChangeMemberCountAboveThree((com.alroto.bat.modules.group.model.UserBean) object, fieldId);
            case 2 :
                return onChangeMembersIndex2((com.alroto.bat.modules.group.model.UserBean) object, fieldId);
            case 3 :
                return onChangeMembersIndex1((com.alroto.bat.modules.group.model.UserBean) object, fieldId);
            case 4 :
                return onChangeMembersIndex0((com.alroto.bat.modules.group.model.UserBean) object, fieldId);
            case 5 :
                return onChangeMembersIndex3((com.alroto.bat.modules.group.model.UserBean) object, fieldId);
            case 6 :
                return onChangeMemberCountAboveZero((com.alroto.bat.modules.group.model.UserBean) object, fieldId);
            case 7 :
                return onChangeMember1((ItemGroupMemberBinding) object, fieldId);
            case 8 :
                return onChangeMember2((ItemGroupMemberBinding) object, fieldId);
            case 9 :
                return onChangeItem((GroupDetailMembersBean) object, fieldId);
            case 10 :
                return onChangeMemberCountAboveTwo((com.alroto.bat.modules.group.model.UserBean) object, fieldId);
            case 11 :
                return onChangeMember3((ItemGroupMemberBinding) object, fieldId);
            case 12 :
                return onChangeMember4((ItemGroupMemberBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: only fieldId 0 marks its bit dirty and returns true,
     * while any other field id returns false and leaves the flags untouched.
     */
    private boolean onChangeMemberCountAboveOne(com.alroto.bat.modules.group.model.UserBean MemberCountAboveOne, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMemberCountAboveThree(com.alroto.bat.modules.group.model.UserBean MemberCountAboveThree, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMembersIndex2(com.alroto.bat.modules.group.model.UserBean MembersIndex2, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMembersIndex1(com.alroto.bat.modules.group.model.UserBean MembersIndex1, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMembersIndex0(com.alroto.bat.modules.group.model.UserBean MembersIndex0, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMembersIndex3(com.alroto.bat.modules.group.model.UserBean MembersIndex3, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMemberCountAboveZero(com.alroto.bat.modules.group.model.UserBean MemberCountAboveZero, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMember1(ItemGroupMemberBinding Member1, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMember2(ItemGroupMemberBinding Member2, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeItem(GroupDetailMembersBean Item, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMemberCountAboveTwo(com.alroto.bat.modules.group.model.UserBean MemberCountAboveTwo, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMember3(ItemGroupMemberBinding Member3, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                    }
                return true;
        }
        return false;
    }
    private boolean onChangeMember4(ItemGroupMemberBinding Member4, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                    }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setter that runs while the views
            // are being updated sets bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.alroto.bat.modules.group.model.UserBean> members = mMembers;
        OnClickListenerImpl onClickListenerJumpMemberListAndroidViewViewOnClickListener = null;
        com.alroto.bat.modules.group.model.UserBean membersIndex2 = null;
        java.lang.String memberCountAdaptergetGroupMemberCountString2ItemMemberCount = null;
        com.alroto.bat.modules.group.model.UserBean memberCountAboveOne = null;
        com.alroto.bat.modules.group.model.UserBean membersIndex1 = null;
        com.alroto.bat.modules.group.model.UserBean membersIndex0 = null;
        com.alroto.bat.modules.group.model.UserBean membersIndex3 = null;
        MemberItemListener memberItemListener = mMemberItemListener;
        com.alroto.bat.modules.group.model.UserBean memberCountAboveZero = null;
        GroupDetailMembersBean item = mItem;
        com.alroto.bat.modules.group.model.UserBean memberCountAboveTwo = null;
        int itemMemberCount = 0;
        int memberCount1 = mMemberCount;
        com.alroto.bat.modules.group.model.UserBean memberCountAboveThree = null;
        boolean memberCountAboveOneMemberCountBoolean = false;
        boolean memberCountAboveZeroMemberCountBoolean = false;
        boolean memberCountAboveThreeMemberCountBoolean = false;
        boolean memberCountAboveTwoMemberCountBoolean = false;
        
        // 0x14000 is flag 14 (memberItemListener) plus flag 16 (invalidate all).
        if ((dirtyFlags & 0x14000L) != 0) {
            // read (memberItemListener) != null ? jumpMemberList(android.view.View) : null
            if (memberItemListener != null) {
                // A single OnClickListenerImpl is created lazily and reused, with only its target
                // swapped; when memberItemListener is null the local stays null, so ivShape gets
                // no click listener.
                if (mOnClickListener == null) {
                    mOnClickListener = new OnClickListenerImpl();
                }
                onClickListenerJumpMemberListAndroidViewViewOnClickListener = mOnClickListener.setValue(memberItemListener);
            }
        }
        // 0x10200 combines item (flag 9) with flag 16; a null item leaves itemMemberCount at 0,
        // and that 0 is still passed to getGroupMemberCountString2.
        if ((dirtyFlags & 0x10200L) != 0) {
            if (item != null) {
                // read item.memberCount
                itemMemberCount = item.memberCount;
            }
            // read XMLViewControl.getGroupMemberCountString2(item.memberCount)
            memberCountAdaptergetGroupMemberCountString2ItemMemberCount = com.alroto.bat.modules.group.groupUtil.XMLViewControl.getGroupMemberCountString2(itemMemberCount);
        }
        // 0x1a47f is the union of the four slot masks below, so the comparisons run only when
        // memberCount, members, flag 16 or one of the slot values has changed.
        if ((dirtyFlags & 0x1a47fL) != 0) {
            // 0x1a009 covers memberCount, members, flag 16, membersIndex1 and memberCountAboveOne,
            // which is everything slot two depends on.
            if ((dirtyFlags & 0x1a009L) != 0) {
                // read memberCount > 1
                memberCountAboveOneMemberCountBoolean = memberCount1 > 1;
                if((dirtyFlags & 0x1a009L) != 0) {
                    if(memberCountAboveOneMemberCountBoolean) {
                            // The result is stored as an extra bit in the local copy only: 0x40000
                            // means members[1] must be read below, and 0x20000 means it is not
                            // needed.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x1a050 adds membersIndex0 and memberCountAboveZero to the shared bits, because slot
            // one depends on count > 0.
            if ((dirtyFlags & 0x1a050L) != 0) {
                // read memberCount > 0
                memberCountAboveZeroMemberCountBoolean = memberCount1 > 0;
                if((dirtyFlags & 0x1a050L) != 0) {
                    if(memberCountAboveZeroMemberCountBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            // 0x1a022 adds membersIndex3 and memberCountAboveThree to the shared bits for slot
            // four.
            if ((dirtyFlags & 0x1a022L) != 0) {
                // read memberCount > 3
                memberCountAboveThreeMemberCountBoolean = memberCount1 > 3;
                if((dirtyFlags & 0x1a022L) != 0) {
                    if(memberCountAboveThreeMemberCountBoolean) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // 0x1a404 adds membersIndex2 and memberCountAboveTwo to the shared bits for slot
            // three.
            if ((dirtyFlags & 0x1a404L) != 0) {
                // read memberCount > 2
                memberCountAboveTwoMemberCountBoolean = memberCount1 > 2;
                if((dirtyFlags & 0x1a404L) != 0) {
                    if(memberCountAboveTwoMemberCountBoolean) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
        }
        // 0x1540000 holds the four true-branch bits, so a list element is read only for a slot
        // whose count test passed. For example, memberCount 2 sets 0x400000 and 0x40000, so
        // members[0] and members[1] are read and indexes 2 and 3 are not.
        if ((dirtyFlags & 0x1540000L) != 0) {
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (members != null) {
                    // read members[2]
                    membersIndex2 = members.get(2);
                }
                // Registering the element, or null when members is null, under id 2 makes later
                // changes to it call onChangeMembersIndex2; the registrations under ids 3, 4 and 5
                // below do the same for indexes 1, 0 and 3.
                updateRegistration(2, membersIndex2);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (members != null) {
                    // read members[1]
                    membersIndex1 = members.get(1);
                }
                updateRegistration(3, membersIndex1);
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (members != null) {
                    // read members[0]
                    membersIndex0 = members.get(0);
                }
                updateRegistration(4, membersIndex0);
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (members != null) {
                    // read members[3]
                    membersIndex3 = members.get(3);
                }
                updateRegistration(5, membersIndex3);
            }
        }
        // When the count test failed the slot value is null, and registering null under its id
        // replaces any object observed there before.
        if ((dirtyFlags & 0x1a009L) != 0) {
            // read memberCount > 1 ? members[1] : null
            memberCountAboveOne = ((memberCountAboveOneMemberCountBoolean) ? (membersIndex1) : (null));
            updateRegistration(0, memberCountAboveOne);
        }
        if ((dirtyFlags & 0x1a022L) != 0) {
            // read memberCount > 3 ? members[3] : null
            memberCountAboveThree = ((memberCountAboveThreeMemberCountBoolean) ? (membersIndex3) : (null));
            updateRegistration(1, memberCountAboveThree);
        }
        if ((dirtyFlags & 0x1a050L) != 0) {
            // read memberCount > 0 ? members[0] : null
            memberCountAboveZero = ((memberCountAboveZeroMemberCountBoolean) ? (membersIndex0) : (null));
            updateRegistration(6, memberCountAboveZero);
        }
        if ((dirtyFlags & 0x1a404L) != 0) {
            // read memberCount > 2 ? members[2] : null
            memberCountAboveTwo = ((memberCountAboveTwoMemberCountBoolean) ? (membersIndex2) : (null));
            updateRegistration(10, memberCountAboveTwo);
        }
        // The same listener goes to all four member bindings, and ivShape gets either the click
        // wrapper or null.
        if ((dirtyFlags & 0x14000L) != 0) {
            this.ivShape.setOnClickListener(onClickListenerJumpMemberListAndroidViewViewOnClickListener);
            this.member1.setMemberItemListener(memberItemListener);
            this.member2.setMemberItemListener(memberItemListener);
            this.member3.setMemberItemListener(memberItemListener);
            this.member4.setMemberItemListener(memberItemListener);
        }
        // Slot values go to the member bindings in order: member1 takes the count > 0 value,
        // member2 > 1, member3 > 2 and member4 > 3, so with memberCount 2, member3 and member4
        // receive null.
        if ((dirtyFlags & 0x1a050L) != 0) {
            this.member1.setItem(memberCountAboveZero);
        }
        if ((dirtyFlags & 0x1a009L) != 0) {
            this.member2.setItem(memberCountAboveOne);
        }
        if ((dirtyFlags & 0x1a404L) != 0) {
            this.member3.setItem(memberCountAboveTwo);
        }
        if ((dirtyFlags & 0x1a022L) != 0) {
            this.member4.setItem(memberCountAboveThree);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            // The text is replaced only when the item or flag 16 is dirty, so a change to
            // memberCount alone does not change tvNumber.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, memberCountAdaptergetGroupMemberCountString2ItemMemberCount);
        }
        // The included bindings are flushed at the end of this pass, so they apply the item and
        // listener just set without waiting for their own scheduled rebind.
        member1.executePendingBindings();
        member2.executePendingBindings();
        member3.executePendingBindings();
        member4.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced by each setValue call on the single instance held in mOnClickListener.
         */
        private MemberItemListener value;
        public OnClickListenerImpl setValue(MemberItemListener value) {
            this.value = value;
            // Returning null for a null listener lets a caller clear the click handler instead of
            // installing a wrapper with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the current listener's jumpMemberList.
            this.value.jumpMemberList(arg0); 
        }
    }
    /**
     * Uses the default DataBindingComponent; DataBindingUtil inflates item_group_members and
     * builds this binding for it.
     */
    public static ItemGroupMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemGroupMembersBinding)DataBindingUtil.<ItemGroupMembersBinding>inflate(inflater, R.layout.item_group_members, root, attachToRoot, bindingComponent);
    }
    public static ItemGroupMembersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds the new root view directly through bind.
     */
    public static ItemGroupMembersBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_group_members, null, false), bindingComponent);
    }
    public static ItemGroupMembersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupMembersBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must equal layout/item_group_members_0; a view from any other layout, or
        // one without that tag, raises a RuntimeException that shows the tag it found.
        if (!"layout/item_group_members_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupMembersBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): memberCountAboveOne
        flag 1 (0x2L): memberCountAboveThree
        flag 2 (0x4L): membersIndex2
        flag 3 (0x8L): membersIndex1
        flag 4 (0x10L): membersIndex0
        flag 5 (0x20L): membersIndex3
        flag 6 (0x40L): memberCountAboveZero
        flag 7 (0x80L): member1
        flag 8 (0x100L): member2
        flag 9 (0x200L): item
        flag 10 (0x400L): memberCountAboveTwo
        flag 11 (0x800L): member3
        flag 12 (0x1000L): member4
        flag 13 (0x2000L): members
        flag 14 (0x4000L): memberItemListener
        flag 15 (0x8000L): memberCount
        flag 16 (0x10000L): null
    flag mapping end*/
}
