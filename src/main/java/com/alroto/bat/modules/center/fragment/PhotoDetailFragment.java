/*
 * Shows one post from a food-photo feed: the poster, the time, the photo and up to four food
 * labels, plus nutrition advice, a linked meal package and a like button once the server's copy
 * arrives. On start it reads the post, its list position and a delete flag from the host
 * activity's intent, draws the post at once from that copy, then requests the full detail and
 * redraws from the reply, which it keeps in dataBean. Liking, unliking and deleting each send a
 * request. On success each one updates the screen and posts an EventBus event with the list
 * position, so the feed can update the same row. Leaving the screen goes through back(), which
 * simulates a press of the hardware back key.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.event.DeletePhoto;
import com.alroto.bat.modules.center.event.DietFabulousChange;
import com.alroto.bat.modules.diet.bean.DietGuideBean;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.main.LoginActivity;
import com.zallaro.imchat.view.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class PhotoDetailFragment extends BaseFragment {

    /**
     * Filled by String.format, with the meal's SKU id in place of %s, to build the shop page
     * opened when the meal package is tapped.
     */
    public static final String SKU_PRODUCT_URL = "http://m.shop.example/products/%s.html?kmCloud";
    /**
     * Joined directly to the image path from the meal data; no separator is added between them.
     */
    private static final String BASE_SKU_IMG_PATH = "http://img.shop.example/product";
    private static final String urlPrefix = "";
    /**
     * Indexed by the eat-suggestion ID from the server. IDs 1 to 3 pick an icon, and ID 0 maps to
     * resource 0, which setImageResource treats as no image. Any other ID throws inside initView's
     * try block, so the sport advice and meal package are not drawn.
     */
    private static final int[] EAT_SUGGEST_HEAT_LEVEL_IMG1 = new int[]{0, R.mipmap.recommend, R.mipmap.fit, R.mipmap.hot};
    /**
     * Text images for the same levels, indexed by the same ID as the icon table so both views show
     * one level.
     */
    private static final int[] EAT_SUGGEST_HEAT_LEVEL_IMG2 = new int[]{0, R.mipmap.recommend_font, R.mipmap.fit_font, R.mipmap.hot_font};
    @Bind(R.id.tv_titleBar_title)
    TextView title;
    @Bind(R.id.tv_titleBar_right)
    TextView tvRight;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.img)
    ImageView photo;
    @Bind(R.id.content)
    TextView foodName;
    @Bind(R.id.food_lable1)
    LinearGradientTextView foodLable1;
    @Bind(R.id.food_lable2_layout)
    LinearGradientBorderLayout foodLable2Layout;
    @Bind(R.id.food_lable2)
    LinearGradientTextView foodLable2;
    @Bind(R.id.food_lable3_layout)
    LinearGradientBorderLayout foodLable3Layout;
    @Bind(R.id.food_lable3)
    LinearGradientTextView foodLable3;
    @Bind(R.id.food_lable4_layout)
    LinearGradientBorderLayout foodLable4Layout;
    @Bind(R.id.food_lable4)
    LinearGradientTextView foodLable4;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.one_lable)
    TextView oneLable;
    @Bind(R.id.calories)
    TextView calories;
    @Bind(R.id.eat_suggest_img1)
    ImageView eatSuggestImg1;
    @Bind(R.id.eat_suggest_img2)
    ImageView eatSuggestImg2;
    @Bind(R.id.eat_suggest)
    TextView eatSuggest;
    @Bind(R.id.sport_suggest)
    TextView sportSuggest;

    /**
     * 套餐
     */
    @Bind(R.id.SKU_IMG_PATH)
    ImageView skuImg;
    @Bind(R.id.PRODUCT_NAME)
    TextView productName;
    @Bind(R.id.MARKET_PRICE)
    LinearGradientTextView price;
    @Bind(R.id.SKU_LAYOUT)
    LinearLayout skuLayout;

    /**
     * 点赞(喜欢)
     */
    @Bind(R.id.fabulous_layout)
    LinearLayout fabulousLayout;
    @Bind(R.id.fabulous_img)
    ImageView fabulousImg;
    @Bind(R.id.fabulous)
    LinearGradientTextView fabulous;

    /**
     * The post as returned by the server. It is null until the detail request succeeds, and the
     * like handlers read and update it, so the like button is wired only after it is set.
     */
    private DietGuideBean.DataBean dataBean;

    public PhotoDetailFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_detail;
    }

    /**
     * The intent must carry the post under data. initView catches its own errors, but data.getID()
     * for the detail request throws on a null post. When no position extra is given, -1 is passed
     * unchanged into the delete and like events.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        title.setText("查看详情");
        boolean showDelete = getActivity().getIntent().getBooleanExtra("showDelete", false);
        final DietGuideBean.DataBean data = getActivity().getIntent().getParcelableExtra("data");
        final int position = getActivity().getIntent().getIntExtra("position", -1);
        // The delete action is offered only when the opener passes showDelete as true, and it asks
        // for confirmation before sending the request.
        if (showDelete) {
            tvRight.setText("删除");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    new AlertDialog.Builder(getActivity()).setMessage("确定删除该帖子？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deletePhoto(data.getID(), position);//删除
                        }
                    }).setNegativeButton("取消", null).show();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Draws from the passed copy first with isNet false, which keeps the nutrition and meal
        // sections hidden, then fetches the server copy, which redraws everything.
        initView(data, false);
        getPhotoDetail(data.getID(), position);
    }

    /**
     * 获取饮食圈详情
     */
    private void getPhotoDetail(String id, final int position) {
        // On success the reply's Data object is parsed into dataBean, the screen is redrawn with
        // isNet true, and only then is the like button set up. A reply without a Data entry raises
        // a JSONException, which is logged, and the first drawing stays as it was.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int mothod) {
                try {
                    JSONObject data = NBSJSONObjectInstrumentation.init(result);
                    Gson gson = new Gson();
                    dataBean = NBSGsonInstrumentation.fromJson(gson, data.get("Data").toString(), DietGuideBean.DataBean.class);
                    initView(dataBean, true);
                    fabulousClick(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable e, int mothod) {
                ToastUtil.show(context, e.getMessage());
            }
        });
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/GetEatCircleDetail");
        params.addQueryStringParameter("ID", id);
        // A failure to start the request is only logged; the first drawing stays and no like
        // button appears.
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化显示详情信息
     *
     * @param isNet 是否来自网络
     */
    private void initView(final DietGuideBean.DataBean data, boolean isNet) {
        // All drawing runs in one try block, so the first null value or failing call stops it and
        // leaves the later views as they were. For example, a null user photo throws at isEmpty
        // before anything is drawn.
        try {
            if (!data.getUserPhoto().isEmpty()) {
                Picasso.with(context).load(data.getUserPhoto()).placeholder(R.mipmap.portrait_default_new).error(R.mipmap.portrait_default_new).into(head);
            } else {
                Picasso.with(context).load(R.mipmap.portrait_default_new).into(head);
            }
            name.setText(data.getUserName());
            time.setText(data.getCreatedTime());
            Picasso.with(getActivity()).load(data.getFoodPic()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(photo);
            foodName.setVisibility(data.getFoodName().isEmpty() ? View.GONE : View.VISIBLE);
            foodName.setText(data.getFoodName());
            // Labels arrive as one comma-separated string. Without a comma, the whole string
            // becomes the first label and the other three slots keep their layout state.
            if (!data.getFoodLable().contains(",")) {
                foodLable1.setText(data.getFoodLable());
            } else {
                String lables[] = data.getFoodLable().split(",");
                // Cases fall through, so each count fills its own slot and every slot below it.
                // For "rice,egg,tea" the split gives three parts: case 3 sets label 3 and runs on
                // into case 2, which sets labels 2 and 1. A count above four matches no case and
                // no label changes. Containers are only ever made visible here, never hidden.
                switch (lables.length) {
                    case 4:
                        foodLable4.setText(lables[3]);
                        foodLable4Layout.setVisibility(View.VISIBLE);
                    case 3:
                        foodLable3.setText(lables[2]);
                        foodLable3Layout.setVisibility(View.VISIBLE);
                    case 2:
                        foodLable2.setText(lables[1]);
                        foodLable2Layout.setVisibility(View.VISIBLE);
                        foodLable1.setText(lables[0]);
                        break;
                }
            }
            if (!isNet || data.getPicToCalories().equals("0")) {//不是来自网络的数据，或热量为0时，不显示营养
                return;
            }
            bottomLayout.setVisibility(View.VISIBLE);
            String one = data.getFoodLable();
            // Only the first label goes beside the calories; "rice,egg" shows "rice".
            oneLable.setText(one.contains(",") ? one.substring(0, one.indexOf(",")) : one);
            calories.setText(data.getPicToCalories() + "千卡/100克");
            // Each advice block is filled only when the server sent it; otherwise its views keep
            // what they showed before.
            if (data.getEatSuggest() != null) {
                eatSuggestImg1.setImageResource(EAT_SUGGEST_HEAT_LEVEL_IMG1[data.getEatSuggest().getID()]);
                eatSuggestImg2.setImageResource(EAT_SUGGEST_HEAT_LEVEL_IMG2[data.getEatSuggest().getID()]);
                eatSuggest.setText(data.getEatSuggest().getSuggest());
            }
            if (data.getSportSuggest() != null) {
                sportSuggest.setText(data.getSportSuggest().getSuggestContent());
            }
            if (data.getGenerationMeal() != null) {
                Picasso.with(getActivity()).load(BASE_SKU_IMG_PATH + data.getGenerationMeal().getSKU_IMG_PATH()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(skuImg);
                productName.setText(data.getGenerationMeal().getPRODUCT_NAME());
                price.setText("￥" + data.getGenerationMeal().getMARKET_PRICE());
            }
            // The listener is set on every call that gets this far and is cleared when there is no
            // meal. A tap opens the in-app web page for the meal's SKU, titled with the product
            // name.
            skuLayout.setOnClickListener(data.getGenerationMeal() == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Intent intent = new Intent(context, HomeMallWebActivity.class);
                    intent.putExtra("name", data.getGenerationMeal().getPRODUCT_NAME());
                    intent.putExtra("URL", String.format(SKU_PRODUCT_URL, data.getGenerationMeal().getSKU_ID()));
                    startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    private void fabulousClick(final int position) {
        // Called only from the detail success handler, after dataBean is set. The icon, count and
        // checked state all come from it, and each click reads dataBean again: it sends an unlike
        // when the post is already liked and a like otherwise.
        fabulousLayout.setVisibility(View.VISIBLE);
        fabulousImg.setImageResource(dataBean.isIsSetStar() ? R.mipmap.fabulous_choose : R.mipmap.fabulous);
        fabulous.setText(dataBean.getSetStarNum() + "");
        fabulous.setChecked(dataBean.isIsSetStar());
        fabulousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (dataBean.isIsSetStar()) {
                    cancelFabulousRequest(position);
                } else {
                    fabulousRequest(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 删除饮食圈帖子
     */
    private void deletePhoto(String id, final int position) {
        // On success, a DeletePhoto event tells the feed which position to remove, then the screen
        // closes through back(). An error only shows its message.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int mothod) {
                ToastUtil.show(getActivity(), "删除成功");
                EventBus.getDefault().post(new DeletePhoto(position));
                back();
            }

            @Override
            public void callError(Throwable e, int mothod) {
                ToastUtil.show(context, e.getMessage());
            }
        });
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/DelEatCircle");
        params.addQueryStringParameter("ID", id);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 饮食圈点赞(喜欢)
     */
    private void fabulousRequest(final int position) {
        // Needs both an account id and a saved token. If either is missing, the login screen opens
        // instead and nothing is sent.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("logintype", 100);
            context.startActivity(intent);
            return;
        }
        // On success the shown count is parsed from its text and raised by one rather than fetched
        // again, so 12 becomes 13. This relies on the text still holding the integer set in
        // fabulousClick.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int mothod) {
                fabulousLayout.setEnabled(true);
                dataBean.setIsSetStar(true);
                fabulousImg.setImageResource(R.mipmap.fabulous_choose);
                fabulous.setText(Integer.parseInt(fabulous.getText().toString()) + 1 + "");
                fabulous.setChecked(true);
                EventBus.getDefault().post(new DietFabulousChange(position, true));
            }

            @Override
            public void callError(Throwable e, int mothod) {
                fabulousLayout.setEnabled(true);
                ToastUtil.show(context, e.getMessage());
            }
        });
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/EatCircleSetStar");
        params.addBodyParameter("RelationID", dataBean.getID());
        // The post id goes as RelationID and the fixed value 4 as RelationType, both as form
        // fields of a POST.
        params.addBodyParameter("RelationType", 4 + "");
        // Disabled before sending and enabled again in both callbacks and when sending throws, so
        // a second tap cannot send a duplicate request while one is pending.
        fabulousLayout.setEnabled(false);
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            fabulousLayout.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * 取消饮食圈点赞(喜欢)
     */
    private void cancelFabulousRequest(final int position) {
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("logintype", 100);
            context.startActivity(intent);
            return;
        }
        // Mirror of the like handler: on success the flag is cleared, the shown count drops by one
        // (13 becomes 12), and an event with false tells the feed.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int mothod) {
                fabulousLayout.setEnabled(true);
                dataBean.setIsSetStar(false);
                fabulousImg.setImageResource(R.mipmap.fabulous);
                fabulous.setText(Integer.parseInt(fabulous.getText().toString()) - 1 + "");
                fabulous.setChecked(false);
                EventBus.getDefault().post(new DietFabulousChange(position, false));
            }

            @Override
            public void callError(Throwable e, int mothod) {
                fabulousLayout.setEnabled(true);
                ToastUtil.show(context, e.getMessage());
            }
        });
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/CanelEatCircleSetStar");
        params.addBodyParameter("RelationID", dataBean.getID());
        params.addBodyParameter("RelationType", 4 + "");
        fabulousLayout.setEnabled(false);
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            fabulousLayout.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * Bound to the title bar's back button by the generated binder, and also called after a
     * delete. It sends a back key press instead of finishing the activity, so the host handles it
     * as if the user pressed back.
     */
    @OnClick(R.id.ll_titleBar_left)
    public void back() {
        // sendKeyDownUpSync waits for the event to be handled and cannot be called from the main
        // thread, so it runs on a new thread.
        new Thread(new Runnable() {
            @Override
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
}
