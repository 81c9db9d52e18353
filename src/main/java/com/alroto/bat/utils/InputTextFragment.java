/*
 * A single reusable fragment edits one profile value at a time. The kind of value comes from the
 * integer argument "other", one of the INPUT_* constants, and the current value comes in "other1"
 * ("other2" carries the city). afterBindView reads the arguments, and initView switches on the
 * type to reveal and prefill the matching part of the shared layout: one or two text fields, a
 * pair of sex rows, or a date picker. submit validates what was entered, posts a typed event on
 * the default EventBus and pops the back stack. Both switches are driven by the same inputType, so
 * they must handle the same set of constants. Delayed handler posts show the keyboard on entry and
 * hide it on exit.
 */
package com.alroto.bat.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.IdcardUtils;
import com.alroto.bat.modules.center.event.AllergyHistoryEvent;
import com.alroto.bat.modules.center.event.CardEvent;
import com.alroto.bat.modules.center.event.DiseaseHistoryEvent;
import com.alroto.bat.modules.center.event.FamilyDiseaseEvent;
import com.alroto.bat.modules.center.event.PhoneEvent;
import com.alroto.bat.modules.study.event.AddressEvent;
import com.alroto.bat.modules.study.event.BeginDayEvent;
import com.alroto.bat.modules.study.event.BirthdayEvent;
import com.alroto.bat.modules.study.event.EndDayEvent;
import com.alroto.bat.modules.study.event.HeightEvent;
import com.alroto.bat.modules.study.event.NameEvent;
import com.alroto.bat.modules.study.event.SexEvent;
import com.alroto.bat.modules.study.event.SignEvent;
import com.alroto.bat.modules.study.event.WeightEvent;
import com.alroto.bat.modules.study.groupUtil.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Argument values are kept in fields only to prefill the views. submit reads the views again,
 * except in sex mode, where it posts the sex field that the two rows update.
 */
public class InputTextFragment extends BaseFragment {
    /**
     * Assigned by the binder's bind and set back to null by its unbind, so they are usable only
     * while the view is bound.
     */
    @Bind(R.id.ll_titleBar_left)
    LinearLayout ll_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    @Bind(R.id.rl_input1)
    RelativeLayout rl_input1;
    @Bind(R.id.tv_input_suffix)
    TextView tv_input_suffix;
    @Bind(R.id.et_input1)
    EditText et_input1;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tv_tips1)
    TextView tv_tips1;
    @Bind(R.id.et_input2)
    EditText et_input2;
    @Bind(R.id.rl_input2)
    RelativeLayout rl_input2;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.tv_input_suffix2)
    TextView tv_input_suffix2;
    @Bind(R.id.tv_tips2)
    TextView tv_tips2;


    @Bind(R.id.datePicker)
    DatePicker datePicker;

    @Bind(R.id.rl_sex_man)
    RelativeLayout rl_sex_man;
    @Bind(R.id.iv_sex_man)
    ImageView iv_sex_man;
    @Bind(R.id.rl_sex_woman)
    RelativeLayout rl_sex_woman;
    @Bind(R.id.iv_sex_woman)
    ImageView iv_sex_woman;
    @Bind(R.id.line_sex)
    View line_sex;
    //昵称
    public static final int INPUT_NAME = 0;
    //性别
    public static final int INPUT_SEX = 1;
    //生日
    public static final int INPUT_BIRTHDAY = 2;
    //地址
    public static final int INPUT_ADDRESS = 3;
    //身高
    public static final int INPUT_HEIGHT = 4;
    //体重
    public static final int INPUT_WEIGHT = 5;
    //开始时间
    public static final int INPUT_BEGINTIME = 6;
    //结束时间
    public static final int INPUT_ENDTIME = 7;
    //签名
    public static final int INPUT_SIGN = 8;
    //既往病史
    public static final int INPUT_DISEASE = 9;
    //过敏史
    public static final int INPUT_ALLERGY = 10;
    //家族遗传病
    public static final int INPUT_FAMILY = 11;
    //手机号码
    public static final int INPUT_PHONE = 12;
    //身份证
    public static final int INPUT_CARD = 13;
    //真实姓名
    public static final int INPUT_NAME1 = 14;

    /**
     * Stays 0 (INPUT_NAME) when the fragment has no arguments, because afterBindView swallows the
     * resulting exception.
     */
    private int inputType = 0;//输入内容类型，取值为 INPUT_* 常量
    /**
     * 1 means male, as selectMan sets it; any non-zero value passed in shows the male check.
     */
    private int sex = 0;//0女
    private float height;
    private float weight;
    private String province;
    private String city;
    private Bundle bundle;
    private String aallergy;
    private String disease;
    private String family;
    private String birthday;
    private String beginDay;
    private String endDay;
    private String userName;
    /**
     * Shared prefill holder for the signature, disease, allergy, family, phone and ID card modes.
     * Only one mode runs per fragment, so they never overlap.
     */
    private String sign;

    @Override
    public void onDestroyView() {
        // Hides the keyboard 100 ms after the view is torn down. Any exception thrown at that
        // point is swallowed so closing the screen does not crash.
        final Context ctx = context;
        final IBinder token = et_input1.getWindowToken();
        // new Handler() binds to the calling thread's looper, here the main thread where lifecycle
        // callbacks run, so the runnable touches the input method on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(token, 0);
                } catch (Exception e) {
                }
            }
        }, 100);
        // The context and window token are captured when the runnable is posted, before unbinding.
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Every mode shares this one layout; modes differ only in which of its views they make
        // visible and fill.
        return R.layout.fragment_input;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        // getArguments returns null for a fragment created without a bundle; the exception is
        // caught, and the screen then opens in nickname mode.
        try {
            bundle = getArguments();
            inputType = bundle.getInt("other", 0);
        } catch (Exception e) {
        }
        // Title bar setup runs first, then the mode setup, which sets the title text for its own
        // mode.
        initTitleBar();
        initView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Every mode shows both title bar buttons; the right-hand image is the confirm button
        // wired to submit.
        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        iv_titleBar_right.setVisibility(View.VISIBLE);
        ll_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // A value outside 0 to 14 matches no case. Only the title bar is shown, and submit then
        // does nothing either, since its switch has no default.
        switch (inputType) {
            //昵称、姓名
            case INPUT_NAME:
            case INPUT_NAME1:
                setIsInputName();
                // Only text-field modes request focus; the sex and date modes have no field to
                // type into.
                setInput1Focus();
                break;
            //性别
            case INPUT_SEX:
                setIsInputSex();
                break;
            //生日
            case INPUT_BIRTHDAY:
                setIsInputBirthday();
                break;
            //地址
            case INPUT_ADDRESS:
                setIsInputAddress();
                setInput1Focus();
                break;
            //身高
            case INPUT_HEIGHT:
                setIsInputHeight();
                setInput1Focus();
                break;
            //体重
            case INPUT_WEIGHT:
                setIsInputWeight();
                setInput1Focus();
                break;
            //开始时间
            case INPUT_BEGINTIME:
                setIsInputBeginTime();
                break;
            //结束时间
            case INPUT_ENDTIME:
                setIsInputEndTime();
                break;
            //签名
            case INPUT_SIGN:
                setIsInputSign();
                setInput1Focus();
                break;
            //既往病史
            case INPUT_DISEASE:
                setIsInputDisease();
                setInput1Focus();
                break;
            //过敏史
            case INPUT_ALLERGY:
                setIsInputAallergy();
                setInput1Focus();
                break;
            //家族遗传病
            case INPUT_FAMILY:
                setIsInputFamily();
                setInput1Focus();
                break;
            //手机号码
            case INPUT_PHONE:
                setIsInputPhone();
                setInput1Focus();
                break;
            //身份证
            case INPUT_CARD:
                setIsInputCard();
                setInput1Focus();
                break;
        }
    }

    /**
     * 使输入框获得焦点
     */
    private void setInput1Focus() {
        // Focus and keyboard are requested after 300 ms rather than at once, giving the newly
        // bound field time to attach to its window, which showSoftInput needs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_input1.setFocusable(true);
                et_input1.setFocusableInTouchMode(true);
                et_input1.requestFocus();
                et_input1.requestFocusFromTouch();
                // Puts the cursor after the prefilled text; a prefill of "170.0" leaves it at
                // index 5.
                et_input1.setSelection(et_input1.getText().toString().length());

                //显示软键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_input1, 0);
            }
        }, 300);
    }


    /**
     * 设置成昵称输入
     */
    private void setIsInputName() {
        try {
            // Without arguments, userName stays null, and TextView.setText treats null as empty
            // text.
            userName = getArguments().getString("other1", "");
        } catch (Exception e) {
        }
        // INPUT_NAME gets nickname wording and INPUT_NAME1 real-name wording; the rest of the
        // setup is identical.
        tv_titleBar_title.setText("输入" + (inputType == INPUT_NAME ? "昵称" : "姓名"));
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        // The tip text is set but kept hidden; the hint inside the field carries the same prompt.
        tv_tips1.setVisibility(View.GONE);
        tv_tips1.setText("请输入您的" + (inputType == INPUT_NAME ? "昵称" : "姓名"));
        et_input1.setText(userName);
        et_input1.setHint("请输入您的" + (inputType == INPUT_NAME ? "昵称" : "姓名"));
    }


    /**
     * 设置成既往病史
     */
    private void setIsInputDisease() {
        try {
            sign = getArguments().getString("other1", "");
        } catch (Exception e) {
        }
        tv_titleBar_title.setText("以往病史");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.GONE);
        tv_tips1.setText("请输入您的以往病史");
        et_input1.setText(sign);
        et_input1.setHint("请输入您的以往病史");
    }


    /**
     * 设置成过敏史
     */
    private void setIsInputAallergy() {
        try {
            sign = getArguments().getString("other1", "");
        } catch (Exception e) {
        }
        tv_titleBar_title.setText("过敏史");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.GONE);
        tv_tips1.setText("请输入您的过敏史");
        et_input1.setText(sign);
        et_input1.setHint("请输入您的过敏史");
    }


    /**
     * 设置成家族遗传病
     */
    private void setIsInputFamily() {
        try {
            sign = getArguments().getString("other1", "");
        } catch (Exception e) {
        }
        tv_titleBar_title.setText("家族遗传病");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.GONE);
        tv_tips1.setText("请输入您的家族遗传病");
        et_input1.setText(sign);
        et_input1.setHint("请输入您的家族遗传病");
    }


    /**
     * 设置成手机号码
     */
    private void setIsInputPhone() {
        try {
            sign = getArguments().getString("other1", "");
        } catch (Exception e) {
        }
        tv_titleBar_title.setText("手机");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        // TYPE_CLASS_PHONE brings up the phone keypad. No key listener limits the characters, so
        // submit's isPhoneNumberValid call is the check applied.
        et_input1.setInputType(InputType.TYPE_CLASS_PHONE);
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.GONE);
        tv_tips1.setText("请输入手机号码");
        et_input1.setText(sign);
        et_input1.setHint("请输入手机号码");
    }


    /**
     * 设置成身份证
     */
    private void setIsInputCard() {
        try {
            sign = getArguments().getString("other1", "");
        } catch (Exception e) {
        }
        tv_titleBar_title.setText("身份证");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.GONE);
        tv_tips1.setText("请输入身份证号码");
        et_input1.setText(sign);
        et_input1.setHint("请输入身份证号码");
    }



    /**
     * 设置成输入签名
     */
    private void setIsInputSign() {
        try {
            sign = getArguments().getString("other1", "");
        } catch (Exception e) {
        }
        tv_titleBar_title.setText("输入签名");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.GONE);
        tv_tips1.setText("请输入您的签名");
        et_input1.setText(sign);
        et_input1.setHint("请输入您的签名");
    }

    /**
     * 设置成性别输入
     */
    private void setIsInputSex() {
        try {
            // Defaults to 0, shown as female, when the argument is absent.
            sex = getArguments().getInt("other1", 0);
        } catch (Exception e) {
        }
        tv_titleBar_title.setText("选择性别");
        tv_tips1.setText("请选择您的性别");
        rl_sex_man.setVisibility(View.VISIBLE);
        rl_sex_woman.setVisibility(View.VISIBLE);
        line_sex.setVisibility(View.VISIBLE);
        // Only one check image is made visible here. The other keeps the visibility the layout
        // gives it, which is why selectMan and selectWoman set both images explicitly.
        if (sex == 0) {
            iv_sex_woman.setVisibility(View.VISIBLE);
        } else {
            iv_sex_man.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置成地址输入
     */
    private void setIsInputAddress() {
        try {
            // Both values are read in one try, so a failure on the first read leaves city null as
            // well.
            province = getArguments().getString("other1", "");
            city = getArguments().getString("other2", "");
        } catch (Exception e) {

        }
        tv_titleBar_title.setText("输入区域");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        tv_input_suffix.setVisibility(View.VISIBLE);
        tv_input_suffix.setText("省份");
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.VISIBLE);
        tv_tips1.setText("请输入您的省份");
        et_input1.setText(province);

        // Address mode is the only mode that shows the second field, with its own suffix and a
        // visible tip; it holds the city.
        rl_input2.setVisibility(View.VISIBLE);
        et_input2.setVisibility(View.VISIBLE);
        tv_input_suffix2.setVisibility(View.VISIBLE);
        tv_input_suffix2.setText("城市");
        line2.setVisibility(View.VISIBLE);
        tv_tips2.setVisibility(View.VISIBLE);
        tv_tips2.setText("请输入您的城市");
        et_input2.setText(city);
    }

    /**
     * 设置成身高输入
     */
    private void setIsInputHeight() {
        try {
            // With the default of 0, a missing height shows as "0.0".
            height = getArguments().getFloat("other1", 0);
        } catch (Exception e) {

        }
        tv_titleBar_title.setText("输入身高");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        tv_input_suffix.setVisibility(View.VISIBLE);
        tv_input_suffix.setText("cm");
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.VISIBLE);
        tv_tips1.setText("请输入您的身高");
        // The input type and digit filter are applied after 200 ms, after the setText below has
        // already run, so the prefill is not filtered. The filter then accepts digits and '.',
        // including repeated dots, which submit's parse rejects.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_input1.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                et_input1.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            }
        }, 200);
        // String.valueOf on a float keeps a fraction, so 170 shows as "170.0".
        et_input1.setText(String.valueOf(height));
    }

    /**
     * 设置成体重输入
     */
    private void setIsInputWeight() {
        try {
            weight = getArguments().getFloat("other1", 0);
        } catch (Exception e) {

        }
        tv_titleBar_title.setText("输入体重");
        rl_input1.setVisibility(View.VISIBLE);
        et_input1.setVisibility(View.VISIBLE);
        tv_input_suffix.setVisibility(View.VISIBLE);
        tv_input_suffix.setText("kg");
        line1.setVisibility(View.VISIBLE);
        tv_tips1.setVisibility(View.VISIBLE);
        tv_tips1.setText("请输入您的体重");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_input1.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                et_input1.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            }
        }, 200);
        // Same 200 ms order as height: the text is set first and the digit filter is applied
        // afterwards.
        et_input1.setText(String.valueOf(weight));
    }

    /**
     * 设置成生日输入
     */
    private void setIsInputBirthday() {
        datePicker.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("选择日期");
        try {
            birthday = getArguments().getString("other1", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The date is parsed in the fixed GMT+8 zone and its fields are read in the same zone,
            // so the day does not shift on devices elsewhere. Read in UTC, midnight GMT+8 would
            // fall on the previous day.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            // An empty or malformed birthday makes parse throw. The catch skips init, so the
            // picker keeps its default date.
            Date date = sdf.parse(birthday);
            Calendar c = Calendar.getInstance();
            // Fields are read in GMT+8, the same time zone sdf parses in.
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            c.setTime(date);
            // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
            // unchanged. The listener is empty because submit reads the picker directly.
            datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                }
            });
        } catch (Exception e) {
        }
        // The latest selectable date is one day past now: 24*60*60*1000 = 86,400,000 ms, which
        // fits in an int. It is set after the catch, so the limit holds even when the prefill
        // failed to parse.
        datePicker.setMaxDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
    }


    /**
     * 设置成开始时间输入
     */
    private void setIsInputBeginTime() {
        datePicker.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("选择开始日期");
        try {
            beginDay = getArguments().getString("other1", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            Date date;
            // An empty beginDay opens the picker on the current day instead of going through a
            // parse that would throw.
            if (TextUtils.isEmpty(beginDay)) {
                date = new Date(System.currentTimeMillis());
            } else {
                date = sdf.parse(beginDay);
            }
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            c.setTime(date);
            datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                }
            });
        } catch (Exception e) {
        }
        datePicker.setMaxDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
    }

    /**
     * 设置成结束时间输入
     */
    private void setIsInputEndTime() {
        datePicker.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("选择结束日期");
        try {
            endDay = getArguments().getString("other1", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            Date date;
            // Same empty-value fallback as the start date: the picker opens on today.
            if (TextUtils.isEmpty(endDay)) {
                date = new Date(System.currentTimeMillis());
            } else {
                date = sdf.parse(endDay);
            }
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            c.setTime(date);
            datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                }
            });
        } catch (Exception e) {
        }
        datePicker.setMaxDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Nothing is posted, so the caller keeps its previous value.
        fragmentManager.popBackStack();
    }

    @OnClick(R.id.rl_sex_woman)
    void selectWoman() {
        // Both images are set, so exactly one check shows after any tap, whatever the starting
        // state.
        sex = 0;
        iv_sex_woman.setVisibility(View.VISIBLE);
        iv_sex_man.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.rl_sex_man)
    void selectMan() {
        sex = 1;
        iv_sex_woman.setVisibility(View.INVISIBLE);
        iv_sex_man.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_titleBar_right)
    void submit() {
        // A branch that passes its check posts one event and then pops the back stack. A failed
        // check shows a toast and leaves the screen open for correction.
        switch (inputType) {
            //昵称、姓名
            case INPUT_NAME:
            case INPUT_NAME1:
                // The trimmed text is validated and posted. INPUT_NAME and INPUT_NAME1 both post
                // NameEvent, so a subscriber cannot tell them apart by event type.
                if (Utils.checkNickname(et_input1.getText().toString().trim())) {
                    EventBus.getDefault().post(new NameEvent(et_input1.getText().toString().trim()));
                    fragmentManager.popBackStack();
                } else {
                    Toast.makeText(context, "不符合规范，请输入1~8个字符，\r\n只支持汉字、数字、大小写字母、下划线_", Toast.LENGTH_SHORT).show();
                }
                break;
            //性别
            case INPUT_SEX:
                // Posts the sex field, which starts at the passed-in value and changes only
                // through selectMan and selectWoman.
                EventBus.getDefault().post(new SexEvent(sex));
                fragmentManager.popBackStack();
                break;
            //生日
            case INPUT_BIRTHDAY:
                // getMonth is zero-based, hence the +1. No zero padding is added, so month index 2
                // and day 5 give "yyyy-3-5", not "yyyy-03-05".
                birthday = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                EventBus.getDefault().post(new BirthdayEvent(birthday));
                fragmentManager.popBackStack();
                break;
            //地址
            case INPUT_ADDRESS:
                // The address is posted without validation; either part may be empty.
                EventBus.getDefault().post(new AddressEvent(et_input1.getText().toString().trim(), et_input2.getText().toString().trim()));
                fragmentManager.popBackStack();
                break;
            //身高
            case INPUT_HEIGHT:
                try {
                    // Float.valueOf throws on empty text or on text such as "1.2.3". The catch
                    // turns that into the toast, and the screen stays open.
                    float d = Float.valueOf(et_input1.getText().toString().trim());
                    EventBus.getDefault().post(new HeightEvent(d));
                    fragmentManager.popBackStack();
                } catch (Exception e) {
                    Toast.makeText(context, "请输入正确的数值", Toast.LENGTH_SHORT).show();
                }
                break;
            //体重
            case INPUT_WEIGHT:
                try {
                    float d = Float.valueOf(et_input1.getText().toString().trim());
                    EventBus.getDefault().post(new WeightEvent(d));
                    fragmentManager.popBackStack();
                } catch (Exception e) {
                    Toast.makeText(context, "请输入正确的数值", Toast.LENGTH_SHORT).show();
                }
                break;
            //开始时间
            case INPUT_BEGINTIME:
                beginDay = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                EventBus.getDefault().post(new BeginDayEvent(beginDay));
                fragmentManager.popBackStack();
                break;
            //结束时间
            case INPUT_ENDTIME:
                birthday = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                EventBus.getDefault().post(new EndDayEvent(birthday));
                fragmentManager.popBackStack();
                break;
            //签名
            case INPUT_SIGN:
                // The signature and the three medical-history modes all use checkNicksign, so they
                // share the length rule quoted in the toast.
                if (Utils.checkNicksign(et_input1.getText().toString().trim())) {
                    EventBus.getDefault().post(new SignEvent(et_input1.getText().toString().trim()));
                    fragmentManager.popBackStack();
                } else {
                    Toast.makeText(context, "请输入1~25个字符！", Toast.LENGTH_SHORT).show();
                }
                break;
            //既往病史
            case INPUT_DISEASE:
                if (Utils.checkNicksign(et_input1.getText().toString().trim())) {
                    EventBus.getDefault().post(new DiseaseHistoryEvent(et_input1.getText().toString().trim()));
                    fragmentManager.popBackStack();
                } else {
                    Toast.makeText(context, "请输入1~25个字符！", Toast.LENGTH_SHORT).show();
                }
                break;
            //过敏史
            case INPUT_ALLERGY:
                if (Utils.checkNicksign(et_input1.getText().toString().trim())) {
                    EventBus.getDefault().post(new AllergyHistoryEvent(et_input1.getText().toString().trim()));
                    fragmentManager.popBackStack();
                } else {
                    Toast.makeText(context, "请输入1~25个字符！", Toast.LENGTH_SHORT).show();
                }
                break;
            //家族遗传病
            case INPUT_FAMILY:
                if (Utils.checkNicksign(et_input1.getText().toString().trim())) {
                    EventBus.getDefault().post(new FamilyDiseaseEvent(et_input1.getText().toString().trim()));
                    fragmentManager.popBackStack();
                } else {
                    Toast.makeText(context, "请输入1~25个字符！", Toast.LENGTH_SHORT).show();
                }
                break;
            //手机号码
            case INPUT_PHONE:
                String phone = et_input1.getText().toString().trim();
                // Fully qualified because the imported groupUtil Utils already claims the simple
                // name.
                if (com.alroto.bat.modules.main.utils.Utils.isPhoneNumberValid(phone)) {
                    EventBus.getDefault().post(new PhoneEvent(phone));
                    fragmentManager.popBackStack();
                } else
                    Toast.makeText(context, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                break;
            //身份证
            case INPUT_CARD:
                String card = et_input1.getText().toString().trim();
                // The emptiness test runs first, so validateCard is never called with an empty
                // string.
                if (!TextUtils.isEmpty(card) && IdcardUtils.validateCard(card)) {
                    EventBus.getDefault().post(new CardEvent(card));
                    fragmentManager.popBackStack();
                } else
                    Toast.makeText(context, "请输入正确的身份证号码！", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
