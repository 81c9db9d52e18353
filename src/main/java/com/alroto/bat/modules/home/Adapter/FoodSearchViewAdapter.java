/*
 * Binds a RecyclerView of food search results, each row showing a labelled dish name, a labelled
 * calorie value and a picture. onBindViewHolder fills the views cached by BodyViewHolder. Taps go
 * to the MyItemClickListener captured when the holder was created, together with the row's
 * position.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.home.Bean.FoodSearchResultBean;
import com.alroto.bat.modules.home.event.MyItemClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class FoodSearchViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FoodSearchResultBean.FoodSearchBean> list;
    private MyItemClickListener mItemClickListener;

    public FoodSearchViewAdapter(Context context, List<FoodSearchResultBean.FoodSearchBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyvler_view_food, null);
        BodyViewHolder bodyViewHolder = new BodyViewHolder(view, mItemClickListener);
        return bodyViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is read once per bind and reused for the name, calories and picture URL; a
        // result with HeatQty 320 shows "热量 ： 320卡".
        FoodSearchResultBean.FoodSearchBean bean = list.get(position);
        ((BodyViewHolder) holder).getFoodName().setText("菜名 ： " + bean.getMenuName());
        ((BodyViewHolder) holder).getFoodCalorie().setText("热量 ： " + bean.getHeatQty() + "卡");
        PhotoImageLoader mPhotoImageLoader = new PhotoImageLoader(context);
        String path = bean.getPictureURL();
        // The same fallback image is used for loading, an empty URL and failure, so a recycled row
        // shows the placeholder instead of its previous picture while the new one loads.
        DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.img_my_head) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.img_my_head) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.img_my_head) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
        mPhotoImageLoader.displayImage(path, ((BodyViewHolder) holder).getFoodPic(), mDisplayImageOptions);
    }

    @Override
    public int getItemCount() {
        // Null-safe count: a null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Must be called before rows are created, because each BodyViewHolder keeps the listener it
     * received in its constructor and never rereads this field.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Built like the holder in the ingredient adapter but public. Child views are found once in
     * the constructor, and the whole row is the click target.
     */
    @NBSInstrumented
    public class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView foodName;
        private TextView foodCalorie;
        private ImageView iv_item_food;
        private final MyItemClickListener listener;

        public BodyViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            foodName = (TextView) itemView.findViewById(R.id.food_name);
            foodCalorie = (TextView) itemView.findViewById(R.id.food_calorie);
            iv_item_food = (ImageView) itemView.findViewById(R.id.iv_item_food);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public TextView getFoodName() {
            return foodName;
        }

        public TextView getFoodCalorie() {
            return foodCalorie;
        }

        public ImageView getFoodPic() {
            return iv_item_food;
        }

        @Override
        public void onClick(View view) {
            // Tracing calls bracket the listener call; when no listener was set, the listener is
            // skipped but the tracing still runs.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (listener != null)
                listener.onItemClick(view, getPosition());
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
