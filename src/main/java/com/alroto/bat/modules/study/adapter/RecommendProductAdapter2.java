/*
 * Lists recommended products of type ProgrammeDeltailBean.ProductListBean in a RecyclerView, each
 * row showing an image, name, sale price and struck-through market price. Binding joins
 * UPLOAD_IMG_BASE_URL with the item's trimmed image path for the picture. A tap on the row starts
 * HomeMallWebActivity with the product's mall detail URL and name as extras. The caller's list is
 * kept as given, and getItemCount reports zero when it is null.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.study.bean.ProgrammeDeltailBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 推荐产品适配器
 */
public class RecommendProductAdapter2 extends RecyclerView.Adapter<RecommendProductAdapter2.MyViewHolder> {

    private Context mContext;
    private List<ProgrammeDeltailBean.ProductListBean> mDatas;

    public RecommendProductAdapter2(Context context, List<ProgrammeDeltailBean.ProductListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public ProgrammeDeltailBean.ProductListBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public RecommendProductAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // Passing the parent with false gives the row the parent's layout params while leaving the
        // attaching to RecyclerView.
        holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.recommend_product_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecommendProductAdapter2.MyViewHolder holder, int position) {
        // Captured by the click listener below; since each bind installs a fresh listener, a
        // reused holder always opens its current product.
        final ProgrammeDeltailBean.ProductListBean productListBean = mDatas.get(position);

        // Surrounding spaces are cut from the path, so " x.png " becomes x.png after the base URL;
        // a null path throws at trim.
        String url = BaseConstants.UPLOAD_IMG_BASE_URL + productListBean.getSKU_IMG_PATH().trim();
        // This loader, with its icon_yp_default resource, is rebuilt on every bind.
        ThumbnailImageLoader imageLoader = new ThumbnailImageLoader(mContext
                , R.mipmap.icon_yp_default);
        imageLoader.displayImage(url, holder.recommendIv);
        holder.productName.setText(productListBean.getPRODUCT_NAME() );
        // The empty check runs on the price with an empty string appended; when it passes, the ¥
        // sign and a space are put in front, so 99 shows as ¥ 99.
        holder.presentPriceTv.setText( TextUtils.isEmpty(productListBean.getSALE_UNIT_PRICE()+"") ? "": "¥ "+productListBean.getSALE_UNIT_PRICE());
        //中划线的方法
        holder.originalPriceTv.getPaint().setAntiAlias(true);
        // The strike-through flag is OR-ed in, so other paint flags survive and repeating it on a
        // reused row has no extra effect.
        holder.originalPriceTv.getPaint().setFlags (holder.originalPriceTv.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );
        holder.originalPriceTv.setText(TextUtils.isEmpty(productListBean.getMARKET_PRICE()+"") ? "" : "¥ " +productListBean.getMARKET_PRICE() );
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(mContext, HomeMallWebActivity.class);
                String skuId =  productListBean.getSku_ID();
                // With skuId 123 the result is MALL_DETAIL_URL plus products/123.html?kmCloud.
                String UrlMinIorP = BaseConstants.MALL_DETAIL_URL + "products/" + skuId + ".html?kmCloud";
                // Appending an empty string makes a null name travel as the text null.
                String name = productListBean.getPRODUCT_NAME() + "";
                intent.putExtra("name", name);
                intent.putExtra("URL", UrlMinIorP);
                mContext.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        ImageView recommendIv;
        TextView productName, originalPriceTv, presentPriceTv;

        public MyViewHolder(View convertView) {
            super(convertView);
            itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            recommendIv = (ImageView) convertView.findViewById(R.id.recommend_iv);
            productName = (TextView) convertView.findViewById(R.id.product_name);
            originalPriceTv = (TextView) convertView.findViewById(R.id.original_price_tv);
            presentPriceTv = (TextView) convertView.findViewById(R.id.present_price_tv);
        }
    }
}
