/*
 * Binds a fragment layout held in a SwipeRefreshLayout, which shows three groups of recommended
 * users. Each group is a CustomLabelView, a plain View and a LinearLayout holding three included
 * item_friend_recommend bindings. The class holds nine UserBean values and one UserItemListener.
 * It pushes each bean into its own item binding, gives the listener to all nine, and hides a whole
 * group when that group's first bean is null. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later reads and clears those bits, updates the
 * views whose masks match, and then runs the nine child bindings. Instances come from the static
 * inflate and bind methods, which need the root view to carry this layout's tag.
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
import android.widget.LinearLayout;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.view.CenterItemView;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.listener_interface.UserItemListener;
import com.alroto.bat.views.CustomLabelView;

/**
 * Holds the views of the layout's 22 binding slots and the values shown in them; every view field
 * is assigned once, in the constructor.
 */
public class FragmentGroupFindBinding extends ViewDataBinding {
    /**
     * Tells mapBindings which slots hold included layouts: the containers at slots 4, 7 and 10
     * each receive three item_friend_recommend bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the two CenterItemView rows to slots 20 and 21, so mapBindings finds them by
     * id instead of by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Doctor items fill slots 11 to 13 inside the container at slot 4; teacher items use slots 14
     * to 16 inside slot 7, and friend items use slots 17 to 19 inside slot 10.
     */
    public final ItemFriendRecommendBinding doctorRecommend1;
    public final ItemFriendRecommendBinding doctorRecommend2;
    public final ItemFriendRecommendBinding doctorRecommend3;
    public final ItemFriendRecommendBinding friendRecommend1;
    public final ItemFriendRecommendBinding friendRecommend2;
    public final ItemFriendRecommendBinding friendRecommend3;
    /**
     * Bit set of pending changes, read and written only under synchronized(this). Bits 0 to 17
     * equal 1 << localFieldId for the observed fields, bit 18 (262144) marks the listener and bit
     * 19 (524288) is part of every mask in executeBindings.
     */
    private long mDirtyFlags;
    /**
     * When this bean is null, executeBindings hides the whole doctor group, not just the first
     * item.
     */
    private UserBean mDoc1;
    private UserBean mDoc2;
    private UserBean mDoc3;
    /**
     * When this bean is null, executeBindings hides the whole teacher group.
     */
    private UserBean mTeacher1;
    private UserBean mTeacher2;
    private UserBean mTeacher3;
    /**
     * When this bean is null, executeBindings hides the whole friend group.
     */
    private UserBean mUser1;
    private UserBean mUser2;
    private UserBean mUser3;
    /**
     * This field is never registered as an observable; only its setter marks it dirty.
     */
    private UserItemListener mUserItemListener;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView10;
    private final View mboundView3;
    private final LinearLayout mboundView4;
    private final View mboundView6;
    private final LinearLayout mboundView7;
    private final View mboundView9;
    public final CustomLabelView rlDoctorRecommend;
    public final CustomLabelView rlFriendRecommend;
    public final CustomLabelView rlTeacherRecommend;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ItemFriendRecommendBinding teacherRecommend1;
    public final ItemFriendRecommendBinding teacherRecommend2;
    public final ItemFriendRecommendBinding teacherRecommend3;
    public final CenterItemView tvMyFans;
    public final CenterItemView tvMyFriend;

    static {
        // 22 is the slot count: 0 for the SwipeRefreshLayout, 1 to 10 for tagged views, 11 to 19
        // for the included bindings and 20 to 21 for the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(10, new String[]{"item_friend_recommend", "item_friend_recommend", "item_friend_recommend"}, new int[]{17, 18, 19}, new int[]{R.layout.item_friend_recommend, R.layout.item_friend_recommend, R.layout.item_friend_recommend});
        sIncludes.setIncludes(4, new String[]{"item_friend_recommend", "item_friend_recommend", "item_friend_recommend"}, new int[]{11, 12, 13}, new int[]{R.layout.item_friend_recommend, R.layout.item_friend_recommend, R.layout.item_friend_recommend});
        sIncludes.setIncludes(7, new String[]{"item_friend_recommend", "item_friend_recommend", "item_friend_recommend"}, new int[]{14, 15, 16}, new int[]{R.layout.item_friend_recommend, R.layout.item_friend_recommend, R.layout.item_friend_recommend});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_my_friend, 20);
        sViewsWithIds.put(R.id.tv_my_fans, 21);
    }

    /**
     * Assigns each slot from mapBindings to its field, then schedules the first full bind. The
     * bind method checks the root's tag before it calls this constructor.
     */
    public FragmentGroupFindBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the number of observed local fields, ids 0 to 17, which are the same ids that
        // onFieldChange switches on.
        super(bindingComponent, root, 18);
        // Every bit is set while the views are mapped; invalidateAll below then replaces this
        // value with the single bit 19.
        this.mDirtyFlags = -1;
        // Slot i of the returned array holds the view or included binding found for that slot,
        // located through sIncludes and sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.doctorRecommend1 = (ItemFriendRecommendBinding) bindings[11];
        // Registers the included binding with this parent; each of the nine includes gets the same
        // call right after its field is assigned.
        setContainedBinding(this.doctorRecommend1);
        this.doctorRecommend2 = (ItemFriendRecommendBinding) bindings[12];
        setContainedBinding(this.doctorRecommend2);
        this.doctorRecommend3 = (ItemFriendRecommendBinding) bindings[13];
        setContainedBinding(this.doctorRecommend3);
        this.friendRecommend1 = (ItemFriendRecommendBinding) bindings[17];
        setContainedBinding(this.friendRecommend1);
        this.friendRecommend2 = (ItemFriendRecommendBinding) bindings[18];
        setContainedBinding(this.friendRecommend2);
        this.friendRecommend3 = (ItemFriendRecommendBinding) bindings[19];
        setContainedBinding(this.friendRecommend3);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the binding tag from each tagged view once it has been mapped; the same call
        // follows every tagged view below.
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.rlDoctorRecommend = (CustomLabelView) bindings[2];
        this.rlDoctorRecommend.setTag(null);
        this.rlFriendRecommend = (CustomLabelView) bindings[8];
        this.rlFriendRecommend.setTag(null);
        this.rlTeacherRecommend = (CustomLabelView) bindings[5];
        this.rlTeacherRecommend.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.teacherRecommend1 = (ItemFriendRecommendBinding) bindings[14];
        setContainedBinding(this.teacherRecommend1);
        this.teacherRecommend2 = (ItemFriendRecommendBinding) bindings[15];
        setContainedBinding(this.teacherRecommend2);
        this.teacherRecommend3 = (ItemFriendRecommendBinding) bindings[16];
        setContainedBinding(this.teacherRecommend3);
        // These two views are found by id, so they carry no binding tag to clear.
        this.tvMyFans = (CenterItemView) bindings[21];
        this.tvMyFriend = (CenterItemView) bindings[20];
        // Stores this binding on the root view so that DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 19, which every mask in executeBindings contains, so the next pass reapplies
     * all nine beans, the listener and the three group visibilities. It also invalidates the nine
     * children and requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: any single bits already pending are replaced,
            // because bit 19 covers all of them.
            this.mDirtyFlags = 524288;
        }

        this.doctorRecommend1.invalidateAll();
        this.doctorRecommend2.invalidateAll();
        this.doctorRecommend3.invalidateAll();
        this.teacherRecommend1.invalidateAll();
        this.teacherRecommend2.invalidateAll();
        this.teacherRecommend3.invalidateAll();
        this.friendRecommend1.invalidateAll();
        this.friendRecommend2.invalidateAll();
        this.friendRecommend3.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags first and then asks the children in order; the || chain
     * stops at the first child that reports pending work.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return this.doctorRecommend1.hasPendingBindings() || this.doctorRecommend2.hasPendingBindings() || this.doctorRecommend3.hasPendingBindings() || this.teacherRecommend1.hasPendingBindings() || this.teacherRecommend2.hasPendingBindings() || this.teacherRecommend3.hasPendingBindings() || this.friendRecommend1.hasPendingBindings() || this.friendRecommend2.hasPendingBindings() || this.friendRecommend3.hasPendingBindings();
    }

    /**
     * Sends a variable id to its typed setter: 11 to 13 go to the doc beans, 37 to 39 to the
     * teacher beans, 41 to 43 to the user beans and 45 to the listener. Any other id returns false
     * and changes nothing. A value of the wrong type for a known id throws ClassCastException at
     * the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 11:
                setDoc1((UserBean)variable);
                break;
            case 12:
                setDoc2((UserBean)variable);
                break;
            case 13:
                setDoc3((UserBean)variable);
                break;
            case 37:
                setTeacher1((UserBean)variable);
                break;
            case 38:
                setTeacher2((UserBean)variable);
                break;
            case 39:
                setTeacher3((UserBean)variable);
                break;
            case 41:
                setUser1((UserBean)variable);
                break;
            case 42:
                setUser2((UserBean)variable);
                break;
            case 43:
                setUser3((UserBean)variable);
                break;
            case 45:
                setUserItemListener((UserItemListener)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Every UserBean setter takes the same steps. It registers the bean under its local field id
     * so the bean's own changes reach onFieldChange, stores it, sets its dirty bit, reports the
     * change under its variable id and requests a rebind. Here the local id is 1, so the bit is 2.
     */
    public void setTeacher2(UserBean Teacher2) {
        updateRegistration(1, Teacher2);
        this.mTeacher2 = Teacher2;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }

        // Uses the id that setVariable maps to this setter, so observers of this binding learn
        // which variable changed.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public UserBean getTeacher2() {
        return this.mTeacher2;
    }

    public void setUser3(UserBean User3) {
        // Local id 2 gives bit 4, and bit 4 together with bit 19 forms mask 524292 in
        // executeBindings.
        updateRegistration(2, User3);
        this.mUser3 = User3;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }

        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public UserBean getUser3() {
        return this.mUser3;
    }

    public void setTeacher3(UserBean Teacher3) {
        // Local id 5 gives bit 32 (1 << 5).
        updateRegistration(5, Teacher3);
        this.mTeacher3 = Teacher3;
        synchronized(this) {
            this.mDirtyFlags |= 32;
        }

        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public UserBean getTeacher3() {
        return this.mTeacher3;
    }

    public void setTeacher1(UserBean Teacher1) {
        // Local id 10 gives bit 1024, which also drives the teacher group's visibility.
        updateRegistration(10, Teacher1);
        this.mTeacher1 = Teacher1;
        synchronized(this) {
            this.mDirtyFlags |= 1024;
        }

        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public UserBean getTeacher1() {
        return this.mTeacher1;
    }

    public void setDoc3(UserBean Doc3) {
        // Local id 12 gives bit 4096.
        updateRegistration(12, Doc3);
        this.mDoc3 = Doc3;
        synchronized(this) {
            this.mDirtyFlags |= 4096;
        }

        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public UserBean getDoc3() {
        return this.mDoc3;
    }

    public void setDoc2(UserBean Doc2) {
        // Local id 13 gives bit 8192.
        updateRegistration(13, Doc2);
        this.mDoc2 = Doc2;
        synchronized(this) {
            this.mDirtyFlags |= 8192;
        }

        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public UserBean getDoc2() {
        return this.mDoc2;
    }

    public void setUser2(UserBean User2) {
        // Local id 14 gives bit 16384.
        updateRegistration(14, User2);
        this.mUser2 = User2;
        synchronized(this) {
            this.mDirtyFlags |= 16384;
        }

        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public UserBean getUser2() {
        return this.mUser2;
    }

    /**
     * Unlike the bean setters, this one calls no updateRegistration, so later changes inside the
     * listener object mark nothing dirty. Only bit 18 routes the listener to the children.
     */
    public void setUserItemListener(UserItemListener UserItemListener) {
        this.mUserItemListener = UserItemListener;
        synchronized(this) {
            this.mDirtyFlags |= 262144;
        }

        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public UserItemListener getUserItemListener() {
        return this.mUserItemListener;
    }

    public void setDoc1(UserBean Doc1) {
        // Local id 16 gives bit 65536; OR-ed with bit 19 it forms mask 589824, which also
        // recomputes the doctor group's visibility.
        updateRegistration(16, Doc1);
        this.mDoc1 = Doc1;
        synchronized(this) {
            this.mDirtyFlags |= 65536;
        }

        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public UserBean getDoc1() {
        return this.mDoc1;
    }

    public void setUser1(UserBean User1) {
        // Local id 17 gives bit 131072; OR-ed with bit 19 it forms mask 655360, which also
        // recomputes the friend group's visibility.
        updateRegistration(17, User1);
        this.mUser1 = User1;
        synchronized(this) {
            this.mDirtyFlags |= 131072;
        }

        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public UserBean getUser1() {
        return this.mUser1;
    }

    /**
     * Runs when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration or given to an included binding. Slots 1, 2, 5, 10, 12, 13, 14, 16 and 17
     * hold beans, slots 0, 3, 4, 6, 7, 8, 9, 11 and 15 hold included bindings, and any id above 17
     * returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onChangeTeacherRecommend1((ItemFriendRecommendBinding)object, fieldId);
            case 1:
                return onChangeTeacher2((UserBean)object, fieldId);
            case 2:
                return onChangeUser3((UserBean)object, fieldId);
            case 3:
                return onChangeFriendRecommend3((ItemFriendRecommendBinding)object, fieldId);
            case 4:
                return onChangeTeacherRecommend2((ItemFriendRecommendBinding)object, fieldId);
            case 5:
                return onChangeTeacher3((UserBean)object, fieldId);
            case 6:
                return onChangeFriendRecommend2((ItemFriendRecommendBinding)object, fieldId);
            case 7:
                return onChangeDoctorRecommend3((ItemFriendRecommendBinding)object, fieldId);
            case 8:
                return onChangeFriendRecommend1((ItemFriendRecommendBinding)object, fieldId);
            case 9:
                return onChangeDoctorRecommend2((ItemFriendRecommendBinding)object, fieldId);
            case 10:
                return onChangeTeacher1((UserBean)object, fieldId);
            case 11:
                return onChangeDoctorRecommend1((ItemFriendRecommendBinding)object, fieldId);
            case 12:
                return onChangeDoc3((UserBean)object, fieldId);
            case 13:
                return onChangeDoc2((UserBean)object, fieldId);
            case 14:
                return onChangeUser2((UserBean)object, fieldId);
            case 15:
                return onChangeTeacherRecommend3((ItemFriendRecommendBinding)object, fieldId);
            case 16:
                return onChangeDoc1((UserBean)object, fieldId);
            case 17:
                return onChangeUser1((UserBean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each onChange helper reacts only to fieldId 0: it sets bit 1 << localFieldId and returns
     * true. Any other fieldId returns false and leaves the flags unchanged. For slot 0 the bit is
     * 1.
     */
    private boolean onChangeTeacherRecommend1(ItemFriendRecommendBinding TeacherRecommend1, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * A change reported by the bean sets the same bit 2 as setTeacher2, so the next pass passes
     * the bean to teacherRecommend2 again.
     */
    private boolean onChangeTeacher2(UserBean Teacher2, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeUser3(UserBean User3, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeFriendRecommend3(ItemFriendRecommendBinding FriendRecommend3, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 8;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeTeacherRecommend2(ItemFriendRecommendBinding TeacherRecommend2, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 16;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeTeacher3(UserBean Teacher3, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 32;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeFriendRecommend2(ItemFriendRecommendBinding FriendRecommend2, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 64;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeDoctorRecommend3(ItemFriendRecommendBinding DoctorRecommend3, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 128;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeFriendRecommend1(ItemFriendRecommendBinding FriendRecommend1, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 256;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeDoctorRecommend2(ItemFriendRecommendBinding DoctorRecommend2, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 512;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeTeacher1(UserBean Teacher1, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1024;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeDoctorRecommend1(ItemFriendRecommendBinding DoctorRecommend1, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2048;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeDoc3(UserBean Doc3, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4096;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeDoc2(UserBean Doc2, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 8192;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeUser2(UserBean User2, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 16384;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeTeacherRecommend3(ItemFriendRecommendBinding TeacherRecommend3, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 32768;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeDoc1(UserBean Doc1, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 65536;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeUser1(UserBean User1, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 131072;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Applies the pending changes, view by view. For example, after setDoc2 alone dirtyFlags is
     * 8192, and only mask 532480 (8192 | 524288) contains it, so doctorRecommend2.setItem is the
     * only update before the nine child passes.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // new bits for a later pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int teacher1ViewGONE = 0;
        // Reads each field into a local once, so every block below works with the same value.
        UserBean Teacher2 = this.mTeacher2;
        UserBean User3 = this.mUser3;
        UserBean Teacher3 = this.mTeacher3;
        UserBean Teacher1 = this.mTeacher1;
        UserBean Doc3 = this.mDoc3;
        UserBean Doc2 = this.mDoc2;
        UserBean User2 = this.mUser2;
        UserItemListener UserItemListener = this.mUserItemListener;
        UserBean Doc1 = this.mDoc1;
        UserBean User1 = this.mUser1;
        int doc1ViewGONE = 0;
        int user1ViewGONE = 0;
        // The null tests run only when a group's visibility must be recomputed; otherwise the
        // result stays false and is not used.
        boolean Doc1JavaLangObjectNull = (dirtyFlags & 589824) != 0 ? Doc1 == null : false;
        boolean User1JavaLangObjectNull = (dirtyFlags & 655360) != 0 ? User1 == null : false;
        boolean Teacher1JavaLangObjectNull = (dirtyFlags & 525312) != 0 ? Teacher1 == null : false;
        if ((dirtyFlags & 589824) != 0) {
            if (Doc1JavaLangObjectNull) {
                dirtyFlags |= 33554432;
            } else {
                dirtyFlags |= 16777216;
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, setDoc1(null) leaves dirtyFlags
            // at 65536, which matches 589824, so the value becomes 8.
            doc1ViewGONE = Doc1JavaLangObjectNull ? 8 : 0;
        }

        if ((dirtyFlags & 655360) != 0) {
            if (User1JavaLangObjectNull) {
                dirtyFlags |= 8388608;
            } else {
                dirtyFlags |= 4194304;
            }

            user1ViewGONE = User1JavaLangObjectNull ? 8 : 0;
        }

        if ((dirtyFlags & 525312) != 0) {
            if (Teacher1JavaLangObjectNull) {
                dirtyFlags |= 2097152;
            } else {
                dirtyFlags |= 1048576;
            }

            teacher1ViewGONE = Teacher1JavaLangObjectNull ? 8 : 0;
        }

        if ((dirtyFlags & 589824) != 0) {
            // Doc1 is passed on even when it is null; its container is hidden in the same block.
            this.doctorRecommend1.setItem(Doc1);
            // The doctor group's plain View, container and label all take the same visibility.
            this.mboundView3.setVisibility(doc1ViewGONE);
            this.mboundView4.setVisibility(doc1ViewGONE);
            this.rlDoctorRecommend.setVisibility(doc1ViewGONE);
        }

        // Mask 786432 is bit 18 plus bit 19, so a new listener or a full rebind gives the same
        // listener to all nine items.
        if ((dirtyFlags & 786432) != 0) {
            this.doctorRecommend1.setUserItemListener(UserItemListener);
            this.doctorRecommend2.setUserItemListener(UserItemListener);
            this.doctorRecommend3.setUserItemListener(UserItemListener);
            this.friendRecommend1.setUserItemListener(UserItemListener);
            this.friendRecommend2.setUserItemListener(UserItemListener);
            this.friendRecommend3.setUserItemListener(UserItemListener);
            this.teacherRecommend1.setUserItemListener(UserItemListener);
            this.teacherRecommend2.setUserItemListener(UserItemListener);
            this.teacherRecommend3.setUserItemListener(UserItemListener);
        }

        // Doc2 and Doc3 only fill their items; they never change a group's visibility.
        if ((dirtyFlags & 532480) != 0) {
            this.doctorRecommend2.setItem(Doc2);
        }

        if ((dirtyFlags & 528384) != 0) {
            this.doctorRecommend3.setItem(Doc3);
        }

        // The friend group uses slots 8 to 10, and only User1 decides whether those slots are
        // shown.
        if ((dirtyFlags & 655360) != 0) {
            this.friendRecommend1.setItem(User1);
            this.mboundView10.setVisibility(user1ViewGONE);
            this.mboundView9.setVisibility(user1ViewGONE);
            this.rlFriendRecommend.setVisibility(user1ViewGONE);
        }

        if ((dirtyFlags & 540672) != 0) {
            this.friendRecommend2.setItem(User2);
        }

        // 524292 is bit 2, for User3, plus bit 19.
        if ((dirtyFlags & 524292) != 0) {
            this.friendRecommend3.setItem(User3);
        }

        // The teacher group's label, plain View and container (slots 5 to 7) follow Teacher1 in
        // the same way.
        if ((dirtyFlags & 525312) != 0) {
            this.mboundView6.setVisibility(teacher1ViewGONE);
            this.mboundView7.setVisibility(teacher1ViewGONE);
            this.rlTeacherRecommend.setVisibility(teacher1ViewGONE);
            this.teacherRecommend1.setItem(Teacher1);
        }

        if ((dirtyFlags & 524290) != 0) {
            this.teacherRecommend2.setItem(Teacher2);
        }

        if ((dirtyFlags & 524320) != 0) {
            this.teacherRecommend3.setItem(Teacher3);
        }

        // Runs each child's pending work now, so the items and listeners set above show in this
        // same pass; the order matches invalidateAll.
        executeBindingsOn(this.doctorRecommend1);
        executeBindingsOn(this.doctorRecommend2);
        executeBindingsOn(this.doctorRecommend3);
        executeBindingsOn(this.teacherRecommend1);
        executeBindingsOn(this.teacherRecommend2);
        executeBindingsOn(this.teacherRecommend3);
        executeBindingsOn(this.friendRecommend1);
        executeBindingsOn(this.friendRecommend2);
        executeBindingsOn(this.friendRecommend3);
    }

    public static FragmentGroupFindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupFindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding registered for this layout id; the cast
        // holds because the id is this class's own layout.
        return (FragmentGroupFindBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_group_find, root, attachToRoot, bindingComponent);
    }

    public static FragmentGroupFindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupFindBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below also covers this path.
        return bind(inflater.inflate(R.layout.fragment_group_find, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentGroupFindBinding bind(View view) {
        // Uses the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGroupFindBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the expected tag; any other view, or one
        // with no tag, throws a RuntimeException that shows the tag it found.
        if (!"layout/fragment_group_find_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            // Each call builds a new binding; it does not reuse one already stored on the view.
            return new FragmentGroupFindBinding(bindingComponent, view);
        }
    }
}
