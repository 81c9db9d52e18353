/*
 * Robolectric tests for the address screens: adding an address, picking its region, and managing
 * the saved list. The manager, the chooser and the add/edit form are chained by building each next
 * activity from the intent the previous one started for result. Replies come from Backend,
 * including a config reply whose apptoken is expected as a request header. The REGIONS fixture is
 * a flat region list linked by ParentCode across three levels. addresses(n) builds list replies of
 * any size, and first and find search a view tree by class or by exact text.
 */
package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.support.v7.widget.RecyclerView;

/**
 * Relies on CenterTestBase for login, click, type, row, confirm and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterAddressTest extends CenterTestBase {

    /**
     * Flat list with two level-1 entries, codes 44 and 11. Only 44 has a child, city 4401, and
     * 4401 has one district, 440106. Code 11, at index 1, has no cities.
     */
    private static final String REGIONS = "{\"ResultCode\":0,\"Data\":["
            + "{\"Name\":\"广东省\",\"Code\":44,\"ParentCode\":0,\"Level\":1},"
            + "{\"Name\":\"北京市\",\"Code\":11,\"ParentCode\":0,\"Level\":1},"
            + "{\"Name\":\"广州市\",\"Code\":4401,\"ParentCode\":44,\"Level\":2},"
            + "{\"Name\":\"天河区\",\"Code\":440106,\"ParentCode\":4401,\"Level\":3}]}";

    /** The manager's add button opens the form; name, mobile, region (picked from the 3-level list) and a 5+ character detail are required. */
    @Test
    public void addAddressChecksFieldsPicksRegionAndSaves() throws Exception {
        login();
        Backend.serve("api/custom/GetAllRegionList", REGIONS);
        // The apptoken in this reply is the value later expected in the apptoken header of the add
        // request.
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"a\",\"sign\":\"s\"}}");
        Backend.serve("yy/userAddresses/addUserAddress", "{\"ResultCode\":0,\"Data\":\"ok\"}");
        // One saved address keeps the manager below the five-address limit, so its add button
        // opens the form.
        Backend.serve("yy/userAddresses/getUserAddressList", addresses(1));
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) manager.findViewById(R.id.recycler_view);
        // The list is filled asynchronously, so the test waits for the adapter to hold the single
        // row before clicking.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(manager.findViewById(R.id.btn_add_address));
        final AddressAddOrEditActivity activity = Robolectric.buildActivity(AddressAddOrEditActivity.class,
                shadowOf(manager).getNextStartedActivityForResult().intent).setup().get();
        View save = activity.findViewById(R.id.tv_titleBar_right);

        // With every field empty, the first check to fail is the receiver's name.
        click(save);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(activity.getWindow().getDecorView(), R.id.et_address_name, "赵六");
        // A seven-digit mobile fails the mobile-number check.
        type(activity.getWindow().getDecorView(), R.id.et_address_mobile, "1381234");
        click(save);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity.getWindow().getDecorView(), R.id.et_address_mobile, "13812345678");
        click(save);
        // With a valid mobile, the next missing field is the region.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_area));
        // The region list is fetched before the picker is built, so the test waits until a showing
        // dialog contains the confirm button.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling takes the first entry at each level: province 44, its city
        // 4401 and district 440106. Their names are joined with no separator in the area field.
        click(find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("广东省广州市天河区", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());

        // Three characters are fewer than the five that the detail check requires.
        type(activity.getWindow().getDecorView(), R.id.et_address_info, "体育路");
        click(save);
        assertEquals("详细地址（不少于5个字）", ShadowToast.getTextOfLatestToast());
        // This detail has eight characters, enough to pass the check, so the save is sent and the
        // form finishes.
        type(activity.getWindow().getDecorView(), R.id.et_address_info, "体育西路100号");
        click(save);
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("yy/userAddresses/addUserAddress").body;
        // The form has no postcode input value here, and it is expected to send Postcode as an
        // empty string.
        assertTrue(body, sent(body, "Mobile", "13812345678") && sent(body, "Postcode", ""));
        assertEquals("a", Backend.lastRequest("yy/userAddresses/addUserAddress").header("apptoken"));
    }

    /** A province with no cities in the region list is picked alone, with nothing shown for the missing levels. */
    @Test
    public void regionWithoutCitiesShowsProvinceAlone() throws Exception {
        login();
        Backend.serve("api/custom/GetAllRegionList", REGIONS);
        // Built from the default intent, so the form starts in add mode with nothing filled in.
        AddressAddOrEditActivity activity = Robolectric.buildActivity(AddressAddOrEditActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_area));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker provinces = first(picker, NumberPicker.class);
        Tap.shown(provinces);
        // Index 1 in the province picker follows the reply's order, which puts code 11 second.
        provinces.setValue(1);  // 北京市, which has no cities
        click(find(picker, "确定"));
        // With no city or district under the chosen province, only the province name is shown.
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
    }

    /** From the chooser's 管理: a sixth address is refused; rows show only their own action bar; default and delete send the row's id; edit reopens it filled and updates it. */
    @Test
    public void manageAddressesDefaultDeleteEditAndLimit() throws Exception {
        login();
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"a\"}}");
        // Five saved addresses, which is the limit checked when the add button is pressed.
        Backend.serve("yy/userAddresses/getUserAddressList", addresses(5));
        for (String path : new String[]{"setDefaultAddress", "deleteUserAddress", "updateUserAddress"}) {
            Backend.serve("yy/userAddresses/" + path, "{\"ResultCode\":0,\"Data\":\"ok\"}");
        }
        AddressChooseActivity chooser = Robolectric.buildActivity(AddressChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressChooseActivity.class)).setup().get();
        // The chooser's right title item starts the manager for result, and its intent is replayed
        // below.
        click(chooser.findViewById(R.id.ll_titleBar_right));  // 管理, on the chooser the confirm page opens
        AddressManagerActivity activity = Robolectric.buildActivity(AddressManagerActivity.class,
                shadowOf(chooser).getNextStartedActivityForResult().intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        click(activity.findViewById(R.id.btn_add_address));
        assertEquals("地址最多添加5个!", ShadowToast.getTextOfLatestToast());
        // The btn_edit and btn_del views of row 1 are hidden. The actions used below are the
        // tv_action_* views of the row.
        assertTrue(!row(list, 1).findViewById(R.id.btn_edit).isShown() && !row(list, 1).findViewById(R.id.btn_del).isShown());

        // Paired by index with buttons: i = 0 sets the default and i = 1 deletes.
        String[][] actions = {{"setDefaultAddress"}, {"deleteUserAddress"}};
        int[] buttons = {R.id.tv_action_set_normal, R.id.tv_action_del};
        for (int i = 0; i < 2; i++) {
            final String path = "yy/userAddresses/" + actions[i][0];
            // Gives 4 for the default action and 2 for the delete. The reply is served before the
            // click, so the reload after the action returns this count, and waiting for that count
            // proves the reload happened.
            final int left = 4 - 2 * i;  // not 3 after the delete: the row is first removed on the screen
            Backend.serve("yy/userAddresses/getUserAddressList", addresses(left));
            // Row 1 is the second address, whose id addresses() makes a2.
            click(row(list, 1).findViewById(buttons[i]));
            if (i == 1) {
                // Delete asks for confirmation before sending.
                confirm();
            }
            Backend.waitFor(() -> list.getAdapter().getItemCount() == left);  // reloaded after the action
            assertTrue(sent(Backend.lastRequest(path).body, "ID", "a2"));
        }
        // The reload left two addresses, so row 1 is again the one with id a2.
        click(row(list, 1).findViewById(R.id.tv_action_edit));
        final AddressAddOrEditActivity edit = Robolectric.buildActivity(AddressAddOrEditActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("赵六", ((TextView) edit.findViewById(R.id.et_address_name)).getText().toString());
        // Every field is prefilled from the row, so saving unchanged passes validation and sends
        // an update keyed by AddressID.
        click(edit.findViewById(R.id.tv_titleBar_right));
        Backend.waitFor(edit::isFinishing);
        assertTrue(sent(Backend.lastRequest("yy/userAddresses/updateUserAddress").body, "AddressID", "a2"));
    }

    /**
     * Builds a successful list reply with n addresses whose ids run a1 to an and whose other
     * fields are identical. With n = 0 the Data array is empty. A comma is put before every entry
     * except the first.
     */
    static String addresses(int n) {
        StringBuilder b = new StringBuilder("{\"ResultCode\":0,\"Data\":[");
        for (int i = 1; i <= n; i++) {
            b.append(i == 1 ? "" : ",").append("{\"AddressID\":\"a").append(i).append("\",\"UserName\":\"赵六\",\"Mobile\":\"13812345678\","
                    + "\"ProvinceName\":\"广东省\",\"CityName\":\"广州市\",\"AreaName\":\"天河区\",\"DetailAddress\":\"体育西路1号\"}");
        }
        return b.append("]}").toString();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given class, starting with
     * the view itself, or null if there is none. Non-group views end the loop at once.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly, in child
     * order. Buttons extend TextView, so a button can be found by its label. Returns null when
     * nothing matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
