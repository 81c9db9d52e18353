/*
 * Drives the family-member screens of PersonCenterActivity under Robolectric against the scripted
 * Backend. Each test signs in with login, serves canned JSON for the member endpoints, opens the
 * list by its fragment extra, and then taps, types and picks through the real views. Results are
 * checked in three places: the text the views show, the requests Backend recorded (their query, or
 * a body matched with sent), and how the activity finishes. The private helpers pick, input and
 * onRow wrap the picker popups, the field input page and on-screen geometry, so each test reads as
 * a series of user steps.
 */
package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import android.widget.CompoundButton;

@RunWith(RobolectricTestRunner.class)
public class CenterPatientTest extends CenterTestBase {

    /**
     * One complete member, m1, with relation 1, gender 1 and default set. The tests add members by
     * string replacement on this JSON. The screens show relation 1 as 配偶 and gender 1 as 女.
     */
    private static final String MEMBERS = "{\"ResultCode\":0,\"Data\":[{\"MemberID\":\"m1\",\"MemberName\":\"李四\","
            + "\"Mobile\":\"13812345678\",\"Relation\":1,\"Gender\":1,\"Age\":30,\"IsPerfect\":true,\"IsDefault\":true}]}";

    /** The list shows the members (masked mobile, none when none is on file, relation, sex); picking one returns it. */
    @Test
    public void selectPatientReturnsChosenMember() throws Exception {
        login();
        // Replacing the closing "}]}" appends m2 with only an id and a name. The list then has two
        // rows, and the second row has no mobile, so its mobile text must be empty.
        Backend.serve("api/NetworkMedical/GetUserMembers", MEMBERS.replace("}]}", "},{\"MemberID\":\"m2\",\"MemberName\":\"王五\"}]}"));
        Bundle extras = new Bundle();
        // With isSelect set, tapping a row's select area returns that member to the caller instead
        // of managing it.
        extras.putBoolean("isSelect", true);
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_PATIENT_MANAGE, extras);
        View root = shown(activity).getView();
        final ListView list = (ListView) root.findViewById(R.id.lv_patient_manage);
        // The list loads asynchronously, so waitFor polls until the adapter holds two data rows.
        // rows leaves out the pull-to-refresh header and footer.
        Backend.waitFor(() -> rows(list) == 2);
        // Two members are added and three remain, which matches the cap of five that the last test
        // hits.
        assertEquals("(已新增2人，还能增加3人)", text(root, R.id.count));
        assertEquals("", text(Tap.item(list, 1), R.id.mobile));

        View row = Tap.item(list, 0);
        // 13812345678 keeps its first three and last four digits, and the middle four become
        // asterisks.
        assertEquals("138****5678", text(row, R.id.mobile));
        assertEquals("配偶", text(row, R.id.tv_patient_manage_relation));
        assertEquals("女", text(row, R.id.sex));
        // In selection mode this tap sets RESULT_OK and finishes. The member goes back through the
        // Serializable extra "patient".
        click(row.findViewById(R.id.layout_select));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MyPatientListBean.DataEntity chosen = (MyPatientListBean.DataEntity)
                shadowOf(activity).getResultIntent().getSerializableExtra("patient");
        assertEquals("m1", chosen.getMemberID());
    }

    /** The list's add button opens the form; a new patient needs a valid name, mobile and ID card (each typed on its input page) before it is posted. */
    @Test
    public void addPatientValidatesThenInserts() throws Exception {
        login();
        Backend.serve("api/NetworkMedical/InsertUserMember", "{\"ResultCode\":0}");
        Backend.serve("api/NetworkMedical/GetUserMembers", MEMBERS);
        PersonCenterActivity list = open(PersonCenterActivity.FRAGMENT_PATIENT_MANAGE, new Bundle());
        final ListView rows = (ListView) shown(list).getView().findViewById(R.id.lv_patient_manage);
        Backend.waitFor(() -> rows(rows) == 1);
        // settle lets the list's start-up requests finish, so listed is a stable baseline for
        // proving that the form posts nothing until it is complete.
        Backend.settle();
        final int listed = Backend.requests().size();
        // Robolectric records the started intent but does not launch it, so from builds the form
        // activity from that intent.
        PersonCenterActivity activity = from(list, R.id.add);  // the list's add button
        View v = shown(activity).getView();
        // A new member's form hides delete; the last test shows it on an existing member.
        assertTrue(!v.findViewById(R.id.delete).isShown());  // nothing to delete yet
        input(activity, v.findViewById(R.id.tv_name), "王五");
        // With only a name, saving fails on the mobile check first. The form's toast has no "！"
        // and the input page's toast does, which tells the two checks apart.
        click(v.findViewById(R.id.tv_titleBar_right));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // 12345 is refused on the input page, which stays open. The returned page is therefore
        // reused below to type a valid number.
        View page = input(activity, v.findViewById(R.id.rl_phone), "12345");
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());  // the input page keeps it
        type(page, R.id.et_input1, "13812345678");
        click(page.findViewById(R.id.iv_titleBar_right));
        click(v.findViewById(R.id.tv_titleBar_right));
        assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
        // The card input page refuses "123" the same way the phone page refused a short number.
        page = input(activity, v.findViewById(R.id.tv_card), "123");
        assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
        // Any request the form sent during validation would raise the count above the baseline
        // taken at the list.
        assertEquals(listed, Backend.requests().size());  // nothing sent from the form yet

        // This 18-character number ending in X passes the card check, so confirming returns to the
        // form.
        type(page, R.id.et_input1, "11010519491231002X");
        click(page.findViewById(R.id.iv_titleBar_right));
        click(v.findViewById(R.id.rl_identity));  // the relation picker, at its first entry 配偶
        // Child 0 of the relation popup is its first entry, which the insert sends as Relation 1.
        click(((android.view.ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0));
        pick(v.findViewById(R.id.rl_age), 0);  // 1 岁, the picker's first value
        pick(v.findViewById(R.id.rl_sex), 1);  // 女
        // Only now are all checks met. The body carries the values picked above: wheel 0 as Age 1,
        // sex position 1 as Gender 1, and IsPerfect false.
        click(v.findViewById(R.id.tv_titleBar_right));
        Backend.waitFor(activity::isFinishing);
        // lastRequest gives the newest call to the path. sent accepts the value either
        // form-encoded or as a JSON member.
        String body = Backend.lastRequest("api/NetworkMedical/InsertUserMember").body;
        assertTrue(body, sent(body, "Mobile", "13812345678") && sent(body, "IDNumber", "11010519491231002X")
                && sent(body, "IsPerfect", "false") && sent(body, "Relation", "1")
                && sent(body, "Age", "1") && sent(body, "Gender", "1"));
    }

    /** Taps a picker's row, turns its wheel to {@code position} and confirms. */
    private static void pick(View row, int position) {
        click(row);
        // The popup's content is a group whose child 1 is the NumberPicker and whose child 0 is
        // its confirm control. setValue moves the wheel directly, with no fling to settle.
        android.view.ViewGroup pop = (android.view.ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        ((android.widget.NumberPicker) pop.getChildAt(1)).setValue(position);
        click(pop.getChildAt(0));
    }

    /** Taps a field's row, which opens the input page, types {@code value} there and confirms; returns the input page. */
    private static View input(PersonCenterActivity activity, View row, String value) {
        click(row);
        View page = page(activity);
        type(page, R.id.et_input1, value);
        // Confirming on the input page returns to the form. The page is returned so a caller can
        // retype a refused value on it.
        click(page.findViewById(R.id.iv_titleBar_right));
        return page;
    }

    /** Fails unless the value {@code value} stands on the row of its label, at the label's height on the screen. */
    private static void onRow(View form, String label, int value) {
        // Tap.shown fails unless the view is on screen, so a hidden label or value fails here
        // before any geometry is compared.
        View name = Tap.shown(CenterAddressTest.find(form, label));
        View shown = Tap.shown(form.findViewById(value));
        int[] at = new int[2], valueAt = new int[2];
        name.getLocationOnScreen(at);
        shown.getLocationOnScreen(valueAt);
        // Vertical centres are compared using integer halves. For example, a label at y=100 and 40
        // high has centre 120; a value at y=110 and 20 high also has centre 120, so it passes. The
        // message names the label that is out of line.
        assertEquals(label, at[1] + name.getHeight() / 2, valueAt[1] + shown.getHeight() / 2);
    }

    /** The default question left with back turns the patient's switch off again. */
    @Test
    public void defaultQuestionLeftWithBackTurnsSwitchOff() throws Exception {
        login();
        // Replacing "]}" appends m2 after m1 with relation 2, gender 0 and IsDefault false, so
        // m2's switch starts off.
        Backend.serve("api/NetworkMedical/GetUserMembers", MEMBERS.replace("]}", ",{\"MemberID\":\"m2\",\"MemberName\":\"王五\","
                + "\"Mobile\":\"13812345678\",\"Relation\":2,\"Gender\":0,\"IsDefault\":false}]}"));
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_PATIENT_MANAGE, new Bundle());
        final ListView list = (ListView) shown(activity).getView().findViewById(R.id.lv_patient_manage);
        Backend.waitFor(() -> rows(list) == 2);
        CompoundButton other = (CompoundButton) Tap.item(list, 1).findViewById(R.id.sb_patient_manage);
        // Tapping m2's switch turns it on and opens the question about making m2 the default.
        click(other);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        // Idling runs the cancel handling that Back queued, so the switch is read after it has
        // been reverted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(!other.isChecked());
    }

    /** Five patients block adding; another is made default; the edit form shows each value on its label's row, saves by id and sends a delete. */
    @Test
    public void defaultEditDeleteAndLimitOfFive() throws Exception {
        login();
        StringBuilder five = new StringBuilder("{\"ResultCode\":0,\"Data\":[");
        for (int i = 1; i <= 5; i++) {
            // Builds m1 to m5, named 成员1 to 成员5, with the same mobile, card, relation 2 and gender
            // 1. Only i == 1 writes IsDefault true, and a comma goes before every member but the
            // first.
            five.append(i == 1 ? "" : ",").append("{\"MemberID\":\"m").append(i).append("\",\"MemberName\":\"成员").append(i)
                    .append("\",\"Mobile\":\"13812345678\",\"IDNumber\":\"11010519491231002X\",\"Relation\":2,\"Gender\":1,\"IsDefault\":").append(i == 1).append("}");
        }
        Backend.serve("api/NetworkMedical/GetUserMembers", five + "]}");
        // Cutting at the last ",{" drops m5 and leaves four members. A drop from five to four rows
        // then proves the list reloaded.
        final String four = five.substring(0, five.lastIndexOf(",{")) + "]}";
        Backend.serve("api/NetworkMedical/SetDetaultUserMember", "{\"ResultCode\":0}");
        Backend.serve("api/NetworkMedical/UpdateUserMember", "{\"ResultCode\":0}");
        Backend.serve("api/NetworkMedical/DeleteUserMember", "{\"ResultCode\":0}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_PATIENT_MANAGE, new Bundle());
        View root = shown(activity).getView();
        final ListView list = (ListView) root.findViewById(R.id.lv_patient_manage);
        Backend.waitFor(() -> rows(list) == 5);
        click(root.findViewById(R.id.add));
        assertEquals("档案最多只能新增5个", ShadowToast.getTextOfLatestToast());
        // At five members the add button only shows the toast and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        View row = Tap.item(list, 1);
        // Served before the switch is tapped, so the reload that follows the default change
        // returns four members.
        Backend.serve("api/NetworkMedical/GetUserMembers", four);
        click(row.findViewById(R.id.sb_patient_manage));
        confirm();
        Backend.waitFor(() -> rows(list) == 4);  // reloaded after setting the default
        // The member id m2 is sent in the query string, not in a body.
        assertEquals("memberID=m2", Backend.lastRequest("api/NetworkMedical/SetDetaultUserMember").query);

        click(row.findViewById(R.id.tv_patient_manage_edit));
        // The edit intent is kept, because the same member is opened twice: once to update and
        // once to delete.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        final PersonCenterActivity editor = Robolectric.buildActivity(PersonCenterActivity.class, edit).setup().get();
        View v = shown(editor).getView();
        assertEquals("成员2", text(v, R.id.tv_name));
        // Gender 1 shows as 女 on the form, just as it does in the list.
        assertEquals("女", text(v, R.id.tv_sex));
        String[] labels = {"姓名", "年龄", "性别", "身份证号", "关系", "身高", "体重", "手机号"};
        // Labels and ids are paired by index, so both arrays must keep the same order and length.
        int[] values = {R.id.tv_name, R.id.tv_age, R.id.tv_sex, R.id.tv_card, R.id.tv_identity, R.id.tv_stature, R.id.tv_weight, R.id.tv_phone};
        for (int i = 0; i < values.length; i++) {
            onRow(v, labels[i], values[i]);
        }
        input(editor, v.findViewById(R.id.tv_name), "新名");
        click(v.findViewById(R.id.tv_titleBar_right));
        Backend.waitFor(editor::isFinishing);
        String body = Backend.lastRequest("api/NetworkMedical/UpdateUserMember").body;
        // Only the name was changed, yet the body still carries MemberID m2 and Gender 1, so the
        // update sends the whole member.
        assertTrue(body, sent(body, "MemberID", "m2") && sent(body, "MemberName", "新名") && sent(body, "Gender", "1"));

        // A fresh activity from the same intent shows delete because it opens an existing member.
        // confirm then answers the delete question.
        final PersonCenterActivity remover = Robolectric.buildActivity(PersonCenterActivity.class, edit).setup().get();
        click(shown(remover).getView().findViewById(R.id.delete));
        confirm();
        Backend.waitFor(remover::isFinishing);
        assertEquals("memberID=m2", Backend.lastRequest("api/NetworkMedical/DeleteUserMember").query);
    }
}
