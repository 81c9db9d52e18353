/*
 * Lets the user choose one or more of five report reasons and then submits after a delay, with no
 * request made in this code. Each reason row toggles the visibility of its tick image, and that
 * visibility is the only record of the choice. submitReport stops with a toast when no tick is
 * visible. Otherwise it shows a loading dialog and posts pendingReport for 1000 ms; when that
 * runs, it closes the dialog, shows a success toast and goes back. onPause, onResume and onDestroy
 * suspend, restart and drop that pending runnable.
 */
package com.alroto.bat.modules.group.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.base.BaseFragmentActivity;
import com.alroto.bat.utils.ToastUtil;
import com.alroto.bat.views.LoadingDialogFragment;

/**
 * 圈子举报
 */
public class ReportFragment extends BaseFragment {
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;

    @Bind(R.id.iv_report_reason0)
    ImageView iv_report_reason0;
    @Bind(R.id.iv_report_reason1)
    ImageView iv_report_reason1;
    @Bind(R.id.iv_report_reason2)
    ImageView iv_report_reason2;
    @Bind(R.id.iv_report_reason3)
    ImageView iv_report_reason3;
    @Bind(R.id.iv_report_reason4)
    ImageView iv_report_reason4;
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     */
    private Handler handler = new Handler();
    // The report waiting out its second; null when none is pending.
    private Runnable pendingReport;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        loadingDialogFragment = new LoadingDialogFragment();
        initTopBar();
    }
    private void initTopBar() {
        tv_top_title.setText(R.string.report);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        iv_top_right.setImageResource(R.mipmap.ic_send);
        iv_top_right.setVisibility(View.VISIBLE);
    }

    /**
     * Called both from the back button and from the finished report. The host must be a
     * BaseFragmentActivity.
     */
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    @OnClick(R.id.iv_top_right)
    void submitReport() {
        // A reason counts as chosen only while its tick is VISIBLE. For example, ticks 1 and 3
        // visible passes, while all five INVISIBLE shows the toast and returns.
        if (iv_report_reason0.getVisibility() != View.VISIBLE &&
                iv_report_reason1.getVisibility() != View.VISIBLE &&
                iv_report_reason2.getVisibility() != View.VISIBLE &&
                iv_report_reason3.getVisibility() != View.VISIBLE &&
                iv_report_reason4.getVisibility() != View.VISIBLE) {
            ToastUtil.show(context, "请选择举报原因");
            return;
        }
        // The loading dialog stays up until the delayed runnable dismisses it 1000 ms later (or the
        // page pauses, see onPause).
        loadingDialogFragment.show(fragmentManager, ReportFragment.class.getName(), "提交中...");
        //延时模拟提交
        pendingReport = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a pause after the runnable has run neither dismisses the
                // dialog again nor re-posts the runnable.
                pendingReport = null;
                loadingDialogFragment.dismiss();
                ToastUtil.show(context, "举报成功！");
                goBack();
            }
        };
        // The same Runnable object is kept in pendingReport so that onPause can remove exactly
        // this callback.
        handler.postDelayed(pendingReport, 1000);

    }

    @Override
    public void onPause() {
        // The superclass pause runs before the pending report is suspended.
        super.onPause();
        // A pending report waits while the page is away, its dialog closed: closing it after the
        // page's state is saved would crash, and a dialog saved with that state would never close.
        if (pendingReport != null) {
            handler.removeCallbacks(pendingReport);
            loadingDialogFragment.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The full 1000 ms starts again, so a report paused 700 ms in still waits another whole
        // second after the page returns.
        if (pendingReport != null) {
            loadingDialogFragment.show(fragmentManager, ReportFragment.class.getName(), "提交中...");
            handler.postDelayed(pendingReport, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // A report still pending when the page goes is dropped; its runnable would need this page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Toggles between VISIBLE and INVISIBLE. INVISIBLE keeps the tick's space, so the row layout
     * does not shift.
     */
    @OnClick(R.id.rl_report_reason0)
    void checkReason0() {
        if (iv_report_reason0.getVisibility() != View.VISIBLE) {
            iv_report_reason0.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason0.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.rl_report_reason1)
    void checkReason1() {
        if (iv_report_reason1.getVisibility() != View.VISIBLE) {
            iv_report_reason1.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason1.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.rl_report_reason2)
    void checkReason2() {
        if (iv_report_reason2.getVisibility() != View.VISIBLE) {
            iv_report_reason2.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason2.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.rl_report_reason3)
    void checkReason3() {
        if (iv_report_reason3.getVisibility() != View.VISIBLE) {
            iv_report_reason3.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Last of five matching toggles. A sixth reason needs a new tick field, a new row handler, new
     * binder entries and another term in submitReport's check.
     */
    @OnClick(R.id.rl_report_reason4)
    void checkReason4() {
        if (iv_report_reason4.getVisibility() != View.VISIBLE) {
            iv_report_reason4.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason4.setVisibility(View.INVISIBLE);
        }
    }
}
