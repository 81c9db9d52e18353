/*
 * Opens a WebView with JavaScript on and loads the course's test page from the app server, passing
 * the stored token as a query parameter.
 */
package com.alroto.bat.modules.study.page;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;

/**
 * 重新测评: shows the evaluation page of the course given by the extra "courseID".
 */
public class EvaluatingFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluating;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // -1 when the extra is missing, which gives a URL ending in "App/TemplateTest/-1?token=".
        int courseID = getActivity().getIntent().getIntExtra("courseID", -1);
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient makes links load inside this WebView instead of in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BaseConstants.APP_SERVER_URL + "App/TemplateTest/" + courseID + "?token=" + SPUtils.getString("Token", ""));
    }
}
