/*
 * Shows mixed search results in one list and picks a row layout for each item from its result type
 * string. getItemViewType maps the type to one of seven constants. getView inflates that layout,
 * caches its child views in a MyViewHolder, and fills only the fields that layout owns. Each
 * result category has its own image loader with its own placeholder, and an optional page type
 * changes the margins of drug and doctor rows. The list is read in place, so callers that replace
 * it through setDatas must trigger the redraw themselves.
 */
package com.alroto.bat.modules.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.modules.search.bean.SearchItemBean;
import com.alroto.bat.modules.study.album.CommonUtil;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    /**
     * View type ids. The list view sorts recycled rows into bins by these values, and each value
     * must stay below the count returned by getViewTypeCount.
     */
    private static final int MORE = 0;
    private static final int CONDITION = 1;
    private static final int TREATMENT = 2;
    private static final int HOSPITAL = 3;
    private static final int DOCTOR = 4;
    private static final int INFORMATION = 5;
    private static final int BEADHOUSE = 6;
    /**
     * Backing list, read directly by every getter. Changes to it appear only after
     * notifyDataSetChanged.
     */
    private List<SearchItemBean> datas;
    private Context context;
    
    /**
     * Each loader gets a different placeholder resource, one per category. The two doctor loaders
     * differ only in placeholder, and getView chooses between them by the doctor's sex.
     */
    private PhotoImageLoader drugImageLoader;        //药品
    private PhotoImageLoader docImageLoader;        //医生
    private PhotoImageLoader docImageLoader1;        //医生
    private PhotoImageLoader hisImageLoader;        //医院
    private PhotoImageLoader infoImageLoader;        //资讯
    private PhotoImageLoader ylyImageLoader;
    /**
     * Name of the hosting page. Only the value "DiseaseSymptomUnionFragment" changes any margins;
     * null keeps the layouts' own margins.
     */
    private String pageType;

    public SearchListAdapter(Context context, List<SearchItemBean> datas) {
        // Passes a null page type, so no margin adjustments are applied.
        this(context, datas, null);
    }

    public SearchListAdapter(Context context, List<SearchItemBean> datas, String pageType) {
        this.context = context;
        this.datas = datas;

        drugImageLoader = new PhotoImageLoader(context, 0, R.mipmap.icon_yp_default);

        docImageLoader = new PhotoImageLoader(context, 90, R.mipmap.icon_ys_default);

        docImageLoader1 = new PhotoImageLoader(context, 90, R.mipmap.icon_ys1_default);

        hisImageLoader = new PhotoImageLoader(context, 6, R.mipmap.icon_yy_default);

        infoImageLoader = new PhotoImageLoader(context, 6, R.mipmap.icon_zx_default);

        ylyImageLoader = new PhotoImageLoader(context, 0, R.mipmap.icon_yly_default);
        this.pageType = pageType;
    }

    /**
     * Only swaps the reference; nothing redraws until notifyDataSetChanged is called.
     */
    public void setDatas(List<SearchItemBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or unrecognised type falls through to MORE, because each check calls equals on
        // the literal. For example, "disease_info" and "symptom_info" both give CONDITION.
        String type = datas.get(position).getResultType();
        if ("disease_info".equals(type) || "symptom_info".equals(type)) {
            return CONDITION;
        } else if ("drug_info".equals(type)) {
            return TREATMENT;
        } else if ("hospital_info".equals(type)) {
            return HOSPITAL;
        } else if ("doctor_info".equals(type)) {
            return DOCTOR;
        } else if ("news_info".equals(type)) {
            return INFORMATION;
        }else if ("beadhouse_info".equals(type)) {
            return BEADHOUSE;
        }
        return MORE;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the seven constants above, which run from 0 to 6.
        return 7;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SearchItemBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        MyViewHolder viewHolder;
        // A recycled view is handed back only for the same view type, so the holder in its tag
        // already has the views this type needs. A new view inflates the type's layout and looks
        // up only the views that layout has, leaving the other holder fields null.
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            if (itemViewType == MORE) {
                convertView = View.inflate(context, R.layout.item_search_listadapter, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_adapter_search_title);
                viewHolder.text_more = (TextView) convertView.findViewById(R.id.text_more);
            } else if (itemViewType == CONDITION) {
                convertView = View.inflate(context, R.layout.item_search_listadapter2, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_adapter2_label);
            } else if (itemViewType == TREATMENT) {
                convertView = View.inflate(context, R.layout.item_search_listadapter3, null);
                viewHolder.ll_search_adapter = (LinearLayout) convertView.findViewById(R.id.ll_search_adapter);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_adapter3_title);
                viewHolder.content = (TextView) convertView.findViewById(R.id.tv_adapter3_content);
                viewHolder.price = (TextView) convertView.findViewById(R.id.price);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_adapter3_image);
            } else if (itemViewType == HOSPITAL || itemViewType == BEADHOUSE) {
                convertView = View.inflate(context, R.layout.item_search_listadapter4, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_adapter4_title);
                viewHolder.label = (TextView) convertView.findViewById(R.id.tv_level);
                viewHolder.content = (TextView) convertView.findViewById(R.id.tv_adapter4_content);
                viewHolder.address = (TextView) convertView.findViewById(R.id.tv_adapter4_address);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.tv_adapter4_phone);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_adapter4_image);
            } else if (itemViewType == DOCTOR) {
                convertView = View.inflate(context, R.layout.item_search_listadapter5, null);
                viewHolder.ll_search_adapter = (LinearLayout) convertView.findViewById(R.id.ll_search_adapter);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_adapter5_title);
                //职称
                viewHolder.job = (TextView) convertView.findViewById(R.id.tv_adapter5_title_job);
                viewHolder.content = (TextView) convertView.findViewById(R.id.tv_adapter5_content);
                viewHolder.introduce = (TextView) convertView.findViewById(R.id.tv_adapter5_introduce);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_adapter5_image);
                viewHolder.docType = (TextView) convertView.findViewById(R.id.doc_tpye);
            } else if (itemViewType == INFORMATION) {
                convertView = View.inflate(context, R.layout.item_search_listadapter6, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_adapter6_title);
                viewHolder.content = (TextView) convertView.findViewById(R.id.tv_adapter6_content);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_adapter6_image);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        SearchItemBean searchItemBean = datas.get(position);
        // Every layout has a title view, so it is set for every type. The text is parsed as HTML,
        // so any markup in it is rendered.
        viewHolder.title.setText(Html.fromHtml(searchItemBean.getResultTitle()));
        if (itemViewType == MORE) {
            viewHolder.text_more.setVisibility(searchItemBean.isShowMore() ? View.VISIBLE : View.GONE) ;
        }

        if (itemViewType == TREATMENT) {    // 药品
        	
        	// pageType is fixed for the adapter's life. Every drug row, recycled or new, therefore
        	// gets the same 2dp margins and none keeps stale values.
        	if ("DiseaseSymptomUnionFragment".equals(pageType)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ll_search_adapter
                        .getLayoutParams();
                params.bottomMargin = CommonUtil.dip2px(context, 2);
                params.topMargin = CommonUtil.dip2px(context, 2);
                viewHolder.ll_search_adapter.setLayoutParams(params);
            }

            // Example: price "12.5" shows "¥12.5" in content and "12.5" in the price view. An
            // empty or null price shows "暂无" in content and leaves the price view blank.
            // configTextView receives an empty leading text and the two colour strings.
            String price = TextUtils.isEmpty(searchItemBean.getPrice()) ? "暂无" : "¥" + searchItemBean.getPrice();
            SpannableStringBuilder sp = StringUtils.configTextView("", price, "#999999", "#FF0000");
            viewHolder.content.setText(sp);
            viewHolder.price.setText(TextUtils.isEmpty(searchItemBean.getPrice()) ? "" : searchItemBean.getPrice());
            drugImageLoader.displayImage(searchItemBean.getPictureUrl(), viewHolder.image);
        } else if (itemViewType == HOSPITAL) {//医院
            viewHolder.label.setText(getHisLevel(searchItemBean.getHospitalLevel()));
            viewHolder.content.setText(TextUtils.isEmpty(searchItemBean.getHospitalAlias()) ? "无" : searchItemBean.getHospitalAlias());
            viewHolder.address.setText(searchItemBean.getAddress());
            viewHolder.phone.setText(TextUtils.isEmpty(searchItemBean.getPhone()) ? "暂无" : searchItemBean.getPhone());
            hisImageLoader.displayImage(searchItemBean.getPictureUrl(), viewHolder.image);
        } else if (itemViewType == DOCTOR) {
            // Same rule as for drug rows, but doctor rows in that page get 10dp margins.
            if ("DiseaseSymptomUnionFragment".equals(pageType)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ll_search_adapter
                        .getLayoutParams();
                params.bottomMargin = CommonUtil.dip2px(context, 10);
                params.topMargin = CommonUtil.dip2px(context, 10);
                viewHolder.ll_search_adapter.setLayoutParams(params);
            }

            
            // The comparison starts from the literal, so a null data type hides the badge instead
            // of throwing. Only data type "0" shows it.
            String docType="0";
            if (docType.equals(searchItemBean.getDataType())) {
                viewHolder.docType.setVisibility(View.VISIBLE);
            }else{
            	viewHolder.docType.setVisibility(View.GONE);
            }

            viewHolder.content.setText(searchItemBean.getDeptName());
            viewHolder.introduce.setText("简介: " + (TextUtils.isEmpty(searchItemBean.getResultDesc()) ? "暂无信息" : searchItemBean.getResultDesc()));
            viewHolder.job.setText(TextUtils.isEmpty(searchItemBean.getTitleName()) ? "" : ("[" + searchItemBean.getTitleName() + "]"));
            // Any sex other than "女", null included, uses docImageLoader. Only "女" switches to
            // docImageLoader1 and its other placeholder.
            PhotoImageLoader mPhotoImageLoader = !"女".equals(searchItemBean.getSex()) ? docImageLoader : docImageLoader1;
            mPhotoImageLoader.displayImage(
            		"1".equals(searchItemBean.getDataType())
            		?searchItemBean.getPictureUrl()
            				:searchItemBean.getPictureUrl()
            		, viewHolder.image);
        } else if (itemViewType == INFORMATION) {
            // News rows take their image from getMainImage rather than getPictureUrl, and their
            // description is parsed as HTML.
            viewHolder.content.setText(Html.fromHtml(searchItemBean.getResultDesc()));
            infoImageLoader.displayImage(searchItemBean.getMainImage(), viewHolder.image);
        } else if (itemViewType == BEADHOUSE) {
            // Beadhouse rows hide the level label. Each empty field gets its own fallback text,
            // for example "暂无电话" for a missing phone.
            viewHolder.label.setVisibility(View.GONE);
            viewHolder.content.setText(TextUtils.isEmpty(searchItemBean.getBeadHouseName()) ? "无" : searchItemBean.getBeadHouseName());
            viewHolder.address.setText(TextUtils.isEmpty(searchItemBean.getAddressArea()) ? "暂无" : searchItemBean.getAddressArea());
            viewHolder.phone.setText(TextUtils.isEmpty(searchItemBean.getTelPhone()) ? "暂无电话" : searchItemBean.getTelPhone());
            ylyImageLoader.displayImage(searchItemBean.getPictureUrl(), viewHolder.image);
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row. Which fields are non-null depends on the row's
     * view type, so only that type's branch in getView may touch them.
     */
    class MyViewHolder {
        TextView title;
        TextView label;//标签
        TextView content;//描述内容
        TextView address;
        TextView phone;
        TextView price;
        TextView docType;
        TextView introduce;
        TextView job;//职称
        ImageView image;
        LinearLayout ll_search_adapter;
        TextView text_more;//显示更多
    }

    //医院等级代码转换为等级名称
    public static String getHisLevel(String hospitalLevel) {
        String levelName = "";
        // A switch on a null string throws a NullPointerException, so null is mapped to "" and
        // ends up like any unknown code. Example: "2" gives "[三级甲等]", while null, "" or "12" give
        // "[]".
        switch (hospitalLevel == null ? "" : hospitalLevel) {
            case "10":
                levelName = "一级丙等";
                break;
            case "8":
                levelName = "一级甲等";
                break;
            case "3":
                levelName = "三级乙等";
                break;
            case "2":
                levelName = "三级甲等";
                break;
            case "4":
                levelName = "三级丙等";
                break;
            case "5":
                levelName = "二级甲等";
                break;
            case "6":
                levelName = "二级乙等";
                break;
            case "7":
                levelName = "二级丙等";
                break;
            case "9":
                levelName = "一级乙等";
                break;
            case "1":
                levelName = "特等医院";
                break;
            case "11":
                levelName = "其他";
                break;
        }
        return "[" + levelName + "]";
    }

}
