/*
 * Renders a chat list of AiChatMessage rows. Each row is either a right-side sent bubble with a
 * sending or error indicator, or a left-side panel holding a nested ListView of lines. getView
 * reuses a row through the ViewHolder stored in its tag and then dispatches on the message type: 1
 * is sent, 3 is settled, and every other value is a received reply. Received and settled messages
 * are expanded into type-2 plain lines and type-3 link lines, which leftMsgAdapter draws. Tapping
 * a link line reports its text and disease id to the SelectListener given to the constructor.
 */
package com.alroto.bat.modules.consult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.modules.consult.Bean.AiChatMessage;
import com.alroto.bat.modules.consult.activity.AiChatActivity;
import com.alroto.bat.modules.search.bean.SearchItemBean;

import java.util.ArrayList;
import java.util.List;

public class AichatAdapter<T> extends BaseAdapter {
    private List<T> datas;
    private ViewHolder viewHolder;
    private View view;
    private SelectListener listener;
    /**
     * One hint is picked at random each time a search-result reply is bound, so the first line of
     * the same row can change when it is redrawn.
     */
    private final static String[] HINTS = {"可能与以下疾病相关:", "按照您的症状分析,可能与以下疾病相关:", "您的症状可能与以下疾病相关:"};

    public AichatAdapter(List<T> datas, SelectListener listener) {
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AiChatMessage aiChatMessage;
        // A recycled row already carries the holder that was set as its tag when it was first
        // inflated below.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(parent.getContext(), R.layout.item_ai_chat, null);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = (ListView) view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (TextView) view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.sendError);
            viewHolder.sender = (TextView) view.findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            viewHolder.mRightAvatar= (ImageView) view.findViewById(R.id.rightAvatar);
            view.setTag(viewHolder);
        }
        // The cast requires every element of datas to be an AiChatMessage; any other element type
        // throws ClassCastException here.
        aiChatMessage = (AiChatMessage) datas.get(position);
        // The avatar is loaded only when the application has user info; otherwise the avatar view
        // keeps whatever it showed before.
        if(BATApplication.getInstance().getUserInfo() != null)
        {
            ImageUtils.displayCircleImage(BATApplication.getInstance().getUserInfo().getPhotoPath(), viewHolder.mRightAvatar, R.drawable.portrait_default_new);
        }
        if (aiChatMessage.getType() == 1) {
            showSendMessage(viewHolder, aiChatMessage);
        } else if (aiChatMessage.getType() == 3) {
            showSettledMessage(viewHolder, aiChatMessage, parent.getContext());
        } else {
            showReceivedMessage(viewHolder, aiChatMessage, parent.getContext());
        }
        return view;
    }

    private void showReceivedMessage(ViewHolder viewHolder, AiChatMessage aiChatMessage, Context context) {
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        List<AiChatMessage> messages = new ArrayList<AiChatMessage>();
        // Plain content wins over search results; when both are missing, the nested list gets no
        // lines and shows nothing.
        if (!TextUtils.isEmpty(aiChatMessage.getContent())) {
            messages.add(new AiChatMessage(2, aiChatMessage
                    .getContent()));
        } else if (aiChatMessage.getSearchBean() != null) {
            // Math.random() is in [0, 1), so multiplying by 3 and truncating gives an index of 0,
            // 1 or 2, never 3.
            messages.add(new AiChatMessage(2, HINTS[(int) (Math.random() * HINTS.length)]));
            // Each search result becomes a type-3 link line whose result id is later passed to
            // SelectListener as the disease id.
            for (SearchItemBean item : aiChatMessage.getSearchBean().getSearchItemList()) {
                messages.add(new AiChatMessage(item.getResultId(), 3, item.getResultTitle()));
            }
            messages.add(new AiChatMessage(2, "(戳蓝字)"));
        }
        // A fresh nested adapter is set on every bind, replacing the one left by a recycled row.
        viewHolder.leftMessage.setAdapter(new leftMsgAdapter(context, messages));
    }

    private void showSettledMessage(ViewHolder viewHolder, AiChatMessage aiChatMessage, Context context) {
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        List<AiChatMessage> messages = new ArrayList<AiChatMessage>();
        // Builds a header line from the content, links for all DETAILEWORD entries except the
        // last, a separator line, then the last entry as its own link.
        messages.add(new AiChatMessage(2, aiChatMessage
                .getContent() + "相关信息如下:"));
        // With four DETAILEWORD entries, indices 0 to 2 come from this loop and index 3 is added
        // after the separator; the array needs at least one entry.
        for (int i = 0; i < AiChatActivity.DETAILEWORD.length - 1; i++) {
            messages.add(new AiChatMessage(3, AiChatActivity.DETAILEWORD[i]));
        }
        messages.add(new AiChatMessage(2, "您还可以去:"));
        messages.add(new AiChatMessage(3, AiChatActivity.DETAILEWORD[AiChatActivity.DETAILEWORD.length - 1]));
        messages.add(new AiChatMessage(2, "(戳蓝字)"));
        viewHolder.leftMessage.setAdapter(new leftMsgAdapter(context, messages));
    }

    private void showSendMessage(ViewHolder viewHolder, AiChatMessage aiChatMessage) {
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.VISIBLE);
        viewHolder.rightMessage.setText(aiChatMessage.getContent());
        // State 1 shows the spinner, 2 shows neither indicator and 3 shows the error icon; any
        // other state leaves both as the recycled row had them.
        switch (aiChatMessage.getState()) {
            case 1:
                viewHolder.sending.setVisibility(View.VISIBLE);
                viewHolder.error.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.error.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.error.setVisibility(View.VISIBLE);
                break;
        }

    }


    /**
     * Caches the view lookups of one inflated item_ai_chat row.
     */
    public class ViewHolder {
        public ListView leftMessage;
        public TextView rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;
        public ImageView mRightAvatar;
    }

    public interface SelectListener {
        void select(String content,String disease);
    }

    public class leftMsgAdapter extends CommonAdapter {
        public leftMsgAdapter(Context context, List datas) {
            super(context, datas, R.layout.item_ai_textview);
        }

        @Override
        public void convert(com.alroto.bat.base.ui.ViewHolder holder, final int position, Object o) {
            TextView tv_simple = (TextView) holder.getView(R.id.tv_simple);
            final AiChatMessage message = (AiChatMessage) o;
            // Position 0 is always drawn as plain text, so only type-3 lines after the first
            // become colored, clickable links.
            if (message.getType() == 3 && position != 0) {
                tv_simple.setText(StringUtils.configTextView("-", message.getContent(), "#000000", "#0182eb"));
                tv_simple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The inner class is non-static, so it reaches the outer adapter's
                        // listener.
                        listener.select(message.getContent(),message.getDiseaseId());
                    }
                });
            } else {
                tv_simple.setText(message.getContent());
                // Turning clickable off stops a listener left on a recycled text view from firing
                // for plain lines.
                tv_simple.setClickable(false);
            }
        }
    }
}
