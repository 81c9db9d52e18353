/*
 * Drives the patient's doctor-studio screens under Robolectric against the Backend test double.
 * Each test serves canned JSON for an API path, starts or taps a screen, waits for the
 * asynchronous answer, then checks the shown text, the query or body that was sent, or the intent
 * that was started. doctors, detail and reviews build those answers. openDetail is the shared
 * route from the doctor list to one doctor's profile, used by three tests. A path is served again
 * just before the action that should receive the new answer.
 */
package com.alroto.bat.modules.docoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.docoffice.patientpage.DocOfficeDocDetailFragment;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PatientOfficeTest extends OfficeTestBase {

    /**
     * Builds a GetDoctorList answer of n doctors whose IDs and names count up from from:
     * doctors(3, 10) gives d10, d11 and d12, named 王10 to 王12. Every doctor shares the same title,
     * department, speciality and price 30. The i == 0 check keeps a comma off the first entry, so
     * the JSON stays valid.
     */
    static String doctors(int n, int from) {
        StringBuilder b = new StringBuilder("{\"ResultCode\":0,\"Data\":[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"ID\":\"d").append(from + i).append("\",\"DoctorName\":\"王").append(from + i)
                    .append("\",\"DoctorTitle\":\"主任医师\",\"HospitalName\":\"一院\",\"DepartmentName\":\"内科\",\"GoodAt\":\"咳嗽\",\"Price\":30,\"BuyNum\":5}");
        }
        return b.append("]}").toString();
    }

    /** Departments with 全部 first, doctor rows, filters sent as codes, paging stops on a short page. */
    @Test
    public void browseDoctorsByDepartment() throws Exception {
        // The token and account id must be set before the screen's first requests go out.
        login();
        // Both lists are served before the screen starts, so its first requests already have
        // answers.
        Backend.serve("api/Doctor/GetDepartmentList", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"k1\",\"Name\":\"内科\"}]}");
        Backend.serve("api/Doctor/GetDoctorList", doctors(10, 0));
        HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 17);
        final View root = top(activity).getView();
        final ListView right = (ListView) root.findViewById(R.id.lv_right);
        // The list fills asynchronously; waitFor polls until all ten served doctors are rows.
        Backend.waitFor(() -> rows(right) == 10);
        ListView left = (ListView) root.findViewById(R.id.lv_left);
        // Two rows: 全部 plus the one served department.
        assertEquals(2, rows(left));
        View row = Tap.item(right, 0);
        // The row text is put together from the served fields: the name with the title in
        // brackets, department：speciality, and the price followed by 起.
        assertEquals("王0[主任医师]", text(row, R.id.tv_office_docname));
        assertEquals("内科：咳嗽", text(row, R.id.tv_office_depart));
        assertEquals("¥30起", text(row, R.id.tv_office_price));
        // No sort has been chosen yet, and the first request carries OrderType=-1.
        assertTrue(query("api/Doctor/GetDoctorList").contains("OrderType=-1"));

        // 视频 + 主任 filter: service 1, titles 副主任/主任 (3,4), as DocCertification numbers them
        click(root, R.id.tv_doctor_filter);
        // Selects the video service and the rank option in the filter panel that the previous
        // click opened.
        click(root, R.id.rb_office_type3);
        click(root, R.id.rb_office_rank1);
        // Served before submitting, so the filtered request gets three doctors.
        Backend.serve("api/Doctor/GetDoctorList", doctors(3, 10));
        click(root, R.id.btn_filter_sub);
        Backend.waitFor(() -> rows(right) == 3);
        String q = query("api/Doctor/GetDoctorList");
        // TitleType=3%2C4 is "3,4" URL-encoded. pageIndex=0 shows that a new filter restarts
        // paging.
        assertTrue(q, q.contains("ServiceType=1") && q.contains("TitleType=3%2C4") && q.contains("pageIndex=0"));

        // a short page ends paging: no further request
        int before = Backend.requests().size();
        // Three rows are fewer than a full page of ten, so asking for more must add no request.
        loadMore(root.findViewById(R.id.ptrclassicframelayout));
        assertEquals(before, Backend.requests().size());

        // sort: the chosen order is sent, from page 0
        Backend.serve("api/Doctor/GetDoctorList", doctors(4, 30));
        // Opens the sort panel, picks the second order, and submits it.
        click(root, R.id.tv_doctor_order);
        click(root, R.id.tv_order2);
        click(root, R.id.btn_order_sub);
        Backend.waitFor(() -> rows(right) == 4);
        q = query("api/Doctor/GetDoctorList");
        assertTrue(q, q.contains("OrderType=2") && q.contains("pageIndex=0"));

        // the department's answer is awaited: arriving after the list's view is gone, it would fail the next test
        Backend.serve("api/Doctor/GetDoctorList", doctors(2, 20));
        // Row 1 is department k1, because row 0 is 全部.
        Tap.tapItem(left, 1);
        // Waiting for the department filter in the query as well as the row count makes this
        // department's own answer the one awaited.
        Backend.waitFor(() -> rows(right) == 2 && query("api/Doctor/GetDoctorList").contains("DepartmentID=k1"));
        // Tapping a doctor replaces the container's top fragment with the profile.
        Tap.tapItem(right, 0);
        assertTrue(top(activity) instanceof DocOfficeDocDetailFragment);
    }

    /**
     * Profile answer for doctor d0. The flags switch the text service (cost 15) and the voice
     * service (cost 20) on or off; video is always off.
     */
    static String detail(boolean word, boolean voice) {
        return "{\"ResultCode\":0,\"Data\":{\"ID\":\"d0\",\"DoctorName\":\"王0\",\"DepartmentName\":\"内科\",\"DoctorPic\":\"p.jpg\","
                + "\"DoctorService\":{\"IsWordConsult\":" + word + ",\"WordConsultCost\":\"15\",\"IsVoiceConsult\":" + voice
                + ",\"VoiceConsultCost\":\"20\",\"IsVideoConsult\":false,\"VideoConsultCost\":\"0\"}}}";
    }

    /**
     * Review answer with n reviews named 李0 onward and RecordsCount total, which paging compares
     * against. reviews(12, 10) then reviews(12, 2) adds up to 12, where paging stops.
     */
    static String reviews(int total, int n) {
        StringBuilder b = new StringBuilder("{\"ResultCode\":0,\"RecordsCount\":" + total + ",\"Data\":[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"UserName\":\"李").append(i).append("\",\"Comment\":\"好\",\"EvaluateTime\":\"2026-12-01 10:00:00\",\"IsComplaint\":false}");
        }
        return b.append("]}").toString();
    }

    /** Opens the studio list and taps the first doctor, as the app reaches the profile. */
    HomeContainerActivity openDetail(boolean word, boolean voice) {
        login();
        Backend.serve("api/Doctor/GetDepartmentList", "{\"ResultCode\":0,\"Data\":[]}");
        // One doctor, d0, whose profile path is served next, so the tap below leads to that
        // profile.
        Backend.serve("api/Doctor/GetDoctorList", doctors(1, 0));
        Backend.serve("api/doctor/detail/d0", detail(word, voice));
        Backend.serve("api/OrderEvaluate/GetEvaluateList", reviews(12, 10));
        HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 17);
        final ListView right = (ListView) top(activity).getView().findViewById(R.id.lv_right);
        Backend.waitFor(() -> rows(right) == 1);
        Tap.tapItem(right, 0);
        final View root = top(activity).getView();
        // "(12)" is the RecordsCount from reviews(12, 10). Waiting for it makes sure both the
        // profile and its reviews have arrived before a caller acts.
        Backend.waitFor(() -> text(root, R.id.tv_reply_count).equals("(12)"));
        return activity;
    }

    /** Profile and newest review; without 图文 the voice service is chosen; the price bar goes to payment. */
    @Test
    public void doctorProfileDefaultsToFirstServiceAndPays() {
        // Text off and voice on, so voice is the first service offered.
        HomeContainerActivity activity = openDetail(false, true);
        View root = top(activity).getView();
        // The price bar shows the voice cost 20 from detail.
        assertEquals("语音咨询(20元/次)", text(root, R.id.tv_office_docprice));
        assertEquals("李0", text(root, R.id.tv_reply_name));  // the newest review
        // With the text service off, its tile only shows a toast and changes no choice.
        click(root, R.id.ll_tuwen_layout);
        assertEquals("暂未开通服务", ShadowToast.getTextOfLatestToast());
        click(root, R.id.tv_office_docprice);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // The "20" cost string arrives at payment as the double 20.0.
        assertEquals(20.0, pay.getDoubleExtra("price", 0), 0);
        assertEquals("d0", pay.getStringExtra("docId"));
    }

    /** All reviews of the doctor; refresh and load-more ask the same list, paging ends at RecordsCount. */
    @Test
    public void reviewListPagesToRecordsCount() throws Exception {
        HomeContainerActivity activity = openDetail(true, false);
        // Opens the doctor's full review list from the profile.
        click(top(activity).getView(), R.id.reply_list);
        View root = top(activity).getView();
        final ListView list = (ListView) root.findViewById(R.id.list);
        // The first page holds the ten reviews served by openDetail.
        Backend.waitFor(() -> rows(list) == 10);
        assertEquals("李0", text(Tap.item(list, 0), R.id.tv_reply_name));
        // ResultCode 1 makes this page fail; settle lets that answer finish before the next
        // load-more.
        Backend.serve("api/OrderEvaluate/GetEvaluateList", "{\"ResultCode\":1,\"ResultMessage\":\"稍后再试\"}");
        loadMore(root.findViewById(R.id.ptr_classic_frame_layout));
        Backend.settle();  // a failed page is asked again by the next load-more
        Backend.serve("api/OrderEvaluate/GetEvaluateList", reviews(12, 2));
        loadMore(root.findViewById(R.id.ptr_classic_frame_layout));
        Backend.waitFor(() -> rows(list) == 12);
        // pageIndex=1 shows that the failed page was asked again rather than skipped.
        assertTrue(query("api/OrderEvaluate/GetEvaluateList").contains("pageIndex=1"));
        int before = Backend.requests().size();
        // The list now holds all 12 records, so asking for more must send nothing.
        loadMore(root.findViewById(R.id.ptr_classic_frame_layout));
        assertEquals(before, Backend.requests().size());
    }

    /** A 图文 order needs 20-600 characters; images go up first, then the order, then payment. */
    @Test
    public void textConsultationOrderUploadsImagesThenPays() throws Exception {
        final HomeContainerActivity activity = openDetail(true, false);
        // The price bar opens the description form, cast below as DocOfficeWiteDescFragment.
        click(top(activity).getView(), R.id.tv_office_docprice);
        View root = top(activity).getView();
        // Four characters are below the 20 minimum, so submitting only shows a toast and no order
        // is created.
        type(root, R.id.et_symptoms_detail, "咳嗽三天");
        click(root, R.id.btn_buy_tuwen);
        assertEquals("请输入20~600个字个字符的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.lastRequest("api/order/CreateConsultOrder"));

        // the add tile opens the picker for up to nine pictures
        Tap.tap(((android.view.ViewGroup) ((android.view.ViewGroup) root.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(0));
        assertEquals(9, shadowOf(activity).getNextStartedActivity().getIntExtra("pic_max", 0));
        // the picker's event, handed straight to this screen: screens left registered by other tests would empty its list first
        ((com.alroto.bat.modules.docoffice.patientpage.DocOfficeWiteDescFragment) top(activity)).onEvent(picked());
        // The upload answer gives the URL u1.jpg, which the order must carry; the order answer
        // gives its ID ORD1.
        Backend.serve("api/Upload/UploadImage", "[{\"url\":\"u1.jpg\"}]");
        Backend.serve("api/order/CreateConsultOrder", "{\"ResultCode\":0,\"Data\":\"ORD1\"}");
        // 27 characters, inside the 20 to 600 range.
        type(root, R.id.et_symptoms_detail, "咳嗽三天，夜里加重，有痰，低烧三十七度五，已吃过感冒药");
        click(root, R.id.btn_buy_tuwen);
        // The payment screen only starts after both the upload and the order have returned.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String order = Backend.lastRequest("api/order/CreateConsultOrder").body;
        // OrderType 3 is the text order, OrderMoney comes from WordConsultCost, and Images holds
        // the uploaded URL.
        assertTrue(order, order.contains("\"DoctorID\":\"d0\"") && order.contains("\"OrderType\":\"3\"")
                && order.contains("\"OrderMoney\":\"15\"") && order.contains("\"Images\":\"u1.jpg\""));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("ORD1", pay.getStringExtra("mConsultID"));
        assertEquals(15.0, pay.getDoubleExtra("price", 0), 0);

        // back from payment, the picture taken out: the next order goes without the earlier upload
        Tap.tap(((android.view.ViewGroup) ((android.view.ViewGroup) root.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(1));
        click(root, R.id.btn_buy_tuwen);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        order = Backend.lastRequest("api/order/CreateConsultOrder").body;
        // With no picture left, Images is sent empty instead of reusing u1.jpg.
        assertTrue(order, order.contains("\"Images\":\"\""));
    }

    /** Search by keyword from the studio list; paging stops at RecordsCount; a tap opens the profile. */
    @Test
    public void searchDoctorsByKeyword() throws Exception {
        login();
        Backend.serve("api/Doctor/GetDepartmentList", "{\"ResultCode\":0,\"Data\":[]}");
        Backend.serve("api/Doctor/GetDoctorList", doctors(1, 0));
        HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 17);
        final ListView doctors = (ListView) top(activity).getView().findViewById(R.id.lv_right);
        Backend.waitFor(() -> rows(doctors) == 1);
        // Tapping the search field changes the top fragment, so root is read again below.
        click(top(activity).getView(), R.id.et_consult_search);
        View root = top(activity).getView();
        type(root, R.id.et_consult_search, "王");
        // RecordsCount 12 is inserted by replacing the answer's opening, since doctors writes
        // none.
        Backend.serve("api/doctor/search", doctors(10, 0).replace("{\"ResultCode\":0,", "{\"ResultCode\":0,\"RecordsCount\":12,"));
        // This click is what sends the typed keyword here.
        click(root, R.id.tv_home_cancel);
        final ListView list = (ListView) root.findViewById(R.id.lv_doclist);
        Backend.waitFor(() -> rows(list) == 10);
        // %E7%8E%8B is 王 in URL-encoded UTF-8.
        assertTrue(query("api/doctor/search").contains("keyword=%E7%8E%8B"));
        Backend.serve("api/doctor/search", doctors(2, 10).replace("{\"ResultCode\":0,", "{\"ResultCode\":0,\"RecordsCount\":12,"));
        // Two more doctors bring the list to 12, equal to RecordsCount.
        loadMore(root.findViewById(R.id.frame_search_doc));
        Backend.waitFor(() -> rows(list) == 12);
        int before = Backend.requests().size();
        loadMore(root.findViewById(R.id.frame_search_doc));
        assertEquals(before, Backend.requests().size());
        // Row 11 is the last doctor from the second page.
        Tap.tapItem(list, 11);
        assertTrue(top(activity) instanceof DocOfficeDocDetailFragment);
    }
}
