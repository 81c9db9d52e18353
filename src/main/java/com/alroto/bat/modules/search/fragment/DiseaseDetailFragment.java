/*
 * Loads one disease's details from the server and renders them, with links to related diseases and
 * drugs. afterBindView reads the disease id from the host activity's intent and calls getNetData,
 * whose asynchronous reply lands in callBack. A successful reply is parsed with Gson into
 * diseaseDetail, the shared state that initPageMsg and initRelatedDisease render and that
 * onViewClicked and onDestroy read. Tapping a related disease repeats the same request-and-reply
 * cycle in place, while tapping a drug starts SearchDetailsActivity. The arrow buttons open the
 * static showPop popup with a section's full text and dim the window until the popup is dismissed.
 */
package com.alroto.bat.modules.search.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.main.view.MyListView;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.modules.search.bean.DiseaseDetail;
import com.alroto.bat.modules.study.album.CommonUtil;
import com.alroto.bat.views.HotSearchLayout;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class DiseaseDetailFragment extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.illness_detail)
    TextView illness_detail;
    @Bind(R.id.lv_drugs)
    MyListView lv_drugs;
    @Bind(R.id.related_disease_Layout)
    HotSearchLayout related_disease_Layout;
    @Bind(R.id.related_symptom_detail)
    TextView related_symptom_detail;
    @Bind(R.id.intercurrent_symptom_detail)
    TextView intercurrent_symptom_detail;
    @Bind(R.id.impressionable_people_detail)
    TextView impressionable_people_detail;
    @Bind(R.id.cure_probability_detail)
    TextView cure_probability_detail;
    @Bind(R.id.check_way_details)
    TextView check_way_details;
    @Bind(R.id.treat_way_details)
    TextView treat_way_details;
    @Bind(R.id.prevent_way_details)
    TextView prevent_way_details;
    /**
     * Tag given to HttpUtil and matched in callBack's switch; a reply with any other tag only
     * hides the progress overlay.
     */
    private static final int DISEASE_DETAIL = 1;
    @Bind(R.id.progressBar)
    RelativeLayout progressBar;
    @Bind(R.id.illness_name)
    CheckBox illness_name;
    /**
     * Null until the first successful reply; after that it holds the last disease parsed, and each
     * click handler and onDestroy read it.
     */
    private DiseaseDetail diseaseDetail;
    @Bind(R.id.iv_check_way_unfold)
    ImageView iv_check_way_unfold;
    @Bind(R.id.iv_treat_way_unfold)
    ImageView iv_treat_way_unfold;
    @Bind(R.id.iv_prevent_way_unfold)
    ImageView iv_prevent_way_unfold;
    @Bind(R.id.iv_related_symptom_unfold)
    ImageView iv_related_symptom_unfold;
    @Bind(R.id.iv_illness_unfold)
    ImageView iv_illness_unfold;
    @Bind(R.id.scorollView)
    ScrollView scorollView;
    @Bind(R.id.top_bar)
    View top_bar;
    /**
     * id starts as the intent's "id" extra and is overwritten with requestedId only when a reply
     * parses. requestedId is the ID of the latest request, which may still be pending or may have
     * failed.
     */
    private String id;
    /**
     * keywordSource is 0 when the intent lacks the extra and is passed unchanged to saveUserBrowse
     * in onDestroy.
     */
    private int keywordSource;
    private String pageType;
    private String requestedId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_disease_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        progressBar.setVisibility(View.VISIBLE);
        // These extras come from the host activity's intent, so the fragment must be attached to
        // that activity when this runs.
        id = getActivity().getIntent().getStringExtra("id");
        keywordSource = getActivity().getIntent().getIntExtra("keywordSource",0);
        pageType = getActivity().getIntent().getStringExtra("pageType");
        mTitleText.setText(getString(R.string.disease_baike));
        getNetData(id);
    }

    /**
     * Sends an async GET; the reply arrives in callBack or callError with tag DISEASE_DETAIL. The
     * parameter shadows the field; the requested ID is kept and becomes the field id once its
     * detail is parsed.
     */
    private void getNetData(String id) {
        requestedId = id;
        HttpUtil httpUtil = new HttpUtil(context, this, DISEASE_DETAIL);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/Disease/GetDiseaseDetails");
            params.addQueryStringParameter("ID", id);
            httpUtil.get(params);
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request are caught here; they
            // are printed without a toast, and the progress overlay stays as it was.
            e.printStackTrace();
        }
    }

    private void initPageMsg() {
        // Without a parsed disease nothing is touched, so the views keep the content they already
        // have.
        if (diseaseDetail != null) {
            illness_name.setText(diseaseDetail.getDisease_Name());
            initRelatedDisease();
            related_symptom_detail.setText(diseaseDetail.getCommon_Symptom_Desc());
            intercurrent_symptom_detail.setText(diseaseDetail.getConcurrent_Disease_Nlist());
            impressionable_people_detail.setText(diseaseDetail.getSusceptible_Population());
            cure_probability_detail.setText(diseaseDetail.getCure_Rate());
            // A new adapter is built on each load, replacing the previous disease's drug list.
            lv_drugs.setAdapter(new DrugAdatper(context, diseaseDetail.getDrugslst()));
            lv_drugs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, SearchDetailsActivity.class);
                    // The drug is looked up by position in the current diseaseDetail, which
                    // matches the adapter because both are replaced together; + "" turns the ID
                    // into a string extra.
                    intent.putExtra("id", diseaseDetail.getDrugslst().get(position).getId() + "");
                    intent.putExtra("fragment", 1);
                    startActivity(intent);
                }
            });
            // Only the brief intro is rendered as HTML here; the other sections are set as plain
            // text.
            illness_detail.setText(Html.fromHtml(diseaseDetail.getBriefintro_Content().toString()));
            // The line count is read in a posted Runnable because getLineCount reflects the
            // wrapped text only after layout. For example, text that wraps to five lines is
            // clamped to three, while text on two lines is left alone. The full text remains
            // reachable through the matching arrow's popup.
            illness_detail.post(new Runnable() {
                @Override
                public void run() {
                    if (illness_detail.getLineCount() > 3) {
                        illness_detail.setMaxLines(3);
                    }
                }
            });
            check_way_details.setText(diseaseDetail.getInspection_Detail());
            check_way_details.post(new Runnable() {
                @Override
                public void run() {
                    if (check_way_details.getLineCount() > 3) {
                        check_way_details.setMaxLines(3);
                    }

                }
            });
            treat_way_details.setText(diseaseDetail.getTreatment_Detail());
            treat_way_details.post(new Runnable() {
                @Override
                public void run() {
                    if (treat_way_details.getLineCount() > 3) {
                        treat_way_details.setMaxLines(3);
                    }
                }
            });

            prevent_way_details.setText(diseaseDetail.getNursing_Detail());
            prevent_way_details.post(new Runnable() {
                @Override
                public void run() {
                    if (prevent_way_details.getLineCount() > 3) {
                        prevent_way_details.setMaxLines(3);
                    }
                }
            });
        }
    }

    private void initRelatedDisease() {
        List<DiseaseDetail.AboutDiseaselstBean> lists = diseaseDetail.getAboutDiseaselst();
        // Old chips are cleared first, so a reload shows only the new disease's related diseases
        // instead of adding to them.
        related_disease_Layout.removeAllViews();
        for (int i=0; i<lists.size(); i++) {
            final DiseaseDetail.AboutDiseaselstBean aboutDiseaselstBean = lists.get(i);
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // without adding the view; addView at the end of the loop adds it.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.hot_search_tv, related_disease_Layout,false);
            view.setText(aboutDiseaselstBean.getName());
            view.setTag(aboutDiseaselstBean.getId());
            Random rand = new Random();
            view.setPadding(CommonUtil.dip2px(context, 15),
                    CommonUtil.dip2px(context, 5),
                    CommonUtil.dip2px(context, 15),
                    CommonUtil.dip2px(context, 5));
            view.setTextColor(getResources().getColor(R.color.textColor3_HomeFragment_BAT));
            view.setBackgroundResource(R.drawable.selector_drug);
            // Pressing raises the background alpha to full (255), and lifting or cancelling drops
            // it to 180. Returning false lets the click listener still receive the tap.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getBackground().setAlpha(255);
                    }
                    // 如果手指离开屏幕
                    if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.getBackground().setAlpha(180);
                    }
                    return false;
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onClick(View view) {
                    // Loads the related disease into this same fragment: getNetData records the
                    // tag as requestedId, and callBack then replaces diseaseDetail, id and the
                    // whole page. + "" turns the tag object into a string.
                    getNetData(view.getTag()+"");
                }
            });
            related_disease_Layout.addView(view);
        }
    }

    @OnClick(value = {R.id.ll_titleBar_left, R.id.iv_check_way_unfold,
            R.id.iv_treat_way_unfold, R.id.iv_prevent_way_unfold,
            R.id.iv_related_symptom_unfold, R.id.iv_illness_unfold})
    public void onViewClicked(View view) {
        // Each arrow first plays its own rotation and then opens the popup for its section. Before
        // any disease has loaded, the popup receives empty strings instead of dereferencing
        // diseaseDetail.
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                getActivity().finish();
                break;
            case R.id.iv_illness_unfold:
                setUnfoldCilckAnimation(iv_illness_unfold);
                // For the intro the popup title is the disease name; the other sections use fixed
                // titles.
                showPop(diseaseDetail == null ? "" : diseaseDetail.getDisease_Name(), diseaseDetail == null ? "" : diseaseDetail.getBriefintro_Content(), getActivity(), top_bar);
                break;
            case R.id.iv_related_symptom_unfold:
                setUnfoldCilckAnimation(iv_related_symptom_unfold);
                showPop("相关病症", diseaseDetail == null ? "" : diseaseDetail.getCommon_Symptom_Desc(), getActivity(), top_bar);
                break;
            case R.id.iv_check_way_unfold:
                setUnfoldCilckAnimation(iv_check_way_unfold);
                showPop("检查方式", diseaseDetail == null ? "" : diseaseDetail.getInspection_Detail(), getActivity(), top_bar);
                break;
            case R.id.iv_treat_way_unfold:
                setUnfoldCilckAnimation(iv_treat_way_unfold);
                showPop("治疗方式", diseaseDetail == null ? "" : diseaseDetail.getTreatment_Detail(), getActivity(), top_bar);
                break;
            case R.id.iv_prevent_way_unfold:
                setUnfoldCilckAnimation(iv_prevent_way_unfold);
                showPop("预防护理", diseaseDetail == null ? "" : diseaseDetail.getNursing_Detail(), getActivity(), top_bar);
                break;
            default:
                break;

        }
    }

    @Override
    public void callBack(String data, int tag) {
        // The overlay is hidden for every reply, whatever its tag and whether or not it parses.
        progressBar.setVisibility(View.GONE);
        switch (tag) {
            case DISEASE_DETAIL:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only ResultCode 0 with a non-null Data object replaces diseaseDetail; any
                    // other reply leaves the previous disease shown, and one that is not JSON also
                    // shows the network error. A missing ResultCode reads as 0 through optInt.
                    if (jsonObject.optInt("ResultCode") == 0) {
                        if (jsonObject.optJSONObject("Data") != null) {
                            Gson gson = new Gson();
                            diseaseDetail = gson.fromJson(jsonObject.optJSONObject("Data").toString(), DiseaseDetail.class);
                            // id moves to the requested ID only here, together with diseaseDetail.
                            // Whenever a disease is shown, id is therefore the ID that fetched it,
                            // which is the pair onDestroy records.
                            id = requestedId;
                            scorollView.scrollTo(0, 0);//每次请求数据成功后，将scorollView归零
                            initPageMsg();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
        }
    }

    /**
     * The raw List from the constructor is stored unchecked as a list of DrugslstBean, so the
     * adapter relies on getDrugslst returning those beans.
     */
    class DrugAdatper extends CommonAdapter {
        List<DiseaseDetail.DrugslstBean> datas;

        public DrugAdatper(Context context, List datas) {
            super(context, datas, R.layout.item_drug_textview);
            this.datas = datas;
        }

        /**
         * convert ignores its Object argument and reads the name through datas.get(position) into
         * the tv_simple view of each item_drug_textview row.
         */
        @Override
        public void convert(ViewHolder holder, int position, Object o) {
            ((TextView) holder.getView(R.id.tv_simple)).setText(datas.get(position).getName());
        }
    }

    /**
     * 点击下拉时图片上下旋转的动画
     */
    private void setUnfoldCilckAnimation(final ImageView imageView) {
        // The arrow is swapped to its animation image and rotated from −180° to 0° about its
        // centre over 1000 ms at constant speed. It is reset to the down arrow when the animation
        // ends. A new tap replaces any animation still running on the view.
        imageView.setImageResource(R.mipmap.disease_arrow_animation);
        RotateAnimation rotateAnimation = new RotateAnimation(-180f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setImageResource(R.mipmap.disease_baike_arrow_down);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Being static, showPop uses no fragment state: the activity supplies inflation, window
     * metrics and dimming, and top_bar is the anchor the popup drops below.
     */
    public static void showPop(String title, String content, final Activity context, final View top_bar) {
        //------------------------------初始化popupWindow---------------------------------------------------

        // 一个自定义的布局，作为显示的内容
        View contentView = context.getLayoutInflater().inflate(R.layout.fragment_disease_detail_detail, null);

        TextView titleTv = (TextView) contentView.findViewById(R.id.disease_title);
        TextView contentTv = (TextView) contentView.findViewById(R.id.tv_symptom_content);
        final ImageView arrowIv = (ImageView) contentView.findViewById(R.id.arrow_iv);//箭头
        arrowIv.setImageResource(R.mipmap.disease_baike_arrow_up);
        //------------------------------箭头的动画-------------------------------------
        final RotateAnimation rotateAnimation = new RotateAnimation(-180f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                arrowIv.setImageResource(R.mipmap.disease_baike_arrow_up);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        titleTv.setText(title);

        // Content is rendered as HTML for every section, including those that initPageMsg shows as
        // plain text.
        contentTv.setText(Html.fromHtml((content)));

        //------------------获取状态栏的高度-----------------------------------------------
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top, the top of the window's visible area, is used as the status bar height.
        int statusBarHeight = frame.top;

        //----------------获取标题栏的高度------------------------------------------------
        int titleBarHeight = CommonUtils.dip2px(context, 45);

        //-----------获取手机屏幕宽度和高度-------------------------------------------
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayWidth = wm.getDefaultDisplay().getWidth();
        int displayHeight = wm.getDefaultDisplay().getHeight();
        //-------设置popupwindow的高度和宽度------------------------------------------------
        int pupHeight = displayHeight - statusBarHeight - titleBarHeight - CommonUtil.dip2px(context, 10);
        // popHeight is passed as the width: the screen width less 40 dp, for example 1080 − 120 =
        // 960 px when 40 dp is 120 px.
        int popHeight = displayWidth - CommonUtil.dip2px(context, 40);

        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = new PopupWindow(contentView, popHeight, pupHeight, true);

        popupWindow.setTouchable(true);
        // The interceptor only logs; returning false lets every touch reach the popup's normal
        // handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopTouch", "onTouch : ");
                return false;
            }
        });

        // 响应手机上的back键或者响应触屏事件
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));

        // Full opacity is restored whichever way the popup closes, undoing the 0.4 dimming applied
        // just after it is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f, context);
            }
        });
        popupWindow.setAnimationStyle(R.style.popwin_anim_right_style);
        // The popup is shown 40 dp in from top_bar's left edge and directly below it; the window
        // is dimmed only once it is showing.
        popupWindow.showAsDropDown(top_bar, CommonUtil.dip2px(context, 40), 0);
        backgroundAlpha(0.4f, context);
        //等待弹窗完成之后将箭头压下
        arrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrowIv.setImageResource(R.mipmap.disease_arrow_animation);
                arrowIv.startAnimation(rotateAnimation);
                // Dismissal is delayed by the same 1000 ms as the rotation, so the arrow's turn
                // finishes before the popup closes. The Handler binds to the click's thread, the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                }, 1000);
            }
        });
    }

    //设置TextView是否显示...（优化）
    private boolean showCheckAll(TextView tv_content) {
        // Returns true only when a laid-out TextView's last line has no ellipsis, meaning the text
        // is shown in full. With no layout yet, or zero lines, it returns false.
        boolean showCheck = false;
        Layout layout = tv_content.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    showCheck = false;
                } else {
                    showCheck = true;
                }
            }
        }
        return showCheck;
    }

    public static void backgroundAlpha(float bgAplha, Activity context) {
        // The alpha applies to the whole activity window: 0.4 dims it behind the popup and 1
        // restores it. The change takes effect only once the attributes are passed back through
        // setAttributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAplha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void callError(Throwable ex, int tag) {
        // A failed request leaves diseaseDetail, id and the page as they were; only requestedId
        // has moved on.
        progressBar.setVisibility(View.GONE);
        ToastUtil.show(context, R.string.net_error);
    }

    @Override
    public void onDestroy() {
        // Browsing is recorded only when a disease was loaded. id and the name are both those of
        // the last disease loaded. baseStartTime, isNoClickNext and
        // baseModuleName belong to BaseFragment.
        if (diseaseDetail != null){
            UserActionManager.getInstance().saveUserBrowse(
                    "disease_info", id, diseaseDetail.getDisease_Name(),
                    baseStartTime, keywordSource);
            if (isNoClickNext) {
                baseModuleName += ("-" + diseaseDetail.getDisease_Name());
            }
        }
        super.onDestroy();
    }
}
