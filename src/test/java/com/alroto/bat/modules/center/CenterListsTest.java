package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.fragment.LightQuestionFragment;
import com.alroto.bat.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CenterListsTest extends CenterTestBase {

    private static String records(String... names) {
        StringBuilder b = new StringBuilder("{\"ResultCode\":0,\"Data\":[");
        for (int i = 0; i < names.length; i++) {
            b.append(i == 0 ? "" : ",").append("{\"DocotorName\":\"").append(names[i])
                    .append("\",\"Remark\":\"r\",\"CreateTime\":\"2026-12-01 10:00:00\"}");
        }
        return b.append("]}").toString();
    }

    /** Job 10: light-consult records load page 0; a pull-up appends page 1 and a pull-down starts over. */
    @Test
    public void lightConsultRecordsPage() throws Exception {
        login();
        Backend.serve("api/OnlineConsult/GetInfoConsultRecordList", records("王医生", "钱医生"));
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_LIGHTQUESTION, null);
        final Fragment fragment = shown(activity);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        final ListView list = ((com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView)
                fragment.getView().findViewById(R.id.lightquestion_child_swipeRefreshLayout)).getRefreshableView();
        Backend.waitFor(() -> rows(list) == 2);

        Field f = LightQuestionFragment.class.getDeclaredField("mOnRefreshListener");
        f.setAccessible(true);
        com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase.OnRefreshListener<ListView> pull =
                (com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase.OnRefreshListener<ListView>) f.get(fragment);
        Backend.serve("api/OnlineConsult/GetInfoConsultRecordList", records("孙医生"));
        pull.onPullUpToRefresh(null);
        Backend.waitFor(() -> rows(list) == 3);
        assertTrue(Backend.lastRequest("api/OnlineConsult/GetInfoConsultRecordList").query.contains("pageIndex=1"));

        pull.onPullDownToRefresh(null);
        Backend.waitFor(() -> rows(list) == 1);
        assertTrue(Backend.lastRequest("api/OnlineConsult/GetInfoConsultRecordList").query.contains("pageIndex=0"));
    }

    /** Job 11: a health-test result opens its report page with the template, result id and token. */
    @Test
    public void healthTestRecordOpensReport() throws Exception {
        login();
        Backend.serve("api/Evaluating/GetMyEvaluationTemplateResultsList", "{\"ResultCode\":0,\"Data\":[{\"ID\":9,"
                + "\"EvaluationTempId\":3,\"Theme\":\"睡眠评测\",\"CreatedTime\":\"2026-12-01 10:00:00\",\"ScoreResult\":\"80\"}]}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_HEALTHTEST, null);
        final RecyclerView list = (RecyclerView) shown(activity).getView().findViewById(R.id.rv_mytest_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertTrue(report.getStringExtra("url"), report.getStringExtra("url")
                .endsWith("App/TemplateTest/3?resultId=9&token=t0k"));
    }

    /** Job 23: each cancer-screening tab asks for its state with the user's phone; rows show the state label. */
    @Test
    public void cancerScreeningOrdersByState() throws Exception {
        login();
        Backend.serve("api/Tumour/GetOrderLst", "{\"RecordsCount\":1,\"Data\":[{\"ProductName\":\"肺癌筛查\","
                + "\"TotalFee\":199.0,\"CreateDateTime\":\"2026-12-01\",\"OrderStatus\":\"1\",\"LinkUrl\":\"http://127.0.0.1/o\"}]}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_CANCER_SCREENING_ORDER, null);
        Backend.waitFor(() -> Backend.lastRequest("api/Tumour/GetOrderLst") != null);
        String query = Backend.lastRequest("api/Tumour/GetOrderLst").query;
        assertTrue(query, query.contains("phone=13800138000") && query.contains("pageIndex=0"));
        for (Fragment f : shown(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof CancerScreenListFragment && f.getView() != null) {
                final RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
                Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
                list.measure(1000, 1000);
                list.layout(0, 0, 1000, 1000);
                assertEquals("已支付", text(list.getChildAt(0), R.id.tv_state));
                return;
            }
        }
        throw new AssertionError("no list page");
    }

    /** Job 21: collected doctors are listed; a platform doctor (CollectType 0) opens the doctor page by id. */
    @Test
    public void collectedDoctorOpensDetail() throws Exception {
        login();
        Backend.serve("api/CollectLink/GetCollectWithDoctor", "{\"ResultCode\":0,\"Data\":[{\"ID\":12,\"AccountID\":5,"
                + "\"CollectType\":0,\"UserName\":\"周医生\",\"DepartmentName\":\"内科\",\"OnlineStatus\":2}]}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_COLLECTION_DOC, null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        final ListView list = ((com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView)
                shown(activity).getView().findViewById(R.id.lv_collect)).getRefreshableView();
        Backend.waitFor(() -> rows(list) == 1);
        assertTrue(Backend.lastRequest("api/CollectLink/GetCollectWithDoctor").query.contains("pageIndex=0&pageSize=10"));
        list.performItemClick(list.getChildAt(0), list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("医生详情", detail.getStringExtra("DATA_FRAGMENT"));
        assertEquals("12", detail.getStringExtra("id"));
    }
}
