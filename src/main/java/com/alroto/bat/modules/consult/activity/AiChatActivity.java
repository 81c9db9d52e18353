/*
 * Runs a chat screen that posts the user's text as a keyword to an auto-answer search service and
 * appends replies to a message list shown through AichatAdapter. afterBindView seeds the list with
 * a random greeting and the keyword from the launching Intent, then starts the first request, and
 * the send button repeats this for typed text. Each request remembers the index of its user
 * message, sets that message's state to 2 on a parsed reply or 3 on failure, and appends the reply
 * after a delay. select, the SelectListener handed to the adapter, opens a detail screen, starts a
 * consultation or shows a newly chosen topic.
 */
package com.alroto.bat.modules.consult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.KeyBoardUtils;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.consult.Bean.AiChatMessage;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.adapter.AichatAdapter;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.modules.search.bean.SearchBean;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/*
 *@描述           AI聊天
 */
@NBSInstrumented
public class AiChatActivity extends BaseActivity implements AichatAdapter.SelectListener, TraceFieldInterface {

    /**
     * Request code passed to HttpUtil with each auto-answer call; the callback here does not read
     * it.
     */
    private static final int GETAUTOANSWER = 1;

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.voice_panel)
    LinearLayout voice_panel;
    @Bind(R.id.input_panel)
    LinearLayout input_panel;

    //问候语库
    public static final String[] FRISTMSG = new String[]{
            "欢迎您光临，身体有什么不舒服吗？",
            "您好，最近身体有什么不适症状吗？",
            "您好，最近怎样？身体有什么不适症状吗？",
            "您好，哪不舒服？"
    };

    //寻医指南
    public static final String[] DETAILEWORD = new String[]{"简介", "相关症状", "并发症", "易感人群", "治愈率", "检查方式", "治疗方式", "预防护理", "在线咨询医生"};

    /**
     * Handed to AichatAdapter at startup. The code here changes it in place and calls updataList
     * after each change so the ListView shows it.
     */
    private List<AiChatMessage> messages;

    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.input)
    EditText input;
    private AichatAdapter aichatAdapter;
    /**
     * ID from the last topic picked in select, sent with every later detail lookup. It stays null
     * until such a pick arrives, so an earlier lookup carries a null id.
     */
    private String tempId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_chat;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        voice_panel.setVisibility(View.GONE);
        input_panel.setVisibility(View.VISIBLE);
        tvTitleBarTitle.setText(R.string.xiaomei);
        messages = new ArrayList<>();
        // Math.random() is in [0, 1), so with four greetings the product is in [0, 4) and the cast
        // gives an index from 0 to 3.
        messages.add(new AiChatMessage(2, FRISTMSG[(int) (Math.random() * FRISTMSG.length)]));
        messages.add(new AiChatMessage(1, getIntent().getStringExtra("keyword"), 1));
        list.setAdapter(aichatAdapter = new AichatAdapter(messages, this));
        // The keyword message sits at index 1, right after the greeting, so messages.size() - 1 is
        // 1 and the reply updates that entry.
        getAutoAnswerList(getIntent().getStringExtra("keyword"), messages.size() - 1);
    }

    @OnClick({R.id.ll_titleBar_left, R.id.btn_send, R.id.input})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The input field is bound to this method too, but its clicks match no case and only pass
        // through the tracing calls.
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                finish();
                break;
            case R.id.btn_send:
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    messages.add(new AiChatMessage(1, input.getText().toString(), 1));
                    // The text is read before input is cleared on the next line, and the index is
                    // taken after the add, so it points at the new message.
                    getAutoAnswerList(input.getText().toString(), messages.size() - 1);
                    input.setText("");
                    KeyBoardUtils.closeKeybord(input, this);
                    updataList();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void updataList() {
        aichatAdapter.notifyDataSetChanged();
        list.setSelection(aichatAdapter.getCount());
    }

    /**
     * index must be the position of the user message this request answers. Both callbacks capture
     * it, so messages appended later do not shift which entry they update.
     */
    private void getAutoAnswerList(String message, final int index) {

        HttpUtil httpUtil = new HttpUtil(this, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int requestCode) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                    JSONObject data = jsonObject.optJSONObject("resultData");
                    // A missing or non-object resultData counts as a failed answer: the message
                    // gets state 3 and no reply is added.
                    if (data == null) {
                        messages.get(index).setState(3);
                        updataList();
                        return;
                    }
                    final SearchBean searchBean = NBSGsonInstrumentation.fromJson(gson, data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(data) : data.toString(), SearchBean.class);
                    final String msg = jsonObject.optString("msg");
                    // The state changes at once, but the reply is appended 1500 ms later through a
                    // Handler. A getTotalElements() of 0 shows the service's msg text; otherwise
                    // the SearchBean itself is shown.
                    messages.get(index).setState(2);
                    updataList();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (searchBean.getTotalElements() == 0) {
                                messages.add(new AiChatMessage(2, msg));
                            } else {
                                messages.add(new AiChatMessage(2, searchBean));

                            }
                            updataList();
                        }
                    }, 1500);
                } catch (JSONException e) {
                    e.printStackTrace();
                    messages.get(index).setState(3);
                    updataList();
                }
            }

            @Override
            public void callError(Throwable ex, int requestCode) {
                // Transport failures mark the message with state 3, the same as unparsable
                // replies.
                messages.get(index).setState(3);
                updataList();
            }
        }, GETAUTOANSWER);
        try {
            RequestParams params = new RequestParams(BaseConstants.SEARCH_SERVER_URL + "elasticsearch/autoanswer/autoAnswerList");
            params.addBodyParameter("keyword", message);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches key against DETAILEWORD by exact equality. For an entry before the last, such as
     * DETAILEWORD[2], i is 2 and the detail screen opens with open_item 2 and the stored tempId.
     * The last entry opens the consultation form only when the account ID is not -1 and a
     * non-empty Token is saved; otherwise it posts a LoginEvent. A key matching no entry is a new
     * topic: its id replaces tempId, the key shows as a user message with state 2, and a type 3
     * message for it follows 1500 ms later.
     */
    @Override
    public void select(final String key, String id) {
        for (int i = 0; i < DETAILEWORD.length; i++) {
            if (!DETAILEWORD[i].equals(key)) {
                continue;
            }
            if (i < DETAILEWORD.length - 1) {
                // 打开上次选中疾病详情中对应的条目
                startActivity(new Intent(this, SearchDetailsActivity.class).putExtra("fragment", 5).putExtra("id", tempId).putExtra("keywordSource", 0).putExtra("open_item", i));
            } else if (-1 != BATApplication.getInstance().getAccountId() && !TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
                Intent intent = new Intent(this, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("moduleName", "咨询-填写问诊单");
                intent.putExtra("startTime", CommonUtils.getTime());
                intent.putExtra("moduleId", 3);
                intent.putExtra("isFree", true);
                intent.putExtra("title", "问诊信息");
                intent.putExtra("isTuWen", true);
                startActivity(intent);
            } else {
                //登录事件
                EventBus.getDefault().post(new LoginEvent());
            }
            return;
        }
        tempId = id;
        messages.add(new AiChatMessage(1, key, 2));
        updataList();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messages.add(new AiChatMessage(3, key));
                updataList();
            }
        }, 1500);
    }
    /**
     * *************************************
     * **************自动生成代码***************
     * *************************************
     **/

    /**
     * 自动生成代码
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts only after the superclass onCreate has run, while the overrides below
        // report to the tracing agent before calling super.
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    /**
     * 自动生成代码
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(AiChatActivity.this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    /**
     * 自动生成代码
     */
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(AiChatActivity.this.getClass().getName());
        super.onPostResume();
    }

    /**
     * 自动生成代码
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AiChatActivity.this.getClass().getName());
        super.onStart();
    }

    /**
     * 自动生成代码
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AiChatActivity.this.getClass().getName());
        super.onStop();
    }
}
