/*
 * Shows one course's HTML body in a web view. jumpThisPage starts HomeContainerActivity with a
 * fragment code, the course id and a title. Once the views are bound, afterBindView reads those
 * extras back from the hosting activity's intent, shows the title and requests the course. The
 * response callback parses the JSON and loads its main content into the web view.
 */
package com.alroto.bat.modules.trainoffice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.modules.trainoffice.bean.CourseDetailBean2;

import org.xutils.http.RequestParams;

public class ImageTextCourseFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.webview)
    ProgressWebView webview;

    public static void jumpThisPage(Context context, String id, String title) {
        // The extra keys "id" and "title" must match the ones afterBindView reads back.
        Intent intent = new Intent(context, HomeContainerActivity.class);
        intent.putExtra("fragment", 18);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The values come from the activity's intent, not from fragment arguments, because that is
        // where jumpThisPage puts them.
        Intent intent = getActivity().getIntent();
        String id = intent.getStringExtra("id");
        tvTitleBarTitle.setText(intent.getStringExtra("title"));
        getCourseDetails(id);
    }

    private void getCourseDetails(String id) {
        // This callback belongs to a single request made here, so the flag is never checked.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int flag) {
                Gson gson = new Gson();
                CourseDetailBean2 courseDeatil =
                        gson.fromJson(result, CourseDetailBean2.class);
                // The course body arrives as an HTML string and is rendered directly, as raw
                // UTF-8 text rather than as a URL, so characters such as '#' and '%' are kept.
                webview.loadDataWithBaseURL(null, courseDeatil.getData().getMainContent(), "text/html", "UTF-8", null);
            }

            // Errors are ignored, so after a failure the title is shown and the web view stays
            // empty.
            @Override
            public void callError(Throwable ex, int flag) {
            }
        });
        // The id is sent as a query parameter, so id "42" requests api/Course/BatGetInfo?id=42 on
        // YHS_SERVER_URL.
        RequestParams params = new RequestParams(BaseConstants.YHS_SERVER_URL + "api/Course/BatGetInfo");
        params.addQueryStringParameter("id", id);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                // Closing the activity, rather than popping a fragment, leaves the whole container
                // screen.
                getActivity().finish();
                break;
        }
    }
}
