/*
 * Runs a circular-menu home screen with a slide-out health-assessment panel, coloured by a theme
 * chosen from the signed-in user's sex and age. afterBindView wires up the search box, menu
 * routing, two swipe gestures, the sport and psychic content pages and the light animation.
 * onResume reloads the user, shows the avatar, requests the health record and reapplies the theme.
 * callBack parses the response into recordBean and calls initThemeStyle again, which leads through
 * switchStyle to updateRecord, which fills in scores, weekly sport icons, diet shares and
 * suggestions. themeStyle indexes every four-entry theme array, and isShowCircleMenu is shared by
 * both swipe listeners and the handler to track which panel is visible.
 */
package com.alroto.bat.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.MyJPushReceiver;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.bean.IMConfig;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.event.ClearUserInfoEvent;
import com.alroto.bat.modules.consult.activity.ChatDoctorKangActivity;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.home.NativeMedicineStepsActivity;
import com.alroto.bat.modules.main.bean.CircleRecordBean;
import com.alroto.bat.modules.main.view.CircleMenuAnimHelper;
import com.alroto.bat.modules.main.view.Riffle2View;
import com.alroto.bat.modules.search.NewSearchActivity;
import com.alroto.bat.modules.socializing.SocialContainerActivity;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.CircleMenuLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * Implements NetWorkCallBack so that HttpUtil, created in getRecordData with this activity as
 * callback, can hand responses and errors back through callBack and callError.
 */
@NBSInstrumented
public class CircleMenuActivity extends BaseActivity implements NetWorkCallBack {

    private static final String TAG = "CircleMenuActivity";

    /**
     * Used both as the slide animation length in milliseconds and as the delay before the handler
     * restores the bottom layout, so that layout reappears just as the slide finishes.
     */
    private static final int DURATION = 500;

    /**
     * Passed to HttpUtil with the request and echoed back in callBack, where it selects the
     * parsing branch.
     */
    private static final int HTTP_GET_RECORD_TAG = 0x01;

    @Bind(R.id.id_menulayout)
    CircleMenuLayout mCircleMenuLayout;
    @Bind(R.id.iv_circlemeue_head)
    ImageView head;
    @Bind(R.id.et_search_fast)
    EditText et_search_fast;
    @Bind(R.id.rl_health_valuation)
    RelativeLayout rl_health_valuation;
    @Bind(R.id.ll_layout1)
    RelativeLayout ll_layout1;
    @Bind(R.id.rl_circle_bottom_layout)
    RelativeLayout bottom_layout;
    @Bind(R.id.tv_health_valuation)
    RelativeLayout tv_health_valuation;
    @Bind(R.id.ll_content)
    RelativeLayout ll_content;
    @Bind(R.id.iv_light)
    ImageView iv_light;
    @Bind(R.id.ll_health_doc)
    ImageView ll_health_doc;
    @Bind(R.id.icon_circle_menu_seach)
    LinearLayout layout_icon_circle_menu_seach;
    @Bind(R.id.iv_sport)
    ImageView iv_sport;
    @Bind(R.id.sport_line)
    ImageView sport_line;
    @Bind(R.id.iv_psy)
    ImageView iv_psy;
    @Bind(R.id.psy_line)
    ImageView psy_line;
    @Bind(R.id.iv_slide)
    ImageView iv_slide;
    @Bind(R.id.riffleview)
    Riffle2View riffleview;
    @Bind(R.id.tv_tomain)
    ImageView tv_tomain;
    @Bind(R.id.tv_sljk)
    TextView tv_sljk;
    @Bind(R.id.tv_xljk)
    TextView tv_xljk;
    @Bind(R.id.tv_shjk)
    TextView tv_shjk;
    @Bind(R.id.circle_jkpg)
    ImageView circle_jkpg;
    @Bind(R.id.jiankangpinggu)
    TextView jiankangpinggu;
    @Bind(R.id.jiankangjianyi)
    TextView jiankangjianyi;

    /**
     * Holds the last trimmed query from the search box and is handed to NewSearchActivity by
     * jumpSearch.
     */
    private String searchKey = "";
    /**
     * upY and downY record touch positions on rl_health_valuation for the drag-down gesture that
     * brings the circle menu back.
     */
    private float upY = 0;
    private float downY = 0;
    /**
     * pgUpY and pgDownY record touch positions on tv_health_valuation for the swipe-up gesture
     * that reveals the health panel.
     */
    private float pgUpY = 0;
    private float pgDownY = 0;
    /**
     * True while ll_layout1 (the circle menu) is showing. The swipe listeners only act in the
     * matching state and flip it, and the handler reads it to decide whether iv_slide should be
     * visible.
     */
    private boolean isShowCircleMenu = true;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime = 0;

    private CircleMenuAnimHelper circleMenuAnimHelper;

    private PhotoImageLoader photoImageLoader;

    private UserInfo userInfo;

    private Gson mGosn;

    /**
     * Fallback texts for the three health dialogs, in the order used by healthVal, healthxl and
     * healthsh (indices 0, 1, 2). Each is shown when there is no record or that score is 0.
     */
    private String[] circleDialogContent = {
            "生理健康，即一般意义的身体健康， " +
                    "是指身体各器官和系统都能够正常运作，身体没有疾病， " +
                    "具有良好的健康行为和习惯。在完整的健康含义中，生理健康只是一个方面。" +
                    "它是心理健康和社会健康的基础，反过来也受到心理健康和社会健康的影响。",
            "心理健康不仅仅指的是没有精神疾病。现代医学研究表明，心理健康与生理健康密切相关，焦虑、抑郁和充满压力的情绪，会减弱人体对疾病的抵抗力，也会直接引发头痛、肠胃不适等生理疾病。中国传统医学也把心理健康放到了相当重要的位置，比如“怒伤肝，忧思伤脾”。",
            "社会健康与人的身心健康紧密相关，它关注的是个体能够良好地适应他人及社会环境，具有良好的人际关系和实现社会角色的能力，并能主动获得社会资源和社会支持。"
    };


    /**
     * Nine menu labels. The index of a label is the pos value that itemClick switches on, and the
     * nine-entry icon arrays below follow the same order.
     */
    private String[] mItemTexts = new String[] {
            "交流互动", "资讯", "在线问诊",
            "健康视频", "找医生" , "养老" ,
            "养生", "看中医","网上购药"
    };


    /**
     * From here on, every four-entry resource array is indexed by themeStyle (0 to 3). Adding a
     * theme means extending all of them, or switchStyle will index past the end.
     */
    private int[] lights = new int[]{
            R.mipmap.icon_light,
            R.mipmap.icon_light,
            R.mipmap.icon_light_pink,
            R.mipmap.icon_light,
    };

    /**
     * Nine icons per theme, one per mItemTexts entry. afterBindView collects the four sets into
     * itemImagslist in the order default, blue, pink, green.
     */
    private final  int[] mItemImgs = new int[] { R.drawable.circle_menu_community,
            R.drawable.circle_menu_information, R.drawable.circle_menu_treatment,
            R.drawable.circle_menu_video, R.drawable.circle_menu_clinic,
            R.drawable.circle_menu_elderly, R.drawable.circle_menu_cultivation, R.drawable.circle_menu_medical,R.drawable.circle_menu_retailer
    };

    private final  int[] mItemImgsBlue = new int[] { R.drawable.circle_menu_community_blue,
            R.drawable.circle_menu_information_blue, R.drawable.circle_menu_treatment_blue,
            R.drawable.circle_menu_video_blue, R.drawable.circle_menu_clinic_blue,
            R.drawable.circle_menu_elderly_blue, R.drawable.circle_menu_cultivation_blue, R.drawable.circle_menu_medical_blue ,R.drawable.circle_menu_retailer_blue
    };


    private final  int[] mItemImgsPink = new int[] { R.drawable.circle_menu_community_pink,
            R.drawable.circle_menu_information_pink, R.drawable.circle_menu_treatment_pink,
            R.drawable.circle_menu_video_pink, R.drawable.circle_menu_clinic_pink,
            R.drawable.circle_menu_elderly_pink, R.drawable.circle_menu_cultivation_pink, R.drawable.circle_menu_medical_pink,R.drawable.circle_menu_retailer_pink
    };

    private final  int[] mItemImgsGreen = new int[] { R.drawable.circle_menu_community_green,
            R.drawable.circle_menu_information_green, R.drawable.circle_menu_treatment_green,
            R.drawable.circle_menu_video_green, R.drawable.circle_menu_clinic_green,
            R.drawable.circle_menu_elderly_green, R.drawable.circle_menu_cultivation_green, R.drawable.circle_menu_medical_green,R.drawable.circle_menu_retailer_green
    };


    private final int[] text_color = {
            R.color.home_blue,
            R.color.white,
            R.color.text_pink,
            R.color.home_grean,
    };

    private final int[] bg_layout1 = {
            R.drawable.icon_circle_bg,
            R.drawable.icon_circle_bg_blue,
            R.drawable.icon_circle_bg_pink,
            R.drawable.icon_circle_bg_green
    };

    private final int[] bg_slide = {
            R.mipmap.icon_slide,
            R.mipmap.icon_slide_blue,
            R.mipmap.icon_slide_pink,
            R.mipmap.icon_slide_green};

    private final int[] bg_tomain = {
            R.mipmap.icon_circle_tomain,
            R.mipmap.icon_circle_tomain_blue,
            R.mipmap.icon_circle_tomain_pink,
            R.mipmap.icon_circle_tomain_green,
    };

    private final int[] bg_hvaluation = {
            R.drawable.bg_circle_bottom,
            R.drawable.bg_circle_bottom_blue,
            R.drawable.bg_circle_bottom_pink,
            R.drawable.bg_circle_bottom_green
    };

    private final int[] bg_circle_valuation = {
            R.mipmap.icon_circle_jkpg,
            R.mipmap.icon_circle_jkpg_blue,
            R.mipmap.icon_circle_jkpg_pink,
            R.mipmap.icon_circle_jkpg_green,
    };

    private final int[] bg_health_doc = {
            R.mipmap.icon_archives,
            R.mipmap.icon_archives_blue,
            R.mipmap.icon_archives_pink,
            R.mipmap.icon_archives_green,
    };

    private final int[] icon_circle_menu_seach = {
            R.mipmap.icon_circle_menu_seach,
            R.mipmap.icon_circle_menu_seach_blue,
            R.mipmap.icon_circle_menu_seach_pink,
            R.mipmap.icon_circle_menu_seach_green,
    };
    /**
     * Default weekday icons that switchStyle assigns before updateRecord. showWeekSport then
     * replaces the icon of any day that has a plan entry in the record.
     */
    private final int[] icon_week_circle = {
            R.mipmap.icon_week_emp,
            R.mipmap.icon_week_emp_pink,
            R.mipmap.icon_week_emp_pink,
            R.mipmap.icon_week_emp_green,};

    private final int[] icon_week_run = {
            R.mipmap.icon_week_sport,
            R.mipmap.icon_week_sport,
            R.mipmap.icon_week_sport_pink,
            R.mipmap.icon_week_sport,};

    private final int[] icon_week_badminton = {
            R.mipmap.icon_week_badminton,
            R.mipmap.icon_week_badminton,
            R.mipmap.icon_week_badminton_pink,
            R.mipmap.icon_week_badminton,};

    /**
     * Colours for the two assessment labels under the circle. Index 0 differs from text_color[0],
     * so the labels are not blue on theme 0.
     */
    private final int[] jiankangTextColor = {
            R.color.gray3,
            R.color.white,
            R.color.text_pink,
            R.color.home_grean,
    };

    /**
     * Colours for the weekday names, calorie text and food-share texts on the sport page.
     */
    private final int[] tv_caloryTextColor = {
            R.color.home_blue,
            R.color.white,
            R.color.white,
            R.color.home_grean,
    };

    /**
     * The selected and unselected tab images come in pairs: sportTextPresses and psyTextPresses
     * are used for the active tab, and sportTextNormal and psyTextNormal for the inactive one.
     */
    private final int[] sportTextPresses = {
            R.mipmap.sport_diet_seleced_green,
            R.mipmap.sport_diet_seleced_blue,
            R.mipmap.sport_diet_seleced_pink,
            R.mipmap.sport_diet_seleced_green
    };

    private final int[] sportTextNormal = {
            R.mipmap.sport_diet_unseleced,
            R.mipmap.sport_diet_unseleced,
            R.mipmap.sport_diet_unseleced,
            R.mipmap.sport_diet_unseleced
    };

    private final int[] psyTextPresses = {
            R.mipmap.psychic_societ_selected_green,
            R.mipmap.psychic_societ_selected_blue,
            R.mipmap.psychic_societ_selected_pink,
            R.mipmap.psychic_societ_selected_green
    };

    private final int[] psyTextNormal = {
            R.mipmap.psychic_societ_unselected,
            R.mipmap.psychic_societ_unselected,
            R.mipmap.psychic_societ_unselected,
            R.mipmap.psychic_societ_unselected
    };

    /**
     * Underline image shared by both tabs. Only its visibility changes when the tabs switch.
     */
    private final int[] linePresses = {
            R.mipmap.wz_toggle_green,
            R.mipmap.wz_toggle_blue,
            R.mipmap.wz_toggle_pink,
            R.mipmap.wz_toggle_green
    };

    /**
     * Stays 0 until initThemeStyle finds a user. showSport and showPsy read it, so they use theme
     * 0 colours until then.
     */
    private int themeStyle ;

    /**
     * Both pages are inflated once in initViewPager and then swapped in and out of ll_content.
     * Their child views are looked up by id each time, because ButterKnife does not bind them to
     * fields.
     */
    private View sportView;
    private View psychicView;

    private HttpUtil httpUtil;

    /**
     * Null until the first successful record response. The readers either check it themselves or
     * are reached only through updateRecord's null check.
     */
    private CircleRecordBean recordBean;

    /**
     * Built in afterBindView from the four nine-icon sets, in theme-index order.
     */
    private List<int[]> itemImagslist;

    private ThumbnailImageLoader thumbnailImageLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_menu;
    }


    /**
     * Expects style in 0 to 3. It recolours the main screen and both pages, resets the tabs to the
     * sport page, then refreshes record data and shows the sport page, so any tab selection the
     * user made is lost. It needs sportView and psychicView to have been inflated by
     * initViewPager.
     */
    public void switchStyle(int style){
        layout_icon_circle_menu_seach.setBackground(getResources().getDrawable(icon_circle_menu_seach[style]));
        ll_layout1.setBackground(getResources().getDrawable(bg_layout1[style]));
        iv_slide.setImageResource(bg_slide[style]);
        tv_tomain.setImageResource(bg_tomain[style]);
        ll_health_doc.setImageResource(bg_health_doc[style]);
        iv_light.setImageResource(lights[style]);
        rl_health_valuation.setBackground(getResources().getDrawable(bg_hvaluation[style]));
        circle_jkpg.setImageResource(bg_circle_valuation[style]);
        tv_sljk.setTextColor(getResources().getColor(text_color[style]));
        tv_xljk.setTextColor(getResources().getColor(text_color[style]));
        tv_shjk.setTextColor(getResources().getColor(text_color[style]));
        jiankangpinggu.setTextColor(getResources().getColor(jiankangTextColor[style]));
        jiankangjianyi.setTextColor(getResources().getColor(jiankangTextColor[style]));
        iv_sport.setImageResource(sportTextPresses[style]);
        sport_line.setImageResource(linePresses[style]);
        sport_line.setVisibility(View.VISIBLE);
        iv_psy.setImageResource(psyTextNormal[style]);
        psy_line.setImageResource(linePresses[style]);
        psy_line.setVisibility(View.INVISIBLE);
        // These lookups go through sportView rather than the activity, because the page may be
        // detached from the window and its children are not bound fields.
        TextView monday = ButterKnife.findById(sportView,R.id.monday);
        TextView tuesday = ButterKnife.findById(sportView,R.id.tuesday);
        TextView wednesday = ButterKnife.findById(sportView,R.id.wednesday);
        TextView thursday = ButterKnife.findById(sportView,R.id.thursday);
        TextView friday = ButterKnife.findById(sportView,R.id.friday);
        TextView saturday = ButterKnife.findById(sportView,R.id.saturday);
        TextView sunday = ButterKnife.findById(sportView,R.id.sunday);

        ImageView iv_monday = ButterKnife.findById(sportView,R.id.iv_monday);
        ImageView iv_tuesday = ButterKnife.findById(sportView,R.id.iv_tuesday);
        ImageView iv_wednesday = ButterKnife.findById(sportView,R.id.iv_wednesday);
        ImageView iv_thursday = ButterKnife.findById(sportView,R.id.iv_thursday);
        ImageView iv_friday = ButterKnife.findById(sportView,R.id.iv_friday);
        ImageView iv_saturday = ButterKnife.findById(sportView,R.id.iv_saturday);
        ImageView iv_sunday = ButterKnife.findById(sportView,R.id.iv_sunday);

        TextView tv_potato = ButterKnife.findById(sportView,R.id.tv_potato);
        TextView tv_potato_num = ButterKnife.findById(sportView,R.id.tv_potato_num);

        TextView tv_meategg = ButterKnife.findById(sportView,R.id.tv_meategg);
        TextView tv_meategg_num = ButterKnife.findById(sportView,R.id.tv_meategg_num);

        TextView tv_soymilk = ButterKnife.findById(sportView,R.id.tv_soymilk);
        TextView tv_soymilk_num = ButterKnife.findById(sportView,R.id.tv_soymilk_num);

        TextView tv_vegetables = ButterKnife.findById(sportView,R.id.tv_vegetables);
        TextView tv_vegetables_num = ButterKnife.findById(sportView,R.id.tv_vegetables_num);

        TextView tv_fruits = ButterKnife.findById(sportView,R.id.tv_fruits);
        TextView tv_fruits_num = ButterKnife.findById(sportView,R.id.tv_fruits_num);

        TextView tv_fats = ButterKnife.findById(sportView,R.id.tv_fats);
        TextView tv_fats_num = ButterKnife.findById(sportView,R.id.tv_fats_num);

        TextView tv_calory = ButterKnife.findById(sportView,R.id.tv_calory);

        TextView tv_psy_suggestion = ButterKnife.findById(psychicView,R.id.tv_psy_suggestion);
        TextView tv_social_suggestion = ButterKnife.findById(psychicView,R.id.tv_social_suggestion);

        // Default pattern: Monday, Wednesday, Friday and Sunday get icon_week_circle, Tuesday and
        // Saturday icon_week_run, and Thursday icon_week_badminton.
        iv_monday.setImageResource(icon_week_circle[style]);
        iv_tuesday.setImageResource(icon_week_run[style]);
        iv_wednesday.setImageResource(icon_week_circle[style]);
        iv_thursday.setImageResource(icon_week_badminton[style]);
        iv_friday.setImageResource(icon_week_circle[style]);
        iv_saturday.setImageResource(icon_week_run[style]);
        iv_sunday.setImageResource(icon_week_circle[style]);

        monday.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tuesday.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        wednesday.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        thursday.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        friday.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        saturday.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        sunday.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_calory.setTextColor(getResources().getColor(tv_caloryTextColor[style]));

        tv_potato.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_potato_num.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_meategg.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_meategg_num.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_soymilk.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_soymilk_num.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_vegetables.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_vegetables_num.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_fruits.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_fruits_num.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_fats.setTextColor(getResources().getColor(tv_caloryTextColor[style]));
        tv_fats_num.setTextColor(getResources().getColor(tv_caloryTextColor[style]));

        tv_psy_suggestion.setTextColor(getResources().getColor(text_color[style]));
        tv_social_suggestion.setTextColor(getResources().getColor(text_color[style]));

        // Runs after the recolouring so that record texts and icons are written last. It does
        // nothing while recordBean is null.
        updateRecord();
        // Matches the tab state set above, where the sport tab is highlighted and the psychic
        // underline is hidden.
        showContent(sportView);
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatus(this);
        StatusBarUtil.StatusBarLightMode(this);

        photoImageLoader = new PhotoImageLoader(context);

        thumbnailImageLoader = new ThumbnailImageLoader(context);

        // Registration is paired with the unregister in onDestroy. Without it, the two onEvent
        // handlers would never receive login events.
        EventBus.getDefault().register(this);

        mGosn = new Gson();
        initEditText();

        initMenuItem();

        initValuationLayout();

        initValuationView();

        initViewPager();

        initCircleAnim();

        // The list is filled after the menu has already been given the blue icon set in
        // initMenuItem.
        itemImagslist = new ArrayList<int[]>();

        itemImagslist.add(mItemImgs);
        itemImagslist.add(mItemImgsBlue);
        itemImagslist.add(mItemImgsPink);
        itemImagslist.add(mItemImgsGreen);

        // One-shot flag set elsewhere. Clearing it before starting MainActivity keeps a later
        // recreation of this screen from jumping again.
        if (MyJPushReceiver.isSkip360){
            MyJPushReceiver.isSkip360  = false;
            Intent intent = new Intent(context,MainActivity.class);
            intent.putExtra("showitem",2);
            intent.putExtra("isBackup",true);
            startActivity(intent);
        }

    }

    /**
     * Sizes are given in dp (140 and 200) and converted to pixels for the current screen density
     * before being passed to the helper, which is started immediately and stopped in onDestroy.
     */
    private void initCircleAnim() {
        circleMenuAnimHelper = CircleMenuAnimHelper.newInstance(iv_light, riffleview,
                CommonUtils.dip2px(context, 140), CommonUtils.dip2px(context, 200));
        circleMenuAnimHelper.start();
    }

    /**
     * The menu gets the blue icon set and home_blue text colour here, whatever themeStyle is.
     */
    private void initMenuItem() {

        // 设置菜单条目的图标和文本
        mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgsBlue, mItemTexts,R.color.home_blue);

        // 设置菜单条目的点击事件
        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
                // pos matches the index in mItemTexts. Positions 5 and 6 only show a toast, and
                // any pos outside 0 to 8 does nothing.
                switch (pos){
                    case 0:
                        Intent intent = new Intent(context, SocialContainerActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(context, HomeContainerActivity.class);
                        intent2.putExtra("fragment",1);
                        intent2.putExtra("showMore",true);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(context,MainActivity.class);
                        intent3.putExtra("showitem",3);
                        intent3.putExtra("isBackup",true);
                        startActivity(intent3);
                        break;
                    case 3:
                        Intent intent4 = new Intent(context,MainActivity.class);
                        intent4.putExtra("showitem",1);
                        intent4.putExtra("isBackup",true);
                        startActivity(intent4);
                        break;
                    case 4:
                        // Login gate: the user counts as logged out when the account id is -1 (the
                        // value clearData sets) or the stored Token is empty. In that case it
                        // opens LoginActivity with type 101 and returns without navigating.
                        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token",""))){
                            Intent mintent = new Intent(context, LoginActivity.class);
                            mintent.putExtra("logintype", 101);
                            startActivity(mintent);
                            return;
                        }
                        Intent intent5 = new Intent(context, HomeContainerActivity.class);
                        intent5.putExtra("fragment",17);
                        startActivity(intent5);
                        break;
                    case 5:
                        ToastUtil.show(context,"敬请期待");
                        break;
                    case 6:
                        ToastUtil.show(context,"敬请期待");
                        break;
                    case 7:
                        // Unlike the other gates, this one checks only the account id, so an empty
                        // Token with a valid id still reaches NativeMedicineStepsActivity.
                        if (BATApplication.getInstance().getAccountId() == -1){
                            Intent intent8 = new Intent(context, LoginActivity.class);
                            intent8.putExtra("logintype", 101);
                            startActivity(intent8);
                        }else {
                            Intent intent8 = new Intent(context, NativeMedicineStepsActivity.class);
                            intent8.putExtra("fragment", 2);
                            startActivity(intent8);
                        }
                        break;

                    case 8:
                        // Opens an in-app web page, passing a fixed title and page address as
                        // extras.
                        Intent intent11 = new Intent(context, HomeMallWebActivity.class);
                        intent11.putExtra("name", "大药房");
                        intent11.putExtra("URL", "http://m.pharmacy.example/bat/rcxyzd.html");
                        startActivity(intent11);
                        break;
                }
            }

            @Override
            public void itemCenterClick(View view) {
                startActivity(new Intent(context,ChatDoctorKangActivity.class));
            }
        });

    }

    private void initEditText() {
        //edit输入监听
        et_search_fast.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event, hence the null check. Because && binds
                // tighter than ||, the test reads as SEND, or an Enter key-down event. Returning
                // false leaves the default editor handling in place, and a query that is blank
                // after trimming shows a hint instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEND || event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchKey = v.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKey)) {
                        ToastUtil.show(context, "请输入关键字");
                    } else {
                        jumpSearch();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Handles swipe-up on the collapsed valuation bar. It returns true for every event so that it
     * keeps receiving the ACTION_UP that follows ACTION_DOWN.
     */
    private void initValuationView() {
        tv_health_valuation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pgDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        pgUpY = event.getY();
                        // A swipe up of more than 10 px triggers the change. For example, down at
                        // 300 and up at 285 gives -15, which passes, while 300 to 295 gives -5,
                        // which is ignored. It also requires the circle menu to be showing, so a
                        // repeat swipe does nothing.
                        if (pgUpY - pgDownY < -10 && isShowCircleMenu) {
                            bottom_layout.setVisibility(View.GONE);
                            upShowLayout(rl_health_valuation, ll_layout1);
                            // Any pending restore is cancelled first, so quick opposite swipes
                            // leave exactly one restore, firing DURATION after the latest slide.
                            if (handler != null) {
                                if (handler.hasMessages(0)) {
                                    handler.removeMessages(0);
                                }
                                handler.sendEmptyMessageDelayed(0,DURATION);
                            }
                            isShowCircleMenu = false;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Handles drag-down on the expanded health panel, which is the reverse of initValuationView.
     * It uses its own coordinate fields so that the two gestures cannot mix readings.
     */
    private void initValuationLayout() {
        rl_health_valuation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upY = event.getY();
                        // A drag down of more than 30 px triggers the change. For example, down at
                        // 100 and up at 140 gives 40, which restores the circle menu. It only acts
                        // while the panel is showing.
                        if (upY - downY > 30 && !isShowCircleMenu) {
                            bottom_layout.setVisibility(View.GONE);
                            downShowLayout(ll_layout1, rl_health_valuation);

                            if (handler != null){
                                if (handler.hasMessages(0)){
                                    handler.removeMessages(0);
                                }
                                handler.sendEmptyMessageDelayed(0,DURATION);
                            }
                            isShowCircleMenu = true;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Inflates both content pages with no parent so that showContent can attach either one to
     * ll_content later, then starts the sport page and the iv_slide hint animation.
     */
    private void initViewPager() {
        LayoutInflater inflater = getLayoutInflater();
        sportView = inflater.inflate(R.layout.view_sport_diet, null);
        psychicView = inflater.inflate(R.layout.view_psychic_society, null);


        showContent(sportView);

        // Moves iv_slide from its place down by 30% of its own height over 500 ms. REVERSE with
        // Integer.MAX_VALUE repeats makes it bob back and forth for as long as the screen stays.
        TranslateAnimation shakeAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, .30f);
        shakeAction.setDuration(500);
        /** 动画的重复模式 */
        shakeAction.setRepeatMode(Animation.REVERSE);
        /** 动画的重复次数 */
        shakeAction.setRepeatCount(Integer.MAX_VALUE);




        iv_slide.setAnimation(shakeAction);

    }

    /**
     * Clears ll_content before adding, because a view that still has a parent cannot be added
     * again. This is what lets sportView and psychicView be swapped repeatedly.
     */
    private void showContent(View view){
        ll_content.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_content.addView(view, layoutParams);
    }

    /**
     * Theme index from user data: sex 1 gives 0 under age 35 and 1 otherwise, while any other sex
     * gives 2 under 35 and 3 otherwise. For example, sex 2 and age 40 gives 3. With no user, the
     * current theme is left unchanged.
     */
    private void initThemeStyle() {
        if (userInfo != null){
            if (userInfo.getSex() == 1){
                themeStyle = userInfo.getAge() < 35 ? 0 : 1;
            }else {
                themeStyle = userInfo.getAge() < 35 ? 2 : 3;
            }
            switchStyle(themeStyle);
        }
    }

    /**
     * Search is started only from the editor action listener, after an empty trimmed query has
     * been rejected.
     */
    private void jumpSearch() {
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("searchKey", searchKey);
        startActivity(intent);
    }


    /**
     * Delivered on the main thread, because clearData starts an activity and touches app-wide
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReLoginEvent event) {
        clearData(event);
    }

    /**
     * A plain login event reuses the logout path with login type 100, after showing a prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event){
        ToastUtil.show(this,"请登录");
        clearData(new ReLoginEvent(100));
    }

    /**
     * Exits on a second press within 2000 ms. For example, presses at 10,000 and 11,500 ms finish
     * the activity, while presses at 10,000 and 12,500 ms show the hint again and reset the timer.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtil.show(this, R.string.click_more_exit);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Logs the user out. It notifies listeners through ClearUserInfoEvent, blanks the stored
     * credentials, IM identity and Token, resets the application's account and user state and
     * feature flags, then opens LoginActivity with the login type carried by the event.
     */
    private void clearData(ReLoginEvent event) {
        EventBus.getDefault().post(new ClearUserInfoEvent());
        SPUtils.putString("username", "");
        SPUtils.putString("password", "");
        SPUtils.putInt("sdkAppID", -5);
        SPUtils.putInt("accountType", -5);
        SPUtils.putString("identifier", "");
        SPUtils.putString("userSig", "");
        SPUtils.putBoolean("logined", false);
        IMConfig imConfig = new IMConfig();
        BaseApplication.getInstance().setIMConfig(imConfig);
        SPUtils.putString("Token", "");
        BATApplication.getInstance().setAccountId(-1);
        BATApplication.getInstance().setAccountType(1);
        BATApplication.getInstance().setUserInfo(null);
        BaseApplication.getInstance().setRegistrationUserInfo(null);
        BaseApplication.CAN_CONSULT = true;
        BaseApplication.CAN_REGISTER = true;
        BaseApplication.CAN_VISITSHOP = true;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("logintype", event.getLOGIN_TYPE());
        startActivity(intent);

    }

    /**
     * Brings inView down from one full height above its place and pushes outView down by one full
     * height. Used when a drag-down restores the circle menu.
     */
    private void downShowLayout(View inView, View outView) {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(DURATION);
        inView.setAnimation(mShowAction);
        inView.setVisibility(View.VISIBLE);
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(DURATION);
        outView.setAnimation(mHiddenAction);
        outView.setVisibility(View.GONE);
    }

    /**
     * The reverse of downShowLayout: inView rises from one full height below, and outView slides
     * up by one full height before being hidden.
     */
    private void upShowLayout(View inView, View outView) {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(DURATION);
        inView.setAnimation(mShowAction);
        inView.setVisibility(View.VISIBLE);
        TranslateAnimation mHiddenAction = new TranslateAnimation(// 上滑隐藏
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        mHiddenAction.setDuration(DURATION);
        outView.setAnimation(mHiddenAction);
        outView.setVisibility(View.GONE);
    }


    /**
     * Created during activity construction, so it handles messages on the main thread. Message 0,
     * sent DURATION after a slide, shows bottom_layout again and shows iv_slide only while the
     * circle menu is up.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bottom_layout.setVisibility(View.VISIBLE);
            if (isShowCircleMenu){
                iv_slide.setVisibility(View.VISIBLE);
            }else {
                iv_slide.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Each score label is rewritten only when its section exists and the score is positive. A 0
     * keeps whatever text the label had before. The sport, diet and suggestion helpers are called
     * only inside this null check, which is why they read recordBean without checking it.
     */
    private void updateRecord(){
        if (recordBean != null){
            if (recordBean.getReturnData().getPersonDeseaseCategory() != null) {
                int pHealthScore = recordBean.getReturnData().getPersonDeseaseCategory().getPhysiologicalHealth();
                if (pHealthScore > 0)
                    tv_sljk.setText("生理\n" + pHealthScore);
            }

            if (recordBean.getReturnData().getPsychologyResult() != null) {
                int psyHealthScore = recordBean.getReturnData().getPsychologyResult().getScore();
                if (psyHealthScore > 0)
                    tv_xljk.setText("心理\n" + psyHealthScore);
            }
            if (recordBean.getReturnData().getSocialResult() != null) {
                int sHealthScore = recordBean.getReturnData().getSocialResult().getScore();
                if (sHealthScore > 0)
                    tv_shjk.setText("社会\n" + sHealthScore);
            }

            showWeekSport();

            showDietAdvice();

            showSuggestionData();

        }
    }

    /**
     * Matches each plan entry to a weekday by comparing its week name with seven fixed labels. An
     * entry whose name matches none is ignored, and a later entry for the same day replaces the
     * earlier icon.
     */
    private void showWeekSport(){
        if (recordBean.getReturnData().getSportAdvice() != null) {
            List<CircleRecordBean.ReturnDataEntity.SportAdviceEntity.SportWeekPlanDetailListEntity> entityList =
                    recordBean.getReturnData().getSportAdvice().getSportWeekPlanDetailList();
            if (entityList != null && entityList.size() != 0) {

                ImageView iv_monday = (ImageView) sportView.findViewById(R.id.iv_monday);
                ImageView iv_tuesday = (ImageView) sportView.findViewById(R.id.iv_tuesday);
                ImageView iv_wednesday = (ImageView) sportView.findViewById(R.id.iv_wednesday);
                ImageView iv_thursday = (ImageView) sportView.findViewById(R.id.iv_thursday);
                ImageView iv_friday = (ImageView) sportView.findViewById(R.id.iv_friday);
                ImageView iv_saturday = (ImageView) sportView.findViewById(R.id.iv_saturday);
                ImageView iv_sunday = (ImageView) sportView.findViewById(R.id.iv_sunday);

                for (CircleRecordBean.ReturnDataEntity.SportAdviceEntity.SportWeekPlanDetailListEntity entity : entityList) {

                    if ("周一".equals(entity.getWeekName())) {
                        thumbnailImageLoader.displayImage(entity.getSportFullIcon(), iv_monday);
                    } else if ("周二".equals(entity.getWeekName())) {
                        thumbnailImageLoader.displayImage(entity.getSportFullIcon(), iv_tuesday);
                    } else if ("周三".equals(entity.getWeekName())) {
                        thumbnailImageLoader.displayImage(entity.getSportFullIcon(), iv_wednesday);
                    } else if ("周四".equals(entity.getWeekName())) {
                        thumbnailImageLoader.displayImage(entity.getSportFullIcon(), iv_thursday);
                    } else if ("周五".equals(entity.getWeekName())) {
                        thumbnailImageLoader.displayImage(entity.getSportFullIcon(), iv_friday);
                    } else if ("周六".equals(entity.getWeekName())) {
                        thumbnailImageLoader.displayImage(entity.getSportFullIcon(), iv_saturday);
                    } else if ("周日".equals(entity.getWeekName())) {
                        thumbnailImageLoader.displayImage(entity.getSportFullIcon(), iv_sunday);
                    }
                }
            }
        }
    }


    /**
     * Each food share is written with a percent sign only when it is positive, so a zero keeps the
     * layout's default text. For example, 25 becomes "25%", and a calorie value of 1800 becomes
     * "1800cal".
     */
    private void showDietAdvice(){
        CircleRecordBean.ReturnDataEntity.DietAdviceEntity entity = recordBean.getReturnData().getDietAdvice();
        if (entity != null){
            TextView tv_potato_num = (TextView) sportView.findViewById(R.id.tv_potato_num);
            TextView tv_vegetables_num = (TextView) sportView.findViewById(R.id.tv_vegetables_num);
            TextView tv_meategg_num = (TextView) sportView.findViewById(R.id.tv_meategg_num);
            TextView tv_fruits_num = (TextView) sportView.findViewById(R.id.tv_fruits_num);
            TextView tv_soymilk_num = (TextView) sportView.findViewById(R.id.tv_soymilk_num);
            TextView tv_fats_num = (TextView) sportView.findViewById(R.id.tv_fats_num);
            TextView tv_calory = (TextView) sportView.findViewById(R.id.tv_calory);

            if (entity.getPotato() > 0)
                tv_potato_num.setText(entity.getPotato() + "%");
            if (entity.getVegetables() > 0)
                tv_vegetables_num.setText(entity.getVegetables() + "%");
            if (entity.getMeatEgg() > 0)
                tv_meategg_num.setText(entity.getMeatEgg() + "%");
            if (entity.getFruits() > 0)
                tv_fruits_num.setText(entity.getFruits() + "%");
            if (entity.getSoyMilk() > 0)
                tv_soymilk_num.setText(entity.getSoyMilk() + "%");
            if (entity.getFats() > 0)
                tv_fats_num.setText(entity.getFats() + "%");

            if(entity.getDietCalory()>0){
                tv_calory.setText(entity.getDietCalory()+"cal");
            }

        }
    }

    /**
     * Prefixes each non-empty suggestion with its section label. An empty or null suggestion
     * leaves the previous text in place.
     */
    private void showSuggestionData(){
        TextView tv_social_suggestion = (TextView) psychicView.findViewById(R.id.tv_social_suggestion);
        TextView tv_psy_suggestion = (TextView) psychicView.findViewById(R.id.tv_psy_suggestion);
        if (recordBean.getReturnData().getSocialResult() != null){
            String socialSugg = recordBean.getReturnData().getSocialResult().getAppBehaviorSuggestion();
            if (!TextUtils.isEmpty(socialSugg))
                tv_social_suggestion.setText("社会建议："+socialSugg);
        }

        if (recordBean.getReturnData().getPsychologyResult() != null){
            String psySugg = recordBean.getReturnData().getPsychologyResult().getAppBehaviorSuggestion();
            if (!TextUtils.isEmpty(psySugg))
                tv_psy_suggestion.setText("心理建议："+psySugg);
        }
    }


    /**
     * Maps a percentage bucket to a bar level and drawable: 100 gives 10 with bg_progressbar4, 60
     * gives 6 with bg_progressbar3, 20 gives 2 with bg_progressbar2, and any other value gives 1
     * with bg_progressbar2.
     */
    private void showProgressBar(ProgressBar progressBar,int progress){
        switch (progress){
            case 20:
                progressBar.setProgress(2);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progressbar2));
                break;
            case 60:
                progressBar.setProgress(6);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progressbar3));
                break;
            case 100:
                progressBar.setProgress(10);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progressbar4));
                break;
            default:
                progressBar.setProgress(1);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progressbar2));
                break;
        }
    }

    /**
     * Runs on every return to the screen, so a login or logout elsewhere is picked up here. It
     * starts a new record request each time a user is present, and reapplies the theme with
     * whatever recordBean is currently loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userInfo = BATApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            photoImageLoader.displayImage(userInfo.getPhotoPath(), head);
            getRecordData();
        } else {
            head.setImageResource(R.mipmap.portrait_default_new);
        }
        initThemeStyle();
    }


    /**
     * Unregisters from EventBus and stops the animation helper, balancing afterBindView and
     * initCircleAnim.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        circleMenuAnimHelper.onDestroy();
    }

    /**
     * Marks "firstStepIn" and forwards any push extras from the launching intent to MainActivity,
     * then finishes so this screen leaves the back stack.
     */
    @OnClick(R.id.tv_tomain)
    void toMain(){
        SPUtils.putBoolean("firstStepIn", true);
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("jpush_extras"))) {
            intent.putExtra("jpush_extras", this.getIntent().getStringExtra("jpush_extras"));
        }
        startActivity(intent);
        finish();
    }

    /**
     * Same login gate as the menu, and once logged in it opens MainActivity on showitem 2.
     */
    @OnClick(R.id.ll_health_doc)
    void todoc(){
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token",""))){
            Intent intent1 = new Intent(this, LoginActivity.class);
            intent1.putExtra("logintype", 101);
            startActivity(intent1);
            return;
        }
        Intent intent = new Intent(context,MainActivity.class);
        intent.putExtra("showitem",2);
        intent.putExtra("isBackup",true);
        startActivity(intent);
    }

    /**
     * Tapping the avatar either prompts login or opens MainActivity on showitem 4.
     */
    @OnClick(R.id.iv_circlemeue_head)
    void toLogin(){
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token",""))){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("logintype", 101);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(context,MainActivity.class);
        intent.putExtra("showitem",4);
        intent.putExtra("isBackup",true);
        startActivity(intent);
    }


    /**
     * Shows the detailed dialog only when a record with a non-zero overall health score exists;
     * otherwise it shows fallback text 0. One row is inflated per disease category, and the row's
     * risk label picks the bar bucket: high 100, medium 60, low 20, and anything else 0.
     */
    @OnClick(R.id.tv_sljk)
    void healthVal(){
        if (recordBean != null && recordBean.getReturnData().getPersonDeseaseCategory() != null
                && recordBean.getReturnData().getPersonDeseaseCategory().getHealthScore() != 0) {
            List<CircleRecordBean.ReturnDataEntity.HealthDeseaseCategoryListEntity> entityList = recordBean.getReturnData().getHealthDeseaseCategoryList();
            List<View> views = new ArrayList<View>(4);
            for (CircleRecordBean.ReturnDataEntity.HealthDeseaseCategoryListEntity entity : entityList) {
                View subView = LayoutInflater.from(context).inflate(R.layout.view_with_progress, null);
                TextView tv_desease_name = (TextView) subView.findViewById(R.id.tv_desease_name);
                ProgressBar progressBar = (ProgressBar) subView.findViewById(R.id.pb_desease);
                TextView tv_level_name = (TextView) subView.findViewById(R.id.tv_level_name);
                tv_desease_name.setText(entity.getHealthDeseaseName());
                String levelName = entity.getDangerLevelName();
                tv_level_name.setText(levelName);
                if ("高风险".equals(levelName)) {
                    showProgressBar(progressBar,100);
                } else if ("中等风险".equals(levelName)) {
                    showProgressBar(progressBar,60);
                } else if ("低风险".equals(levelName)) {
                    showProgressBar(progressBar,20);
                } else {
                    showProgressBar(progressBar,0);
                }
                views.add(subView);
            }
            DialogUtils.showRecordDialog(context, "生理健康", views);
        }else {
            DialogUtils.ShowTextDialog(context,"生理健康", circleDialogContent[0]);
        }
    }

    /**
     * Needs a psychology result with a non-zero score. Four item values are turned into buckets
     * through getProgressCount and showProgressBar, and the conclusion text is placed in the same
     * dialog view.
     */
    @OnClick(R.id.tv_xljk)
    void healthxl(){
        if (recordBean != null && recordBean.getReturnData().getPsychologyResult() != null
                && recordBean.getReturnData().getPsychologyResult().getScore() != 0) {
            List<View> views = new ArrayList<View>(4);
            CircleRecordBean.ReturnDataEntity.PsychologyResultEntity entitys =
                    recordBean.getReturnData().getPsychologyResult();
            View subView = LayoutInflater.from(context).inflate(R.layout.view_dialog_psych, null);
            ProgressBar progressBar1 = (ProgressBar) subView.findViewById(R.id.pb_desease1);
            ProgressBar progressBar2 = (ProgressBar) subView.findViewById(R.id.pb_desease2);
            ProgressBar progressBar3 = (ProgressBar) subView.findViewById(R.id.pb_desease3);
            ProgressBar progressBar4 = (ProgressBar) subView.findViewById(R.id.pb_desease4);
            TextView text_dialog_content = (TextView) subView.findViewById(R.id.text_dialog_content);

            showProgressBar(progressBar1,getProgressCount(entitys.getItem1()));
            showProgressBar(progressBar2,getProgressCount(entitys.getItem2()));
            showProgressBar(progressBar3,getProgressCount(entitys.getItem3()));
            showProgressBar(progressBar4,getProgressCount(entitys.getItem4()));
            text_dialog_content.setText(entitys.getAppGeneralConclusion());
            views.add(subView);
            DialogUtils.showRecordDialog(context, "心理健康", views);
        }else {
            DialogUtils.ShowTextDialog(context,"心理健康", circleDialogContent[1]);
        }
    }

    /**
     * Same pattern as healthxl, but with three items and the social result. It falls back to
     * circleDialogContent[2].
     */
    @OnClick(R.id.tv_shjk)
    void healthsh(){
        if (recordBean != null && recordBean.getReturnData().getSocialResult() != null
                && recordBean.getReturnData().getSocialResult().getScore() != 0) {
            List<View> views = new ArrayList<View>(3);
            CircleRecordBean.ReturnDataEntity.SocialResultEntity entitys =
                    recordBean.getReturnData().getSocialResult();
            View subView = LayoutInflater.from(context).inflate(R.layout.view_dialog_social, null);
            ProgressBar progressBar1 = (ProgressBar) subView.findViewById(R.id.pb_desease1);
            ProgressBar progressBar2 = (ProgressBar) subView.findViewById(R.id.pb_desease2);
            ProgressBar progressBar3 = (ProgressBar) subView.findViewById(R.id.pb_desease3);
            TextView text_dialog_content = (TextView) subView.findViewById(R.id.text_dialog_content);

            showProgressBar(progressBar1,getProgressCount(entitys.getItem1()));
            showProgressBar(progressBar2,getProgressCount(entitys.getItem2()));
            showProgressBar(progressBar3,getProgressCount(entitys.getItem3()));
            text_dialog_content.setText(entitys.getAppGeneralConclusion());
            views.add(subView);
            DialogUtils.showRecordDialog(context, "社会健康", views);
        }else {
            DialogUtils.ShowTextDialog(context,"社会健康", circleDialogContent[2]);
        }
    }

    /**
     * Turns an item level into a bar bucket: 3 gives 100, 2 gives 60, and any other value,
     * including 0 or negative, gives 20. For example, level 2 becomes 60, which showProgressBar
     * draws at 6 with bg_progressbar3.
     */
    private int getProgressCount(int num){
        int result ;
        if (num == 3){
            result =  100;
        } else if (num == 2){
            result = 60;
        }else {
            result = 20;
        }
        return result;
    }


    /**
     * Highlights the sport tab with the current theme's images and puts the sport page into
     * ll_content. The psy tab is reset to its neutral image.
     */
    @OnClick(R.id.sport_diet)
    void showSport(){
        iv_sport.setImageResource(sportTextPresses[themeStyle]);
        sport_line.setImageResource(linePresses[themeStyle]);
        sport_line.setVisibility(View.VISIBLE);
        iv_psy.setImageResource(psyTextNormal[themeStyle]);
        psy_line.setVisibility(View.INVISIBLE);
        showContent(sportView);
    }

    /**
     * Mirror of showSport. The underline image is not changed here because switchStyle already
     * gave both underlines the theme image.
     */
    @OnClick(R.id.pys_sec)
    void showPsy(){
        iv_sport.setImageResource(sportTextNormal[themeStyle]);
        sport_line.setVisibility(View.INVISIBLE);
        iv_psy.setImageResource(psyTextPresses[themeStyle]);
        psy_line.setVisibility(View.VISIBLE);
        showContent(psychicView);
    }

    /**
     * Does nothing when the phone number is empty. The number is appended unencoded to the query
     * string, and a fresh HttpUtil is made per call, tagged so that callBack can recognise the
     * reply.
     */
    private void getRecordData() {
        String phoneNum = userInfo.getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNum)){
            String url = BaseConstants.SERVER_URL + "api/HealthManager/GetHealthAssessmentRecord?Phone=" + phoneNum;
            httpUtil = new HttpUtil(this, this, HTTP_GET_RECORD_TAG);
            try {
                RequestParams requestParams = new RequestParams(url);
                httpUtil.getSimpleData(requestParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 网络请求返回数据
     *
     * @param data 返回的数据
     * @param tag  识别标签
     */
    @Override
    public void callBack(String data, int tag) {
        // Only the record tag is handled. Any other tag is ignored.
        switch (tag) {
            case HTTP_GET_RECORD_TAG:
                // Replaces recordBean with the parsed response, then reapplies the theme, which
                // refreshes the whole screen through switchStyle and updateRecord when a user is
                // loaded.
                recordBean = NBSGsonInstrumentation.fromJson(mGosn, data,CircleRecordBean.class);
                initThemeStyle();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Errors are only logged. recordBean keeps its previous value, so the screen goes on
        // showing the last record.
        LogUtil.e(TAG, e.getMessage());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing begins after super.onCreate, keyed by this class's name like the other
        // monitoring calls below.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each monitoring hook reports the lifecycle event by class name before delegating to the
        // base implementation.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        // Start and stop notifications let the application state monitor track whether this
        // activity is visible.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
