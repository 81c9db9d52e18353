/*
 * Binds a list of Reply objects to item_voice_reply rows and wires the taps on each row. A nested
 * list of second-level replies is drawn by the inner VoiceReplyAdapter2. convert copies the
 * Reply's getters into the row views, then sets listeners that capture that Reply. Audio taps hand
 * its URL to MyDownloadManager, and avatar and name taps open PersonalPageFragment. The reply
 * count calls back into the ListenDetailFragment given at construction. The dz box sends a star
 * request and, on success, changes the Reply in place and calls notifyDataSetChanged.
 */
package com.alroto.bat.modules.socializing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.modules.home.view.MyListView;
import com.alroto.bat.modules.socializing.ListenDetailFragment;
import com.alroto.bat.modules.socializing.PersonalPageFragment;
import com.alroto.bat.modules.socializing.bean.Reply;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.utils.update.MyDownloadManager;
import com.alroto.bat.views.QCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class VoiceReplyAdapter extends CommonAdapter {

    /**
     * Kept for the nested adapter, the download and page-jump calls, and the HttpUtil built inside
     * the star listener.
     */
    private Context context;
    private ListenDetailFragment listenDetailFragment;

    /**
     * Leaves listenDetailFragment null. Only the three-argument constructor supplies the fragment
     * that the reply-count click calls into; without it that click does nothing.
     */
    public VoiceReplyAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_voice_reply);
        this.context = context;
    }

    public VoiceReplyAdapter(Context context, List datas, ListenDetailFragment f) {
        super(context, datas, R.layout.item_voice_reply);
        this.context = context;
        this.listenDetailFragment = f;
    }

    /**
     * Every view in the row is set on every call, including both branches for the nested list, so
     * nothing depends on what an earlier call left in the holder's views.
     */
    @Override
    public void convert(ViewHolder holder, int position, Object item) {
        ImageView portrait = (ImageView) holder.getView(R.id.portrait);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView seconds = (TextView) holder.getView(R.id.seconds);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView replayTv = (TextView) holder.getView(R.id.replay);
        TextView play = (TextView) holder.getView(R.id.play);
        final QCheckBox dz = (QCheckBox) holder.getView(R.id.dz);
        MyListView listView = (MyListView) holder.getView(R.id.listView);
        final Reply reply = (Reply) item;
        ImageUtils.displayCircleImage(reply.getPhotoPath(), portrait);
        name.setText(reply.getUserName());
        // AudioLong is followed by a double-quote mark, so 12 shows as 12".
        seconds.setText(reply.getAudioLong() + "\"");
        time.setText(XMLViewControl.computeTimeDiff2(reply.getCreatedTime()));
        // Concatenating with "" turns these counts into text; TextView.setText(int) would instead
        // treat the number as a string resource ID.
        replayTv.setText(reply.getReplyNum() + "");
        dz.setText(reply.getStarNum() + "");
        // The checked state mirrors IsSetStar on every bind, which is how the star handler's
        // change to the model reaches the screen.
        dz.setChecked(reply.isIsSetStar());
        // A null or empty second-level list hides the nested list; otherwise a new
        // VoiceReplyAdapter2 over that list is built on every bind.
        if (reply.getSecondReplyList() != null && !reply.getSecondReplyList().isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            VoiceReplyAdapter2 adapter2 = new VoiceReplyAdapter2(context, reply.getSecondReplyList());
            listView.setAdapter(adapter2);
        } else {
            listView.setVisibility(View.GONE);
        }

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener brackets its work with onClickEventEnter and onClickEventExit, and
                // every early return calls exit first so the two stay paired.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MyDownloadManager.startDown(context, reply.getAudioUrl());//开始下载
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        replayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // For a logged-out user, or with no fragment to record into, the click does nothing.
                if (!BATApplication.getInstance().isLogined() || listenDetailFragment == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The reply ID is passed as both arguments.
                listenDetailFragment.submit2("" + reply.getID(), reply.getID());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (!BATApplication.getInstance().isLogined()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The callback does not read the result string, so any callBack is taken as a
                // completed toggle.
                HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String result, int reqType) {
                        dz.setEnabled(true);
                        // Adjusts the count from the state before the toggle, then flips the flag:
                        // StarNum 5 with IsSetStar false becomes 6 and true, and 6 with true goes
                        // back to 5 and false.
                        if (reply.isIsSetStar()) {
                            reply.setStarNum(reply.getStarNum() - 1);
                        } else {
                            reply.setStarNum(reply.getStarNum() + 1);
                        }
                        reply.setIsSetStar(!reply.isIsSetStar());
                        notifyDataSetChanged();
                    }

                    @Override
                    public void callError(Throwable ex, int reqType) {
                        // On failure the Reply is left as it was, so the redrawn row still shows
                        // the old count and state.
                        dz.setEnabled(true);
                    }
                });
                // Disabled before the request goes out and re-enabled in either callback, which
                // keeps a second toggle from starting while one is in flight.
                dz.setEnabled(false);
                // Sends the IsSetStar value from before this tap, along with the reply ID.
                OperationEvent.ReplyDz(httpUtil, reply.getID(), reply.isIsSetStar());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Avatar and name taps both open the replier's personal page, with the int
                // AccountID turned into a string.
                PersonalPageFragment.jumpThisPage(context, "" + reply.getAccountID());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PersonalPageFragment.jumpThisPage(context, "" + reply.getAccountID());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing
     * VoiceReplyAdapter; it binds item_voice_reply2 rows for Reply.SecondReply items.
     */
    class VoiceReplyAdapter2 extends CommonAdapter {

        public VoiceReplyAdapter2(Context context, List datas) {
            super(context, datas, R.layout.item_voice_reply2);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            final Reply.SecondReply secondReply = (Reply.SecondReply) item;
            TextView name = (TextView) holder.getView(R.id.name);
            TextView seconds = (TextView) holder.getView(R.id.seconds);
            Button btn_play = (Button) holder.getView(R.id.btn_play);
            // The user name is followed by a full-width colon, then the clip length.
            name.setText(secondReply.getUserName() + "：");
            seconds.setText(secondReply.getAudioLong() + "\"");
            btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Uses the same download path as the top-level play text, with the
                    // second-level reply's audio URL.
                    MyDownloadManager.startDown(context, secondReply.getAudioUrl());//开始下载
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
