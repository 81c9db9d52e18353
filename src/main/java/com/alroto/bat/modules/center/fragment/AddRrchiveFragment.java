/*
 * Screen for adding or editing a person in the patient list. Its arguments choose one of three
 * modes (ADD, EDITOR, EDITOR_MYSELF), and in the edit modes a serialized
 * MyPatientListBean.DataEntity fills in the views. Pickers and InputTextFragment screens fill in
 * the fields; the input screens send their text back through EventBus events, which the onEvent
 * methods handle, and height, weight, gender and relation are also copied into fields. Saving runs
 * the checks in sumbit, after which postInfo sends one insert or update request; deleting asks for
 * confirmation and then sends a GET. HttpUtil reports back through callBack or callError, keyed by
 * the POSTUSERINFO and DELMEMBERS tags, and a success posts AddPatientSuccEvent and closes the
 * activity.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.IdcardUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.NumberPickerPop;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.modules.center.event.AddPatientSuccEvent;
import com.alroto.bat.modules.center.event.CardEvent;
import com.alroto.bat.modules.center.event.PhoneEvent;
import com.alroto.bat.modules.center.event.UpdataMyRichveSuccEvent;
import com.alroto.bat.modules.study.event.NameEvent;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.alroto.bat.utils.InputTextFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class AddRrchiveFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Request tags handed to HttpUtil; callBack switches on them to tell a save reply from a
     * delete reply.
     */
    private static final int POSTUSERINFO = 1004;

    private static final int DELMEMBERS = 1005;
    /**
     * Argument key for the mode, which falls back to ADD when it is absent. EDITOR and
     * EDITOR_MYSELF both fill the views from "patient", but only EDITOR_MYSELF hides the relation,
     * height and weight rows and the delete button.
     */
    public static final String FAGRMRNTTYPE = "type";
    public static final int ADD = 0x01;
    public static final int EDITOR = 0x02;

    public static final int EDITOR_MYSELF = 0x03;

    private int type;
    /**
     * Set true by each onEvent text update and reset after a successful save.
     */
    private boolean isChanged = false;

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_titleBar_right)
    TextView titleBar_right;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.tv_identity)
    TextView tvIdentity;
    @Bind(R.id.tv_stature)
    TextView tvStature;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.delete)
    Button delete;
    @Bind(R.id.rl_identity)
    RelativeLayout rl_identity;
    @Bind(R.id.rl_stature)
    RelativeLayout rl_stature;
    @Bind(R.id.rl_weight)
    RelativeLayout rl_weight;
    /**
     * Height and weight are kept as bare digit strings, without the CM/KG suffix shown in the
     * views; gender as its code (SEX_MAN or SEX_WOMAN, as Gender is read back). In ADD mode they
     * stay empty unless picked, and postInfo sends them that way.
     */
    private String height = "";
    private String weight = "";
    private String gender = "";

    /**
     * Gender codes; the positions in setSex's picker follow the same numbering.
     */
    private final int SEX_MAN = 0;
    private final int SEX_WOMAN = 1;


    /**
     * Relation code, sent as Relation and used as an index into PatientManageFragment.RELATIONS.
     * Picker position p is stored as p + 1, so "父亲" at position 1 becomes 2. In ADD mode it stays
     * 0 until a relation is picked.
     */
    private int tempRelation;
    /**
     * Created only by sumbit or by the delete confirmation, so callError checks it for null before
     * dismissing it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The patient being edited; set only in the edit modes, and read by postInfo and by the delete
     * click.
     */
    private MyPatientListBean.DataEntity dataEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_archive;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the onEvent handlers receive text only
        // while this fragment exists.
        EventBus.getDefault().register(this);
        titleBar_right.setVisibility(View.VISIBLE);
        titleBar_right.setText("保存");
        // The arguments must be set; a null bundle would throw at getInt.
        Bundle bundle = getArguments();
        type = bundle.getInt(FAGRMRNTTYPE, ADD);
        if (ADD == type) {
            tvTitleBarTitle.setText("新增就诊人");
        } else {
            tvTitleBarTitle.setText("编辑就诊人");
            dataEntity = (MyPatientListBean.DataEntity) getArguments().getSerializable("patient");
            // Without a "patient" entry the edit screen keeps its views and fields empty.
            if (null != dataEntity) {
                tvName.setText(dataEntity.getMemberName());
                tvPhone.setText(dataEntity.getMobile());
                tvAge.setText(dataEntity.getAge() + "");
                // The label falls back to 未知 for any code other than 0 or 1, while gender keeps
                // the raw code as text for postInfo.
                tvSex.setText(dataEntity.getGender() == SEX_MAN ? "男" : dataEntity.getGender() == SEX_WOMAN ? "女" : "未知");
                gender = dataEntity.getGender() + "";
                tvCard.setText(dataEntity.getIDNumber());
                // The cast drops fractions: a height of 170.6 is kept and shown as 170.
                height = (int) dataEntity.getHeight() + "";
                weight = (int) dataEntity.getWeight() + "";
                tempRelation = dataEntity.getRelation();
                tvStature.setText(height + "CM");
                tvWeight.setText(weight + "KG");
                // The stored code indexes the array directly, so it has to lie within RELATIONS'
                // bounds.
                tvIdentity.setText(PatientManageFragment.RELATIONS[tempRelation]);
                delete.setVisibility(View.VISIBLE);
                if (EDITOR_MYSELF == type) {
                    rl_identity.setVisibility(View.GONE);
                    rl_stature.setVisibility(View.GONE);
                    rl_weight.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case POSTUSERINFO:
                mProgressDialog.dismiss();
                // When editing oneself, the event carries the view texts, with gender rebuilt from
                // the label: "男" gives "0" and any other label gives "1".
                if (type == EDITOR_MYSELF) {
                    EventBus.getDefault().post(new UpdataMyRichveSuccEvent(tvName.getText().toString(), tvPhone.getText().toString(), tvAge.getText().toString(), "男".equals(tvSex.getText().toString())?"0":"1", tvCard.getText().toString()));
                }else{
                    Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
                }
                // Every successful save posts AddPatientSuccEvent and then closes the hosting
                // activity.
                EventBus.getDefault().post(new AddPatientSuccEvent());
                getActivity().finish();
                isChanged = false;
                break;
            case DELMEMBERS:
                mProgressDialog.dismiss();
                ToastUtil.show(context, "删除成功");
                EventBus.getDefault().post(new AddPatientSuccEvent());
                getActivity().finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void callError(Throwable ex, int tag) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // The exception's message is the only feedback; the activity stays open with the entered
        // values.
        ToastUtil.show(context, ex.getMessage());
    }

    /**
     * One handler for all eleven clickable ids, reached through the ViewBinder's listeners. Each
     * case opens a picker or an input screen, saves, deletes, or leaves the screen.
     */
    @OnClick({R.id.ll_titleBar_left, R.id.tv_titleBar_right, R.id.rl_sex, R.id.rl_age, R.id.rl_identity, R.id.rl_stature, R.id.rl_weight, R.id.delete, R.id.rl_phone, R.id.tv_name, R.id.tv_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                setSex();
                break;
            case R.id.rl_age:
                setAge();
                break;
            case R.id.rl_identity:
                setIdentity();
                break;
            case R.id.rl_stature:
                setStature();
                break;
            case R.id.rl_weight:
                setWeight();
                break;
            case R.id.rl_phone:
                setPhone();
                break;
            case R.id.tv_name:
                setName();
                break;
            case R.id.tv_card:
                setCard();
                break;
            case R.id.delete:
                // Reads dataEntity, which afterBindView sets only in the edit modes; the delete
                // button is shown only in those modes.
                deleteUserMembers(dataEntity.getMemberID());
                break;
            case R.id.ll_titleBar_left:
                // In ADD mode the screen closes at once; in the edit modes a confirmation comes
                // first, and cancelling keeps the screen open.
                if (ADD == type) {
                    getActivity().finish();
                } else {
                    new AlertDialog.Builder(context).setMessage("确定放弃此次编辑吗？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    }).show();
                }
                break;
            case R.id.tv_titleBar_right:
                sumbit();
                break;


        }

    }


    @Override
    protected boolean onBackPressed() {
        // In the edit modes this returns true, consuming the back press while the dialog decides;
        // in ADD mode it closes the activity and returns the base class's result.
        boolean isHandled = true;
        if (ADD == type) {
            getActivity().finish();
            isHandled = super.onBackPressed();
        } else {
            new AlertDialog.Builder(context).setMessage("确定放弃此次编辑吗？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            }).show();
        }
        return isHandled;
    }

    /**
     * 提交信息
     *
     */
    private void sumbit() {
        // Checks run in this order and stop at the first failure, each with its own toast: name,
        // phone, ID number, relation. Age, sex, height and weight are not checked. Only when all
        // four pass does the progress dialog appear and postInfo run.
        if(!Utils.checkNickname(tvName.getText().toString().trim())){
            ToastUtil.show(context, "不符合规范，请输入1~8个字符，\r\n只支持汉字、数字、大小写字母、下划线_" , Toast.LENGTH_SHORT);
        }else if(!com.alroto.bat.modules.main.utils.Utils.isPhoneNumberValid(tvPhone.getText().toString())){
            ToastUtil.show(context, "请输入正确的手机号码");
        }else if (TextUtils.isEmpty(tvCard.getText().toString()) || !IdcardUtils.validateCard(tvCard.getText().toString())) {
            Toast.makeText(context, "请输入正确的身份证号码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tvIdentity.getText().toString())) {
            ToastUtil.show(context, "身份不能为空");
        } else {
            mProgressDialog = ProgressDialog.show(context, null, "正在保存");
            postInfo();
        }
    }

    /**
     * @Description：选择年龄
     */

    private void setAge() {
        NumberPickerPop pop = new NumberPickerPop(getActivity(), 120, 1, 20);
        // The popup is anchored at the bottom of the view with id root; the chosen text goes
        // straight into tvAge, which postInfo sends as Age.
        pop.showAtLocation((View) rootView.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String string, int option) {
                tvAge.setText(string);
            }
        });
    }

    /**
     * @Description：选择身份
     */

    private void setIdentity() {
        NumberPickerPop pop = new NumberPickerPop(getActivity(), new String[]{"配偶", "父亲", "母亲", "儿子", "女儿", "其他"});
        pop.showAtLocation((View) rootView.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String string, int option) {
                tvIdentity.setText(string);
                // Stores the one-based code described at tempRelation.
                tempRelation = option + 1;
            }
        });
    }

    private void setWeight() {
        NumberPickerPop pop = new NumberPickerPop(getActivity(), 150, 1, 50);
        pop.showAtLocation((View) rootView.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String string, int option) {
                // The view shows the unit while weight keeps the bare digits, so a pick of 60 is
                // shown as 60KG and sent as 60.
                tvWeight.setText(string + "KG");
                weight = string;
            }
        });
    }

    /**
     * @Description：选择身高
     */

    private void setStature() {
        NumberPickerPop pop = new NumberPickerPop(getActivity(), 250, 1, 165);
        pop.showAtLocation((View) rootView.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String string, int option) {
                // Same split as in setWeight: a pick of 170 is shown as 170CM and sent as 170.
                tvStature.setText(string + "CM");
                height = string;
            }

        });
    }

    private void setSex() {
        NumberPickerPop pop = new NumberPickerPop(getActivity(), new String[]{"男", "女"});
        pop.showAtLocation((View) rootView.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String string, int option) {
                // Picker position 0 is SEX_MAN, 1 SEX_WOMAN. callBack reads the label back as
                // text when editing oneself.
                tvSex.setText(string);
                gender = option + "";
            }
        });
    }

    public void setName() {
        // Opens a text-entry screen in R.id.container with the current name under "other1". The
        // entered value comes back through the NameEvent handler below, not as a return value.
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 14);
        bundle.putString("other1", tvName.getText().toString());

        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameEvent event) {
        isChanged = true;
        tvName.setText(event.name);
    }

    public void setPhone() {
        // Same pattern as setName with a different "other" value; the reply arrives as a
        // PhoneEvent.
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 12);
        bundle.putString("other1", tvPhone.getText().toString());

        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneEvent event) {
        isChanged = true;
        tvPhone.setText(event.phone);
    }

    public void setCard() {
        // Same pattern as setName; the reply arrives as a CardEvent.
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 13);
        bundle.putString("other1", tvCard.getText().toString());

        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardEvent event) {
        isChanged = true;
        tvCard.setText(event.cardId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in afterBindView; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void postInfo() {
        try {
            String getCommentUrl;
            RequestParams params;
            // ADD calls the insert endpoint. Both edit modes call update and also send the member
            // ID, the user ID (an empty string when null) and the default flag from dataEntity.
            if (ADD == type) {
                getCommentUrl = "api/NetworkMedical/InsertUserMember";
                params = new RequestParams(BaseConstants.SERVER_URL + getCommentUrl);
            } else {
                getCommentUrl = "api/NetworkMedical/UpdateUserMember";
                params = new RequestParams(BaseConstants.SERVER_URL + getCommentUrl);
                params.addBodyParameter("MemberID", dataEntity.getMemberID());
                params.addBodyParameter("UserID", dataEntity.getUserID() == null ? "" : dataEntity.getUserID());
                params.addBodyParameter("IsDefault", dataEntity.isIsDefault() + "");

            }
            // The reply reaches callBack under POSTUSERINFO.
            HttpUtil httpUtil = new HttpUtil(getContext(), this, POSTUSERINFO);
            params.addBodyParameter("MemberName", tvName.getText().toString());
            params.addBodyParameter("Relation", tempRelation + "");
            params.addBodyParameter("Mobile", tvPhone.getText().toString());
            params.addBodyParameter("IDNumber", tvCard.getText().toString());
            params.addBodyParameter("Height", height);
            params.addBodyParameter("Weight", weight);
            params.addBodyParameter("Age", tvAge.getText().toString());
            params.addBodyParameter("Gender", gender);
            // Lifestyle fields not edited on this screen are sent again from dataEntity, with null
            // becoming an empty string. Without a dataEntity only IsPerfect is sent, as false.
            if (null != dataEntity) {
                params.addBodyParameter("Exercise", dataEntity.getExercise() == null ? "" : dataEntity.getExercise());
                params.addBodyParameter("Sleep", dataEntity.getSleep() == null ? "" : dataEntity.getSleep());
                params.addBodyParameter("Dietary", dataEntity.getDietary() == null ? "" : dataEntity.getDietary());
                params.addBodyParameter("Mentality", dataEntity.getMentality() == null ? "" : dataEntity.getMentality());
                params.addBodyParameter("Working", dataEntity.getWorking() == null ? "" : dataEntity.getWorking());
                params.addBodyParameter("IsPerfect", dataEntity.isIsPerfect() + "");
            }else {
                params.addBodyParameter("IsPerfect", "false");
            }

            httpUtil.post(params);
        } catch (Exception e) {
            // A failure while building or sending the request dismisses the dialog and shows a
            // save-failed toast instead of waiting for callBack.
            e.printStackTrace();
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            ToastUtil.show(context, "保存失败");
        }
    }

    /**
     * 删除就诊人
     *
     * @param memberId 就诊人ID
     */

    private void deleteUserMembers(final String memberId) {
        // Nothing is sent until the user confirms; cancelling just closes the dialog.
        new AlertDialog.Builder(context).setMessage("确认删除该就诊人").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mProgressDialog = ProgressDialog.show(context, null, "正在删除");
                // memberId goes into the query string as given; the GET reply reaches callBack
                // under DELMEMBERS.
                String delCommentUrl = "api/NetworkMedical/DeleteUserMember?memberID=" + memberId;
                HttpUtil mHttpUtil = new HttpUtil(context, AddRrchiveFragment.this, DELMEMBERS);
                RequestParams params;
                try {
                    params = new RequestParams(BaseConstants.SERVER_URL + delCommentUrl);
                    mHttpUtil.get(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("取消", null).show();
    }
}
