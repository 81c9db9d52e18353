/*
 * Collects a doctor's certification details (name, ID number, hospital, department, job title,
 * city and a certificate photo) and submits them in two network steps. The photo is picked in
 * PickOrTakeImageActivity and comes back as an EventBus PicPathEvent. The job title comes from a
 * number picker and the department from a single-choice dialog. On submit, inspectInput copies and
 * checks the form, then uploadImage posts a scaled copy of the photo. callBack with UPLOADIMAGE
 * stores the returned url and calls postInfo, and callBack with POSTUSERINFO opens
 * HomeContainerActivity and finishes the host activity.
 */
package com.alroto.bat.modules.docoffice;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.IdcardUtils;
import com.alroto.bat.base.util.LoaderNativeImage;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.NumberPickerPop;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.utils.BitmapUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 医生工作室-医生认证
 */
@NBSInstrumented
public class DocCertificationFragment extends BaseFragment implements NetWorkCallBack {

    private final static String TAG = DocCertificationFragment.class.getSimpleName();
    /**
     * Request tags given to HttpUtil and handed back as the type argument of callBack and
     * callError; this is how the two responses are told apart.
     */
    private final static int UPLOADIMAGE = 1;
    private final static int POSTUSERINFO = 2;

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.et_docname)
    EditText et_docname;
    @Bind(R.id.et_doccad)
    EditText et_doccad;
    @Bind(R.id.et_dochospital)
    EditText et_dochospital;
    @Bind(R.id.et_docdepart)
    TextView et_docdepart;
    @Bind(R.id.et_doccity)
    EditText et_doccity;
    @Bind(R.id.iv_doc_cert)
    ImageView iv_doc_cert;
    @Bind(R.id.tv_doctitle)
    TextView tv_doctitle;
    @Bind(R.id.rl_certification)
    RelativeLayout rl_certification;

    /**
     * Job titles shown in the picker. Index 0 is an empty entry, and the picked position is stored
     * in docTitleId, where 0 means no title for inspectInput.
     */
    private String[] zcArr;

    /**
     * Filled from the views by inspectInput just before a submit; postInfo reads name, ID number,
     * hospital and city from here rather than from the live views.
     */
    private String docName = "";
    private String docCard = "";
    private String docHospital = "";
    private String docDepart = "";
    private int docTitleId = 0;
    private String docCity = "";
    /**
     * photoUrl holds the server url from the upload response, and photoPath holds the local file
     * the user picked; photoPath is emptied when the preview is removed.
     */
    private String photoUrl = "";
    private String photoPath = "";
    /**
     * Both are set together from the same dialog index, so the name and the id always refer to the
     * same department.
     */
    private String departmentText = "";
    private String departmentId = "";

    /**
     * Replaced on every request, so it belongs to the latest upload or post.
     */
    private HttpUtil httpUtil;
    private LoaderNativeImage thumbnailImageLoader;
    /**
     * Created in sumit and null until the first submit, which is why callError checks it before
     * dismissing.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certification;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // This registration is paired with unregister in onDestroy, so PicPathEvents reach this
        // fragment until it is destroyed.
        EventBus.getDefault().register(this);
        thumbnailImageLoader = new LoaderNativeImage(context);

        mTitleText.setText("医生认证");
        zcArr = new String[]{"", "住院医师", "主治医师", "副主任医师", "主任医师"};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }

    @OnClick(R.id.ll_doc_title)
    void jobTitle() {
        NumberPickerPop numberPickerPop = new NumberPickerPop(getActivity(), zcArr);
        // The popup is anchored at the bottom centre of the docroot view inside the fragment's
        // root view.
        numberPickerPop.showAtLocation((View) rootView.findViewById(R.id.docroot), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        numberPickerPop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String data, int pos) {
                docTitleId = pos;
                tv_doctitle.setText(data);
            }
        });
    }

    @OnClick(R.id.iv_add_icon)
    void clickIcon() {
        // startActivity is used rather than startActivityForResult, so the chosen picture arrives
        // through onEvent.
        Intent intent = new Intent(context, PickOrTakeImageActivity.class);
        intent.putExtra("pic_max", 1);
        startActivity(intent);
    }

    @OnClick(R.id.dropicon)
    void clickXicon() {
        // Clearing photoPath makes inspectInput reject the form again until a new photo is picked.
        photoPath = "";
        rl_certification.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_doc_sub)
    void sumit() {
        // The dialog and the upload start only when validation passes; on failure inspectInput has
        // already shown a toast.
        if (inspectInput()) {
            mProgressDialog = ProgressDialog.show(context, null, "正在保存");
            uploadImage();
        }
    }

    @OnClick(R.id.et_docdepart)
    void selectDepartment() {
        // departmentData and departmentIds are parallel arrays, where item i of one matches item i
        // of the other, so both must keep the same length and order.
        final String[] departmentData = {"骨科", "全科", "肿瘤科", "耳鼻喉科", "中医科", "内科", "男科"
                , "妇产科", "性病科", "眼科", "皮肤科", "肛肠科", "口腔科", "外科", "儿科"};
        final String[] departmentIds = {"08c73f8a6a67459f863c2e1a0e88b9b9", "0d61948ccbf24e3b8ba593616191b01b", "0e358462583d458c97e946018ed5309b",
                "1a58e70f6609441fa93fb4245e355c30", "1b5a0c624de6436aba63d6fc7b3cd3d4", "22b0e8dabcb34f5e834372ef4117a82b",
                "39811e4455f94913bfe7a67aa3c87997", "637cde81b9e240b6835ddf5e0b2db1b1", "a762aece63924f408c5c0077e3737ba1",
                "ae3d60c0994e466daae27739fd699a28", "bccf002800ac47fbba754fe3a2869909", "cfd89efd12c6414aa7c71a01beddfd8c",
                "d58ed9a4f1914c5f81874acac52a1975", "e22abfb6b71048009c7de694769505ee", "e9f004d341594e76a5ce1ead5a6a91f0"};

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the radio choice only at confirm time, which is why the
                        // single-choice listener below is empty. With nothing checked the position
                        // is negative and the earlier choice is kept.
                        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if (checked >= 0) {
                            departmentText = departmentData[checked];
                            departmentId = departmentIds[checked];
                        }
                        // Runs even with no selection, re-showing the last confirmed department
                        // (empty at first), and inspectInput rejects empty text.
                        et_docdepart.setText(departmentText);
                    }
                })
                .setSingleChoiceItems(departmentData, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        // Only the first path is used. An empty path still clears photoPath but leaves the preview
        // as it was.
        photoPath = event.getPathList().get(0);
        if (!TextUtils.isEmpty(photoPath)) {
            rl_certification.setVisibility(View.VISIBLE);
            thumbnailImageLoader.displayImage(photoPath, iv_doc_cert);
        }
    }

    //上传图片
    private void uploadImage() {
        // Scaling and posting run off the main thread, and the response returns through callBack.
        new Thread(new Runnable() {
            public void run() {
                httpUtil = new HttpUtil(context, DocCertificationFragment.this, UPLOADIMAGE);
                RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
                params.setMultipart(true);
                File sourceFile = new File(photoPath);
                // decodeScaleImage is given a 640 by 960 bound, so a scaled copy is uploaded
                // rather than the picked file itself.
                File file = BitmapUtils.decodeScaleImage(photoPath, sourceFile.getName(), 640, 960);

                String timeString = System.currentTimeMillis() + "";
                // The part name is upload followed by the millisecond clock, giving each request a
                // distinct field name.
                String nameTemp = "upload" + timeString;
                params.addBodyParameter(nameTemp, file, "image/*");
                try {
                    httpUtil.postImage(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //提交数据
    private void postInfo() {
        httpUtil = new HttpUtil(context, this, POSTUSERINFO);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/CommitAuditing");//医生注册
        params.addBodyParameter("DoctorName", docName);
        params.addBodyParameter("IDNumber", docCard);
        params.addBodyParameter("HospitalName", docHospital);
        // The name comes from departmentText, the last confirmed item, as the view shows it.
        params.addBodyParameter("DepartmentName", departmentText);
        params.addBodyParameter("DepartId", departmentId);
        // TitleType is the picker index sent as text; for example, index 3 is sent as "3".
        params.addBodyParameter("TitleType", docTitleId + "");
        params.addBodyParameter("City", docCity);
        // photoUrl must already hold the upload's url, which is why postInfo is called only from
        // the UPLOADIMAGE branch of callBack.
        params.addBodyParameter("QualificationCertificateImage", photoUrl);
        try {
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查输入
    private boolean inspectInput() {
        // Checks run in form order and only the first failure is toasted; b becomes true only when
        // every check passes.
        boolean b = false;
        String toast = "";
        docName = et_docname.getText().toString().trim();
        docCard = et_doccad.getText().toString().trim();
        docHospital = et_dochospital.getText().toString().trim();
        docDepart = et_docdepart.getText().toString().trim();
        docCity = et_doccity.getText().toString().trim();

        if (TextUtils.isEmpty(docName)) {
            toast = "姓名不能为空";
        } else if (TextUtils.isEmpty(docCard) || !IdcardUtils.validateCard(docCard)) {
            toast = "请输入正确的身份证号码";
        } else if (TextUtils.isEmpty(docHospital)) {
            toast = "请输入医院";
        } else if (TextUtils.isEmpty(docDepart)) {
            toast = "请选择科室";
        } else if (docTitleId == 0) {
            toast = "请选择职称";
        } else if (TextUtils.isEmpty(docCity)) {
            toast = "请输入城市";
        } else if (TextUtils.isEmpty(photoPath)) {
            toast = "请选择执业医师证";
        } else {
            b = true;
        }

        if (!TextUtils.isEmpty(toast))
            ToastUtil.show(context, toast);

        return b;
    }

    @Override
    public void callBack(String json, int type) {
        switch (type) {
            case UPLOADIMAGE:
                try {
                    // The response is a JSON array of objects with a url. With several objects the
                    // last url wins, and with none photoUrl keeps its earlier value while postInfo
                    // still runs.
                    JSONArray array = NBSJSONArrayInstrumentation.init(json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        photoUrl = jsonObject.getString("url");
                    }
                    postInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure goes through callError, so the dialog is dismissed and the
                    // message is toasted instead of posting.
                    callError(e, type);
                }
                break;

            case POSTUSERINFO:
                // The post response body is not read; reaching this branch counts as a successful
                // submit.
                mProgressDialog.dismiss();
                Intent intent = new Intent(context, HomeContainerActivity.class);
                intent.putExtra("fragment", 10);
                startActivity(intent);
                // Finishing the host activity after starting HomeContainerActivity removes this
                // screen from the back stack.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int type) {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        ToastUtil.show(context, ex.getMessage());
    }
}
