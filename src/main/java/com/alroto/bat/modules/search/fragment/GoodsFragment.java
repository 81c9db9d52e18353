/*
 * Shows the details of one drug. After the views are bound, it reads an id from the hosting
 * activity's intent, requests the drug detail from the server, and fills the name, price,
 * description rows, related diseases and picture from the JSON reply. The request goes through
 * HttpUtil with this fragment as its NetWorkCallBack, and the GET_DATA tag marks the reply for
 * callBack and callError. The progress bar shows from sending until a reply or error arrives, or
 * until sending throws.
 */
package com.alroto.bat.modules.search.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.BigImageLoader;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.base.util.TextViewUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.search.bean.GoodsBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class GoodsFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Tag handed to HttpUtil and echoed back in callBack and callError; replies carrying any other
     * tag are ignored by both.
     */
    private static final int GET_DATA = 1001;

    @Bind(R.id.iv_image)
    ImageView mIv_image;

    @Bind(R.id.tv_name)
    TextView mTv_name;

    @Bind(R.id.tv_commname)
    TextView mTv_commname;

    @Bind(R.id.tv_price)
    TextView mTv_price;

    @Bind(R.id.tv_zhuzhi)
    TextView mTv_zhuzhi;

    @Bind(R.id.tv_jixing)
    TextView mTv_jixing;

    @Bind(R.id.tv_yongliang)
    TextView mTv_yongliang;

    @Bind(R.id.tv_qiye)
    TextView mTv_qiye;

    @Bind(R.id.tv_jibing)
    TextView mTv_jibing;

    @Bind(R.id.progressbar_goods)
    ProgressBar progressBar;

    /**
     * Taken from the intent extra "id"; if the extra is missing this is null, and the request URL
     * then ends in ID=null.
     */
    private String mId;
    private String mUrl;

    /**
     * Built in getData with the default drug icon resource, and used only in setView, which runs
     * after getData.
     */
    private BigImageLoader mImageLoader;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_details_one;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Runs once the view fields are bound, so progressBar is already set when getData shows
        // it.
        getData();
    }

    /*
        * 请求药品详情
        * */
    private void getData() {
        mId = getActivity().getIntent().getStringExtra("id");
        mImageLoader = new BigImageLoader(getContext(), R.mipmap.icon_yp_default);
        mUrl = "/api/Drug/GetDrugDetail?ID=" + mId;
        Log.d("HttpUtil", "请求参数 id=" + mId);
        // The reply arrives later through callBack or callError with the GET_DATA tag; nothing
        // here waits for it.
        HttpUtil httpUtil = new HttpUtil(getContext(), this, GET_DATA);
        try {
            progressBar.setVisibility(View.VISIBLE);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + mUrl));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            ToastUtil.show(getContext(), "网络错误");
        }
    }

    /*
    * 给页面绑定数据
    * */
    private void setView(GoodsBean.DataBean data) {
        // A null data block leaves every view as the layout set it.
        if (data != null) {
            SpannableStringBuilder sp = StringUtils.configTextView("商品名称：", data.getDRUG_NAME());
            mTv_name.setText(sp);
            SpannableStringBuilder ty = StringUtils.configTextView("通用名称：", data.getDRUG_ALIAS());
            mTv_commname.setText(ty);
            // Only null counts as missing here: a price of 12.5 prints as ￥12.5, and an empty
            // value prints as the currency sign alone.
            mTv_price.setText(data.getPRICE() == null ? "暂无" : "￥" + data.getPRICE());

            SpannableStringBuilder gn = StringUtils.configTextView("功能主治：", data.getINDICATIONS());
            // The four rows from here on go through TextViewUtil.isShow with both the raw value
            // and the labelled text, unlike name and common name, which are always set.
            TextViewUtil.isShow(mTv_zhuzhi, data.getINDICATIONS(), gn);
            SpannableStringBuilder jx = StringUtils.configTextView("剂型：", data.getDOSAGE_FORM());
            TextViewUtil.isShow(mTv_jixing, data.getDOSAGE_FORM(), jx);
            SpannableStringBuilder yl = StringUtils.configTextView("用法用量：", data.getINSTRUCTIONS());
            TextViewUtil.isShow(mTv_yongliang, data.getINSTRUCTIONS(), yl);
            SpannableStringBuilder qy = StringUtils.configTextView("生产企业：", data.getMANUFACTOR_NAME());
            TextViewUtil.isShow(mTv_qiye, data.getMANUFACTOR_NAME(), qy);
            List<GoodsBean.DataBean.Disease> diseaseList = data.getDiseaseList();
            // A null or empty list hides the disease row. Otherwise each name is followed by one
            // space, so diseases A and B give "A B " after the label.
            if (diseaseList != null && !diseaseList.isEmpty()) {
                mTv_jibing.setVisibility(View.VISIBLE);
                String str="";
                for (GoodsBean.DataBean.Disease disease : data.getDiseaseList()) {
                    str += disease.getDisease_Name() + " ";
                }
                SpannableStringBuilder xg = StringUtils.configTextView("相关疾病：", str);
                mTv_jibing.setText(xg);
            }else{
                mTv_jibing.setVisibility(View.GONE);
            }
            // Without a picture URL, the ImageView keeps whatever the layout gave it.
            if (!TextUtils.isEmpty(data.getPICTURE_URL())) {
                mImageLoader.displayImage(data.getPICTURE_URL(), mIv_image);
            }
        }

    }

    @Override
    public void callBack(String data, int tag) {
        // The spinner is hidden for every reply, whatever its tag, before any parsing.
        progressBar.setVisibility(View.GONE);
        switch (tag) {
            case GET_DATA:
                try {
                    GoodsBean dataList = new Gson().fromJson(data, GoodsBean.class);
                    // Only result code 0 fills the page; any other code leaves it as laid out. A
                    // body Gson cannot parse shows the network error.
                    if (dataList.getResultCode() == 0) {
                        setView(dataList.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
        }
    }

    /**
     * On failure, the image falls back to the default drug icon and a network-error toast appears.
     */
    @Override
    public void callError(Throwable e, int tag) {
        progressBar.setVisibility(View.GONE);
        switch (tag) {
            case GET_DATA:
                mIv_image.setImageResource(R.mipmap.icon_yp_default);
                ToastUtil.show(context, R.string.net_error);
                break;
        }
    }
}
