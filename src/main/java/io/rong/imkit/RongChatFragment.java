/*
 * Inflates the chat layout, then in onViewCreated inflates a head view into the head container and
 * keeps its description text and image grid for subclasses to fill. The order matters:
 * onCreateView must have found headContainer before addHeadView runs, and mRongExtension before
 * setInputVisible is called.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;

/**
 * 会话界面：可加头部（病情描述和图片），底部是输入栏 mRongExtension
 */
public class RongChatFragment extends Fragment {

    protected View mRongExtension;
    protected TextView tv_disease_des;
    protected GridView gridView_images;
    private LinearLayout headContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fragment_chat, container, false);
        headContainer = (LinearLayout) view.findViewById(R.id.rc_head_container);
        mRongExtension = view.findViewById(R.id.rc_extension);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addHeadView(getActivity());
    }

    public void setInputVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden input bar gives up its space.
        mRongExtension.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 加入病情头部，子类可在此做个性化设计
     */
    public void addHeadView(Context context) {
        // Inflated against the container for its layout params but attached by hand, so each call
        // appends one more head and repoints the fields to the newest one.
        View head = LayoutInflater.from(context).inflate(R.layout.rc_chat_head, headContainer, false);
        tv_disease_des = (TextView) head.findViewById(R.id.tv_disease_des);
        gridView_images = (GridView) head.findViewById(R.id.gridView_images);
        headContainer.addView(head);
    }
}
