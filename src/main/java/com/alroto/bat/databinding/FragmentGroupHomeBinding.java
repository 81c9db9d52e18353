/*
 * Binds the group home layout to three hot-group beans, three user beans and two click listeners,
 * and forwards them to six included item bindings. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. Observed beans also report their own changes through
 * onFieldChange, which sets the same bits. executeBindings then takes and clears the flags under
 * the object lock and pushes only the changed values into the child bindings. It shows or hides
 * the hot-group and friend-recommend sections depending on whether group1 and user1 are null, and
 * finally flushes all six child bindings.
 */
package com.alroto.bat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.alroto.bat.R;
import com.alroto.bat.modules.group.listener_interface.JumpGroupDetailListener;
import com.alroto.bat.modules.group.listener_interface.UserItemListener;
import com.alroto.bat.modules.group.model.GroupDetailBean;
import com.alroto.bat.modules.group.model.UserBean;

public class FragmentGroupHomeBinding extends ViewDataBinding {

    /**
     * Static layout description shared by all instances: sIncludes says which view slots hold
     * included item layouts, and sViewsWithIds maps id-only views to their slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Child bindings for the six included item layouts; executeBindings forwards items and
     * listeners to them.
     */
    public final ItemFriendRecommendBinding friendRecommend1;
    public final ItemFriendRecommendBinding friendRecommend2;
    public final ItemFriendRecommendBinding friendRecommend3;
    public final ItemHotGroupBinding hotGroup1;
    public final ItemHotGroupBinding hotGroup2;
    public final ItemHotGroupBinding hotGroup3;
    /**
     * Views that have ids but no bound expressions, exposed for direct access; this class only
     * assigns them in the constructor and never updates them.
     */
    public final ImageView ivMyDoctor;
    public final ImageView ivMyFans;
    public final ImageView ivMyFriend;
    public final ImageView ivMyGroups;
    public final ImageView ivMyMoments;
    public final RelativeLayout rlFriendRecommend;
    public final RelativeLayout rlHotGroup;
    public final RelativeLayout rlMyDoctor;
    public final RelativeLayout rlMyFans;
    public final RelativeLayout rlMyFriend;
    public final RelativeLayout rlMyGroups;
    public final RelativeLayout rlMyMoments;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View topBar;
    /**
     * Bound variables: the beans are observed through updateRegistration, while the two listeners
     * are plain values that change only through their setters.
     */
    private UserBean mUser3;
    private UserItemListener mUserItemListener;
    private GroupDetailBean mGroup1;
    private JumpGroupDetailListener mJumpGroupDetailList;
    private GroupDetailBean mGroup3;
    private GroupDetailBean mGroup2;
    private UserBean mUser1;
    private UserBean mUser2;
    /**
     * Views that have bound expressions but no id; only their visibility is set, from group1 for
     * views 1, 3 and 4 and from user1 for views 5, 7 and 8.
     */
    private final RelativeLayout mboundView0;
    private final Space mboundView1;
    private final View mboundView3;
    private final LinearLayout mboundView4;
    private final Space mboundView5;
    private final View mboundView7;
    private final LinearLayout mboundView8;
    /**
     * Bit set of pending changes. Bits 1 to 2048 track the twelve observed slots as 1 << local
     * field id (id 0 gives 1, id 11 gives 2048), 4096 and 8192 track the two listeners, and 16384
     * means rebind everything. It starts at -1, so every bit is set before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UserBean getUser2() {
        return this.mUser2;
    }

    public UserBean getUser1() {
        return this.mUser1;
    }

    public GroupDetailBean getGroup3() {
        return this.mGroup3;
    }

    public UserBean getUser3() {
        return this.mUser3;
    }

    public GroupDetailBean getGroup2() {
        return this.mGroup2;
    }

    public GroupDetailBean getGroup1() {
        return this.mGroup1;
    }

    public JumpGroupDetailListener getJumpGroupDetailListener() {
        return this.mJumpGroupDetailList;
    }

    public UserItemListener getUserItemListener() {
        return this.mUserItemListener;
    }

    /**
     * Pattern shared by every bean setter: updateRegistration registers the new bean under local
     * field id 1, so its changes arrive in onFieldChange. The dirty bit is set under the same lock
     * that executeBindings takes. notifyPropertyChanged informs observers of this binding, and
     * requestRebind schedules executeBindings instead of binding at once.
     */
    public void setUser2(UserBean user2) {
        this.updateRegistration(1, user2);
        this.mUser2 = user2;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setUser3(UserBean user3) {
        this.updateRegistration(3, user3);
        this.mUser3 = user3;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Listeners are not observables, so there is no updateRegistration; a new listener only takes
     * effect at the next executeBindings, which hands it to all three friend-recommend items.
     */
    public void setUserItemListener(UserItemListener userItemListener) {
        this.mUserItemListener = userItemListener;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * group1 also decides whether the whole hot-group section is shown, so setting it to null
     * hides that section on the next rebind.
     */
    public void setGroup1(GroupDetailBean group1) {
        this.updateRegistration(5, group1);
        this.mGroup1 = group1;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Flag 8192 makes the next executeBindings pass this listener to all three hot-group items.
     */
    public void setJumpGroupDetailListener(JumpGroupDetailListener jumpGroupDetailList) {
        this.mJumpGroupDetailList = jumpGroupDetailList;
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setGroup3(GroupDetailBean group3) {
        this.updateRegistration(7, group3);
        this.mGroup3 = group3;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setGroup2(GroupDetailBean group2) {
        this.updateRegistration(9, group2);
        this.mGroup2 = group2;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * user1 likewise decides the visibility of the whole friend-recommend section, besides filling
     * the first friend-recommend item.
     */
    public void setUser1(UserBean user1) {
        this.updateRegistration(11, user1);
        this.mUser1 = user1;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs: 16384 alone is enough, because every mask tested in executeBindings
     * includes it, so all values are pushed again. The included bindings are invalidated too,
     * because they keep their own flags.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384L;
        }
        this.hotGroup1.invalidateAll();
        this.hotGroup2.invalidateAll();
        this.hotGroup3.invalidateAll();
        this.friendRecommend1.invalidateAll();
        this.friendRecommend2.invalidateAll();
        this.friendRecommend3.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any of the six included
     * bindings still has work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.hotGroup1.hasPendingBindings() || this.hotGroup2.hasPendingBindings() || this.hotGroup3.hasPendingBindings() || this.friendRecommend1.hasPendingBindings() || this.friendRecommend2.hasPendingBindings() || this.friendRecommend3.hasPendingBindings();
    }

    /**
     * Called when an object registered with updateRegistration reports a change; localFieldId is
     * the slot used at registration. Slots 1, 3, 5, 7, 9 and 11 match the bean setters, and the
     * even slots go to handlers for the included bindings. Returning true makes the base class
     * schedule a rebind, and an unknown slot returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeHotGroup1((ItemHotGroupBinding) object, fieldId);
            case 1:
                return this.onChangeUser2((UserBean) object, fieldId);
            case 2:
                return this.onChangeHotGroup2((ItemHotGroupBinding) object, fieldId);
            case 3:
                return this.onChangeUser3((UserBean) object, fieldId);
            case 4:
                return this.onChangeHotGroup3((ItemHotGroupBinding) object, fieldId);
            case 5:
                return this.onChangeGroup1((GroupDetailBean) object, fieldId);
            case 6:
                return this.onChangeFriendRecomm((ItemFriendRecommendBinding) object, fieldId);
            case 7:
                return this.onChangeGroup3((GroupDetailBean) object, fieldId);
            case 8:
                return this.onChangeFriendRecomm1((ItemFriendRecommendBinding) object, fieldId);
            case 9:
                return this.onChangeGroup2((GroupDetailBean) object, fieldId);
            case 10:
                return this.onChangeFriendRecomm2((ItemFriendRecommendBinding) object, fieldId);
            case 11:
                return this.onChangeUser1((UserBean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler reacts only to fieldId 0, the data binding id for a change of the whole object,
     * by setting the slot's dirty bit. Changes to a single property return false and schedule no
     * rebind.
     */
    private boolean onChangeHotGroup1(ItemHotGroupBinding HotGroup1, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeUser2(UserBean User2, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeHotGroup2(ItemHotGroupBinding HotGroup2, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeUser3(UserBean User3, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeHotGroup3(ItemHotGroupBinding HotGroup3, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeGroup1(GroupDetailBean Group1, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeFriendRecomm(ItemFriendRecommendBinding FriendRecomm, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeGroup3(GroupDetailBean Group3, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeFriendRecomm1(ItemFriendRecommendBinding FriendRecomm1, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeGroup2(GroupDetailBean Group2, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeFriendRecomm2(ItemFriendRecommendBinding FriendRecomm2, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeUser1(UserBean User1, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2048L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Copies and clears the dirty flags inside the lock, so a setter that runs during this pass
     * sets fresh bits and gets its own later pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Each field is read into a local once, so every branch below works from the same snapshot
        // even if a setter runs concurrently.
        UserBean User2 = this.mUser2;
        UserBean User3 = this.mUser3;
        UserItemListener UserItemListene = this.mUserItemListener;
        int GroupStatusmGroup1MboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityGONE = 0;
        GroupDetailBean Group1 = this.mGroup1;
        JumpGroupDetailListener JumpGroupDetailListen = this.mJumpGroupDetailList;
        int UserStatusmUser1RlFriendRecommendAndroidVisibilityVISIBLERlFriendRecommendAndroidVisibilityGONE = 0;
        GroupDetailBean Group3 = this.mGroup3;
        GroupDetailBean Group2 = this.mGroup2;
        UserBean User1 = this.mUser1;
        // Mask 16416 is bit 32 (group1) plus 16384 (all). Example: a null group1 gives 8,
        // View.GONE, for the hot-group views, and any non-null group1 gives 0, View.VISIBLE.
        if ((dirtyFlags & 16416L) != 0L) {
            boolean GroupStatusmGroup1 = Group1 == null;
            if ((dirtyFlags & 16416L) != 0L) {
                if (GroupStatusmGroup1) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }

            GroupStatusmGroup1MboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityGONE = GroupStatusmGroup1 ? 8 : 0;
        }

        // Mask 18432 is bit 2048 (user1) plus 16384: a null user1 yields 8 and hides the
        // friend-recommend header, spacers and list, and a non-null user1 yields 0 and shows them.
        if ((dirtyFlags & 18432L) != 0L) {
            boolean UserStatusmUser1 = User1 == null;
            if ((dirtyFlags & 18432L) != 0L) {
                if (UserStatusmUser1) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }

            UserStatusmUser1RlFriendRecommendAndroidVisibilityVISIBLERlFriendRecommendAndroidVisibilityGONE = UserStatusmUser1 ? 8 : 0;
        }

        // Visibility depends only on user1; a null user2 or user3 hides nothing and is simply
        // passed to its own item.
        if ((dirtyFlags & 18432L) != 0L) {
            this.friendRecommend1.setItem(User1);
            this.mboundView5.setVisibility(UserStatusmUser1RlFriendRecommendAndroidVisibilityVISIBLERlFriendRecommendAndroidVisibilityGONE);
            this.mboundView7.setVisibility(UserStatusmUser1RlFriendRecommendAndroidVisibilityVISIBLERlFriendRecommendAndroidVisibilityGONE);
            this.mboundView8.setVisibility(UserStatusmUser1RlFriendRecommendAndroidVisibilityVISIBLERlFriendRecommendAndroidVisibilityGONE);
            this.rlFriendRecommend.setVisibility(UserStatusmUser1RlFriendRecommendAndroidVisibilityVISIBLERlFriendRecommendAndroidVisibilityGONE);
        }

        // Mask 20480 is 4096 plus 16384: the same listener is copied to all three friend-recommend
        // items.
        if ((dirtyFlags & 20480L) != 0L) {
            this.friendRecommend1.setUserItemListener((UserItemListener) UserItemListene);
            this.friendRecommend2.setUserItemListener((UserItemListener) UserItemListene);
            this.friendRecommend3.setUserItemListener((UserItemListener) UserItemListene);
        }

        // Masks 16386 and 16392 add bits 2 and 8 to 16384, so user2 and user3 each reach only
        // their own item.
        if ((dirtyFlags & 16386L) != 0L) {
            this.friendRecommend2.setItem(User2);
        }

        if ((dirtyFlags & 16392L) != 0L) {
            this.friendRecommend3.setItem(User3);
        }

        // Same rule as for user1: group1 fills the first hot-group item and drives the visibility
        // of slots 1, 2, 3 and 4, while group2 and group3 only fill their items.
        if ((dirtyFlags & 16416L) != 0L) {
            this.hotGroup1.setItem(Group1);
            this.mboundView1.setVisibility(GroupStatusmGroup1MboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityGONE);
            this.mboundView3.setVisibility(GroupStatusmGroup1MboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityGONE);
            this.mboundView4.setVisibility(GroupStatusmGroup1MboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityGONE);
            this.rlHotGroup.setVisibility(GroupStatusmGroup1MboundView1AndroidVisibilityVISIBLEMboundView1AndroidVisibilityGONE);
        }

        // Mask 24576 is 8192 plus 16384: the listener goes to all three hot-group items.
        if ((dirtyFlags & 24576L) != 0L) {
            this.hotGroup1.setJumpGroupDetailListener(JumpGroupDetailListen);
            this.hotGroup2.setJumpGroupDetailListener(JumpGroupDetailListen);
            this.hotGroup3.setJumpGroupDetailListener(JumpGroupDetailListen);
        }

        // Masks 16896 and 16512 add bits 512 and 128 to 16384, so group2 and group3 reach only
        // their own items.
        if ((dirtyFlags & 16896L) != 0L) {
            this.hotGroup2.setItem(Group2);
        }

        if ((dirtyFlags & 16512L) != 0L) {
            this.hotGroup3.setItem(Group3);
        }

        // Children are flushed unconditionally and last, so the values set on them above are
        // applied now rather than in a later pass of their own.
        this.hotGroup1.executePendingBindings();
        this.hotGroup2.executePendingBindings();
        this.hotGroup3.executePendingBindings();
        this.friendRecommend1.executePendingBindings();
        this.friendRecommend2.executePendingBindings();
        this.friendRecommend3.executePendingBindings();
    }

    static {
        // 27 view slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The three hot-group items are included inside the view at slot 4 and land in slots 9 to
        // 11. The three friend-recommend items sit inside slot 8 and take slots 12 to 14. The
        // constructor's casts rely on these indices.
        sIncludes.setIncludes(4, new String[]{"item_hot_group", "item_hot_group", "item_hot_group"}, new int[]{9, 10, 11}, new int[]{R.layout.item_hot_group, R.layout.item_hot_group, R.layout.item_hot_group});
        sIncludes.setIncludes(8, new String[]{"item_friend_recommend", "item_friend_recommend", "item_friend_recommend"}, new int[]{12, 13, 14}, new int[]{R.layout.item_friend_recommend, R.layout.item_friend_recommend, R.layout.item_friend_recommend});
        // Views that have ids but no bound expressions get slots 15-26, so they can be exposed as
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 15);
        sViewsWithIds.put(R.id.rl_my_moments, 16);
        sViewsWithIds.put(R.id.iv_my_moments, 17);
        sViewsWithIds.put(R.id.rl_my_groups, 18);
        sViewsWithIds.put(R.id.iv_my_groups, 19);
        sViewsWithIds.put(R.id.rl_my_doctor, 20);
        sViewsWithIds.put(R.id.iv_my_doctor, 21);
        sViewsWithIds.put(R.id.rl_my_friend, 22);
        sViewsWithIds.put(R.id.iv_my_friend, 23);
        sViewsWithIds.put(R.id.rl_my_fans, 24);
        sViewsWithIds.put(R.id.iv_my_fans, 25);
        sViewsWithIds.put(R.id.top_bar, 26);
    }

    public FragmentGroupHomeBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the number of observable local field ids, matching cases 0 to 11 in onFieldChange.
        super(bindingComponent, root, 12);
        // 27 slots: 0-14 are tagged or included views, and 15-26 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        // Every index here must agree with the static tables; a mismatch leads to a
        // ClassCastException or to the wrong view being held.
        this.friendRecommend1 = (ItemFriendRecommendBinding) bindings[12];
        this.friendRecommend2 = (ItemFriendRecommendBinding) bindings[13];
        this.friendRecommend3 = (ItemFriendRecommendBinding) bindings[14];
        this.hotGroup1 = (ItemHotGroupBinding) bindings[9];
        this.hotGroup2 = (ItemHotGroupBinding) bindings[10];
        this.hotGroup3 = (ItemHotGroupBinding) bindings[11];
        this.ivMyDoctor = (ImageView) bindings[21];
        this.ivMyFans = (ImageView) bindings[25];
        this.ivMyFriend = (ImageView) bindings[23];
        this.ivMyGroups = (ImageView) bindings[19];
        this.ivMyMoments = (ImageView) bindings[17];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tags on bound views are only needed by mapBindings to locate them, so they are
        // cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Space) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Space) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rlFriendRecommend = (RelativeLayout) bindings[6];
        this.rlFriendRecommend.setTag(null);
        this.rlHotGroup = (RelativeLayout) bindings[2];
        this.rlHotGroup.setTag(null);
        this.rlMyDoctor = (RelativeLayout) bindings[20];
        this.rlMyFans = (RelativeLayout) bindings[24];
        this.rlMyFriend = (RelativeLayout) bindings[22];
        this.rlMyGroups = (RelativeLayout) bindings[18];
        this.rlMyMoments = (RelativeLayout) bindings[16];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[15];
        this.topBar = (View) bindings[26];
        // Tags the root so the binding can be found from the view later. invalidateAll then
        // schedules the first full bind; with no variables set, that pass binds nulls and hides
        // both sections.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Generic entry point keyed by the same ids the setters pass to notifyPropertyChanged. Unknown
     * ids return false, so a caller can tell that the variable does not belong to this layout. A
     * value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 9:
                this.setGroup1((GroupDetailBean) variable);
                return true;
            case 10:
                this.setGroup2((GroupDetailBean) variable);
                return true;
            case 11:
                this.setGroup3((GroupDetailBean) variable);
                return true;
            case 20:
                this.setJumpGroupDetailListener((JumpGroupDetailListener) variable);
                return true;
            case 43:
                this.setUser1((UserBean) variable);
                return true;
            case 44:
                this.setUser2((UserBean) variable);
                return true;
            case 45:
                this.setUser3((UserBean) variable);
                return true;
            case 47:
                this.setUserItemListener((UserItemListener) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Overloads without a component fall back to DataBindingUtil's default component.
     */
    public static FragmentGroupHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentGroupHomeBinding) DataBindingUtil.<FragmentGroupHomeBinding>inflate(inflater, R.layout.fragment_group_home, root, attachToRoot, bindingComponent);
    }

    public static FragmentGroupHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then binds the resulting root view.
     */
    public static FragmentGroupHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_group_home, null, false), bindingComponent);
    }

    public static FragmentGroupHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root carrying this layout's tag can be bound; any other view throws, and the message
     * includes the view's actual tag.
     */
    public static FragmentGroupHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_group_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentGroupHomeBinding(bindingComponent, view);
        }
    }
}
