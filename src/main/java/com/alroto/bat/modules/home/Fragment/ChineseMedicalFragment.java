/*
 * A body-map screen: the user picks a body area, sees that area's symptoms as a horizontal row of
 * tappable items, and opens a consultation chat for the tapped symptom. Each area handler moves
 * the selected marker held in pointView, copies the area's symptom array into sicks, and redraws
 * the prompt text and the symptom row. Tapping a row item highlights it and posts the symptom name
 * to the server. The reply's channel id becomes a chat URL that starts HomeContainerActivity. On a
 * first visit, flagged in SPUtils, the scroller scrolls to its far end and back as a hint, and
 * isClicked blocks a second request until the first finishes.
 */
package com.alroto.bat.modules.home.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.home.HomeContainerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ChineseMedicalFragment extends BaseFragment {

    private static final String TAG = ChineseMedicalFragment.class.getSimpleName();

    /**
     * Preference key whose boolean stays true until the first-visit hint has actually scrolled; it
     * reads as true when absent.
     */
    private static final String showed = "IS_SHOW_CHINESE_MEDICAL";
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.tv_body_head)
    TextView tv_body_head;
    @Bind(R.id.tv_body_item)
    TextView tv_body_item;
    @Bind(R.id.iv_body_head)
    ImageView iv_body_head;
    @Bind(R.id.iv_body_chest)
    ImageView iv_body_chest;
    @Bind(R.id.iv_body_hand_l)
    ImageView iv_body_hand_l;
    @Bind(R.id.iv_body_hand_r)
    ImageView iv_body_hand_r;
    @Bind(R.id.iv_body_crotch)
    ImageView iv_body_crotch;
    @Bind(R.id.iv_foot_hand_l)
    ImageView iv_foot_hand_l;
    @Bind(R.id.iv_foot_hand_r)
    ImageView iv_foot_hand_r;
    @Bind(R.id.tv_body)
    TextView tv_body;
    @Bind(R.id.tv_body_area)
    LinearGradientTextView tv_body_area;
    @Bind(R.id.ll_bodyfoot_layout)
    LinearLayout ll_bodyfoot_layout;
    @Bind(R.id.horscrollview)
    HorizontalScrollView horscrollview;
    /**
     * Currently selected area view. Every area handler clears its selected state before pointing
     * it elsewhere, so only one marker is selected at a time.
     */
    private View pointView;

    /**
     * Prompt pattern; %s takes the two-character area name held in bodyArea.
     */
    private String bodyItem = "选择症状 %s 开始问诊";
    private String bodyArea = "头部";

    /**
     * Working copy of the current area's symptoms. Row listeners index into it at tap time, so it
     * must be replaced together with each row rebuild.
     */
    private String[] sicks;
    private String[] bodyhead = {"头痛", "失眠", "脱发", "健忘", "耳鸣", "眼干", "咽炎", "鼻炎"};
    private String[] bodychest = {"心烦", "胸闷", "哮喘", "胃胀", "胃痛", "呕吐", "胁通", "厌食"};
    private String[] bodyhand = {"手麻", "手抖", "手凉", "手心热", "肩颈痛", "鼠标手", "关节痛"};
    private String[] bodycrotch = {"尿频", "尿痛", "腹泻", "腹痛", "腰痛", "便秘", "不孕", "早泄"};
    private String[] bodyfoot = {"筋膜炎", "关节炎", "静脉炎", "脚汗", "脚臭", "足心热", "脚藓", "水肿"};
    private String[] bodyall = {"疲乏", "发热", "盗汗", "自汗", "畏寒", "烦躁", "肥胖", "消瘦"};
    /**
     * Set when a symptom tap starts a request. It is reset by the success callback, the error
     * callback or a thrown post, so taps are ignored while a request is in flight.
     */
    private boolean isClicked = false;
    /*第一次进入*/
    private boolean isFirstIn = true;
    /**
     * Created with no looper argument, so it posts to the thread that constructs the fragment.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_chinese_medical;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Index into sickList of the highlighted symptom. showSickItems resets it to 0 on each
     * rebuild, so it never points past the new list.
     */
    private int sickSelectPosition = 0;
    private List<View> sickList = new ArrayList<>();
    private void initView() {
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("国医馆");
        SpannableString spannableString = new SpannableString("今天哪里不舒服?\n请指给我们看。");
        // The two spans style the heading characters at indices 2-3 and at index 10 with
        // body_style.
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.body_style), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.body_style), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_body_head.setText(spannableString, TextView.BufferType.SPANNABLE);
        // A missing flag reads as true, so the hint runs when no value has been stored yet.
        isFirstIn = SPUtils.getBoolean(showed, true);
         /*将Scrollview滚动到右边*/
        horscrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        pointView = iv_body_head;
        pointView.setSelected(true);
        showBodySelectedArea();
        sicks = bodyhead.clone();
        showSickItems();
        if (isFirstIn) {
            // The immediate post scrolls to the row's far right offset and clears the flag if it
            // moved. The post one second later scrolls back to the left, giving a visible
            // back-and-forth.
            mHandler.post(mScrollToBottom);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    horscrollview.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                }
            }, 1000);
        }
    }

    /**
     * Finishes the hosting activity rather than popping only this fragment.
     */
    @OnClick(R.id.iv_titleBar_left)
    void toBack() {
        getActivity().finish();

    }

    /**
     * Marks pointView selected inline rather than through imagePointSelect, with the same effect.
     * It repeats the default selection that initView sets up.
     */
    @OnClick(R.id.iv_body_head)
    void clickHead() {
        pointView.setSelected(false);
        pointView = iv_body_head;
        pointView.setSelected(true);
        bodyArea = "头部";
        tv_body.setTextColor(context.getResources().getColor(R.color.black));
        showBodySelectedArea();
        sicks = bodyhead.clone();
        showSickItems();
    }

    /**
     * Every area handler deselects the old marker, points at its own view, copies the area's
     * symptoms, sets the area name, turns tv_body's text black, then reselects and redraws. Both
     * hands share bodyhand and both feet share bodyfoot, so left and right differ only in which
     * marker is highlighted.
     */
    @OnClick(R.id.iv_body_chest)
    void clickChest() {
        pointView.setSelected(false);
        pointView = iv_body_chest;
        sicks = bodychest.clone();
        bodyArea = "上身";
        tv_body.setTextColor(context.getResources().getColor(R.color.black));
        imagePointSelect();
        showSickItems();
        showBodySelectedArea();
    }

    @OnClick(R.id.iv_body_hand_l)
    void clickHandL() {
        pointView.setSelected(false);
        pointView = iv_body_hand_l;
        sicks = bodyhand.clone();
        bodyArea = "上肢";
        tv_body.setTextColor(context.getResources().getColor(R.color.black));
        imagePointSelect();
        showSickItems();
        showBodySelectedArea();
    }

    @OnClick(R.id.iv_body_hand_r)
    void clickHandR() {
        pointView.setSelected(false);
        pointView = iv_body_hand_r;
        sicks = bodyhand.clone();
        bodyArea = "上肢";
        tv_body.setTextColor(context.getResources().getColor(R.color.black));
        imagePointSelect();
        showSickItems();
        showBodySelectedArea();
    }

    @OnClick(R.id.iv_body_crotch)
    void clickCrotch() {
        pointView.setSelected(false);
        pointView = iv_body_crotch;
        sicks = bodycrotch.clone();
        bodyArea = "下身";
        tv_body.setTextColor(context.getResources().getColor(R.color.black));
        imagePointSelect();
        showSickItems();
        showBodySelectedArea();
    }

    @OnClick(R.id.iv_foot_hand_l)
    void clickfootl() {
        pointView.setSelected(false);
        pointView = iv_foot_hand_l;
        sicks = bodyfoot.clone();
        bodyArea = "下肢";
        tv_body.setTextColor(context.getResources().getColor(R.color.black));
        imagePointSelect();
        showSickItems();
        showBodySelectedArea();
    }

    @OnClick(R.id.iv_foot_hand_r)
    void clickfootr() {
        pointView.setSelected(false);
        pointView = iv_foot_hand_r;
        sicks = bodyfoot.clone();
        bodyArea = "下肢";
        tv_body.setTextColor(context.getResources().getColor(R.color.black));
        imagePointSelect();
        showSickItems();
        showBodySelectedArea();
    }

    /**
     * Here tv_body is itself the selected view, so its text turns white instead of black.
     */
    @OnClick(R.id.tv_body)
    void clickAllBody() {
        pointView.setSelected(false);
        pointView = tv_body;
        sicks = bodyall.clone();
        bodyArea = "全身";
        tv_body.setTextColor(context.getResources().getColor(R.color.white));
        imagePointSelect();
        showSickItems();
        showBodySelectedArea();
    }

    private void imagePointSelect() {
        pointView.setSelected(true);
    }

    /**
     * Rebuilds the prompt and the area label from bodyArea, so callers must update bodyArea first.
     */
    private void showBodySelectedArea() {
        String selectBody = String.format(bodyItem, bodyArea);
        SpannableString spannableString = new SpannableString(selectBody);
        // Example: bodyArea "上身" gives "选择症状 上身 开始问诊". Four characters and a space come first, so
        // span 5 to 7 covers just the name; this relies on every area name being two characters.
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.body_style), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_body_item.setText(spannableString, TextView.BufferType.SPANNABLE);
        tv_body_area.setText(bodyArea);
    }

    /**
     * Rebuilds the symptom row from sicks. It removes the old item views, clears sickList and
     * resets the selection to the first item, which is drawn highlighted.
     */
    private void showSickItems() {
        ll_bodyfoot_layout.removeAllViews();
        sickList.clear();
        sickSelectPosition = 0;
        for (int i = 0; i < sicks.length; i++) {
            // Inflated without a parent, so addView on the row supplies the item's layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_body_foot_views, null);
            TextView tv_sick = (TextView) view.findViewById(R.id.tv_body_items);
            tv_sick.setText(sicks[i]);
            ll_bodyfoot_layout.addView(view);
            if (i == 0) {
                tv_sick.setSelected(true);
                tv_sick.setTextColor(context.getResources().getColor(R.color.white));
            }
            // finalI fixes the index for this listener, while the symptom name is read from sicks
            // only when the item is tapped.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap starts a request; later taps do nothing until isClicked
                    // is reset.
                    if (!isClicked) {
                        isClicked = true;
                        updateSickItem(finalI);
                        sendToTalk(sicks[finalI]);
                    }
                }
            });
            // sickList holds the inner TextView, not the inflated root, which is what
            // updateSickItem casts back.
            sickList.add(tv_sick);
        }
    }
    /**
     * Moves the highlight from sickSelectPosition to position by clearing the old item's colour
     * and selected state and applying them to the new one. When both indices are equal, the item
     * ends up highlighted.
     */
    private void updateSickItem(int position){
        TextView old_sick = (TextView) sickList.get(sickSelectPosition);
        old_sick.setTextColor(context.getResources().getColor(android.R.color.black));
        old_sick.setSelected(false);
        TextView current_sick = (TextView) sickList.get(position);
        current_sick.setSelected(true);
        current_sick.setTextColor(context.getResources().getColor(R.color.white));
        sickSelectPosition = position;
    }

    /**
     * Posts DiseaseName and the stored Token to the consult-room endpoint. On success,
     * Data.ChannelID, the account id and the token are joined into a chat URL, which is passed to
     * HomeContainerActivity with fragment value 4.
     */
    private void sendToTalk(String Disease) {
        String url = BaseConstants.SERVER_URL + "api/ChineseMedicine/CreateConsultRoom";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("DiseaseName", Disease);
        params.addBodyParameter("Token", SPUtils.getString("Token", ""));
        HttpUtil client = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int type) {
                // Reset before parsing, so a malformed reply still frees the guard.
                isClicked = false;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Throws JSONException if Data or ChannelID is absent; that is only printed,
                    // and no screen opens.
                    JSONObject dataobj = jsonObject.getJSONObject("Data");
                    String ChannelID = dataobj.getString("ChannelID");
                    String Token = SPUtils.getString("Token", "");
                    String accountID = BATApplication.getInstance().getAccountId() + "";
                    String url = BaseConstants.APP_SERVER_URL + "app/ChatInterface?" + "accountId=" + accountID + "&" +
                            "chanelId=" + ChannelID + "&" + "message=1&" + "token=" + Token;
                    Intent intent = new Intent(context, HomeContainerActivity.class);
                    intent.putExtra("fragment", 4);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Frees the guard and shows the throwable's message as a toast.
            @Override
            public void callError(Throwable ex, int type) {
                isClicked = false;
                ToastUtil.show(context, ex.getMessage());
            }
        }, 2);
        try {
            // If post itself throws, no callback arrives, so the guard is reset in the catch.
            client.post(params);
        } catch (Exception e) {
            isClicked = false;
            e.printStackTrace();
        }
    }

    private Runnable mScrollToBottom = new Runnable() {

        public void run() {
            // Distance is row content width minus visible width; e.g. 900 px of items in a 600 px
            // scroller gives 300. If the row fits or is not yet measured, off is zero or negative,
            // nothing scrolls and the flag stays set.
            int off = ll_bodyfoot_layout.getMeasuredWidth() - horscrollview.getWidth();
            if (off > 0) {
                horscrollview.scrollTo(off, 0);//滚动到某一个位置
                SPUtils.putBoolean(showed, false);
            }
        }

    };

    /**
     * Drops pending scroll runnables, including the one-second scroll-back, so none of them runs
     * against views after this view is destroyed.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
