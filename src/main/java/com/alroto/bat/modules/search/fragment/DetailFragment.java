/*
 * Shows the details of one drug, looked up by an id taken from the hosting activity's intent.
 * afterBindView starts the request at once. HttpUtil calls back into callBack or callError with
 * the GET_DATA tag, and both hide the progress bar made visible before sending. A successful reply
 * is parsed by Gson into GoodsBean, and setView writes the alias and eight labelled sections into
 * their text views.
 */
package com.alroto.bat.modules.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.base.util.TextViewUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.search.bean.GoodsBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class DetailFragment extends BaseFragment implements NetWorkCallBack{
    /**
     * Tag given to HttpUtil and checked in both callbacks; a reply with any other tag just hides
     * the progress bar.
     */
    private static final int GET_DATA = 1001;
    private Gson mGson = new Gson();

    @Bind(R.id.tv_name)
    TextView mTv_name;
    @Bind(R.id.tv_fanying)
    TextView mTv_fanying;
    @Bind(R.id.tv_jinji)
    TextView mTv_jinji;
    @Bind(R.id.tv_zhuyi)
    TextView mTv_zhuyi;
    @Bind(R.id.tv_chengfen)
    TextView mTv_chengfen;
    @Bind(R.id.tv_yunfu)
    TextView mTv_yunfu;
    @Bind(R.id.tv_ertong)
    TextView mTv_ertong;
    @Bind(R.id.tv_ln)
    TextView mTv_ln;
    @Bind(R.id.progressbar_gooddetail)
    ProgressBar progressBar;

    private String mUrl;
    private String mId;
    @Bind(R.id.tv_huxiang)
    TextView mTv_huxiang;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_details_two;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Unlike the hospital screen, no title or back handler is set here, so the request is the
        // only work done after binding.
        getData();
    }

    private void getData(){
        Intent intent=getActivity().getIntent();
        // The query parameter is ID in upper case here; a missing extra yields null, which the
        // concatenation writes into the URL as text.
        mId=intent.getStringExtra("id");
        mUrl="/api/Drug/GetDrugDetail?ID="+mId;
        HttpUtil httpUtil=new HttpUtil(getContext(),this,GET_DATA);
        try {
            progressBar.setVisibility(View.VISIBLE);
            // Only exceptions raised while starting the request land in the catch; later failures
            // come through callError.
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL+mUrl));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            ToastUtil.show(getContext(),"网络错误");
        }

    }
    private void setView(GoodsBean.DataBean data){
       // With null data nothing is written, and the views keep their layout contents.
       if(data!=null){
           // Concatenating the empty string turns the alias into a String for setText, whatever
           // its type.
           mTv_name.setText(data.getDRUG_ALIAS()+"");

           // Each section follows one pattern: a fixed label and the matching field go to
           // StringUtils.changeTextView, and the resulting builder is passed with the raw field to
           // TextViewUtil.isShow for that view; the builder is made before isShow sees the raw
           // value.
           SpannableStringBuilder fy = StringUtils.changeTextView("不良反应：",data.getSIDEEFFECTS());
           TextViewUtil.isShow(mTv_fanying,data.getSIDEEFFECTS(),fy);

           SpannableStringBuilder jj = StringUtils.changeTextView("禁忌：",data.getUNSUITABLE_PEOPLE());
           TextViewUtil.isShow(mTv_jinji,data.getUNSUITABLE_PEOPLE(),jj);

           SpannableStringBuilder zy = StringUtils.changeTextView("注意事项：",data.getNOTICE());
           TextViewUtil.isShow(mTv_zhuyi,data.getNOTICE(),zy);

           SpannableStringBuilder cf = StringUtils.changeTextView("成份：",data.getCOMPOSITION());
           TextViewUtil.isShow(mTv_chengfen,data.getCOMPOSITION(),cf);

           SpannableStringBuilder yf = StringUtils.changeTextView("孕妇及哺乳期妇女用药：",data.getWOMEN_MEDICATION());
           TextViewUtil.isShow(mTv_yunfu,data.getWOMEN_MEDICATION(),yf);

           SpannableStringBuilder et = StringUtils.changeTextView("儿童用药：",data.getCHILD_MEDICATION());
           TextViewUtil.isShow(mTv_ertong,data.getCHILD_MEDICATION(),et);

           SpannableStringBuilder xh = StringUtils.changeTextView("药物互相作用：",data.getDRUG_INTERACTION());
           TextViewUtil.isShow(mTv_huxiang,data.getDRUG_INTERACTION(),xh);

           SpannableStringBuilder ln = StringUtils.changeTextView("老年用药：",data.getELDERLY_MEDICATION());
           TextViewUtil.isShow(mTv_ln,data.getELDERLY_MEDICATION(),ln);
       }
    }

    @Override
    public void callBack(String data, int tag) {
        progressBar.setVisibility(View.GONE);
        switch (tag){
            case GET_DATA:
                try {
                    GoodsBean goodsBean = mGson.fromJson(data, GoodsBean.class);
                    // Only result code 0 fills the views; other codes leave them unchanged without
                    // any message. An empty or malformed body shows the network error.
                    if(goodsBean.getResultCode()==0){
                        GoodsBean.DataBean b = goodsBean.getData();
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
        // Hidden before the tag check, so an error for any tag still clears the spinner.
        progressBar.setVisibility(View.GONE);
        switch (tag){
            case GET_DATA:
                ToastUtil.show(context,R.string.net_error);
                break;
        }
    }
}
