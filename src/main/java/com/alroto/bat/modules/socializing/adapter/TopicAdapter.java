/*
 * Binds Topic objects into item_topic rows through CommonAdapter's convert callback, showing the
 * cover image, name, follower count and post count. Tapping the follow checkbox sends a request
 * through OperationEvent.topicGz. When it succeeds, the callback moves the follower count by one,
 * flips the topic's follow flag and refreshes that row's checkbox and count. Tapping the row
 * stores the topic in currentSelectTopic before opening the detail page, so the caller can read it
 * afterwards. The constructors differ only in which of type and isShowAttention they set.
 */
package com.alroto.bat.modules.socializing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.socializing.TopicDetailFragment;
import com.alroto.bat.modules.socializing.bean.Topic;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.views.QCheckBox;

import java.util.List;

public class TopicAdapter extends CommonAdapter {
    private Context context;
    /**
     * This is null until a row is tapped, and is then replaced on every tap.
     */
    private Topic currentSelectTopic;
    private String type;
    /**
     * Defaults to true. Only the four-argument constructor can hide the follow checkbox.
     */
    private boolean isShowAttention = true;

    /**
     * Behaves like the two-argument constructor: type stays null and the follow checkbox is shown.
     */
    public TopicAdapter(Context context, List datas, int temp) {
        super(context, datas, R.layout.item_topic);
        this.context = context;
    }

    public TopicAdapter(Context context, List datas, String type) {
        super(context, datas, R.layout.item_topic);
        this.context = context;
        this.type = type;
    }

    public TopicAdapter(Context context, List datas, String type, boolean isShowAttention) {
        super(context, datas, R.layout.item_topic);
        this.context = context;
        this.isShowAttention = isShowAttention;
        this.type = type;
    }

    public TopicAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_topic);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object item) {
        ImageView iv = holder.getView(R.id.iv);
        TextView title = holder.getView(R.id.title);
        TextView attentionNums = holder.getView(R.id.attentionNums);
        TextView article = holder.getView(R.id.article);
        RelativeLayout rootView = holder.getView(R.id.rootView);
        final QCheckBox attention = holder.getView(R.id.attention);
        // The flag is fixed for the adapter's lifetime, so every row of one adapter gets the same
        // checkbox visibility.
        if (!isShowAttention) {
            attention.setVisibility(View.GONE);
        }
        if ("personal".equals(type)) {
        }
        final Topic topic = (Topic) item;
        ImageUtils.displayImage(topic.getTopicImage(), iv, R.mipmap.default_pic);
        title.setText(topic.getTopic());
        // The number is followed by a localized suffix string, for example 12 followed by the
        // R.string.focus text.
        attentionNums.setText(topic.getFollowNum() + context.getResources().getString(R.string.focus));
        attention.setChecked(topic.isIsTopicFollow());
        article.setText(topic.getPostNum() + context.getResources().getString(R.string.post));
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no one is logged in, the click sends no request and the model is left
                // unchanged.
                if (!BATApplication.getInstance().isLogined()) {
                    return;
                }
                HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String data, int tag) {
                        // The count is adjusted from the old follow flag before that flag is
                        // flipped. A followed topic with 12 followers becomes 11 and unfollowed;
                        // an unfollowed topic with 12 becomes 13 and followed.
                        if (topic.isIsTopicFollow()) {
                            topic.setFollowNum(topic.getFollowNum() - 1);
                        } else {
                            topic.setFollowNum(topic.getFollowNum() + 1);
                        }
                        topic.setIsTopicFollow(!topic.isIsTopicFollow());
                        // The checkbox and the count are redrawn from the updated model rather
                        // than from the click itself.
                        attention.setChecked(topic.isIsTopicFollow());
                        attentionNums.setText(topic.getFollowNum() + context.getResources().getString(R.string.focus));
                    }

                    @Override
                    public void callError(Throwable e, int tag) {
                        ToastUtil.show(context, e.getMessage());
                    }
                });
                // Sends the topic ID along with the checkbox state as read at the moment of the
                // click.
                OperationEvent.topicGz(httpUtil, topic.getID(), attention.isChecked());
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before navigating, so currentSelectTopic() returns this topic once the
                // page call has been made.
                currentSelectTopic = topic;
                TopicDetailFragment.jumpThisPage(context, topic, "");
            }
        });

    }

    /**
     * Returns the last tapped topic, or null if no row has been tapped.
     */
    public Topic currentSelectTopic() {
        return currentSelectTopic;
    }
}
