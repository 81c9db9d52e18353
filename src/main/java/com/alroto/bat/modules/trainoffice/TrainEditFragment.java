/*
 * Lets a user fill in a training-certification form with a photo, name, hospital, department,
 * title, mobile, ID number and courses, and submits it in two chained requests. commit validates
 * the fields, and uploadImage then posts a scaled copy of the chosen photo from a worker thread.
 * callBack, given the image code, stores the returned URL and calls uploadText, whose reply either
 * opens the home container or shows a toast. Department, title and courses are sent from values
 * the picker dialogs store, and the photo path arrives through an EventBus event after the pick
 * activity. Registration on EventBus happens in afterBindView and is undone in onDestroy.
 */
package com.alroto.bat.modules.trainoffice;

import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.IdcardUtils;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.NumberPickerPop;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.views.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class TrainEditFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * These request codes are passed to HttpUtil and come back to callBack, which uses them to
     * tell the image upload's reply from the form's.
     */
    private final static int REQUEST_COMMIT_IMAGE_MESSAGE = 1001;
    private final static int REQUEST_COMMIT_TEXT_MESSAGE = 1002;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout titleBarLeft;
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.hospital)
    EditText hospital;
    @Bind(R.id.department)
    TextView department;
    @Bind(R.id.job)
    TextView job;
    @Bind(R.id.mobile)
    ClearEditText mobile;
    @Bind(R.id.idcard)
    ClearEditText idCard;
    @Bind(R.id.course)
    TextView course;
    /**
     * Local file path taken from the last PicPathEvent. checkParams requires it to be non-empty,
     * and uploadImage reads it.
     */
    private String photoPath = "";
    /**
     * URL taken from the image upload's reply and sent as DoctorPic. It stays empty until that
     * reply parses.
     */
    private String photoUrl = "";
    private PhotoImageLoader photoImageLoader;
    /**
     * Title code set by selectJob as picker index plus one, so it runs from 1 to 4. It is 0 until
     * a title is picked.
     */
    private int titleType = 0;
    /**
     * Course codes from 1 to 7 (checkbox index plus one) chosen in the course dialog, joined with
     * commas into GoodAtType.
     */
    private List<Integer> courseType = new ArrayList<>();
    /**
     * Read from the "key" argument. When true, uploadText also sends the account ID.
     */
    private boolean isEdit = false;
    /**
     * Created in initView and replaced by the shown dialog in commit. callBack and callError
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * departmentText and departmentId are always set together, from the same index of
     * selectDepartment's parallel arrays.
     */
    private String departmentText = "";
    private String departmentId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_edit;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy, and onEvent receives photo
        // paths only while it holds. Arguments may be absent, which leaves isEdit false.
        EventBus.getDefault().register(this);
        photoImageLoader = new PhotoImageLoader(context);
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("key");
        }
        initView();
    }

    private void initView() {
        mTitle.setText("培训认证");
        // A view keeps a single click listener, so whichever of this one and the binder's is set
        // last handles taps on the title-bar back area.
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulates a hardware back key press off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // sendKeyDownUpSync blocks until the key is handled and is not allowed on
                        // the main thread, so it runs on its own thread. The injected back key
                        // then reaches the activity as a normal press.
                        Instrumentation ins = new Instrumentation();
                        try {
                            ins.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        progressDialog =new ProgressDialog(getActivity());
    }

    private boolean checkParams() {
        // Checks run in a fixed order and stop at the first failure, which gets its own toast.
        // This returns true only when every field passes; for example, a filled form with a
        // 10-character mobile stops at the length check and never validates the ID number.
        boolean isSuccess = false;
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtil.show(getActivity(), "请选择头像");
        } else if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtil.show(getActivity(), "姓名不可为空");
        } else {
            // With ^ and $, find() succeeds only when the whole trimmed name lies in this CJK
            // range. A name mixing such characters with a Latin letter fails.
            Pattern p = Pattern.compile("^[\u4e00-\u9fa5]*$");
            Matcher m = p.matcher(name.getText().toString().trim());
            if (!m.find()) {
                ToastUtil.show(getActivity(), "姓名格式不正确，请输入汉字");
            } else if (TextUtils.isEmpty(hospital.getText().toString().trim())) {
                ToastUtil.show(getActivity(), "医院不可为空");
            } else if (TextUtils.isEmpty(department.getText().toString().trim())) {
                ToastUtil.show(getActivity(), "科室不可为空");
            } else if (TextUtils.isEmpty(job.getText().toString().trim())) {
                ToastUtil.show(getActivity(), "职称不可为空");
            } else if (TextUtils.isEmpty(mobile.getTextDeleteSpace().toString().trim())) {
                ToastUtil.show(getActivity(), "手机不可为空");
            } else if (mobile.getTextDeleteSpace().length() != 11) {
                ToastUtil.show(getActivity(), "手机号格式不正确，请重新输入");
            } else if (TextUtils.isEmpty(idCard.getTextDeleteSpace().toString().trim())) {
                ToastUtil.show(getActivity(), "身份证号不可为空");
            } else if (!IdcardUtils.validateCard(idCard.getTextDeleteSpace().toString())) {
                ToastUtil.show(getActivity(), "身份证格式不正确，请重新输入");
            } else if (TextUtils.isEmpty(course.getText().toString().trim())) {
                ToastUtil.show(getActivity(), "擅长课程不可为空");
            } else {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    @OnClick(R.id.commit)
    public void commit() {
        if (checkParams()) {
            // The shown dialog replaces the one from initView and is the one callBack dismisses
            // when the image reply arrives.
            progressDialog = ProgressDialog.show(context, null, "正在保存");
            uploadImage();
        }
    }

    private void uploadImage() {
        // Decoding and posting run on a worker thread so they stay off the main thread. The result
        // comes back through callBack with REQUEST_COMMIT_IMAGE_MESSAGE.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtil httpUtil = new HttpUtil(context, TrainEditFragment.this, REQUEST_COMMIT_IMAGE_MESSAGE);
                RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
                params.setMultipart(true);
                File file = new File(photoPath);
                // The scaled file, made with 640 and 960 as its size bounds and with the original
                // file name, is uploaded instead of the original photo.
                File zoomImg = BitmapUtils.decodeScaleImage(photoPath, file.getName(), 640, 960);
                // The part name carries the current time in milliseconds, so it differs from one
                // upload to the next.
                String key = "upload" + System.currentTimeMillis();
                params.addBodyParameter(key, zoomImg, "image/*");
                try {
                    httpUtil.postImage(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void uploadText() {
        // Runs only from callBack after the image reply, so photoUrl already holds the uploaded
        // URL when DoctorPic is added.
        HttpUtil httpUtil = new HttpUtil(context, this, REQUEST_COMMIT_TEXT_MESSAGE);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/TrainingCertification");
        params.addBodyParameter("UserName", name.getText().toString().trim());
        params.addBodyParameter("IDNumber", idCard.getTextDeleteSpace().toString());
        params.addBodyParameter("HospitalName", hospital.getText().toString());
        // Department, title and courses come from picker state, not from the on-screen text. For
        // example, picking the second title sends TitleType "2", and courseType [1, 3] becomes
        // GoodAtType "1,3".
        params.addBodyParameter("DepartmentName", departmentText);
        params.addBodyParameter("DepartId", departmentId);
        params.addBodyParameter("TitleType", titleType + "");
        params.addBodyParameter("GoodAtType", TextUtils.join(",", courseType));
        params.addBodyParameter("PhoneNumber", mobile.getTextDeleteSpace().toString());
        params.addBodyParameter("DoctorPic", photoUrl);
        if (isEdit) {
            params.addBodyParameter("AccountID", BATApplication.getInstance().getAccountId() + "");
        }
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    public void back() {
        backStack();
    }

    @OnClick({R.id.ll_titleBar_left, R.id.layout_select_head, R.id.department, R.id.job, R.id.course})
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.ll_titleBar_left:
                backStack();
                break;
            case R.id.layout_select_head:
                // The picked photo does not come back as an activity result. It arrives later
                // through onEvent as a PicPathEvent.
                Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                intent.putExtra("isPersonalPhoto", true);
                startActivity(intent);
                break;
            case R.id.department:
                selectDepartment();
                break;
            case R.id.job:
                selectJob();
                break;
            case R.id.course:
                selectCourse();
                break;
            default:
                break;
        }
    }

    private void selectDepartment() {
        final String[] departmentData = new String[]{"骨科", "全科", "肿瘤科", "耳鼻喉科", "中医科", "内科", "男科", "妇产科", "性病科", "眼科", "皮肤科", "肛肠科", "口腔科", "外科", "儿科"};
        final String[] departmentId = new String[]{"08c73f8a6a67459f863c2e1a0e88b9b9", "0d61948ccbf24e3b8ba593616191b01b", "0e358462583d458c97e946018ed5309b", "1a58e70f6609441fa93fb4245e355c30",
                "1b5a0c624de6436aba63d6fc7b3cd3d4", "22b0e8dabcb34f5e834372ef4117a82b", "39811e4455f94913bfe7a67aa3c87997", "637cde81b9e240b6835ddf5e0b2db1b1",
                "a762aece63924f408c5c0077e3737ba1", "ae3d60c0994e466daae27739fd699a28", "bccf002800ac47fbba754fe3a2869909", "cfd89efd12c6414aa7c71a01beddfd8c",
                "d58ed9a4f1914c5f81874acac52a1975", "e22abfb6b71048009c7de694769505ee", "e9f004d341594e76a5ce1ead5a6a91f0"};
        // A one-element array lets the listeners change the picked index. A value of -1 means
        // nothing has been chosen yet.
        final int[] picked = new int[]{-1};
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no choice made, OK keeps the previous department values and just redisplays
                // departmentText, which is empty the first time.
                if (picked[0] >= 0) {
                    departmentText = departmentData[picked[0]];
                    // The local array shadows the field of the same name, so the field is reached
                    // through TrainEditFragment.this.
                    TrainEditFragment.this.departmentId = departmentId[picked[0]];
                }
                department.setText(departmentText);
            }
        }).setSingleChoiceItems(departmentData, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picked[0] = which;
            }
        }).create();
        dialog.show();
    }

    private void selectJob() {
        String[] data = new String[]{"住院医师", "主治医师", "副主任医师", "主任医师"};
        NumberPickerPop numberPickerPop = new NumberPickerPop(getActivity(), data);
        numberPickerPop.showAtLocation((View) rootView.findViewById(R.id.layout_fragment_train_edit), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        numberPickerPop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String selectedText, int id) {
                // Picker index plus one gives titleType, so the third entry (index 2) is sent as
                // 3.
                titleType = id + 1;
                job.setText(selectedText);
            }
        });
    }

    private void selectCourse() {
        String[] data = new String[]{"护理学", "内科护理", "外科护理", "妇产科护理", "儿科护理", "社区护理", "养老护理"};
        // This state is fresh each time the dialog opens, so earlier choices are not pre-checked.
        // Both listeners share arrayChecked, which is updated as boxes toggle.
        final boolean[] arrayChecked = new boolean[]{false, false, false, false, false, false, false};
        final String[] arrayString = data;
        final int[] count = new int[]{0};
        final int[] count2 = new int[]{0};
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s = "";
                // Rebuilds courseType and the shown text from the checked boxes, with each code
                // being the index plus one. For example, boxes 0 and 2 give courseType [1, 3] and
                // two names, each followed by a space.
                courseType.clear();
                for (int i = 0; i < arrayChecked.length; i++) {
                    if (arrayChecked[i]) {
                        count2[0]++;
                        s += arrayString[i] + " ";
                        courseType.add(i + 1);
                    }
                }
                // With more than two boxes checked, the text and courseType are cleared, so
                // checkParams then reports the course as empty.
                if (count2[0] > 2) {
                    ToastUtil.show(getActivity(), "最多选择两项");
                    count2[0] = 0;
                    s = "";
                    course.setText(s);
                    courseType.clear();
                } else {
                    course.setText(s);
                }
            }
        }).setMultiChoiceItems(data, arrayChecked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                arrayChecked[which] = isChecked;
                // Recounts all checked boxes on every toggle and shows a toast while more than two
                // are checked, but leaves the box checked. The limit is applied when OK is
                // pressed.
                count[0] = 0;
                for (boolean aArrayChecked : arrayChecked) {
                    if (aArrayChecked) {
                        count[0]++;
                        if (count[0] > 2) {
                            ToastUtil.show(getActivity(), "最多选择两项");
                        }
                    }
                }
            }
        }).create();
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PicPathEvent picPathEvent) {
        // Only the first path of the event is used, so the list must hold at least one entry.
        photoPath = picPathEvent.getPathList().get(0);
        // With ThreadMode.MAIN this Handler binds to the main thread, so the image load is posted
        // to run after the current event delivery returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(photoPath)) {
                    photoImageLoader.displayImage("file://" + photoPath, head);
                }
            }
        });
    }

    @Override
    public void callBack(String result, int requestCode) {
        switch (requestCode) {
            case REQUEST_COMMIT_IMAGE_MESSAGE:
                progressDialog.dismiss();
                try {
                    // Each element's "url" overwrites photoUrl, so the last element wins. An empty
                    // array leaves the earlier value, and uploadText is still sent.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        photoUrl = jsonObject.getString("url");
                    }
                    uploadText();
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), "数据异常");
                    e.printStackTrace();
                }
                break;
            case REQUEST_COMMIT_TEXT_MESSAGE:
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only ResultCode 0 comes here; HttpUtil hands any other code to callError,
                    // which shows its message.
                    if (jsonObject.getInt("ResultCode") == 0) {
                        if (jsonObject.getBoolean("Data")) {
                            // On success the current activity is finished and the home container
                            // is started with fragment extra 15.
                            getActivity().finish();
                            Intent intent = new Intent(context, HomeContainerActivity.class);
                            intent.putExtra("fragment", 15);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(), "提交失败，请稍后尝试");
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.show(getActivity(), "数据异常");
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int requestCode) {
        // Dismisses whichever dialog progressDialog holds and shows the exception's message. The
        // submit ends here with no retry.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        ToastUtil.show(context,ex.getMessage());
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops any further PicPathEvent from reaching the fragment
        // while it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
