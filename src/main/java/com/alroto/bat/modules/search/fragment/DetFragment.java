/*
 * Shows the details of one hospital. Once views are bound, it sets the title bar, hooks the back
 * button, then requests the record whose id comes from the hosting activity's intent. The request
 * goes through HttpUtil with this fragment as callback and GET_DATA as tag. The reply arrives in
 * callBack or callError, and both hide the progress bar that was shown before sending. A
 * successful reply is parsed with Gson into HosBean, and setView writes its data into the name and
 * content views.
 */
package com.alroto.bat.modules.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.search.bean.HosBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class DetFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Tag passed to HttpUtil and matched in both callbacks to tell this request apart; a reply
     * with any other tag only hides the progress bar.
     */
    private static final int GET_DATA = 1001;
    private Gson mGson = new Gson();

    @Bind(R.id.tv_titleBar_title)
    TextView mTv_Title;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    private String mUrl;
    private String mId;
    @Bind(R.id.tv_name)
    TextView mTv_name;
    @Bind(R.id.tv_content)
    TextView mTv_content;
    @Bind(R.id.progressbar_hosdetail)
    ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hos_details_two;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTv_Title.setText(getString(R.string.hospital_survey));
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backStack();
            }
        });
        getData();
    }

    private void getData(){
        // The id is read from the activity's intent, not from fragment arguments; a missing extra
        // gives null, which string concatenation writes into the query as the text null.
        Intent intent=getActivity().getIntent();
        mId=intent.getStringExtra("id");
        mUrl="/api/Hospital/GetHospitalDetail?id="+mId;
        HttpUtil httpUtil=new HttpUtil(getContext(),this,GET_DATA);
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            // Only an exception thrown while starting the request reaches the catch below;
            // failures reported later arrive in callError instead.
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL+mUrl));
        } catch (Exception e) {
            e.printStackTrace();
            mProgressBar.setVisibility(View.GONE);
            ToastUtil.show(getContext(),"网络错误");
        }

    }

    private void setView(HosBean.DataBean data){
        // A null data object leaves both views as the layout set them.
        if(data!=null){


                // TextUtils.isEmpty covers both null and the empty string; a name such as A gives
                // A followed by the fixed suffix, while no name leaves the suffix on its own.
                if(TextUtils.isEmpty(data.getUNIT_NAME())){
                    mTv_name.setText("简介");
                }else {
                    mTv_name.setText(data.getUNIT_NAME()+"简介");
                }

                if(TextUtils.isEmpty(data.getDETAIL())){
                    mTv_content.setText("暂无");
                }else {
                    mTv_content.setText(data.getDETAIL());
                }

        }
    }

    @Override
    public void callBack(String data, int tag) {
        mProgressBar.setVisibility(View.GONE);
        switch (tag){
            case GET_DATA:
                try {
                    HosBean hosBean = mGson.fromJson(data, HosBean.class);
                    // Only result code 0 fills the views; other codes leave them unchanged, with no
                    // message. An empty or malformed body shows the network error.
                    if(hosBean.getResultCode()==0){
                        HosBean.DataBean b = hosBean.getData();
                        setView(b);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show(context,R.string.net_error);
                }

                break;
        }

    }

    @Override
    public void callError(Throwable ex, int tag) {
        mProgressBar.setVisibility(View.GONE);
        switch (tag){
            case GET_DATA:
                ToastUtil.show(context,R.string.net_error);
                break;
        }
    }

}
