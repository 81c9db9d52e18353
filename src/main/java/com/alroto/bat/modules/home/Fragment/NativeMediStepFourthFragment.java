/*
 * Shows step four of a questionnaire as twenty collapsible rows and posts the answers, together
 * with saved profile values, to the server. Tapping a row's title shows or hides its answer group
 * and divider. Each group's change listener writes one of five fixed labels (from never to always)
 * into the slot of itemValue for that row. Both the next and skip buttons first run getValue,
 * which turns itemValue into a JSON array string in mFinalValue, and then run savePatientInfo,
 * which sends it. On success the fragment restarts NativeMedicineStepsActivity with a step index
 * and closes its own activity.
 */
package com.alroto.bat.modules.home.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.NativeMedicineStepsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Depends on BaseFragment to inflate getLayoutId() and bind the annotated fields before
 * afterBindView runs, because afterBindView uses every row field directly.
 */
public class NativeMediStepFourthFragment extends BaseFragment {
    /**
     * RadioGroup reports -1 as the checked id when its selection is cleared. Matching it here lets
     * a cleared group reset its slot to an empty string.
     */
    private static final int NO_CHECKED=-1;//未选择
    /**
     * Row 1's title; tapping it toggles item_rg_1 and item_divider_view_1.
     */
    @Bind(R.id.tv_item_museum_1)
    TextView tv_item_museum_1;
    /**
     * Answer group for row 1, which writes itemValue[0]. Row N's group always writes
     * itemValue[N-1].
     */
    @Bind(R.id.item_rg_1)
    RadioGroup item_rg_1;
    @Bind(R.id.tv_item_museum_2)
    TextView tv_item_museum_2;
    @Bind(R.id.item_rg_2)
    RadioGroup item_rg_2;
    @Bind(R.id.tv_item_museum_3)
    TextView tv_item_museum_3;
    @Bind(R.id.item_rg_3)
    RadioGroup item_rg_3;
    @Bind(R.id.tv_item_museum_4)
    TextView tv_item_museum_4;
    @Bind(R.id.item_rg_4)
    RadioGroup item_rg_4;
    @Bind(R.id.tv_item_museum_5)
    TextView tv_item_museum_5;
    @Bind(R.id.item_rg_5)
    RadioGroup item_rg_5;
    @Bind(R.id.tv_item_museum_6)
    TextView tv_item_museum_6;
    @Bind(R.id.item_rg_6)
    RadioGroup item_rg_6;
    @Bind(R.id.tv_item_museum_7)
    TextView tv_item_museum_7;
    @Bind(R.id.item_rg_7)
    RadioGroup item_rg_7;
    @Bind(R.id.tv_item_museum_8)
    TextView tv_item_museum_8;
    @Bind(R.id.item_rg_8)
    RadioGroup item_rg_8;
    @Bind(R.id.tv_item_museum_9)
    TextView tv_item_museum_9;
    @Bind(R.id.item_rg_9)
    RadioGroup item_rg_9;
    @Bind(R.id.tv_item_museum_10)
    TextView tv_item_museum_10;
    @Bind(R.id.item_rg_10)
    RadioGroup item_rg_10;
    @Bind(R.id.tv_item_museum_11)
    TextView tv_item_museum_11;
    @Bind(R.id.item_rg_11)
    RadioGroup item_rg_11;
    @Bind(R.id.tv_item_museum_12)
    TextView tv_item_museum_12;
    @Bind(R.id.item_rg_12)
    RadioGroup item_rg_12;
    @Bind(R.id.tv_item_museum_13)
    TextView tv_item_museum_13;
    @Bind(R.id.item_rg_13)
    RadioGroup item_rg_13;
    @Bind(R.id.tv_item_museum_14)
    TextView tv_item_museum_14;
    @Bind(R.id.item_rg_14)
    RadioGroup item_rg_14;
    @Bind(R.id.tv_item_museum_15)
    TextView tv_item_museum_15;
    @Bind(R.id.item_rg_15)
    RadioGroup item_rg_15;
    @Bind(R.id.tv_item_museum_16)
    TextView tv_item_museum_16;
    @Bind(R.id.item_rg_16)
    RadioGroup item_rg_16;
    @Bind(R.id.tv_item_museum_17)
    TextView tv_item_museum_17;
    @Bind(R.id.item_rg_17)
    RadioGroup item_rg_17;
    @Bind(R.id.tv_item_museum_18)
    TextView tv_item_museum_18;
    @Bind(R.id.item_rg_18)
    RadioGroup item_rg_18;
    @Bind(R.id.tv_item_museum_19)
    TextView tv_item_museum_19;
    @Bind(R.id.item_rg_19)
    RadioGroup item_rg_19;
    @Bind(R.id.tv_item_museum_20)
    TextView tv_item_museum_20;
    @Bind(R.id.item_rg_20)
    RadioGroup item_rg_20;
    /**
     * Divider shown or hidden together with the matching row's answer group, so the divider and
     * the group always have the same visibility after a tap.
     */
    @Bind(R.id.item_divider_view_1)
    View item_divider_view_1;
    @Bind(R.id.item_divider_view_2)
    View item_divider_view_2;
    @Bind(R.id.item_divider_view_3)
    View item_divider_view_3;
    @Bind(R.id.item_divider_view_4)
    View item_divider_view_4;
    @Bind(R.id.item_divider_view_5)
    View item_divider_view_5;
    @Bind(R.id.item_divider_view_6)
    View item_divider_view_6;
    @Bind(R.id.item_divider_view_7)
    View item_divider_view_7;
    @Bind(R.id.item_divider_view_8)
    View item_divider_view_8;
    @Bind(R.id.item_divider_view_9)
    View item_divider_view_9;
    @Bind(R.id.item_divider_view_10)
    View item_divider_view_10;
    @Bind(R.id.item_divider_view_11)
    View item_divider_view_11;
    @Bind(R.id.item_divider_view_12)
    View item_divider_view_12;
    @Bind(R.id.item_divider_view_13)
    View item_divider_view_13;
    @Bind(R.id.item_divider_view_14)
    View item_divider_view_14;
    @Bind(R.id.item_divider_view_15)
    View item_divider_view_15;
    @Bind(R.id.item_divider_view_16)
    View item_divider_view_16;
    @Bind(R.id.item_divider_view_17)
    View item_divider_view_17;
    @Bind(R.id.item_divider_view_18)
    View item_divider_view_18;
    @Bind(R.id.item_divider_view_19)
    View item_divider_view_19;
    @Bind(R.id.item_divider_view_20)
    View item_divider_view_20;
    /**
     * One slot per row, indexed 0 to 19. Slots start as null and stay null until their group
     * reports a change. getValue treats null and "" the same way.
     */
    private String[] itemValue=new String[20];//存取每个item的值
    /**
     * JSON array string sent as HealthResult. It is null until getValue first completes, and each
     * call replaces it.
     */
    private String mFinalValue;//传递给后台的值
    /**
     * Receives one object string per row on every getValue call and is never cleared, so two
     * presses leave forty entries.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Layout inflated for this fragment; it must contain every id bound above as well as
     * btn_next_step, tv_jump and the rb_item_1 to rb_item_5 ids used in the switch.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_museum_stepfour;
    }

    /**
     * Wires up all twenty rows. Each title gets a show/hide toggle, and each group gets a listener
     * that knows its own zero-based slot.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Runs before any title has a click listener, so performClick on the first title here does
        // not run the toggle set up below.
        init();

        //没有/很少/有时/经常/总是
        tv_item_museum_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only GONE counts as hidden. VISIBLE or INVISIBLE both lead to GONE, so a group
                // that starts INVISIBLE needs two taps to appear.
                if (item_rg_1.getVisibility() == View.GONE) {
                    item_rg_1.setVisibility(View.VISIBLE);
                    item_divider_view_1.setVisibility(View.VISIBLE);
                } else {
                    item_rg_1.setVisibility(View.GONE);
                    item_divider_view_1.setVisibility(View.GONE);
                }
            }
        });
        // Slot 0 belongs to row 1. Passing a wrong index would make two rows overwrite the same
        // answer.
        setRadioListener(item_rg_1,0);

        tv_item_museum_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_2.getVisibility() == View.GONE) {
                    item_rg_2.setVisibility(View.VISIBLE);
                    item_divider_view_2.setVisibility(View.VISIBLE);
                } else {
                    item_rg_2.setVisibility(View.GONE);
                    item_divider_view_2.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_2,1);

        tv_item_museum_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_3.getVisibility() == View.GONE) {
                    item_rg_3.setVisibility(View.VISIBLE);
                    item_divider_view_3.setVisibility(View.VISIBLE);
                } else {
                    item_rg_3.setVisibility(View.GONE);
                    item_divider_view_3.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_3,2);

        tv_item_museum_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_4.getVisibility() == View.GONE) {
                    item_rg_4.setVisibility(View.VISIBLE);
                    item_divider_view_4.setVisibility(View.VISIBLE);
                } else {
                    item_rg_4.setVisibility(View.GONE);
                    item_divider_view_4.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_4,3);

        tv_item_museum_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_5.getVisibility() == View.GONE) {
                    item_rg_5.setVisibility(View.VISIBLE);
                    item_divider_view_5.setVisibility(View.VISIBLE);
                } else {
                    item_rg_5.setVisibility(View.GONE);
                    item_divider_view_5.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_5,4);

        tv_item_museum_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_6.getVisibility() == View.GONE) {
                    item_rg_6.setVisibility(View.VISIBLE);
                    item_divider_view_6.setVisibility(View.VISIBLE);
                } else {
                    item_rg_6.setVisibility(View.GONE);
                    item_divider_view_6.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_6,5);

        tv_item_museum_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_7.getVisibility() == View.GONE) {
                    item_rg_7.setVisibility(View.VISIBLE);
                    item_divider_view_7.setVisibility(View.VISIBLE);
                } else {
                    item_rg_7.setVisibility(View.GONE);
                    item_divider_view_7.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_7,6);

        tv_item_museum_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_8.getVisibility() == View.GONE) {
                    item_rg_8.setVisibility(View.VISIBLE);
                    item_divider_view_8.setVisibility(View.VISIBLE);
                } else {
                    item_rg_8.setVisibility(View.GONE);
                    item_divider_view_8.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_8,7);

        tv_item_museum_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_9.getVisibility() == View.GONE) {
                    item_rg_9.setVisibility(View.VISIBLE);
                    item_divider_view_9.setVisibility(View.VISIBLE);
                } else {
                    item_rg_9.setVisibility(View.GONE);
                    item_divider_view_9.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_9,8);


        tv_item_museum_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_10.getVisibility() == View.GONE) {
                    item_rg_10.setVisibility(View.VISIBLE);
                    item_divider_view_10.setVisibility(View.VISIBLE);
                } else {
                    item_rg_10.setVisibility(View.GONE);
                    item_divider_view_10.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_10,9);

        tv_item_museum_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_11.getVisibility() == View.GONE) {
                    item_rg_11.setVisibility(View.VISIBLE);
                    item_divider_view_11.setVisibility(View.VISIBLE);
                } else {
                    item_rg_11.setVisibility(View.GONE);
                    item_divider_view_11.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_11,10);

        tv_item_museum_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_12.getVisibility() == View.GONE) {
                    item_rg_12.setVisibility(View.VISIBLE);
                    item_divider_view_12.setVisibility(View.VISIBLE);
                } else {
                    item_rg_12.setVisibility(View.GONE);
                    item_divider_view_12.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_12,11);

        tv_item_museum_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_13.getVisibility() == View.GONE) {
                    item_rg_13.setVisibility(View.VISIBLE);
                    item_divider_view_13.setVisibility(View.VISIBLE);
                } else {
                    item_rg_13.setVisibility(View.GONE);
                    item_divider_view_13.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_13,12);

        tv_item_museum_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_14.getVisibility() == View.GONE) {
                    item_rg_14.setVisibility(View.VISIBLE);
                    item_divider_view_14.setVisibility(View.VISIBLE);
                } else {
                    item_rg_14.setVisibility(View.GONE);
                    item_divider_view_14.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_14,13);

        tv_item_museum_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_15.getVisibility() == View.GONE) {
                    item_rg_15.setVisibility(View.VISIBLE);
                    item_divider_view_15.setVisibility(View.VISIBLE);
                } else {
                    item_rg_15.setVisibility(View.GONE);
                    item_divider_view_15.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_15,14);

        tv_item_museum_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_16.getVisibility() == View.GONE) {
                    item_rg_16.setVisibility(View.VISIBLE);
                    item_divider_view_16.setVisibility(View.VISIBLE);
                } else {
                    item_rg_16.setVisibility(View.GONE);
                    item_divider_view_16.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_16,15);

        tv_item_museum_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_17.getVisibility() == View.GONE) {
                    item_rg_17.setVisibility(View.VISIBLE);
                    item_divider_view_17.setVisibility(View.VISIBLE);
                } else {
                    item_rg_17.setVisibility(View.GONE);
                    item_divider_view_17.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_17,16);

        tv_item_museum_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_18.getVisibility() == View.GONE) {
                    item_rg_18.setVisibility(View.VISIBLE);
                    item_divider_view_18.setVisibility(View.VISIBLE);
                } else {
                    item_rg_18.setVisibility(View.GONE);
                    item_divider_view_18.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_18,17);

        tv_item_museum_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_19.getVisibility() == View.GONE) {
                    item_rg_19.setVisibility(View.VISIBLE);
                    item_divider_view_19.setVisibility(View.VISIBLE);
                } else {
                    item_rg_19.setVisibility(View.GONE);
                    item_divider_view_19.setVisibility(View.GONE);
                }
            }
        });
        setRadioListener(item_rg_19,18);

        tv_item_museum_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_rg_20.getVisibility() == View.GONE) {
                    item_rg_20.setVisibility(View.VISIBLE);
                    item_divider_view_20.setVisibility(View.VISIBLE);
                } else {
                    item_rg_20.setVisibility(View.GONE);
                    item_divider_view_20.setVisibility(View.GONE);
                }
            }
        });
        // Last row uses slot 19, the final index of the 20-element itemValue array; a larger index
        // would throw ArrayIndexOutOfBoundsException on the first check.
        setRadioListener(item_rg_20,19);
    }

    /**
     * Simulates a tap on the first title; the effect depends on whatever listener the view has
     * when this runs.
     */
    private void init() {
        tv_item_museum_1.performClick();
    }

    /**
     * The listener captures position as a final int, so each group keeps writing to its own slot
     * for as long as it exists.
     */
    private void setRadioListener(RadioGroup rg, final int position) {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                // Starts empty, so a checked id that matches no case (for example a button added
                // to the layout later) stores "" and is sent without a result.
                String mValue = "";
                // The same five button ids are used in all twenty groups, so the label depends
                // only on which button was picked, not on which row it is in.
                switch (id) {
                    // Clearing a group stores "", which getValue treats the same as never
                    // answered.
                    case NO_CHECKED:
                        mValue="";
                        break;
                    case R.id.rb_item_1:
                        mValue = "没有";
                        break;
                    case R.id.rb_item_2:
                        mValue = "很少";
                        break;
                    case R.id.rb_item_3:
                        mValue = "有时";
                        break;
                    case R.id.rb_item_4:
                        mValue = "经常";
                        break;
                    case R.id.rb_item_5:
                        mValue = "总是";
                        break;
                }
                // Overwrites the slot on every change, so only the latest choice in each row is
                // kept.
                itemValue[position] = mValue;
            }
        });
    }

    /**
     * getValue must run first because savePatientInfo sends whatever mFinalValue holds at that
     * moment.
     */
    @OnClick(R.id.btn_next_step)
    void goToNext() {
        getValue();
        savePatientInfo();
    }

    /**
     * Same two steps as goToNext, so skipping still posts the current answers, including
     * unanswered rows, and moves on to the same next screen.
     */
    @OnClick(R.id.tv_jump)
    void pastTo() {
        getValue();
        savePatientInfo();
    }

    /**
     * Builds mFinalValue from all twenty slots in index order, with ids starting at 1. Unanswered
     * rows are still included, but only carry an id.
     */
    private void getValue() {
        try {

            String sValue = "";
            String finalValue = "";
            // Always walks all twenty slots, so the array always has exactly twenty objects
            // whatever was answered.
            for (int i = 0; i < itemValue.length; i++) {
                LogUtil.i("NativeMuse", i + "******" + itemValue[i]);
                // isEmpty is true for both null and "", so an untouched row and a cleared row both
                // give {"id":"n"} with no result key.
                if (!TextUtils.isEmpty(itemValue[i])) {
                    // The label is inserted without escaping; the five fixed labels contain no
                    // quotes, so the JSON stays well formed.
                    sValue = "{\"id\":\"" + (i + 1) + "\",\"result\":\"" + itemValue[i] + "\"}";
                } else {
                    sValue = "{\"id\":\"" + (i + 1) + "\"}";
                }
                mList.add(sValue);
                // Adds a comma after every object except the last. With slots 0 and 19 answered as
                // 有时, the output reads
                // {"id":"1","result":"有时"},{"id":"2"},…,{"id":"20","result":"有时"}.
                if(i==itemValue.length-1) {
                    finalValue = finalValue.concat(sValue);
                }else {
                    finalValue=finalValue.concat(sValue+",");
                }
            }
            // Wraps the joined objects in brackets, so a run with nothing answered gives
            // [{"id":"1"},{"id":"2"},…,{"id":"20"}].
            mFinalValue ="["+ finalValue+"]";
            LogUtil.i("NativeMediStep", "第四步finalValue:" + finalValue);
            LogUtil.i("NativeMediStep", "第四步mFinalValue:" + mFinalValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存问诊信息
     */
    private void savePatientInfo() {
        // Endpoint path is added to BaseConstants.SERVER_URL, so that constant must end with a
        // slash.
        String url = BaseConstants.SERVER_URL + "api/ChineseMedicine/SavePatientInfo";
        RequestParams params = new RequestParams(url);
        // Concatenating with "" turns the account id into its decimal string form, as the body
        // parameter takes a String.
        params.addBodyParameter("AccountID",BATApplication.getInstance().getAccountId()+"");
        // Height, weight and body status are read from SPUtils under fixed keys. If a key is
        // absent, "" is sent.
        params.addBodyParameter("Height", SPUtils.getString("mHeight",""));
        params.addBodyParameter("Weight",SPUtils.getString("mWeight",""));
        params.addBodyParameter("BodyStatus",SPUtils.getString("bodyState",""));
        // Sends the array built by getValue; this is the only place mFinalValue is read.
        params.addBodyParameter("HealthResult",mFinalValue);
        LogUtil.i("NativeMediStep",params.toString());
        // The trailing 2 is the request tag that HttpUtil passes back to both callbacks; neither
        // callback here checks it.
        HttpUtil client = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                //提交成功后跳转
                Intent intent=new Intent(context,NativeMedicineStepsActivity.class);
                // Starts the steps activity again with extra fragment=2, which that activity reads
                // to choose its screen.
                intent.putExtra("fragment",2);
                startActivity(intent);
                // Closes the activity hosting this fragment, so pressing back does not return to
                // these questions.
                getActivity().finish();
            }

            @Override
            public void callError(Throwable e, int tag) {
                // Shows the error message as a toast and stays on this screen, so the user can
                // press next again and resend.
                ToastUtil.show(context, e.getMessage());
            }
        }, 2);
        // Errors thrown while starting the post are only printed, and the user sees no message for
        // them.
        try {
            client.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns true to BaseFragment's back handling, whatever the screen state; what that
     * value does is decided in BaseFragment.
     */
    @Override
    protected boolean onBackPressed() {
        return true;
    }
}
