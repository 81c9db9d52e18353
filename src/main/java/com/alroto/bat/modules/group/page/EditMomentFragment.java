/*
 * Lets the user write a moment of at most 200 characters with up to nine pictures and publish it
 * to a group. afterBindView reads the group id, sets up data binding, registers with EventBus and
 * builds the picture grid. PicPathEvent from the picker appends paths, the grid's listeners delete
 * or preview pictures, and sendMoment checks the length before send uploads everything as one
 * multipart request. picList is shared by the adapter and the listeners, and it keeps a null entry
 * at its end as the add-picture cell while fewer than nine pictures are held.
 */
package com.alroto.bat.modules.group.page;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BR;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;
import com.alroto.bat.databinding.FragmentEditMomentBinding;
import com.alroto.bat.modules.group.BaseNetFragment;
import com.alroto.bat.modules.group.adapter.EditMomentPicAdapter;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.group.event.RefreshMomentEvent;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.net.RxJavaNetTransformer;
import com.alroto.bat.utils.ToastUtil;
import com.alroto.bat.views.LoadingDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class EditMomentFragment extends BaseNetFragment {


    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.tv_top_right)
    TextView tv_top_right;
    @Bind(R.id.et_body)
    EditText et_body;        //内容输入框

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    FragmentEditMomentBinding fragmentEditMomentBinding;

    EditMomentPicAdapter picAdapter;

    /**
     * Character limit checked by sendMoment; the counter in the layout counts down from it.
     */
    final int MAX_WORD_NUMBER = 200;

    /**
     * Goes negative once the text is longer than the limit, e.g. 205 characters give -5, which
     * blocks sending.
     */
    int surplus_word_number = MAX_WORD_NUMBER;        //剩余可用的字数

    /**
     * Group to post into, echoed in RefreshMomentEvent after a successful post.
     */
    private int groupId=0;

    View.OnClickListener deletePicListener;

    View.OnClickListener picClickListener;

    /**
     * The adapter reads this same list, so each change here is followed by notifyDataSetChanged.
     */
    List<String> picList = new ArrayList<>();         //保存即将上传的图片

    LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_moment;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        try {
            // A missing key reads as 0, while a null bundle throws and is caught below, so groupId
            // stays 0.
            groupId = getArguments().getInt("other1");
        }catch (Exception e){
            //参数为空则groupId=0
        }

        // Binds data binding to the root view that holds the bound views, and pushes the starting
        // count so the counter shows before any typing.
        fragmentEditMomentBinding = DataBindingUtil.bind(rootView);
        fragmentEditMomentBinding.setVariable(BR.surplus_word_number, surplus_word_number);
        loadingDialogFragment = new LoadingDialogFragment();
        // Paired with unregister in onDestroy; without this the picker's PicPathEvent never
        // reaches onEvent.
        EventBus.getDefault().register(this);
        picList.add(null);        //添加一个空图片，点击后用来跳转到添加图片页面
        initTopBar();
        // initListener must run before initRecyclerView, because the adapter is built with the two
        // listeners it creates and would otherwise get null.
        initListener();
        initRecyclerView();
    }

    //初始化顶部导航栏
    private void initTopBar() {
        tv_top_title.setText(R.string.write_moment);
        tv_top_title.setVisibility(View.VISIBLE);

        tv_top_right.setText(R.string.publish);
        tv_top_right.setVisibility(View.VISIBLE);

        tv_top_left.setVisibility(View.VISIBLE);
    }

    //初始化监听
    private void initListener() {
        //文本改变监听
        et_body.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole text's UTF-16 chars on every edit, e.g. 180 chars leave 20,
                // and the binding variable refreshes the counter.
                surplus_word_number = MAX_WORD_NUMBER - s.toString().length();
                fragmentEditMomentBinding.setVariable(BR.surplus_word_number, surplus_word_number);
            }
        });

        //点击图片右上角删除按钮，移除该图片，改变适配器的数据显示
        deletePicListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button's tag is read as its picture's path, and remove by value drops
                // the first equal entry.
                String path = view.getTag().toString();
                if (!TextUtils.isEmpty(path)) {
                    picList.remove(path);
                    // A full grid of nine has no null at its end, so deleting one appends the add
                    // cell again, e.g. 9 paths become 8 paths plus null.
                    if (picList.get(picList.size() - 1) != null)
                        picList.add(null);
                    picAdapter.notifyDataSetChanged();
                }
            }
        };

        picClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag marks the add cell.
                if (view.getTag() == null) {        //点击空图片，进入到图片选择页面
                    // picList.size() counts the null add cell, so one is added back: with 3
                    // pictures the size is 4, and 9 - 4 + 1 = 6 more may be picked.
                    int surplus_pics = 9 - picList.size() + 1;
                    Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                    intent.putExtra("pic_max", surplus_pics);
                    startActivity(intent);
                } else {            //点击图片，查看大图
                    try {
                        String path = view.getTag().toString();
                        String img_url = "file://" + path;
                        Intent intent = new Intent(context, BigImageActivity.class);
                        intent.putExtra("img_url", img_url);
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }

            }
        };
    }

    //初始化图片列表
    private void initRecyclerView() {
        // Four cells per row, so the at most nine entries take no more than three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        picAdapter = new EditMomentPicAdapter(context, picList, deletePicListener, picClickListener);
        recyclerView.setAdapter(picAdapter);
    }

    //导航栏返回按钮点击
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    //发送
    @OnClick(R.id.tv_top_right)
    void sendMoment() {
        // Zero left is allowed, so exactly 200 characters can be sent; below zero the toast
        // reports the overflow, e.g. -5 shows that 5 characters are too many.
        if (surplus_word_number >= 0)
            send();
        else {
            ToastUtil.show(context, "已超出" + Math.abs(surplus_word_number) + "个字");
        }
    }

    //接收从图片选择页面传来的图片路径
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        // The picker sends only the new selection, so it is added after the pictures already held.
        picList.remove(null);
        // For example, [a, null] plus [b, c] gives [a, b, c], and the check below then makes it
        // [a, b, c, null].
        picList.addAll(event.getPathList());

        // The add cell comes back only while fewer than nine pictures are held, so a full grid
        // shows none.
        if (picList.size() < 9)
            picList.add(null);
        // The paths are already copied into picList, so clearing the event's list leaves the grid
        // unchanged.
        event.getPathList().clear();
        picAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        // Matches the register call in afterBindView; after this, no PicPathEvent reaches the
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //发送
    private void send() {
        // The dialog stays up until onCompleted or onError dismisses it.
        loadingDialogFragment.show(fragmentManager, EditMomentFragment.class.getName(), R.string.loading);

        Subscriber<Object> postMoodRecordSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                Toast.makeText(context, R.string.publish_success, Toast.LENGTH_SHORT).show();
                // Other screens hear of the new moment through RefreshMomentEvent, which carries
                // the group id posted to.
                EventBus.getDefault().post(new RefreshMomentEvent(groupId));
                goBack();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();

                // A ReLoginException leads to reLogin instead of the generic toast saying the post
                // failed and to retry later.
                if (e instanceof ReLoginException) {
                    reLogin();
                } else
                    Toast.makeText(context, "发表失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object object) {
            }
        };
        // Held in compositeSubscription so it can be unsubscribed together with the fragment's
        // other requests.
        compositeSubscription.add(postMoodRecordSubscriber);


        Map<String, RequestBody> photoRequestBodyMap = new HashMap<>();
        // GroupID and DynamicContent go as plain-text parts, and their map keys become the part
        // names.
        photoRequestBodyMap.put("GroupID", RequestBody.create(
                MediaType.parse("text/plain"), String.valueOf(groupId)));

        photoRequestBodyMap.put("DynamicContent", RequestBody.create(
                MediaType.parse("text/plain"), et_body.getText().toString()));


        // The null add cell is skipped, and a path whose body cannot be built is left out instead
        // of stopping the post.
        for (int i = 0; i < picList.size(); i++) {
            try {
                if (picList.get(i) != null) {
                    File file = new File(picList.get(i));
                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("image/*"), file);
                    // Retrofit puts each key inside name="..." of the part's Content-Disposition,
                    // so this key closes the name and adds a filename: for a.jpg the header reads
                    // name="image";filename="a.jpg".
                    String key = "image\";filename=\"" + file.getName();
                    photoRequestBodyMap.put(key, requestBody);
                }

            } catch (Exception e) {
                continue;
            }

        }

        // onNext ignores every value, so only onCompleted signals success after the reply passes
        // apiResponseFilter.
        netApiInterface
                .postMoment(photoRequestBodyMap)
                .compose(RxJavaNetTransformer.apiResponseFilter())
                .subscribe(postMoodRecordSubscriber);
    }


}
