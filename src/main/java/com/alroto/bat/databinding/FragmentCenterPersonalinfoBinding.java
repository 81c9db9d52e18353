/*
 * Binds the personal-info layout to a UserInfo model and a PersonalInfoFragment. The constructor
 * maps the inflated views into fields, and the setters store the two variables and mark dirty
 * bits. executeBindings later turns those bits into view updates. The long mDirtyFlags mask is
 * shared under this object's lock: 0x1 means the whole UserInfo changed, 0x2 the fragment, 0x2000
 * everything, and bits 0x4 to 0x1000 each stand for one UserInfo property reported through
 * onFieldChange. Ten small listener classes each forward a row click to one fragment method, and
 * the static inflate and bind methods create instances.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.fragment.PersonalInfoFragment;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class FragmentCenterPersonalinfoBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns, and the constructor reads
     * those slots back by the same numbers. For example, R.id.tv_age is put at 36 and becomes
     * tvAge through bindings[36]. Moving a view to another slot here means changing the matching
     * index and cast in the constructor as well, or the cast will pick up the wrong view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo_shape, 23);
        sViewsWithIds.put(R.id.rl_head, 24);
        sViewsWithIds.put(R.id.iv_photo, 25);
        sViewsWithIds.put(R.id.rl_phone, 26);
        sViewsWithIds.put(R.id.iv_phone_lab, 27);
        sViewsWithIds.put(R.id.iv_phone_shape, 28);
        sViewsWithIds.put(R.id.iv_name_lab, 29);
        sViewsWithIds.put(R.id.iv_name_shape, 30);
        sViewsWithIds.put(R.id.iv_sex_lab, 31);
        sViewsWithIds.put(R.id.iv_sex_shape, 32);
        sViewsWithIds.put(R.id.rl_age, 33);
        sViewsWithIds.put(R.id.iv_age_lab, 34);
        sViewsWithIds.put(R.id.iv_age_shape, 35);
        sViewsWithIds.put(R.id.tv_age, 36);
        sViewsWithIds.put(R.id.iv_medical_history, 37);
        sViewsWithIds.put(R.id.iv_medical_history_shape, 38);
        sViewsWithIds.put(R.id.iv_allergy, 39);
        sViewsWithIds.put(R.id.iv_allergy_shape, 40);
        sViewsWithIds.put(R.id.iv_family_history, 41);
        sViewsWithIds.put(R.id.iv_family_history_shape, 42);
        sViewsWithIds.put(R.id.iv_sign_lab, 43);
        sViewsWithIds.put(R.id.iv_sign_shape, 44);
        sViewsWithIds.put(R.id.iv_mibile_center, 45);
        sViewsWithIds.put(R.id.iv_phoneNum_lab, 46);
        sViewsWithIds.put(R.id.iv_phoneNum_shape, 47);
        sViewsWithIds.put(R.id.tv_phoneNum, 48);
        sViewsWithIds.put(R.id.iv_wechat_center, 49);
        sViewsWithIds.put(R.id.iv_wechat_lab, 50);
        sViewsWithIds.put(R.id.iv_wechat_shape, 51);
        sViewsWithIds.put(R.id.tv_wechat, 52);
        sViewsWithIds.put(R.id.iv_qq_center, 53);
        sViewsWithIds.put(R.id.iv_qq_lab, 54);
        sViewsWithIds.put(R.id.iv_qq_shape, 55);
        sViewsWithIds.put(R.id.tv_qq, 56);
        sViewsWithIds.put(R.id.title_bar, 57);
    }

    /**
     * Each public view field is assigned exactly once in the constructor. Views taken from slots
     * 23 and up are only looked up. Tagged ones such as tvName (slot 7) and ivIsDoctor (slot 4)
     * are also written by executeBindings.
     */
    public final TextView ivAgeLab;
    public final ImageView ivAgeShape;
    public final TextView ivAllergy;
    public final ImageView ivAllergyShape;
    public final TextView ivFamilyHistory;
    public final ImageView ivFamilyHistoryShape;
    public final ImageView ivIsDoctor;
    public final ImageView ivIsMaster;
    public final TextView ivMedicalHistory;
    public final ImageView ivMedicalHistoryShape;
    public final ImageView ivMibileCenter;
    public final TextView ivNameLab;
    public final ImageView ivNameShape;
    public final TextView ivPhoneLab;
    public final TextView ivPhoneNumLab;
    public final ImageView ivPhoneNumShape;
    public final ImageView ivPhoneShape;
    public final ImageView ivPhoto;
    public final ImageView ivPhotoShape;
    public final ImageView ivQqCenter;
    public final TextView ivQqLab;
    public final ImageView ivQqShape;
    public final TextView ivSexLab;
    public final ImageView ivSexShape;
    public final TextView ivSignLab;
    public final ImageView ivSignShape;
    public final ImageView ivWechatCenter;
    public final TextView ivWechatLab;
    public final ImageView ivWechatShape;
    public final RelativeLayout rlAge;
    public final RelativeLayout rlAllergy;
    public final RelativeLayout rlFamilyHistory;
    public final RelativeLayout rlHead;
    public final RelativeLayout rlMedicalHistory;
    public final RelativeLayout rlName;
    public final RelativeLayout rlPhone;
    public final RelativeLayout rlPhoneNum;
    public final RelativeLayout rlPhoto;
    public final RelativeLayout rlQq;
    public final RelativeLayout rlSex;
    public final RelativeLayout rlSign;
    public final RelativeLayout rlWechat;
    public final RelativeLayout root;
    public final View titleBar;
    public final TextView tvAge;
    public final TextView tvAllergyHistory;
    public final TextView tvFamilyHistory;
    public final TextView tvMedicalHistory;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvPhoneNum;
    public final TextView tvQq;
    public final TextView tvSex;
    public final TextView tvSign;
    public final TextView tvWechat;
    /**
     * Tagged views that have no id, so they are kept private. mboundView20 receives the bindWX
     * text and mboundView22 the bindQQ text, while mboundView1 only has its tag cleared.
     */
    private final LinearLayout mboundView1;
    private final TextView mboundView20;
    private final TextView mboundView22;
    /**
     * The two binding variables. They are set through setFragment, setUserInfo or setVariable and
     * read once at the start of each executeBindings pass.
     */
    private PersonalInfoFragment mFragment;
    private UserInfo mUserInfo;
    /**
     * Listener instances are created the first time a non-null fragment is bound and then kept.
     * Later passes only retarget them with setValue, so rebinding does not allocate new listeners.
     */
    private OnClickListenerImpl mFragmentChangePhoneNumberAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentInputDiseaseHistoryAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFragmentInputSignAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mFragmentBindWeChatAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mFragmentBindQQAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mFragmentSelectPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mFragmentInputSexAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mFragmentInputNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mFragmentInputAllergyHistoryAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mFragmentInputFamilyHistoryAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so the object reports pending bindings until the constructor's
     * invalidateAll replaces the mask with 0x2000.
     */
    private long mDirtyFlags = -1L;

    public FragmentCenterPersonalinfoBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local field slots. Slot 0 is the only one
        // used, by setUserInfo's updateRegistration call.
        super(bindingComponent, root, 1);
        // 58 is the highest index, 57, plus one. Indices 0 to 22 are views the layout binds by
        // tag, and 23 to 57 are views found only by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds);
        this.ivAgeLab = (TextView) bindings[34];
        this.ivAgeShape = (ImageView) bindings[35];
        this.ivAllergy = (TextView) bindings[39];
        this.ivAllergyShape = (ImageView) bindings[40];
        this.ivFamilyHistory = (TextView) bindings[41];
        this.ivFamilyHistoryShape = (ImageView) bindings[42];
        this.ivIsDoctor = (ImageView) bindings[4];
        // Clearing the tag drops the binding tag the view carried from the layout, so later code
        // can use setTag freely. Views found only by id are not tagged and are left alone.
        this.ivIsDoctor.setTag(null);
        this.ivIsMaster = (ImageView) bindings[3];
        this.ivIsMaster.setTag(null);
        this.ivMedicalHistory = (TextView) bindings[37];
        this.ivMedicalHistoryShape = (ImageView) bindings[38];
        this.ivMibileCenter = (ImageView) bindings[45];
        this.ivNameLab = (TextView) bindings[29];
        this.ivNameShape = (ImageView) bindings[30];
        this.ivPhoneLab = (TextView) bindings[27];
        this.ivPhoneNumLab = (TextView) bindings[46];
        this.ivPhoneNumShape = (ImageView) bindings[47];
        this.ivPhoneShape = (ImageView) bindings[28];
        this.ivPhoto = (ImageView) bindings[25];
        this.ivPhotoShape = (ImageView) bindings[23];
        this.ivQqCenter = (ImageView) bindings[53];
        this.ivQqLab = (TextView) bindings[54];
        this.ivQqShape = (ImageView) bindings[55];
        this.ivSexLab = (TextView) bindings[31];
        this.ivSexShape = (ImageView) bindings[32];
        this.ivSignLab = (TextView) bindings[43];
        this.ivSignShape = (ImageView) bindings[44];
        this.ivWechatCenter = (ImageView) bindings[49];
        this.ivWechatLab = (TextView) bindings[50];
        this.ivWechatShape = (ImageView) bindings[51];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.rlAge = (RelativeLayout) bindings[33];
        this.rlAllergy = (RelativeLayout) bindings[12];
        this.rlAllergy.setTag(null);
        this.rlFamilyHistory = (RelativeLayout) bindings[14];
        this.rlFamilyHistory.setTag(null);
        this.rlHead = (RelativeLayout) bindings[24];
        this.rlMedicalHistory = (RelativeLayout) bindings[10];
        this.rlMedicalHistory.setTag(null);
        this.rlName = (RelativeLayout) bindings[6];
        this.rlName.setTag(null);
        this.rlPhone = (RelativeLayout) bindings[26];
        this.rlPhoneNum = (RelativeLayout) bindings[18];
        this.rlPhoneNum.setTag(null);
        this.rlPhoto = (RelativeLayout) bindings[2];
        this.rlPhoto.setTag(null);
        this.rlQq = (RelativeLayout) bindings[21];
        this.rlQq.setTag(null);
        this.rlSex = (RelativeLayout) bindings[8];
        this.rlSex.setTag(null);
        this.rlSign = (RelativeLayout) bindings[16];
        this.rlSign.setTag(null);
        this.rlWechat = (RelativeLayout) bindings[19];
        this.rlWechat.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleBar = (View) bindings[57];
        this.tvAge = (TextView) bindings[36];
        this.tvAllergyHistory = (TextView) bindings[13];
        this.tvAllergyHistory.setTag(null);
        this.tvFamilyHistory = (TextView) bindings[15];
        this.tvFamilyHistory.setTag(null);
        this.tvMedicalHistory = (TextView) bindings[11];
        this.tvMedicalHistory.setTag(null);
        this.tvName = (TextView) bindings[7];
        this.tvName.setTag(null);
        this.tvPhone = (TextView) bindings[5];
        this.tvPhone.setTag(null);
        this.tvPhoneNum = (TextView) bindings[48];
        this.tvQq = (TextView) bindings[56];
        this.tvSex = (TextView) bindings[9];
        this.tvSex.setTag(null);
        this.tvSign = (TextView) bindings[17];
        this.tvSign.setTag(null);
        this.tvWechat = (TextView) bindings[52];
        // Stores this binding on the root view, so the data binding library can later find it from
        // that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every bound view and
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 is included in every mask that executeBindings tests, from 0x2002 to 0x3ffd,
            // so setting only this bit makes every block run. It overwrites the mask instead of
            // OR-ing, which loses nothing because this bit already covers all the others.
            mDirtyFlags = 0x2000L;
        }
        // Schedules a binding pass rather than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit left from a setter or a field change means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setFragment((PersonalInfoFragment) variable);
                break;
            case 44:
                setUserInfo((UserInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only bit 0x2 is set, so the next pass redoes just the ten click listeners. The fragment is
     * not registered for change notifications, so only a new call to this setter refreshes its
     * listeners.
     */
    public void setFragment(PersonalInfoFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public PersonalInfoFragment getFragment() {
        return mFragment;
    }

    public void setUserInfo(UserInfo userInfo) {
        // Moves the slot-0 observer from the previous UserInfo to this one, so that later property
        // notifications reach onFieldChange. Passing null simply removes the observer.
        updateRegistration(0, userInfo);
        this.mUserInfo = userInfo;
        synchronized (this) {
            // Bit 0x1 appears in every UserInfo mask, so replacing the object re-reads every
            // property on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserInfo((UserInfo) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id reported by UserInfo into the dirty bit that executeBindings tests. For
     * example, id 34 sets 0x40, which matches mask 0x2041, so only the sex text is recomputed. A
     * new observable property needs both an entry here and a matching mask in executeBindings, or
     * its changes never reach the screen.
     */
    private boolean onChangeUserInfo(UserInfo UserInfo, int fieldId) {
        // Field id 0 stands for the whole object, so it uses the same bit 0x1 as replacing it.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A setter or notification arriving
        // while this pass runs then sets fresh bits that trigger another pass, instead of being
        // wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener fragmentChangePhoneNumberAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentInputDiseaseHistoryAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentInputSignAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentBindWeChatAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentBindQQAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentSelectPhotoAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentInputSexAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentInputNameAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentInputAllergyHistoryAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentInputFamilyHistoryAndroidViewViewOnClickListener = null;
        // Reading both variables once keeps the pass consistent even if a setter replaces them
        // midway.
        PersonalInfoFragment fragment = mFragment;
        UserInfo userInfo = mUserInfo;
        // These defaults are what reaches the views when userInfo is null. The getters are
        // skipped, but null strings, sex 0, account type 0 and false still go through the helper
        // calls, so a null model still writes every row.
        String userInfoUserName = null;
        int userInfoSex = 0;
        String userInfoSexConvertSexIntegerToStringUserInfoSex = null;
        String userInfoPhoneNumber = null;
        int userInfoAccountType = 0;
        int userInfoAccountTypeIsDoctorViewVISIBLEViewGONE = 0;
        boolean userInfoBindQQ = false;
        String userInfoBindQQIsBinding = null;
        boolean userInfoIsMaster = false;
        int userInfoIsMasterViewVISIBLEViewGONE = 0;
        String userInfoAllergies = null;
        boolean userInfoEmptyUserInfoAllergies = false;
        boolean userInfoBindWX = false;
        String userInfoBindWXIsBinding = null;
        String userInfoDiseaseHistory = null;
        boolean userInfoEmptyUserInfoDiseaseHistory = false;
        String userInfoFamilyDisease = null;
        boolean userInfoEmptyUserInfoFamilyDisease = false;
        String userInfoSignature = null;
        boolean userInfoEmptyUserInfoSignature = false;
        String userInfoAllergiesTvAllergyHistoryAndroidStringNoUserInfoAllergies = null;
        String userInfoFamilyDiseaseTvFamilyHistoryAndroidStringNoUserInfoFamilyDisease = null;
        String userInfoSignatureTvSignAndroidStringTvSignatureDefaultUserInfoSignature = null;
        String userInfoDiseaseHistoryTvMedicalHistoryAndroidStringNoUserInfoDiseaseHistory = null;

        // The block runs on a fragment change or a full invalidation. With a null fragment, every
        // listener local stays null, and the later 0x2002 block clears all ten row listeners.
        if ((dirtyFlags & 0x2002L) != 0 && fragment != null) {
            // reuse the cached click listeners, pointed at the current fragment
            OnClickListenerImpl changePhoneNumberListener;
            // The same pattern repeats for all ten listeners: create once, cache in the field,
            // then retarget.
            if (mFragmentChangePhoneNumberAndroidViewViewOnClickListener == null) {
                changePhoneNumberListener = new OnClickListenerImpl();
                mFragmentChangePhoneNumberAndroidViewViewOnClickListener = changePhoneNumberListener;
            } else {
                changePhoneNumberListener = mFragmentChangePhoneNumberAndroidViewViewOnClickListener;
            }
            // setValue returns the listener itself here, because fragment is non-null inside this
            // block.
            fragmentChangePhoneNumberAndroidViewViewOnClickListener = changePhoneNumberListener.setValue(fragment);
            OnClickListenerImpl1 inputDiseaseHistoryListener;
            if (mFragmentInputDiseaseHistoryAndroidViewViewOnClickListener == null) {
                inputDiseaseHistoryListener = new OnClickListenerImpl1();
                mFragmentInputDiseaseHistoryAndroidViewViewOnClickListener = inputDiseaseHistoryListener;
            } else {
                inputDiseaseHistoryListener = mFragmentInputDiseaseHistoryAndroidViewViewOnClickListener;
            }
            fragmentInputDiseaseHistoryAndroidViewViewOnClickListener = inputDiseaseHistoryListener.setValue(fragment);
            OnClickListenerImpl2 inputSignListener;
            if (mFragmentInputSignAndroidViewViewOnClickListener == null) {
                inputSignListener = new OnClickListenerImpl2();
                mFragmentInputSignAndroidViewViewOnClickListener = inputSignListener;
            } else {
                inputSignListener = mFragmentInputSignAndroidViewViewOnClickListener;
            }
            fragmentInputSignAndroidViewViewOnClickListener = inputSignListener.setValue(fragment);
            OnClickListenerImpl3 bindWeChatListener;
            if (mFragmentBindWeChatAndroidViewViewOnClickListener == null) {
                bindWeChatListener = new OnClickListenerImpl3();
                mFragmentBindWeChatAndroidViewViewOnClickListener = bindWeChatListener;
            } else {
                bindWeChatListener = mFragmentBindWeChatAndroidViewViewOnClickListener;
            }
            fragmentBindWeChatAndroidViewViewOnClickListener = bindWeChatListener.setValue(fragment);
            OnClickListenerImpl4 bindQQListener;
            if (mFragmentBindQQAndroidViewViewOnClickListener == null) {
                bindQQListener = new OnClickListenerImpl4();
                mFragmentBindQQAndroidViewViewOnClickListener = bindQQListener;
            } else {
                bindQQListener = mFragmentBindQQAndroidViewViewOnClickListener;
            }
            fragmentBindQQAndroidViewViewOnClickListener = bindQQListener.setValue(fragment);
            OnClickListenerImpl5 selectPhotoListener;
            if (mFragmentSelectPhotoAndroidViewViewOnClickListener == null) {
                selectPhotoListener = new OnClickListenerImpl5();
                mFragmentSelectPhotoAndroidViewViewOnClickListener = selectPhotoListener;
            } else {
                selectPhotoListener = mFragmentSelectPhotoAndroidViewViewOnClickListener;
            }
            fragmentSelectPhotoAndroidViewViewOnClickListener = selectPhotoListener.setValue(fragment);
            OnClickListenerImpl6 inputSexListener;
            if (mFragmentInputSexAndroidViewViewOnClickListener == null) {
                inputSexListener = new OnClickListenerImpl6();
                mFragmentInputSexAndroidViewViewOnClickListener = inputSexListener;
            } else {
                inputSexListener = mFragmentInputSexAndroidViewViewOnClickListener;
            }
            fragmentInputSexAndroidViewViewOnClickListener = inputSexListener.setValue(fragment);
            OnClickListenerImpl7 inputNameListener;
            if (mFragmentInputNameAndroidViewViewOnClickListener == null) {
                inputNameListener = new OnClickListenerImpl7();
                mFragmentInputNameAndroidViewViewOnClickListener = inputNameListener;
            } else {
                inputNameListener = mFragmentInputNameAndroidViewViewOnClickListener;
            }
            fragmentInputNameAndroidViewViewOnClickListener = inputNameListener.setValue(fragment);
            OnClickListenerImpl8 inputAllergyHistoryListener;
            if (mFragmentInputAllergyHistoryAndroidViewViewOnClickListener == null) {
                inputAllergyHistoryListener = new OnClickListenerImpl8();
                mFragmentInputAllergyHistoryAndroidViewViewOnClickListener = inputAllergyHistoryListener;
            } else {
                inputAllergyHistoryListener = mFragmentInputAllergyHistoryAndroidViewViewOnClickListener;
            }
            fragmentInputAllergyHistoryAndroidViewViewOnClickListener = inputAllergyHistoryListener.setValue(fragment);
            OnClickListenerImpl9 inputFamilyHistoryListener;
            if (mFragmentInputFamilyHistoryAndroidViewViewOnClickListener == null) {
                inputFamilyHistoryListener = new OnClickListenerImpl9();
                mFragmentInputFamilyHistoryAndroidViewViewOnClickListener = inputFamilyHistoryListener;
            } else {
                inputFamilyHistoryListener = mFragmentInputFamilyHistoryAndroidViewViewOnClickListener;
            }
            fragmentInputFamilyHistoryAndroidViewViewOnClickListener = inputFamilyHistoryListener.setValue(fragment);
        }

        // 0x3ffd is bits 0x1 through 0x2000 without 0x2, meaning any UserInfo-related change. A
        // fragment-only change therefore skips all property reads.
        if ((dirtyFlags & 0x3ffdL) != 0) {
                // Mask pattern used throughout: 0x2000 for a full rebind, 0x1 for a new or wholly
                // changed UserInfo, plus the one property bit from onChangeUserInfo, which is 0x20
                // for the name here.
                if ((dirtyFlags & 0x2021L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.userName
                            userInfoUserName = userInfo.getUserName();
                        }
                }
                // With a null userInfo, sex stays 0 and Utils.convertSexIntegerToString(0) still
                // supplies the text for tvSex.
                if ((dirtyFlags & 0x2041L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.sex
                            userInfoSex = userInfo.getSex();
                        }
                        // read Utils.convertSexIntegerToString(UserInfo.sex)
                        userInfoSexConvertSexIntegerToStringUserInfoSex = Utils.convertSexIntegerToString(userInfoSex);
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.phoneNumber
                            userInfoPhoneNumber = userInfo.getPhoneNumber();
                        }
                }
                // The account type decides the doctor badge through XMLViewControl.isDoctor. With
                // no userInfo, type 0 is checked.
                if ((dirtyFlags & 0x2009L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.accountType
                            userInfoAccountType = userInfo.getAccountType();
                        }
                        // read XMLViewControl.isDoctor(UserInfo.accountType)
                        boolean userInfoAccountTypeIsDoctor = XMLViewControl.isDoctor(userInfoAccountType);
                    // The branch taken is recorded as an extra bit only in the local dirtyFlags,
                    // never in mDirtyFlags. The value actually used is chosen on the line after.
                    if((dirtyFlags & 0x2009L) != 0) {
                        if(userInfoAccountTypeIsDoctor) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                        // GONE also frees the badge's layout space. A type that isDoctor accepts
                        // gives VISIBLE; any other type, including 0 from a null userInfo, gives
                        // GONE.
                        userInfoAccountTypeIsDoctorViewVISIBLEViewGONE = ((userInfoAccountTypeIsDoctor) ? (View.VISIBLE) : (View.GONE));
                }
                // bindQQ is turned into display text by XMLViewControl.isBinding, which later
                // fills mboundView22. A false flag still produces the text for the unbound state.
                if ((dirtyFlags & 0x3001L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.bindQQ
                            userInfoBindQQ = userInfo.isBindQQ();
                        }
                        // read XMLViewControl.isBinding(UserInfo.bindQQ)
                        userInfoBindQQIsBinding = XMLViewControl.isBinding(userInfoBindQQ);
                }
                // The master badge follows isMaster directly: true gives VISIBLE, false gives
                // GONE.
                if ((dirtyFlags & 0x2005L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.isMaster
                            userInfoIsMaster = userInfo.getIsMaster();
                        }
                    if((dirtyFlags & 0x2005L) != 0) {
                        if(userInfoIsMaster) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                        userInfoIsMasterViewVISIBLEViewGONE = ((userInfoIsMaster) ? (View.VISIBLE) : (View.GONE));
                }
                // Only the emptiness test is done here. The fallback string is chosen after this
                // block, because it needs the target view's resources.
                if ((dirtyFlags & 0x2101L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.allergies
                            userInfoAllergies = userInfo.getAllergies();
                        }
                        // read XMLViewControl.isEmpty(UserInfo.allergies)
                        userInfoEmptyUserInfoAllergies = XMLViewControl.isEmpty(userInfoAllergies);
                    if((dirtyFlags & 0x2101L) != 0) {
                        if(userInfoEmptyUserInfoAllergies) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
                // Same as the QQ case, but for bindWX, whose text later fills mboundView20.
                if ((dirtyFlags & 0x2801L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.bindWX
                            userInfoBindWX = userInfo.isBindWX();
                        }
                        // read XMLViewControl.isBinding(UserInfo.bindWX)
                        userInfoBindWXIsBinding = XMLViewControl.isBinding(userInfoBindWX);
                }
                // The empty test on diseaseHistory picks between the stored text and a fallback
                // string.
                if ((dirtyFlags & 0x2081L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.diseaseHistory
                            userInfoDiseaseHistory = userInfo.getDiseaseHistory();
                        }
                        // read XMLViewControl.isEmpty(UserInfo.diseaseHistory)
                        userInfoEmptyUserInfoDiseaseHistory = XMLViewControl.isEmpty(userInfoDiseaseHistory);
                    if((dirtyFlags & 0x2081L) != 0) {
                        if(userInfoEmptyUserInfoDiseaseHistory) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
                // Same as the diseaseHistory case, for familyDisease.
                if ((dirtyFlags & 0x2201L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.familyDisease
                            userInfoFamilyDisease = userInfo.getFamilyDisease();
                        }
                        // read XMLViewControl.isEmpty(UserInfo.familyDisease)
                        userInfoEmptyUserInfoFamilyDisease = XMLViewControl.isEmpty(userInfoFamilyDisease);
                    if((dirtyFlags & 0x2201L) != 0) {
                        if(userInfoEmptyUserInfoFamilyDisease) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                }
                // Same test for signature, which falls back to its own default string rather than
                // the shared one.
                if ((dirtyFlags & 0x2401L) != 0) {
                        if (userInfo != null) {
                            // read UserInfo.signature
                            userInfoSignature = userInfo.getSignature();
                        }
                        // read XMLViewControl.isEmpty(UserInfo.signature)
                        userInfoEmptyUserInfoSignature = XMLViewControl.isEmpty(userInfoSignature);
                    if((dirtyFlags & 0x2401L) != 0) {
                        if(userInfoEmptyUserInfoSignature) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                }
        }

        // An empty history shows the R.string.no resource taken from the target view's resources.
        // For example, an empty diseaseHistory puts that string into tvMedicalHistory, while any
        // non-empty value is shown unchanged.
        if ((dirtyFlags & 0x2081L) != 0) {
                // read XMLViewControl.isEmpty(UserInfo.diseaseHistory) ? tvMedicalHistory.getResources().getString(R.string.no) : UserInfo.diseaseHistory
                userInfoDiseaseHistoryTvMedicalHistoryAndroidStringNoUserInfoDiseaseHistory = ((userInfoEmptyUserInfoDiseaseHistory) ? (tvMedicalHistory.getResources().getString(R.string.no)) : (userInfoDiseaseHistory));
        }
        // Same fallback for allergies into tvAllergyHistory.
        if ((dirtyFlags & 0x2101L) != 0) {
                // read XMLViewControl.isEmpty(UserInfo.allergies) ? tvAllergyHistory.getResources().getString(R.string.no) : UserInfo.allergies
                userInfoAllergiesTvAllergyHistoryAndroidStringNoUserInfoAllergies = ((userInfoEmptyUserInfoAllergies) ? (tvAllergyHistory.getResources().getString(R.string.no)) : (userInfoAllergies));
        }
        // An empty signature falls back to R.string.tv_signature_default rather than R.string.no.
        if ((dirtyFlags & 0x2401L) != 0) {
                // read XMLViewControl.isEmpty(UserInfo.signature) ? tvSign.getResources().getString(R.string.tv_signature_default) : UserInfo.signature
                userInfoSignatureTvSignAndroidStringTvSignatureDefaultUserInfoSignature = ((userInfoEmptyUserInfoSignature) ? (tvSign.getResources().getString(R.string.tv_signature_default)) : (userInfoSignature));
        }
        // Same R.string.no fallback for familyDisease into tvFamilyHistory.
        if ((dirtyFlags & 0x2201L) != 0) {
                // read XMLViewControl.isEmpty(UserInfo.familyDisease) ? tvFamilyHistory.getResources().getString(R.string.no) : UserInfo.familyDisease
                userInfoFamilyDiseaseTvFamilyHistoryAndroidStringNoUserInfoFamilyDisease = ((userInfoEmptyUserInfoFamilyDisease) ? (tvFamilyHistory.getResources().getString(R.string.no)) : (userInfoFamilyDisease));
        }

        // View writes use the same masks as the reads above, so each view is touched only when its
        // own value may have changed. Views whose bits are clear keep what they show.
        if ((dirtyFlags & 0x2009L) != 0) {
                this.ivIsDoctor.setVisibility(userInfoAccountTypeIsDoctorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
                this.ivIsMaster.setVisibility(userInfoIsMasterViewVISIBLEViewGONE);
        }
        // mboundView20 and mboundView22 show the isBinding text for bindWX and bindQQ.
        if ((dirtyFlags & 0x2801L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView20, userInfoBindWXIsBinding);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView22, userInfoBindQQIsBinding);
        }
        // Runs on a fragment change or a full invalidation, so each row keeps the listeners of the
        // fragment bound last, or none if that was null.
        if ((dirtyFlags & 0x2002L) != 0) {
            this.rlAllergy.setOnClickListener(fragmentInputAllergyHistoryAndroidViewViewOnClickListener);
            this.rlFamilyHistory.setOnClickListener(fragmentInputFamilyHistoryAndroidViewViewOnClickListener);
            this.rlMedicalHistory.setOnClickListener(fragmentInputDiseaseHistoryAndroidViewViewOnClickListener);
            this.rlName.setOnClickListener(fragmentInputNameAndroidViewViewOnClickListener);
            this.rlPhoneNum.setOnClickListener(fragmentChangePhoneNumberAndroidViewViewOnClickListener);
            this.rlPhoto.setOnClickListener(fragmentSelectPhotoAndroidViewViewOnClickListener);
            this.rlQq.setOnClickListener(fragmentBindQQAndroidViewViewOnClickListener);
            this.rlSex.setOnClickListener(fragmentInputSexAndroidViewViewOnClickListener);
            this.rlSign.setOnClickListener(fragmentInputSignAndroidViewViewOnClickListener);
            this.rlWechat.setOnClickListener(fragmentBindWeChatAndroidViewViewOnClickListener);
        }
        // Each text row is written only when its mask matches, using the value prepared earlier in
        // this pass.
        if ((dirtyFlags & 0x2101L) != 0) {
                TextViewBindingAdapter.setText(this.tvAllergyHistory, userInfoAllergiesTvAllergyHistoryAndroidStringNoUserInfoAllergies);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
                TextViewBindingAdapter.setText(this.tvFamilyHistory, userInfoFamilyDiseaseTvFamilyHistoryAndroidStringNoUserInfoFamilyDisease);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
                TextViewBindingAdapter.setText(this.tvMedicalHistory, userInfoDiseaseHistoryTvMedicalHistoryAndroidStringNoUserInfoDiseaseHistory);
        }
        // Name, phone and sex are shown as read. Name and phone show null when userInfo is null,
        // and sex shows the converter's result for 0.
        if ((dirtyFlags & 0x2021L) != 0) {
                TextViewBindingAdapter.setText(this.tvName, userInfoUserName);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
                TextViewBindingAdapter.setText(this.tvPhone, userInfoPhoneNumber);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
                TextViewBindingAdapter.setText(this.tvSex, userInfoSexConvertSexIntegerToStringUserInfoSex);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
                TextViewBindingAdapter.setText(this.tvSign, userInfoSignatureTvSignAndroidStringTvSignatureDefaultUserInfoSignature);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component. attachToRoot decides whether
     * the view is added to root or root only supplies layout parameters.
     */
    public static FragmentCenterPersonalinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil creates the binding for this layout id, so no tag check is done here.
     */
    public static FragmentCenterPersonalinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentCenterPersonalinfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_center_personalinfo, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, using the default component.
     */
    public static FragmentCenterPersonalinfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then goes through bind, which checks the root tag.
     */
    public static FragmentCenterPersonalinfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_center_personalinfo, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view with the default component.
     */
    public static FragmentCenterPersonalinfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCenterPersonalinfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals the layout's root tag is accepted. Any other view, or one
        // with a null tag, throws before the constructor can read the wrong slots.
        if (!"layout/fragment_center_personalinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCenterPersonalinfoBinding(bindingComponent, view);
    }

    @NBSInstrumented
    public static class OnClickListenerImpl9 implements View.OnClickListener {
        private PersonalInfoFragment value;

        /**
         * Returns null for a null fragment, so a caller can pass the result straight to
         * setOnClickListener and clear the listener. The same contract holds for every listener
         * class below.
         */
        public OnClickListenerImpl9 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.inputFamilyHistory(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl8 implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl8 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.inputAllergyHistory(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl7 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.inputName(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl6 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.inputSex(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl5 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.selectPhoto(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl4 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.bindQQ(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl3 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.bindWeChat(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl2 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.inputSign(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl1 setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.inputDiseaseHistory(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PersonalInfoFragment value;

        public OnClickListenerImpl setValue(PersonalInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            value.changePhoneNumber(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
