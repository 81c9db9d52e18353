/*
 * Builds a new forum post from a title, body text, an optional topic and up to nine picked images,
 * then submits it. Picked and removed images arrive either as EventBus events or through the grid
 * adapter's listeners, and all of them update picList, which feeds the adapter. Tapping publish
 * validates the input, checks login, shows a progress dialog, and then either uploads the images
 * first or submits straight away. Network results return through callBack or callError, keyed by
 * the SEND and UPLOADIMAGE tags. After an upload, callBack turns the results into imgs and calls
 * send. When no topic comes in with the launching intent, a row of hot topics is loaded, and the
 * user must choose one.
 */
package com.alroto.bat.modules.socializing;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.consult.adapter.BuyConsultPicAdapter;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.socializing.bean.IssuePostRequestBean;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.socializing.bean.Topic;
import com.alroto.bat.modules.socializing.bean.UploadFileResult;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.modules.socializing.httpevent.UploadFileEvent;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.study.page.BigImageActivity;
import com.alroto.bat.views.HotSearchLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class IssuePostFragment extends BaseFragment implements NetWorkCallBack {

    @Bind(R.id.tv_titleBar_right)
    TextView ivTitleBarRight;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_add_image_hint)
    LinearLayout ll_add_image_hint;
    @Bind(R.id.input_count)
    TextView inputCount;
    @Bind(R.id.hotDiscoverLayout)
    HotSearchLayout hotDiscoverLayout;
    @Bind(R.id.ll_topics)
    LinearLayout ll_topics;

    private BuyConsultPicAdapter picAdapter;
    private View.OnClickListener deletePicListener;
    private View.OnClickListener picClickListener;
    private List<Post.Image> imageList;
    private IssuePostRequestBean requestBean;

    private ArrayList<LinearGradientTextView> views = new ArrayList<>();
    private ArrayList<LinearGradientBorderLayout> gradientBorderLayouts = new ArrayList<>();

    /**
     * Image paths shown in the grid, with a null entry at the end that serves as the add-image
     * tile; with nine images there is no null, so the list never exceeds nine entries.
     */
    private List<String> picList = new ArrayList<>();
    private List<String> imageFiles = new ArrayList<>();
    private ProgressDialog progressDialog;

    /**
     * Uploaded-image entries built in callBack and read by send; the list is created once and
     * cleared on each upload result.
     */
    private List<IssuePostRequestBean.Img> imgs;

    /**
     * Sizes returned when the upload starts; callBack reads them by the same index as the upload
     * results.
     */
    private List<String> picSizes;

    /**
     * Tags passed to HttpUtil and handed back to callBack and callError, which tell the submit
     * reply from the upload reply.
     */
    private final static int SEND = 1;
    private final static int UPLOADIMAGE = 2;

    private int mPosition = 0;
    /**
     * Overwritten in afterBindView by the intent extra, which can be null; an empty value means
     * the user still has to pick a hot topic before publishing.
     */
    private String topicID = "-100";
    private List<Topic> hot_topic = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_post;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText("发帖");
        ivTitleBarRight.setVisibility(View.VISIBLE);
        ivTitleBarRight.setTextColor(getResources().getColor(R.color.gradient_end_color));
        ivTitleBarRight.setTextSize(16);
        ivTitleBarRight.setText("发布");

        // With a TopicID extra the topic row stays hidden; without one, the hot topics are fetched
        // and a chosen one later sets topicID.
        topicID = getActivity().getIntent().getStringExtra("TopicID");

        // Puts the add-image tile in place before the adapter is built, so the grid starts with
        // one tappable cell.
        picList.add(null);

        if (TextUtils.isEmpty(topicID)) {
            ll_topics.setVisibility(View.VISIBLE);
            getHotTopic();
        } else {
            ll_topics.setVisibility(View.GONE);
        }
        // initListener must run first, because initRecyclerView passes both listener fields into
        // the adapter's constructor; reversed, the adapter would get nulls.
        initListener();
        initRecyclerView();
        // Needed for the PicPathEvent and DeletePicEvent handlers below; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text passes 2000 characters, it is cut to its first 2000 characters and
                // the cursor moves to the end.
                if (s.length() > 2000) {
                    // setText fires onTextChanged again with exactly 2000 characters, which skips
                    // this cut, so the nested call does not loop.
                    etContent.setText(s.subSequence(0, 2000));
                    etContent.setSelection(etContent.getText().length());
                }
                // At 2000 characters the counter reads "2000/2000" in the red colour; at 1999 it
                // uses the normal colour.
                if (etContent.getText().length() >= 2000) {
                    inputCount.setTextColor(getResources().getColor(R.color.app_red_color));
                } else {
                    inputCount.setTextColor(getResources().getColor(R.color.textColor_HomeFragment_BAT));
                }
                inputCount.setText(etContent.getText().length() + "/2000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        picAdapter = new BuyConsultPicAdapter(context, picList,
                deletePicListener, picClickListener);
        recyclerView.setAdapter(picAdapter);
    }

    private void initListener() {
        deletePicListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter tags each delete button with its image path.
                String path = view.getTag().toString();
                if (!TextUtils.isEmpty(path)) {
                    try {
                        // indexOf gives -1 when the path is absent from picList, and removing that
                        // index throws; the empty catch swallows it so the path removal below
                        // still runs.
                        int location = picList.indexOf(path);
                        imageFiles.remove(location);
                    } catch (Exception e) {

                    }
                    picList.remove(path);
                    // Restores the add tile if it is gone; for example, deleting one of nine
                    // images leaves eight paths with no null, so a null is appended.
                    if (picList.get(picList.size() - 1) != null) {
                        picList.add(null);
                    }
                    picAdapter.notifyDataSetChanged();
                    // A size of one means only the add tile is left, so the empty-grid hint is
                    // shown again.
                    if (picList.size() == 1) {
                        ll_add_image_hint.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        picClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the add tile has a null tag; any other cell carries its image path.
                if (view.getTag() == null) {
                    // The count includes the null tile, so the +1 removes it: with three images
                    // and the tile, size is 4 and 9 - 4 + 1 = 6 more may be picked.
                    int surplus_pics = 9 - picList.size() + 1;
                    Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                    intent.putExtra("pic_max", surplus_pics);
                    startActivity(intent);
                } else {
                    try {
                        String path = view.getTag().toString();
                        Intent intent = new Intent(context, BigImageActivity.class);
                        // Opens the tapped image full screen; any exception while starting it is
                        // ignored.
                        intent.putExtra("image_urls", path);
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        };

    }

    @OnClick({R.id.ll_titleBar_left, R.id.tv_titleBar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                getActivity().finish();
                break;
            case R.id.tv_titleBar_right:
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                // Checks run in order, and only the first failing one shows its message; the title
                // needs at least four characters after trimming.
                if (TextUtils.isEmpty(title) || title.length() < 4) {
                    ToastUtil.show(context, "请输入4-50个字符的标题");
                } else if (TextUtils.isEmpty(content) || title.length() < 4) {
                    ToastUtil.show(context, "请输入1~2000个字个字符的内容");
                } else if (content.length() < 20) {
                    // Trimmed body text shorter than 20 characters is refused.
                    ToastUtil.show(context, "发帖内容要多于20个文字");
                } else if (TextUtils.isEmpty(topicID)) {
                    ToastUtil.show(context, "请选择一个帖子话题");
                } else {
                    // An account id of -1 or an empty stored token sends the user to log in, and
                    // nothing is uploaded or sent.
                    if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("logintype", 101);
                        startActivity(intent);
                        return;
                    }
                    // The dialog stays up until callBack gets the SEND reply or callError runs.
                    progressDialog = ProgressDialog.show(context, "请稍后", "正在上传");
                    // More than one entry means at least one real image besides the tile, or nine
                    // images with no tile.
                    if (picList.size() > 1) {
                        uploadImage();
                    } else {
                        send("");
                    }

                }
                break;
        }
    }

    private void uploadImage() {
        //上传多张图片
        HttpUtil httpUtil = new HttpUtil(context, this, UPLOADIMAGE);
        // UploadFileEvent receives the whole list, add tile included; its reply comes back to
        // callBack with the UPLOADIMAGE tag.
        picSizes = UploadFileEvent.uploadImage(httpUtil, picList);
    }

    private void initChildViews() {
        // The row is rebuilt from hot_topic, and views and gradientBorderLayouts are refilled side
        // by side so index j matches in both.
        hotDiscoverLayout.removeAllViews();
        views.clear();
        gradientBorderLayouts.clear();
        for (int i = 0; i < hot_topic.size(); i++) {
            final int topicIndex = i;
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.hot_search_gradient_tv, hotDiscoverLayout, false);

            final LinearGradientBorderLayout gradientLayout = (LinearGradientBorderLayout) view
                    .findViewById(R.id.gradient_layout);
            final LinearGradientTextView gradientTextView = (LinearGradientTextView) view.findViewById(R.id.text);
            gradientTextView.setText("#" + hot_topic.get(i).getTopic() + "#");
            gradientTextView.setTag(hot_topic.get(i));
            gradientTextView.setOnClickListener(new View.OnClickListener() {
                @TargetApi(17)
                @Override
                public void onClick(View v) {


                    // Marks the tapped topic, then unchecks every other entry whose text differs;
                    // entries with the same text as the tapped one stay checked.
                    gradientTextView.setChecked(true);
                    gradientLayout.setChecked(true);

                    int j = 0;
                    for (LinearGradientTextView lgbs : views) {
                        boolean cjz = gradientTextView.getText().equals(lgbs.getText());
                        if (!cjz) {
                            lgbs.setChecked(false);
                            gradientBorderLayouts.get(j).setChecked(false);
                        }
                        j++;
                    }
                    // The tapped topic's ID becomes the one submitted with the post.
                    topicID = hot_topic.get(topicIndex).getID();
                }
            });
            hotDiscoverLayout.addView(view);

            views.add(gradientTextView);
            gradientBorderLayouts.add(gradientLayout);
        }
    }

    private void getHotTopic() {
        // Uses its own callback rather than this fragment, so topic-list errors show a toast
        // without touching progressDialog.
        ScoialHttpEvent.GetTopicList(new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The topic list is read from the reply's Data array; a JSONException is only
                    // printed, and the row stays empty.
                    hot_topic = new Gson().fromJson(jsonObject.optJSONArray("Data").toString(), new TypeToken<List<Topic>>() {
                    }.getType());
                    initChildViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callError(Throwable e, int tag) {
                ToastUtil.show(context, e.getMessage());
            }
        }), 1, 0, 100);
    }

    /**
     * 发布
     */
    private void send(String imageListStr) {
        HttpUtil httpUtil = new HttpUtil(context, this, SEND);
        // The post goes to the server as a JSON body built from the request bean, with imgs
        // holding the uploaded images or null if none were uploaded.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/dynamic/SubmitDynamicPost");
        params.setAsJsonContent(true);
        requestBean = new IssuePostRequestBean();
        requestBean.setTitle(etTitle.getText().toString());
        requestBean.setPostContent(etContent.getText().toString());
        requestBean.setTopicID(topicID);
        requestBean.setImageList(imgs);
        params.setBodyContent(new Gson().toJson(requestBean));
        try {
            // An exception thrown while posting is only printed here.
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        ll_add_image_hint.setVisibility(View.GONE);
        // Takes out the add tile, appends the new paths, and adds the tile back only while fewer
        // than nine entries remain; for example, five existing plus four new make nine, and no
        // tile is added.
        picList.remove(null);
        picList.addAll(event.getPathList());
        if (picList.size() < 9) {
            picList.add(null);
        }
        // Empties the event's own path list after its paths have been copied into picList.
        event.getPathList().clear();
        picAdapter.notifyDataSetChanged();
        try {
            LogUtil.i("StaggeredGridLayoutManager", "接收选取图片之后" + new Gson().toJson(imageFiles).toString());
        } catch (Exception e) {

        }


    }

    /**
     * 删除图片后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeletePicEvent event) {
        // Follows the same steps as deletePicListener, and also lowers mPosition by one.
        String path = event.getPath();
        if (!TextUtils.isEmpty(path)) {

            try {
                int location = picList.indexOf(path);
                imageFiles.remove(location);
            } catch (Exception e) {
                LogUtil.i("StaggeredGridLayoutManager", e.getMessage());
            }
            picList.remove(path);
            mPosition--;
            if (picList.get(picList.size() - 1) != null) {
                picList.add(null);
            }
            picAdapter.notifyDataSetChanged();
            if (picList.size() == 1) {
                ll_add_image_hint.setVisibility(View.VISIBLE);
            }
        }

        try {
            LogUtil.i("StaggeredGridLayoutManager", "删除之后" + new Gson().toJson(imageFiles).toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case SEND:
                // A successful submit closes the dialog and finishes the host activity.
                progressDialog.dismiss();
                getActivity().finish();
                break;
            case UPLOADIMAGE:
                // The upload reply is a JSON array of results, one per uploaded image.
                List<UploadFileResult> list = new Gson().fromJson(data, new TypeToken<List<UploadFileResult>>() {
                }.getType());
                if (imgs == null) {
                    imgs = new ArrayList<>();
                }
                imgs.clear();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    IssuePostRequestBean.Img img = new IssuePostRequestBean().new Img();
                    // Result i is paired with picSizes entry i, so both lists must keep the same
                    // order; every image gets sort 0.
                    img.setImageSize(picSizes.get(i));
                    img.setImageUrl(list.get(i).getUrl());
                    img.setSort(0);
                    imgs.add(img);
                }
                String imageListStr = jsonArray.toString();
                send(imageListStr);
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Used by the SEND and UPLOADIMAGE requests, which both run after the progress dialog is
        // shown in onClick.
        progressDialog.dismiss();
        ToastUtil.show(context, e.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in afterBindView, so picked or deleted images no
        // longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
