/*
 * Shows one doctor's profile with three consultation tiles, and lets a logged-in user add the
 * doctor to their collection or remove it. The doctor normally arrives in the arguments as a
 * serialized Doc. Without one, afterBindView requests a department doctor list, and getDoctor
 * forwards a good result to mHandler, which picks the entry whose account ID matches the argument.
 * Once the doctor is known, isCollected asks the server for the user's collected doctors and sets
 * mIsDoctorCollected, which onClick reads to choose between adding and removing. Every OkHttp
 * callback posts a message to mHandler, and mHandler is where the views are changed.
 */
package com.alroto.bat.modules.consult;

import com.alroto.bat.base.constant.BaseConstants;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.center.bean.DoctorCollectBean;
import com.alroto.bat.modules.center.event.RefreshListEvent;
import com.alroto.bat.modules.consult.Bean.HttpClient;
import com.alroto.bat.modules.consult.Bean.HttpEvents.Http_GetDocList_Event;
import com.belnelia.registration.MyApplication;
import com.belnelia.registration.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DocDetailFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.iv_face)
    ImageView mFaceImage;
    @Bind(R.id.tv_name)
    TextView mNameText;
    @Bind(R.id.tv_type)
    TextView mTypeText;
    @Bind(R.id.tv_dept)
    TextView mDeptText;
    @Bind(R.id.tv_info)
    TextView mInfoText;
    @Bind(R.id.recyclerView)
    RecyclerView mItemsView;
    @Bind(R.id.iv_doctor_collect)
    ImageView mIv_Collect_Doctor;
    /**
     * IMAGES and ITEMS are indexed by adapter position 0 to 2, one entry per tile, and
     * getItemCount returns 3, so both arrays must keep at least three entries in the same order.
     */
    private static int[] IMAGES = {R.mipmap.image_consult_msg, R.mipmap.image_consult_call, R.mipmap.image_consult_video};
    private static String[] ITEMS = {"图文咨询", "语音咨询", "视频咨询"};
    private ThumbnailImageLoader mCircleLoader;
    private Http_GetDocList_Event.Doc mDocInfo;
    /**
     * Shared by the status, add and remove requests; the 3-second limit bounds only making the
     * connection, not reading the response.
     */
    private OkHttpClient mClient = new OkHttpClient().newBuilder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .build();
    private String mAccID;
    private String mDeptName;
    /**
     * Argument keys: DATA_DOCINFO holds a serializable Doc, GET_DATA_ACCID an int account ID, and
     * GET_DATA_DEPTNAME the department used for the fallback list request.
     */
    public static final String GET_DATA_DEPTNAME = "DATA_DEPTNAME";
    public static final String GET_DATA_ACCID = "ACCOUNTID";
    public static final String DATA_DOCINFO = "DATA_DOCINFO";
    private List<Http_GetDocList_Event.Doc> mDocList = new ArrayList<>();
    /**
     * Receives the finished list event as msg.obj. It stores the data only when the event is valid
     * with code 0, then triggers GETLIST_SUCCESS. Any other result sends nothing, so mDocInfo
     * stays null.
     */
    private Handler getDoctor = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof Http_GetDocList_Event) {
                Http_GetDocList_Event event = (Http_GetDocList_Event) msg.obj;
                if (event.isValid && event.code == 0) {
                    mDocList = (List<Http_GetDocList_Event.Doc>) event.data;
                    mHandler.obtainMessage(GETLIST_SUCCESS).sendToTarget();
                }
            }
        }
    };

    /**
     * What-codes for mHandler; they only need to differ from one another.
     */
    private static final int GETLIST_SUCCESS = 5001;
    private static final int ISCOLLECTED = 1001;
    private static final int CANCELCOLLECT = 2001;
    private static final int NETSUCCESS = 3001;
    private static final int FAILURE = 4001;
    /**
     * 0 means not collected and 1 means collected. It starts at 0 and is changed only by the
     * NETSUCCESS, ISCOLLECTED and CANCELCOLLECT responses.
     */
    private int mIsDoctorCollected = 0;

    /**
     * MediaType.parse()各种媒体类型的常量，可以是json,xml,zip等多种媒体类
     */
    private static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");

    private Gson mGson = new Gson();
    private String mDoctorId;
    private String mUserId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctordetail;
    }

    private void getDocList(String name) {
        // The event carries the department name, 0, 20 and the user ID; HttpClient delivers the
        // finished event to getDoctor, not to this method.
        Http_GetDocList_Event event = new Http_GetDocList_Event(name, 0, 20,mUserId);
        HttpClient httpClient = new HttpClient(getContext(), getDoctor, event);
        httpClient.start();
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mIv_Collect_Doctor.setOnClickListener(this);
        mUserId = MyApplication.getInstance().getRgUserId();
        mDocInfo = (Http_GetDocList_Event.Doc) getArguments().getSerializable(DATA_DOCINFO);
        mDeptName = getArguments().getString(GET_DATA_DEPTNAME);
        // getInt returns 0 when the key is absent, so mAccID is then "0". It is only used to match
        // a doctor in the fallback list.
        mAccID = String.valueOf(getArguments().getInt(GET_DATA_ACCID));
        LogUtil.i("收藏医生ID", "mAccID是：" + mAccID + "   mDeptName是 " + mDeptName);
        // The list is fetched only when no Doc was passed; the profile fields below then stay
        // empty until GETLIST_SUCCESS fills them.
        if (mDocInfo == null) {
            getDocList(mDeptName);
        }
        // Starts with the not-collected icon, and the status response may switch it.
        mIv_Collect_Doctor.setImageResource(R.mipmap.wshoucang1);
        mTitleText.setText("医生详情");
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 模拟返回键，需在子线程中执行
                new Thread(new Runnable() {
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        // These are the same fill steps as in GETLIST_SUCCESS. mDoctorId must be set before
        // isCollected, because NETSUCCESS parses it to compare against each collected account ID.
        if (mDocInfo != null) {
            mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.image_default_face, -1);
            mCircleLoader.displayImage(BaseConstants.SERVER_URL + mDocInfo.getPhotoPath(), mFaceImage);
            mNameText.setText(mDocInfo.getUserName());
            mTypeText.setText(mDocInfo.getJobTileName());
            mDeptText.setText(mDocInfo.getDepartmentName());
            mInfoText.setText(mDocInfo.getIntroduction());
            mDoctorId = String.valueOf(mDocInfo.getAccountID());
            isCollected();
        }
        // Three columns, one per consultation tile.
        mItemsView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mItemsView.setAdapter(MyItemAdapter);
    }

    /**
     * Skipped when no user ID is stored, so a logged-out user keeps the not-collected state. The
     * body string goes to NETSUCCESS; an IOException goes to FAILURE with no message object.
     */
    private void isCollected() {
        LogUtil.i("收藏医生", mUserId + "*********");
        if (!TextUtils.isEmpty(mUserId)) {
            String url = BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithDoctor?accountId=" + mUserId;
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            mClient.newCall(request).enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.obtainMessage(FAILURE).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp calls onResponse for any HTTP status, so an error body is also handed
                    // to NETSUCCESS. The body is read here, on the callback thread, and only the
                    // string is passed on.
                    mHandler.obtainMessage(NETSUCCESS, response.body().string()).sendToTarget();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_doctor_collect:
                if (!TextUtils.isEmpty(mUserId)) {
                    if (mIsDoctorCollected == 0) {//未收藏，则可以点击收藏
                        if (!TextUtils.isEmpty(mDoctorId)) {
                            askForCollect(mDoctorId);
                        } else {
                            Toast.makeText(getContext(), "医生ID异常，是：", Toast.LENGTH_SHORT).show();
                        }
                    } else {//已经收藏了，就开始取消收藏
                        disCollect(mDoctorId);
                    }
                } else {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 收藏医生
     *
     * @param doctorID (形参)
     */
    private void askForCollect(String doctorID) {
        // POSTs an empty body. The user and doctor IDs travel in the query string, with hospitalId
        // and newsId left empty.
        if (!TextUtils.isEmpty(mUserId)) {
            String url = BaseConstants.SERVER_URL + "/api/CollectLink/AddCollectLink?accountId=" + mUserId + "&doctorId=" + doctorID + "&hospitalId=&newsId=";
            String postBody = "";
            Request request = new Request.Builder()
                    .post(RequestBody.create(MEDIA_TYPE_MARKDOWN, postBody))
                    .url(url)
                    .build();
            mClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.obtainMessage(FAILURE, e.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    // The icon changes only if the parsed ResultCode is 0, but RefreshListEvent(1)
                    // is posted whatever the body says.
                    mHandler.obtainMessage(ISCOLLECTED, result).sendToTarget();
                    LogUtil.i("收藏医生", "返回的添加收藏Json数据主体是：" + result);
                    EventBus.getDefault().post(new RefreshListEvent(1));
                }
            });
        }
    }

    /**
     * 取消收藏医生
     *
     * @param doctorID
     */
    private void disCollect(String doctorID) {
        // No mUserId check here; onClick calls this only when mUserId is non-empty.
        String url = BaseConstants.SERVER_URL + "/api/CollectLink/UnfavoriteDoctor?accountId=" + mUserId + "&doctorId=" + doctorID;
        String postBody = "";
        Request request = new Request.Builder()
                .post(RequestBody.create(MEDIA_TYPE_MARKDOWN, postBody))
                .url(url)
                .build();
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(FAILURE, e.toString()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                mHandler.obtainMessage(CANCELCOLLECT, result).sendToTarget();
                LogUtil.i("收藏医生", "返回的取消收藏Json数据主体是：" + result);
                EventBus.getDefault().post(new RefreshListEvent(1));
            }
        });

    }

    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment. Every network result arrives here as a what-code, and all view and Toast work
     * happens here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NETSUCCESS:
                    String netReslutJson = (String) msg.obj;
                    // Expects a JSON object whose data list holds the user's collected doctors.
                    // The flag is set when any entry's AccountID equals mDoctorId; for example,
                    // mDoctorId "57" matches an entry with AccountID 57. This loop sets the flag
                    // to 1 but never back to 0.
                    DoctorCollectBean doctorBean = mGson.fromJson(netReslutJson, DoctorCollectBean.class);
                    List<DoctorCollectBean.DataBean> doctorList = doctorBean.getData();
                    for (DoctorCollectBean.DataBean dataBean : doctorList) {
                        LogUtil.i("医生的信息", doctorList.toString() + "****集合序列");
                        LogUtil.i("医生的信息", dataBean.getID() + "****dataBean的ID");
                        LogUtil.i("医生的信息", dataBean.getAccountID() + "******dataBean的AccountID");
                        LogUtil.i("医生的信息", mDoctorId + "*****发送给服务器的医生ID");
                        if (dataBean.getAccountID() == Integer.parseInt(mDoctorId)) {
                            mIsDoctorCollected = 1;
                            mIv_Collect_Doctor.setImageResource(R.mipmap.shoucang1);
                        }
                        LogUtil.i("医生的信息", mIsDoctorCollected + "*****mIsDoctorCollected的值");
                    }
                    break;
                case ISCOLLECTED:
                    String resultJson = (String) msg.obj;
                    // A null parse or a ResultCode other than 0 leaves the icon and flag
                    // unchanged, so the next tap tries to add again.
                    CommBean bean = mGson.fromJson(resultJson, CommBean.class);
                    if (bean != null) {
                        if (bean.ResultCode == 0) {
                            mIv_Collect_Doctor.setImageResource(R.mipmap.shoucang1);
                            Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                            mIsDoctorCollected = 1;
                        }
                    }
                    break;
                case CANCELCOLLECT:
                    String cancelCollect = (String) msg.obj;
                    CommBean cancelBean = mGson.fromJson(cancelCollect, CommBean.class);
                    if (cancelBean != null) {
                        // As with adding, only ResultCode 0 resets the flag, which makes the next
                        // tap an add.
                        if (cancelBean.ResultCode == 0) {
                            mIsDoctorCollected = 0;
                            mIv_Collect_Doctor.setImageResource(R.mipmap.wshoucang1);
                            Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case GETLIST_SUCCESS:
                    // Compares each entry with mAccID parsed as an int; for example, mAccID "12"
                    // picks the Doc with AccountID 12. If nothing matches, mDoctorId stays null.
                    // Each match refills the views and calls isCollected again.
                    for (int i = 0; i < mDocList.size(); i++) {
                        if (mDocList.get(i).getAccountID() == Integer.parseInt(mAccID)) {
                            mDocInfo = mDocList.get(i);
                            mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.image_default_face, -1);
                            mCircleLoader.displayImage(BaseConstants.SERVER_URL + mDocInfo.getPhotoPath(), mFaceImage);
                            mNameText.setText(mDocInfo.getUserName());
                            mTypeText.setText(mDocInfo.getJobTileName());
                            mDeptText.setText(mDocInfo.getDepartmentName());
                            mInfoText.setText(mDocInfo.getIntroduction());
                            mDoctorId = String.valueOf(mDocInfo.getAccountID());
                            isCollected();//还要去判断一下数据库中是否已经收藏了该医生，最后调用
                        }
                    }
                    break;
                case FAILURE:
                    // Only add and remove failures carry exception text. The status-check failure
                    // has a null obj, so it only shows the toast.
                    if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                        LogUtil.i("收藏医生", "收藏医生网络的异常是" + msg.obj.toString().concat("*--"));
                    }
                    // getActivity returns null once the fragment is detached, and the toast is
                    // then skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Fixed three-tile adapter: the position picks the icon, the label and which consultation to
     * start.
     */
    private RecyclerView.Adapter MyItemAdapter = new RecyclerView.Adapter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consult_doc, parent, false);
            RecyclerView.ViewHolder vh = new DocViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DocViewHolder viewHolder = (DocViewHolder) holder;
            viewHolder.mFaceImage.setImageResource(IMAGES[position]);
            viewHolder.mNameText.setText(ITEMS[position]);
            viewHolder.mDescText.setText("免费");
            viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This login check reads BATApplication's user ID, which is separate from
                    // mUserId used for collecting. Taps are ignored while mDocInfo is still null,
                    // that is, before the fallback list arrives or when it has no match.
                    if (BATApplication.getInstance().getUserId() == -1) {
                        reLogin();
                    } else if (mDocInfo != null) {
                        // Position 0 calls loginHxChat with the doctor's ID and name; positions 1
                        // and 2 call loginAnyChat with 0 and 1 respectively, plus the doctor's ID.
                        switch (position) {
                            case 0:
                                DocListFragment.loginHxChat(context, mDocInfo.getAccountID(), mDocInfo.getUserName());
                                break;
                            case 1:
                                DocListFragment.loginAnyChat(context, 0, mDocInfo.getAccountID());
                                break;
                            case 2:
                                DocListFragment.loginAnyChat(context, 1, mDocInfo.getAccountID());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    };

    /**
     * Holds a tile's root view and its three child views, looked up by ID in item_consult_doc.
     */
    class DocViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        public ImageView mFaceImage;
        public TextView mNameText;
        public TextView mDescText;

        public DocViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mFaceImage = (ImageView) itemView.findViewById(R.id.iv_face);
            mNameText = (TextView) itemView.findViewById(R.id.tv_name);
            mDescText = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    // 通用实体类，用于简单解析Json
    private class CommBean {
        /**
         * Gson fills fields by their exact names, so these must match the response keys letter for
         * letter; only ResultCode is read.
         */
        public int ResultCode;
        public Object Msg;
        public Object Data;
    }
}
