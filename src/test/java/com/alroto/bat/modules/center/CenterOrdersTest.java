package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.fragment.FamilyDoctorOrderFragment;
import com.alroto.bat.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CenterOrdersTest extends CenterTestBase {

    /** Job 13: orderType 2 opens the pending-pay tab, which asks for status 2; cancel posts the order and reloads. */
    @Test
    public void familyDoctorPendingPayTabListsAndCancels() throws Exception {
        login();
        Backend.serve("api/Order/GetFamilyDoctorOrder", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"OrderNo\":\"F1\","
                + "\"OrderStatusShow\":2,\"OrderServerName\":\"家庭医生包年\",\"OrderMoney\":99.0,\"CreatedTime\":\"2026-12-01\"}]}");
        Backend.serve("api/order/CannelOrder", "{\"ResultCode\":0}");
        Bundle extras = new Bundle();
        extras.putInt("orderType", 2);
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_FAMILY_DOCTOR, extras);
        Fragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FamilyDoctorOrderFragment && f.getArguments().getInt("state") == 2) {
                page = f;
            }
        }
        final ListView list = (ListView) page.getView().findViewById(R.id.list);
        Backend.waitFor(() -> rows(list) == 1);
        assertTrue(Backend.requests().stream().anyMatch(r -> "api/Order/GetFamilyDoctorOrder".equals(r.path)
                && r.query.contains("orderStatus=2&pageIndex=0&pageSize=10")));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("待支付", text(row, R.id.order_status_tv));
        assertEquals("家庭医生包年", text(row, R.id.order_type_tv));

        int before = Backend.requests().size();
        click(row.findViewById(R.id.family_doc_cancel_order_operation_btn));
        Backend.waitFor(() -> Backend.requests().size() >= before + 2);
        assertTrue(sent(Backend.lastRequest("api/order/CannelOrder").body, "OrderNo", "F1"));
    }

    /** Job 17: prescription orders load signed through the pharmacy config; a paid order can be cancelled. */
    @Test
    public void prescriptionOrdersListAndCancel() throws Exception {
        login();
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"a\",\"sign\":\"s\"}}");
        Backend.serve("yy/UserRecipeOrders", "{\"Total\":1,\"Data\":[{\"Order\":{\"OrderTime\":\"2026-12-01T10:00:00\","
                + "\"OrderNo\":\"P1\",\"TotalFee\":58.0,\"OrderState\":1},\"RecipeFiles\":[{\"RecipeName\":\"感冒处方\","
                + "\"TCMQuantity\":2,\"RecipeDate\":\"2026-12-01\"}],\"Member\":{\"MemberName\":\"李四\"},\"Doctor\":{}}]}");
        Backend.serve("yy/Orders/Cancel", "{\"ResultCode\":0}");
        MyPrescriptionOrderActivity activity = Robolectric.buildActivity(MyPrescriptionOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrescriptionOrderActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        Backend.waitFor(() -> rows(list) == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2026-12-01", text(row, R.id.time));
        assertEquals("共计2件商品   总价\u00a558.0", text(row, R.id.price));
        assertEquals(View.VISIBLE, row.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pay).getVisibility());

        click(row.findViewById(R.id.cancel));
        Backend.waitFor(() -> Backend.lastRequest("yy/Orders/Cancel") != null);
        assertTrue(sent(Backend.lastRequest("yy/Orders/Cancel").body, "OrderNo", "P1"));
        assertEquals("s", Backend.lastRequest("yy/Orders/Cancel").header("sign"));
    }

    /** Job 20: an active member sees renew on each plan; a plan is ordered at its price and handed to payment. */
    @Test
    public void memberCenterRenewsPlan() throws Exception {
        login();
        Backend.serve("api/Account/GetUserCard", "{\"ResultCode\":0,\"Data\":{\"Status\":1,\"ExpireTime\":\"2027-01-01\"}}");
        Backend.serve("api/Account/EditUserCardOrder", "{\"ResultCode\":0,\"Data\":{\"OrderNo\":\"V9\",\"PayMoney\":\"28\"}}");
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberCenterActivity.class)).setup().get();
        final View root = activity.getWindow().getDecorView();
        Backend.waitFor(() -> text(root, R.id.tv_end_time).equals("会员到期时间:2027-01-01"));
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        View plan = list.getAdapter().getView(1, null, list);
        assertEquals("续费", text(plan, R.id.pay));

        click(plan.findViewById(R.id.pay));
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);
        String body = Backend.lastRequest("api/Account/EditUserCardOrder").body;
        assertTrue(body, sent(body, "OpenMonth", "3") && sent(body, "PayMoney", "28"));
        assertEquals("V9", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("OrderNo"));
    }

    /** Job 18: with no consignee and no saved address the add-address prompt shows; once one exists it is confirmed and paid. */
    @Test
    public void confirmPrescriptionNeedsAddressThenPays() throws Exception {
        login();
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"a\"}}");
        Backend.serve("yy/Orders", "{\"Data\":{\"TotalFee\":58.0,\"Details\":[{\"Quantity\":2,\"Subject\":\"感冒灵\",\"Fee\":29.0}]}}");
        Backend.serve("yy/userAddresses/getUserAddressList", "{\"Data\":[]}");
        Backend.serve("yy/Orders/Confirm", "{\"Data\":{\"OrderNo\":\"P1\",\"TotalFee\":58.0}}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConfirmPrescriptionOrderActivity.class)
                .putExtra("orderNo", "P1").putExtra("entryType", ConfirmPrescriptionOrderActivity.LIST_ENTER);
        final ConfirmPrescriptionOrderActivity activity = Robolectric.buildActivity(ConfirmPrescriptionOrderActivity.class, start).setup().get();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("NoAddressDialogFragment") != null);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_totalFee).startsWith("共计2件商品"));

        Backend.serve("yy/userAddresses/getUserAddressList", "{\"Data\":[{\"AddressID\":\"a1\",\"UserName\":\"赵六\","
                + "\"Mobile\":\"13812345678\",\"ProvinceName\":\"广东省\",\"CityName\":\"广州市\",\"AreaName\":\"天河区\",\"DetailAddress\":\"体育西路1号\",\"IsDefault\":true}]}");
        android.support.v4.app.DialogFragment prompt = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("NoAddressDialogFragment");
        click(((android.app.AlertDialog) prompt.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        Intent add = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddressAddOrEditActivity.class.getName(), add.getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(activity).receiveResult(add, android.app.Activity.RESULT_OK, null);
        final View root = activity.getWindow().getDecorView();
        Backend.waitFor(() -> text(root, R.id.tv_address).equals("收货地址：广东省广州市天河区体育西路1号"));
        click(activity.findViewById(R.id.btn_pay_request));
        // other screens may start meanwhile (late answers of earlier requests): look for the pay screen
        final Intent[] pay = new Intent[1];
        Backend.waitFor(() -> (pay[0] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null
                && pay[0].getComponent().getClassName().equals(com.alroto.bat.wxapi.WXPayEntryActivity.class.getName()));
        assertEquals("P1", pay[0].getStringExtra("OrderNo"));
        assertTrue(Backend.lastRequest("yy/Orders/Confirm").body.contains("\"Tel\":\"13812345678\""));
    }
}
