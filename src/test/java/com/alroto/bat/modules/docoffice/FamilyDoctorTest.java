/*
 * Walks the family-doctor purchase path under Robolectric through GroupContainerActivity screens
 * picked by the ptk extra: splash (16), doctor list (17), detail (18), order review (19) and
 * contract page (20). Each test serves canned answers, opens one screen and waits on Backend. It
 * then checks shown text, the next started intent and the request sent. doctors() and DETAIL build
 * those answers. Later screens are opened directly with the extras an earlier screen passes on,
 * such as id and orderID.
 */
package com.alroto.bat.modules.docoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorTest extends OfficeTestBase {

    /**
     * Builds one list page: RecordsCount is total, and n doctors get IDs and names numbered from
     * the value of from. doctors(12, 2, 10) yields f10 and f11 out of 12 records.
     */
    static String doctors(int total, int n, int from) {
        StringBuilder b = new StringBuilder("{\"ResultCode\":0,\"RecordsCount\":" + total + ",\"Data\":[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"ID\":\"f").append(from + i).append("\",\"DoctorName\":\"赵").append(from + i)
                    .append("\",\"HospitalName\":\"二院\",\"DepartmentName\":\"全科\"}");
        }
        return b.append("]}").toString();
    }

    /**
     * Cost keys are months: 1, 3, 6 and 18 map to prices 100, 280, 500 and 900, and 18 months is
     * shown as 1年6个月. TrueName and IDNumber fill the buy dialog.
     */
    static final String DETAIL = "{\"ResultCode\":0,\"Data\":{\"DoctorName\":\"赵0\",\"DoctorTitle\":\"主治医师\",\"ThisTime\":\"2026-01-01\","
            + "\"FamilyServiceKey\":\"1,3\",\"TrueName\":\"张三\",\"IDNumber\":\"11010519491231002X\",\"ContactAddress\":\"北京\",\"FamilyDoctorCost\":["
            + "{\"TKey\":\"1\",\"TValue\":\"100\"},{\"TKey\":\"3\",\"TValue\":\"280\"},{\"TKey\":\"6\",\"TValue\":\"500\"},{\"TKey\":\"18\",\"TValue\":\"900\"}]}}";

    /** The splash shows own location, asks for the family doctors, then 3 s after the answer opens the list and closes. */
    @Test
    public void splashOpensDoctorListAfterThreeSeconds() throws Exception {
        login();
        // Fine-location permission plus a last-known GPS fix let the splash show its own position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setLastKnownLocation("gps", fix);
        Backend.serve("api/FamilyDoctor/GetFamilyDoctorList", doctors(5, 1, 0));
        final GroupContainerActivity activity = start(GroupContainerActivity.class, "ptk", 16);
        final View map = top(activity).getView().findViewById(R.id.address_mv);
        // The fix is shown as latitude, longitude with five decimals each.
        Backend.waitFor(() -> ((android.widget.TextView) map).getText().toString().equals("39.90000, 116.40000"));
        Backend.settle();  // the list's answer has landed: the 3 s count from it
        assertTrue(query("api/FamilyDoctor/GetFamilyDoctorList").contains("pageIndex=0"));
        // One second after the answer nothing has started; three seconds later the list (ptk 17)
        // has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(17, next.getIntExtra("ptk", 0));
        assertTrue(activity.isFinishing());
    }

    /** The splash's button opens the list at once and keeps the splash; the timed jump does not follow. */
    @Test
    public void splashButtonOpensListOnce() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Backend.serve("api/FamilyDoctor/GetFamilyDoctorList", doctors(5, 1, 0));
        final GroupContainerActivity activity = start(GroupContainerActivity.class, "ptk", 16);
        Backend.settle();
        // The button starts the list at once; idling three seconds afterwards starts nothing more
        // and the splash stays open, so the timed jump does not run after the tap.
        click(top(activity).getView(), R.id.ll_jump_fdoc);
        assertEquals(17, shadowOf(activity).getNextStartedActivity().getIntExtra("ptk", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    /** List mode loads at once, pages until RecordsCount, a tap opens the detail (ptk 18) with the id. */
    @Test
    public void doctorListPagesAndOpensDetail() throws Exception {
        login();
        // First page: 10 of 12 records.
        Backend.serve("api/FamilyDoctor/GetFamilyDoctorList", doctors(12, 10, 0));
        GroupContainerActivity activity = start(GroupContainerActivity.class, "ptk", 17);
        View root = top(activity).getView();
        final ListView list = (ListView) root.findViewById(R.id.lv_doclist);
        Backend.waitFor(() -> rows(list) == 10);
        assertEquals("赵0", text(Tap.item(list, 0), R.id.tv_name));
        Backend.serve("api/FamilyDoctor/GetFamilyDoctorList", doctors(12, 2, 10));
        // loadMore on the list's frame asks for page 1, which adds the remaining 2.
        loadMore(root.findViewById(R.id.frame_search_doc));
        Backend.waitFor(() -> rows(list) == 12);
        assertTrue(query("api/FamilyDoctor/GetFamilyDoctorList").contains("pageIndex=1"));
        // With 12 rows equal to RecordsCount, a further loadMore sends no request.
        int before = Backend.requests().size();
        loadMore(root.findViewById(R.id.frame_search_doc));
        assertEquals(before, Backend.requests().size());
        // Row 11 is f11, passed on as the detail's id.
        Tap.tapItem(list, 11);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(18, detail.getIntExtra("ptk", 0));
        assertEquals("f11", detail.getStringExtra("id"));
    }

    /** The splash's search icon opens the list page as a search box; it searches by the keyword. */
    @Test
    public void searchFromSplashFindsByKeyword() throws Exception {
        login();
        Backend.serve("api/FamilyDoctor/GetFamilyDoctorList", doctors(5, 1, 0));
        GroupContainerActivity splash = start(GroupContainerActivity.class, "ptk", 16);
        // The splash's title-bar icon starts the list page in search mode, shown by ll_search
        // being visible.
        click(top(splash).getView(), R.id.iv_titleBar_right);
        Backend.settle();
        GroupContainerActivity activity = open(GroupContainerActivity.class, shadowOf(splash).getNextStartedActivity());
        View root = top(activity).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_search).getVisibility());
        type(root, R.id.et_consult_search, "赵");
        Backend.serve("api/FamilyDoctor/GetFamilyDoctorList", doctors(1, 1, 7));
        // tv_home_cancel runs the search: the keyword goes URL-encoded with pageIndex 0, and the
        // single result f7 fills the list.
        click(root, R.id.tv_home_cancel);
        final ListView list = (ListView) root.findViewById(R.id.lv_doclist);
        Backend.waitFor(() -> rows(list) == 1);
        assertTrue(query("api/FamilyDoctor/GetFamilyDoctorList").contains("keyword=%E8%B5%B5&pageIndex=0"));
        assertEquals("赵7", text(Tap.item(list, 0), R.id.tv_name));
    }

    /** Packages as months/years and end date; the buyer's name must be 2-6 characters before the order is sent. */
    @Test
    public void detailShowsPackagesAndBuysWithValidName() {
        login();
        Backend.serve("api/FamilyDoctor/GetFamilyDoctorDetail", DETAIL);
        Backend.serve("api/OrderEvaluate/GetEvaluateList", "{\"ResultCode\":0,\"RecordsCount\":0,\"Data\":[]}");
        final GroupContainerActivity activity = start(GroupContainerActivity.class, "ptk", 18, "id", "f0");
        final View root = top(activity).getView();
        // Name and title are joined as name[title]; the empty evaluation list shows a count of
        // (0).
        Backend.waitFor(() -> text(root, R.id.tv_docotr).equals("赵0[主治医师]") && text(root, R.id.tv_reply_count).equals("(0)"));
        assertTrue(query("api/FamilyDoctor/GetFamilyDoctorDetail").contains("doctorId=f0"));
        assertEquals("1年6个月", text(root, R.id.lg_text_time_4));
        assertEquals("900元", text(root, R.id.lg_text_money_4));
        assertEquals(View.VISIBLE, root.findViewById(R.id.type3).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.type2).getVisibility());
        // Choosing the second package (3 months) sets the service end date to ThisTime plus three
        // months.
        click(root, R.id.lg_layout_2);
        assertEquals("2026-04-01", text(root, R.id.tv_service_time));

        click(root, R.id.btn_buy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog et_phone holds the ID number; 123456 fails the ID check.
        type(dialog.getWindow().getDecorView(), R.id.et_phone, "123456");
        click(dialog.getWindow().getDecorView(), R.id.tv_ok);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(dialog.getWindow().getDecorView(), R.id.et_phone, "11010519491231002X");
        // One character is below the 2-6 name length.
        type(dialog.getWindow().getDecorView(), R.id.et_name, "张");
        click(dialog.getWindow().getDecorView(), R.id.tv_ok);
        assertEquals("名字长度在2-6个字符之间", ShadowToast.getTextOfLatestToast());
        // No order is sent while a check fails.
        assertNull(Backend.lastRequest("api/Order/BuyFamilyDoctorService"));

        Backend.serve("api/Order/BuyFamilyDoctorService", "{\"ResultCode\":0,\"Data\":\"F1\"}");
        // A fresh dialog starts from the detail's name and ID, so confirming without typing sends
        // TrueName 张三.
        click(root, R.id.btn_buy);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.tv_ok);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String body = Backend.lastRequest("api/Order/BuyFamilyDoctorService").body;
        // Price and months come from the chosen second package.
        assertTrue(body, body.contains("\"OrderType\":\"11\"") && body.contains("\"OrderMoneys\":\"280\"")
                && body.contains("\"OrderServerTime\":\"3\"") && body.contains("\"TrueName\":\"张三\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Success opens the order review (ptk 19) with the returned order id.
        assertEquals(19, next.getIntExtra("ptk", 0));
        assertEquals("F1", next.getStringExtra("orderID"));
    }

    /** The order is shown, the notice is sent, then the centre's order list opens. */
    @Test
    public void orderReviewSendsNotice() {
        login();
        Backend.serve("api/FamilyDoctor/GetFamilyDoctorOrderEntity", "{\"ResultCode\":0,\"Data\":{\"TrueName\":\"张三\","
                + "\"PhoneNumber\":\"13800138000\",\"FamilyService\":\"签约服务\",\"ServerTime\":\"3个月\",\"OrderMoney\":280.0}}");
        Backend.serve("api/Order/SendOrderNotice", "{\"ResultCode\":0}");
        final GroupContainerActivity activity = start(GroupContainerActivity.class, "ptk", 19, "orderID", "F1");
        final View root = top(activity).getView();
        // OrderMoney 280.0 is shown after a currency sign.
        Backend.waitFor(() -> text(root, R.id.tv_price).equals("￥280.0"));
        click(root, R.id.ll_agreement_content);
        // The agreement row opens the contract page (ptk 20).
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(20, agreement.getIntExtra("ptk", 0));
        click(root, R.id.btn_send_request);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(query("api/Order/SendOrderNotice").contains("orderNo=F1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Once the notice is sent, the person centre opens with fragment 1.
        assertEquals(PersonCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fragment", 0));
    }

    /** The contract HTML of the order is shown in the web view. */
    @Test
    public void contractTextIsShownAsHtml() {
        login();
        Backend.serve("api/Doctor/GetContractByNew", "{\"ResultCode\":0,\"Data\":\"<p>合同</p>\"}");
        GroupContainerActivity activity = start(GroupContainerActivity.class, "ptk", 20, "OrderNo", "F1");
        final android.webkit.WebView web = (android.webkit.WebView) top(activity).getView().findViewById(R.id.progress_webview);
        // Waits until the web view has been given data through loadDataWithBaseURL, then checks it
        // is the served HTML typed as text/html.
        Backend.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(query("api/Doctor/GetContractByNew").contains("orderNo=F1"));
        assertEquals("<p>合同</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }
}
