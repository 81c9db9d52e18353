/*
 * Binds Post items into a feed list. A null item shows the top bar instead of the post body. Each
 * post row shows author, topic, title, content, either time or topic, like and read counts, and an
 * image grid backed by ImageAdapter. Row taps open a listen or post detail page depending on reply
 * type, record the tapped post for currentSelectPost, send a read-count update and bump the local
 * read count. Avatar and name taps open the author's personal page.
 */
package com.alroto.bat.modules.socializing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.socializing.ListenDetailFragment;
import com.alroto.bat.modules.socializing.PersonalPageFragment;
import com.alroto.bat.modules.socializing.PostDetailFragment;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.page.ImagePagerActivity;
import com.alroto.bat.views.CanDoBlankGridView;
import com.alroto.bat.views.QCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends CommonAdapter {
    private Context context;

    /**
     * When true the topic label replaces the time; when false the time shows and the topic label
     * is hidden.
     */
    private boolean isShowRemark = false;
    /**
     * When true, avatar taps do nothing; name taps still open the personal page.
     */
    private boolean isFromPerson;

    private int type = 0;
    private Post currentSelectPost;

    public PostAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_hot_content);

        this.context = context;
    }

    public PostAdapter(Context context, List datas, int type) {
        super(context, datas, R.layout.item_hot_content);

        this.context = context;
        this.type = type;
    }

    public PostAdapter(Context context, List datas, int type, boolean isShowRemark, boolean isFromPerson) {
        super(context, datas, R.layout.item_hot_content);

        this.context = context;
        this.type = type;
        this.isShowRemark = isShowRemark;
        this.isFromPerson = isFromPerson;
    }

    public PostAdapter(Context context, List datas, boolean isShowRemark) {
        super(context, datas, R.layout.item_hot_content);

        this.context = context;
        this.isShowRemark = isShowRemark;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object item) {
        // A null entry in the data list renders as the top-bar row with the post body hidden.
        if (item == null) {
            holder.getView(R.id.top_bar).setVisibility(View.VISIBLE);
            holder.getView(R.id.container).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.top_bar).setVisibility(View.GONE);
            holder.getView(R.id.container).setVisibility(View.VISIBLE);

            ImageView portrait = holder.getView(R.id.portrait);
            TextView name = holder.getView(R.id.name);
            TextView title = holder.getView(R.id.title);
            TextView content = holder.getView(R.id.content);
            TextView time = holder.getView(R.id.time);
            TextView dz = holder.getView(R.id.dz);
            LinearGradientTextView remark = holder.getView(R.id.remark);
            TextView readNums = holder.getView(R.id.readNums);
            final QCheckBox attention = holder.getView(R.id.attention);
            LinearLayout root = holder.getView(R.id.root);
            CanDoBlankGridView images_rv = holder.getView(R.id.images_rv);

            final Post post = (Post) item;
            // Only one of time and remark is hidden per branch, and neither is made visible again
            // here.
            if (isShowRemark) {
                time.setVisibility(View.GONE);
            } else {
                remark.setVisibility(View.GONE);
            }
            // The follow box is hidden for every post, though its state and click handler are
            // still set below.
            attention.setVisibility(View.GONE);

            final List<Post.Image> images = post.getImageList();
            // Returning false lets touches on empty grid space pass through, so they can reach the
            // row's click handler.
            images_rv.setOnTouchInvalidPositionListener(new CanDoBlankGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;//return false不会消费事件，表示事件继续传递，为true也可以根据业务实现
                }
            });
            // Posts with no images hide the grid; otherwise a new ImageAdapter is attached on
            // every bind.
            if (images != null && !images.isEmpty()) {
                images_rv.setVisibility(View.VISIBLE);
                images_rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        NBSEventTraceEngine.onItemClickEnter(view, position, this);
                        ArrayList<String> imgUrlList = new ArrayList<String>();
                        // The full-screen viewer gets every image URL of this post and opens at
                        // the tapped position.
                        for (Post.Image i : images) {
                            imgUrlList.add(i.getImageUrl());
                        }
                        ImagePagerActivity.browseBigPic(context, imgUrlList, position);
                        NBSEventTraceEngine.onItemClickExit();
                    }
                });
                // One image uses a single column so ImageAdapter's shape-based sizing fills the
                // row; otherwise three columns.
                images_rv.setNumColumns(images.size() == 1 ? 1 : 3);
                images_rv.setAdapter(new ImageAdapter(context, images));
            } else {
                images_rv.setVisibility(View.GONE);
            }

            ImageUtils.displayCircleImage(post.getPhotoPath(), portrait
                    , R.mipmap.portrait_default_new);
            name.setText(post.getUserName());
            remark.setChecked(true);
            remark.setText("#" + post.getTopic() + "#");
            title.setText(post.getTitle());
            content.setText(post.getPostContent());

            time.setText(XMLViewControl.computeTimeDiff2(post.getCreatedTime()));
            // Posts with reply type 1 show no like text; others show the label followed by the
            // star count.
            dz.setText(post.getReplyType() == 1 ? "" : "点赞" + post.getStarNum());
            readNums.setText("阅读" + post.getReadNum());
            attention.setChecked(post.isIsUserFollow());

            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (!BATApplication.getInstance().isLogined()) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                        @Override
                        public void callBack(String data, int tag) {
                            // The box and model flip only after the follow request succeeds; the
                            // request carries the pre-tap follow flag.
                            attention.setChecked(!attention.isChecked());
                            post.setIsUserFollow(attention.isChecked());
                        }

                        @Override
                        public void callError(Throwable e, int tag) {
                            ToastUtil.show(context, e.getMessage());
                        }
                    });
                    OperationEvent.userGz(httpUtil, "" + post.getAccountID(), post.isIsUserFollow());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (isFromPerson) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    PersonalPageFragment.jumpThisPage(context, "" + post.getAccountID());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    PersonalPageFragment.jumpThisPage(context, "" + post.getAccountID());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // currentSelectPost is set before navigating, so the owner can read it later through
            // currentSelectPost().
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    currentSelectPost = post;
                    // Reply type 1 opens the listen detail page; any other value opens the post
                    // detail page.
                    if (post.getReplyType() == 1) {
                        ListenDetailFragment.jumpThisPge(context, post);
                    } else {
                        PostDetailFragment.jumpThisPage(context, post, post.getID());
                    }
                    ScoialHttpEvent.updateReadNum(context, post.getID());
                    // The local read count is incremented right away, without waiting for the
                    // update request to return.
                    post.setReadNum(post.getReadNum() + 1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Returns the post from the most recent row tap, or null if no row has been tapped yet.
     */
    public Post currentSelectPost() {
        return currentSelectPost;
    }
}
