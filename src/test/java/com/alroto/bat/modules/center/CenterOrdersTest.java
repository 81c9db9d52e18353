/*
 * Robolectric tests for the personal-center order screens: family-doctor orders, prescription
 * orders with logistics, detail and payment, and member renewal, each run against the local
 * Backend stub. Each test logs in, registers canned JSON for the paths a screen will call, builds
 * the screen, and waits until its list fills, because loading is asynchronous. It then taps a row
 * or button and checks either the intent that was started or the request the screen sent. The
 * stubs must be registered before the screen loads. They are re-registered right before any action
 * that reloads, so the reload sees the new data. The Backend request log and responses outlive a
 * single test, which is why some tests drain it at the end.
 */
package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.fragment.FamilyDoctorOrderFragment;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.alroto.bat.modules.study.GroupContainerActivity;
import android.widget.TextView;
import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import org.robolectric.shadows.ShadowActivity;

/**
 * The helpers login, open, shown, rows, text, click, sent and confirm are not defined or imported
 * here, so they are inherited from CenterTestBase.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterOrdersTest extends CenterTestBase {

    /** An orderType of 2 opens the pending-pay tab, which asks for status 2; cancel posts the order and reloads. */
    @Test
    public void familyDoctorPendingPayTabListsAndCancels() throws Exception {
        login();
        // A stub answers per path, not per query, so every status tab gets this same one-row
        // reply; only the request query tells the tabs apart.
        Backend.serve("api/Order/GetFamilyDoctorOrder", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"OrderNo\":\"F1\","
                + "\"OrderStatusShow\":2,\"OrderServerName\":\"家庭医生包年\",\"OrderMoney\":99.0,\"CreatedTime\":\"2026-12-01\"}]}");
        Backend.serve("api/order/CannelOrder", "{\"ResultCode\":0}");
        Bundle extras = new Bundle();
        // As the method's doc says, this extra picks the pending-pay tab as the starting page.
        extras.putInt("orderType", 2);
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_FAMILY_DOCTOR, extras);
        Fragment page = null;
        // The pager may already have built several order pages. Each one is waited on until its
        // load lands, and only the page whose "state" argument is 2 is kept; if none matches, page
        // stays null and the getView call below throws.
        for (Fragment f : shown(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof FamilyDoctorOrderFragment) {
                final ListView tab = (ListView) f.getView().findViewById(R.id.list);
                Backend.waitFor(() -> rows(tab) == 1);  // every tab built loads its state
                // The ternary keeps an earlier match when this fragment is another state, so the
                // order getFragments returns does not matter.
                page = f.getArguments().getInt("state") == 2 ? f : page;
            }
        }
        final ListView list = (ListView) page.getView().findViewById(R.id.list);
        // Because every tab shows identical rows, only the logged query proves a status-2 request
        // for the first page of ten was made.
        assertTrue(Backend.requests().stream().anyMatch(r -> "api/Order/GetFamilyDoctorOrder".equals(r.path)
                && r.query.contains("orderStatus=2&pageIndex=0&pageSize=10")));
        View row = Tap.item(list, 0);
        // OrderStatusShow 2 in the reply is rendered as this pending-pay label.
        assertEquals("待支付", text(row, R.id.order_status_tv));
        assertEquals("家庭医生包年", text(row, R.id.order_type_tv));

        click(row.findViewById(R.id.family_doc_pay_operation_btn));
        // getNextStartedActivity pops the intent it returns, so later checks only see activities
        // started after this one.
        assertEquals("F1", shadowOf(activity).getNextStartedActivity().getStringExtra("mConsultID"));
        // The stub is swapped to an empty list before the cancel, so the reload the cancel
        // triggers comes back with zero rows; that is how the wait below knows the reload
        // happened.
        Backend.serve("api/Order/GetFamilyDoctorOrder", "{\"ResultCode\":0,\"RecordsCount\":0,\"Data\":[]}");
        click(row.findViewById(R.id.family_doc_cancel_order_operation_btn));
        Backend.waitFor(() -> rows(list) == 0);  // reloaded after the cancel
        // sent checks that the posted body carries OrderNo with value F1.
        assertTrue(sent(Backend.lastRequest("api/order/CannelOrder").body, "OrderNo", "F1"));
    }

    /** A tap on each of the five state tabs shows its page, which asks for its state and lists its rows. */
    @Test
    public void familyDoctorFiveStateTabs() throws Exception {
        login();
        // Every state tab receives this same single row, so each page can be waited on for exactly
        // one row.
        Backend.serve("api/Order/GetFamilyDoctorOrder", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"OrderNo\":\"F1\",\"OrderStatusShow\":1}]}");
        final PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_FAMILY_DOCTOR, null);
        int[] tabs = {R.id.all_list_layout, R.id.waiting_layout, R.id.pay_layout, R.id.pending_service_layout, R.id.pending_evaluation_layout};
        int[] lines = {R.id.top_line1, R.id.top_line2, R.id.top_line3, R.id.top_line4, R.id.top_line5};
        // The three arrays line up by index: tab, its underline, and the orderStatus it must send.
        // The all tab sends an empty value, and pending service sends 4 while pending evaluation
        // sends 3, so the values are not in tab order.
        String[] sentStatus = {"", "1", "2", "4", "3"};
        for (int i = 0; i < 5; i++) {
            click(activity.findViewById(tabs[i]));
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // this finds the page at position i.
            final String tag = "android:switcher:" + R.id.family_doctor_page + ":" + i;
            // Right after the click the page may not exist yet or may have no view, so all three
            // conditions are rechecked until its load shows one row.
            Backend.waitFor(() -> {
                Fragment page = shown(activity).getChildFragmentManager().findFragmentByTag(tag);
                return page != null && page.getView() != null && rows((ListView) page.getView().findViewById(R.id.list)) == 1;
            });
            assertEquals(i, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.family_doctor_page)).getCurrentItem());
            assertEquals(View.VISIBLE, activity.findViewById(lines[i]).getVisibility());
            final String query = "orderStatus=" + sentStatus[i] + "&pageIndex=0&pageSize=10";
            // Equality rather than contains means the query must be exactly these three parameters
            // in this order; the query string is the failure message.
            assertTrue(query, Backend.requests().stream().anyMatch(r -> r.path.endsWith("GetFamilyDoctorOrder") && query.equals(r.query)));
        }
        // Drains outstanding page loads before the test ends; as noted in the last test, late
        // answers can otherwise start screens in later tests.
        Backend.settle();
    }

    /** An order in service offers chat, a voice call and a home visit call; a finished one evaluate and contract; a row opens its detail with progress. */
    @Test
    public void familyDoctorActionsAndDetailProgress() throws Exception {
        login();
        // The trailing space in PhoneNumber is deliberate: the dial assertion below expects a tel:
        // URI without it. OrderServerType lists the services this in-service order offers.
        String inService = "{\"OrderNo\":\"F4\",\"OrderStatusShow\":4,\"OrderServerType\":\"2,3,4\",\"PhoneNumber\":\"13800000001 \","
                + "\"RoomID\":\"r1\",\"HospitalName\":\"人民医院\",\"DoctorName\":\"吴医生\",\"OrderServerName\":\"包年\",\"OrderMoney\":99}";
        Backend.serve("api/Order/GetFamilyDoctorOrder", "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":[" + inService
                + ",{\"OrderNo\":\"F3\",\"OrderStatusShow\":3,\"IsComment\":false}]}");
        // The same order object is served as the detail reply, so the detail page shows F4.
        Backend.serve("api/Order/GetFamilyDoctor", "{\"ResultCode\":0,\"Data\":" + inService + "}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_FAMILY_DOCTOR, null);
        ShadowActivity started = shadowOf(activity);
        ListView list = null;
        // As in the first test, every built tab is waited on for both rows, and the page with
        // state 0 (the full list) is kept.
        for (Fragment f : shown(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof FamilyDoctorOrderFragment) {
                final ListView tab = (ListView) f.getView().findViewById(R.id.list);
                Backend.waitFor(() -> rows(tab) == 2);  // every tab built loads its state
                list = f.getArguments().getInt("state") == 0 ? tab : list;
            }
        }
        final ListView all = list;
        View row = Tap.item(all, 0);
        // The home-visit button asks for confirmation first; confirm() accepts the dialog, and
        // only then is the dial intent started.
        click(row.findViewById(R.id.shangmen_service));
        confirm();
        assertEquals("tel:13800000001", started.getNextStartedActivity().getDataString());
        // Tapping the order type label opens a chooser dialog. CenterAddressTest.find picks the
        // entry by its text in the latest dialog, and each tap opens a fresh dialog, which is why
        // the latest one is looked up both times.
        click(row.findViewById(R.id.order_type_tv));
        click(CenterAddressTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图文咨询"));
        assertEquals("r1", started.getNextStartedActivity().getStringExtra("targetId"));
        click(row.findViewById(R.id.order_type_tv));
        click(CenterAddressTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "语音咨询"));
        // The voice call hands over a serialized ConsultBean carrying the room id and hospital
        // from the order row.
        io.agora.core.ConsultBean call = (io.agora.core.ConsultBean) started.getNextStartedActivity().getSerializableExtra("consult");
        assertEquals("r1", call.mRoomID);
        assertEquals("人民医院", call.hospitalName);
        // The second row is status 3 with IsComment false, which offers the evaluate and contract
        // buttons.
        View done = Tap.item(all, 1);
        click(done.findViewById(R.id.family_doc_evaluate_operation_btn));
        assertEquals("F3", started.getNextStartedActivity().getStringExtra("orderNo"));
        click(done.findViewById(R.id.family_doc_annex_contract_operation_btn));
        // The contract page is opened through the same ptk-keyed container, here with value 20.
        assertEquals(20, started.getNextStartedActivity().getIntExtra("ptk", 0));

        Tap.tapItem(all, 0);
        // The detail screen is built from the intent the row tap started, so it receives the same
        // extras the app passed.
        GroupContainerActivity detail = Robolectric.buildActivity(
                GroupContainerActivity.class, started.getNextStartedActivity()).setup().get();
        final View root = detail.getWindow().getDecorView();
        // The detail loads asynchronously, so the order number is waited on before the progress
        // colours are read.
        Backend.waitFor(() -> "F4".equals(text(root, R.id.family_doc_order_detail_order_no_tv)));
        assertTrue(Backend.lastRequest("api/Order/GetFamilyDoctor").query.contains("orderNo=F4"));
        // With status 4, the fourth progress label is coloured btn_blue and the fifth is not.
        int blue = detail.getResources().getColor(R.color.btn_blue);
        assertEquals(blue, ((TextView) root.findViewById(R.id.tv4)).getCurrentTextColor());
        assertTrue(blue != ((TextView) root.findViewById(R.id.tv5)).getCurrentTextColor());
    }

    /** Leaving the order detail before its answer (the order, then a failure) arrives: the late answer is dropped. */
    @Test
    public void familyDoctorDetailLeftBeforeAnswer() throws Exception {
        login();
        // Runs once with ResultCode 0 (order served) and once with 1 (failure), covering both
        // kinds of late answer.
        for (boolean served : new boolean[]{true, false}) {
            Backend.serve("api/Order/GetFamilyDoctor", "{\"ResultCode\":" + (served ? 0 : 1) + ",\"Data\":{\"OrderNo\":\"F4\"}}");
            java.net.Socket hold = new java.net.Socket("127.0.0.1", Backend.PORT);  // the backend answers one request at a time: this unfinished one holds the answer back
            // The header announces a one-byte body that is never sent, so the backend stays stuck
            // reading this request and the detail request queued behind it gets no answer.
            hold.getOutputStream().write("POST /hold HTTP/1.1\r\nContent-Length: 1\r\n\r\n".getBytes());
            // The detail screen for F4 is built, which sends its request, and torn down before any
            // answer can arrive.
            Robolectric.buildActivity(GroupContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    GroupContainerActivity.class).putExtra("ptk", 22).putExtra("OrderNo", "F4")).setup().pause().stop().destroy();
            // Closing the socket frees the backend, so the detail answer is delivered only after
            // the activity is destroyed.
            hold.close();
            Backend.settle();
        }
        // Two logged requests show that each destroyed detail really did send its load, so the
        // dropped answer was a late one.
        assertEquals(2, Backend.count("api/Order/GetFamilyDoctor"));
    }

    /**
     * One order with state 1, total fee 58.0 and a recipe file of quantity 2. It is shared by the
     * prescription tests, and confirmFromList rewrites OrderState to 0 to get an unpaid order.
     */
    private static final String RECIPE_ORDERS = "{\"Total\":1,\"Data\":[{\"Order\":{\"OrderTime\":\"2026-12-01T10:00:00\","
            + "\"OrderNo\":\"P1\",\"TotalFee\":58.0,\"OrderState\":1},\"RecipeFiles\":[{\"RecipeName\":\"感冒处方\","
            + "\"TCMQuantity\":2,\"RecipeDate\":\"2026-12-01\"}],\"Member\":{\"MemberName\":\"李四\"},\"Doctor\":{}}]}";

    /** A shipped order shows its logistics and links to tracking; a row opens the diagnoses and drugs. */
    @Test
    public void prescriptionLogisticsAndDetails() throws Exception {
        login();
        // The pharmacy config is stubbed alongside the yy/ endpoints; in the cancel test its sign
        // value is shown reaching a request header.
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"a\"}}");
        Backend.serve("yy/UserRecipeOrders", RECIPE_ORDERS);
        // LogisticState 2 is expected to show as the shipped label and PayType 1 as WeChat pay on
        // the logistics page.
        Backend.serve("yy/Orders", "{\"Data\":{\"LogisticNo\":\"SF1\",\"LogisticState\":2,\"PayType\":1,\"TotalFee\":58.0,"
                + "\"Details\":[{\"Quantity\":2,\"Subject\":\"感冒灵\",\"Fee\":29.0}],\"Consignee\":{\"Address\":\"广州市,体育西路\"},"
                + "\"TradeTime\":\"2026-12-01T10:00:00\",\"OrderTime\":\"2026-12-01T10:00:00\"}}");
        MyPrescriptionOrderActivity activity = Robolectric.buildActivity(MyPrescriptionOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrescriptionOrderActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        Backend.waitFor(() -> rows(list) == 1);
        // The list carries header views, so the first order sits at the header count, not at 0.
        View row = Tap.item(list, list.getHeaderViewsCount());
        click(row.findViewById(R.id.look_logistics));
        LogisticsInformationActivity logistics = Robolectric.buildActivity(LogisticsInformationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final View l = logistics.getWindow().getDecorView();
        Backend.waitFor(() -> "已发货".equals(text(l, R.id.tv_review)));
        assertEquals("运货单号：SF1", text(l, R.id.tv_odd_numbers));
        assertEquals("微信支付", text(l, R.id.tv_pay_way));
        click(l.findViewById(R.id.tv_look_details));
        String url = shadowOf(logistics).getNextStartedActivity().getStringExtra("url");
        // endsWith leaves out the host prefix and checks that the tracking link carries the
        // logistic number SF1 and state 2.
        assertTrue(url, url.endsWith("hospital_h5/?phone=13800138000#/searchLogistics?id=SF1&state=2&from=app"));

        // The same path serves both the list and an order's detail, so the stub is swapped to a
        // detail-shaped reply before the row is tapped; the detail is requested with the query
        // OrderNO=P1.
        Backend.serve("yy/UserRecipeOrders", "{\"Data\":{\"RecipeFiles\":[{\"Diagnoses\":[{\"Detail\":{\"DiseaseName\":\"感冒\"}}],"
                + "\"Details\":[{\"Drug\":{\"DrugName\":\"感冒灵\"}},{\"Drug\":{\"DrugName\":\"维C\"}}]}]}}");
        Tap.tapItem(list, list.getHeaderViewsCount());
        PrescripitonDetailsActivity details = Robolectric.buildActivity(PrescripitonDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final ListView drugs = (ListView) details.findViewById(R.id.drug_listview);
        // The drug list is filled asynchronously, so the wait is for its adapter to hold both
        // drugs.
        Backend.waitFor(() -> drugs.getAdapter() != null && drugs.getAdapter().getCount() == 2);
        assertEquals("OrderNO=P1", Backend.lastRequest("yy/UserRecipeOrders").query);
        assertEquals("维C", text(Tap.item(drugs, 1), R.id.tv));
    }

    /** Prescription orders load signed through the pharmacy config; a paid order can be cancelled. */
    @Test
    public void prescriptionOrdersListAndCancel() throws Exception {
        login();
        // The sign in this config reply is expected back as a header on the cancel request.
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"a\",\"sign\":\"s\"}}");
        Backend.serve("yy/UserRecipeOrders", RECIPE_ORDERS);
        Backend.serve("yy/Orders/Cancel", "{\"ResultCode\":0}");
        MyPrescriptionOrderActivity activity = Robolectric.buildActivity(MyPrescriptionOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrescriptionOrderActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        Backend.waitFor(() -> rows(list) == 1);
        View row = Tap.item(list, list.getHeaderViewsCount());
        assertEquals("2026-12-01", text(row, R.id.time));
        // The item count 2 comes from TCMQuantity and the price from TotalFee 58.0, prefixed with
        // the yen sign.
        assertEquals("共计2件商品   总价\u00a558.0", text(row, R.id.price));
        // OrderState 1 shows cancel and hides pay; confirmFromList relies on state 0 showing pay
        // instead.
        assertEquals(View.VISIBLE, row.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pay).getVisibility());

        // An empty reply is served before the cancel, so its reload empties the list.
        Backend.serve("yy/UserRecipeOrders", "{\"Total\":0,\"Data\":[]}");
        click(row.findViewById(R.id.cancel));
        Backend.waitFor(() -> rows(list) == 0);  // reloaded after the cancel
        assertTrue(sent(Backend.lastRequest("yy/Orders/Cancel").body, "OrderNo", "P1"));
        assertEquals("s", Backend.lastRequest("yy/Orders/Cancel").header("sign"));
    }

    /** An active member sees renew on each plan; a plan is ordered at its price and handed to payment. */
    @Test
    public void memberCenterRenewsPlan() throws Exception {
        login();
        // Status 1 marks an active member, which is why plans offer renew; ExpireTime feeds the
        // expiry label waited on below.
        Backend.serve("api/Account/GetUserCard", "{\"ResultCode\":0,\"Data\":{\"Status\":1,\"ExpireTime\":\"2027-01-01\"}}");
        Backend.serve("api/Account/EditUserCardOrder", "{\"ResultCode\":0,\"Data\":{\"OrderNo\":\"V9\",\"PayMoney\":\"28\"}}");
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberCenterActivity.class)).setup().get();
        final View root = activity.getWindow().getDecorView();
        Backend.waitFor(() -> text(root, R.id.tv_end_time).equals("会员到期时间:2027-01-01"));
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The plan at position 1 is the one whose order must carry OpenMonth 3 and PayMoney 28.
        View plan = Tap.item(list, 1);
        assertEquals("续费", text(plan, R.id.pay));

        click(plan.findViewById(R.id.pay));
        // The order request is asynchronous, and payment is only started for a result once its
        // reply arrives.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        String body = Backend.lastRequest("api/Account/EditUserCardOrder").body;
        assertTrue(body, sent(body, "OpenMonth", "3") && sent(body, "PayMoney", "28"));
        // The order number V9 from the reply, not anything local, is handed to payment.
        assertEquals("V9", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("OrderNo"));
    }

    /** Paying starts on the prescription order list: an unpaid order's pay button opens its confirm page. */
    private ConfirmPrescriptionOrderActivity confirmFromList() {
        // Callers must already be logged in and must have stubbed the config and yy/Orders, since
        // the confirm page starts loading as soon as it is set up.
        Backend.serve("yy/UserRecipeOrders", RECIPE_ORDERS.replace("\"OrderState\":1", "\"OrderState\":0"));
        MyPrescriptionOrderActivity orders = Robolectric.buildActivity(MyPrescriptionOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrescriptionOrderActivity.class)).setup().get();
        final ListView list = (ListView) orders.findViewById(R.id.list);
        Backend.waitFor(() -> rows(list) == 1);
        click(Tap.item(list, list.getHeaderViewsCount()).findViewById(R.id.pay));
        Intent start = shadowOf(orders).getNextStartedActivity();
        assertEquals("P1", start.getStringExtra("orderNo"));
        // The confirm page is built from the very intent the pay button started, so it gets the
        // orderNo extra checked above.
        return Robolectric.buildActivity(ConfirmPrescriptionOrderActivity.class, start).setup().get();
    }

    /** The address row opens the chooser; the address picked there comes back (as an event) into the confirm page. */
    @Test
    public void confirmPrescriptionTakesChosenAddress() throws Exception {
        login();
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"a\"}}");
        // The consignee's comma-separated address "北京市,长安街1号" is expected to show with the comma
        // removed.
        Backend.serve("yy/Orders", "{\"Data\":{\"TotalFee\":58.0,\"Details\":[{\"Quantity\":2,\"Subject\":\"感冒灵\",\"Fee\":29.0}],"
                + "\"Consignee\":{\"Name\":\"李四\",\"Tel\":\"13900000000\",\"Address\":\"北京市,长安街1号\"}}}");
        // The chooser's list comes from CenterAddressTest.addresses with a single entry.
        Backend.serve("yy/userAddresses/getUserAddressList", CenterAddressTest.addresses(1));
        final ConfirmPrescriptionOrderActivity activity = confirmFromList();
        final View root = activity.getWindow().getDecorView();
        Backend.waitFor(() -> text(root, R.id.tv_address).equals("收货地址：北京市长安街1号"));

        click(activity.findViewById(R.id.ll_address));
        final AddressChooseActivity chooser = Robolectric.buildActivity(AddressChooseActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) chooser.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Picking a row finishes the chooser. No result is fed back here, yet the confirm page
        // updates, because the choice reaches it as an event.
        click(CenterAddressTest.row(list, 0));
        assertTrue(chooser.isFinishing());
        assertEquals("收货人：赵六", text(root, R.id.tv_consignee));
        // The shown address joins province, city, area and detail from the chosen entry.
        assertEquals("收货地址：广东省广州市天河区体育西路1号", text(root, R.id.tv_address));
        Backend.settle();
    }

    /** With no consignee and no saved address the add-address prompt shows; once one exists it is confirmed and paid. */
    @Test
    public void confirmPrescriptionNeedsAddressThenPays() throws Exception {
        login();
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"a\"}}");
        // This reply has no Consignee, and the address list below is empty, which together bring
        // up NoAddressDialogFragment.
        Backend.serve("yy/Orders", "{\"Data\":{\"TotalFee\":58.0,\"Details\":[{\"Quantity\":2,\"Subject\":\"感冒灵\",\"Fee\":29.0}]}}");
        Backend.serve("yy/userAddresses/getUserAddressList", "{\"Data\":[]}");
        Backend.serve("yy/Orders/Confirm", "{\"Data\":{\"OrderNo\":\"P1\",\"TotalFee\":58.0}}");
        final ConfirmPrescriptionOrderActivity activity = confirmFromList();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("NoAddressDialogFragment") != null);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_totalFee).startsWith("共计2件商品"));

        // Swapped before the prompt is accepted, so the reload after adding an address finds this
        // default one.
        Backend.serve("yy/userAddresses/getUserAddressList", "{\"Data\":[{\"AddressID\":\"a1\",\"UserName\":\"赵六\","
                + "\"Mobile\":\"13812345678\",\"ProvinceName\":\"广东省\",\"CityName\":\"广州市\",\"AreaName\":\"天河区\",\"DetailAddress\":\"体育西路1号\",\"IsDefault\":true}]}");
        DialogFragment prompt = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("NoAddressDialogFragment");
        click(((AlertDialog) prompt.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddressAddOrEditActivity.class.getName(), add.getComponent().getClassName());
        // Feeds RESULT_OK back without running the add page; the confirm page then reloads the
        // address list.
        shadowOf(activity).receiveResult(add, android.app.Activity.RESULT_OK, null);
        final View root = activity.getWindow().getDecorView();
        Backend.waitFor(() -> text(root, R.id.tv_address).equals("收货地址：广东省广州市天河区体育西路1号"));
        click(activity.findViewById(R.id.btn_pay_request));
        // late answers of earlier tests may start other screens (even a pay screen): look for this order's
        final Intent[] pay = new Intent[1];
        // Each getNextStartedActivity call pops one intent, so unrelated starts are discarded
        // until the WeChat pay screen for P1 appears.
        Backend.waitFor(() -> (pay[0] = shadowOf(activity).getNextStartedActivity()) != null
                && pay[0].getComponent().getClassName().equals(WXPayEntryActivity.class.getName())
                && "P1".equals(pay[0].getStringExtra("OrderNo")));
        // The confirm request must carry the mobile of the newly loaded address as the consignee's
        // Tel.
        assertTrue(Backend.lastRequest("yy/Orders/Confirm").body.contains("\"Tel\":\"13812345678\""));
    }
}
