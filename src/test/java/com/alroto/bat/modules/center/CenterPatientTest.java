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

    private static final String MEMBERS = "{\"ResultCode\":0,\"Data\":[{\"MemberID\":\"m1\",\"MemberName\":\"李四\","
            + "\"Mobile\":\"13812345678\",\"Relation\":1,\"Gender\":1,\"Age\":30,\"IsPerfect\":true,\"IsDefault\":true}]}";

    /** Job 14: the list shows the members (masked mobile, relation, sex); picking one returns it. */
    @Test
    public void selectPatientReturnsChosenMember() throws Exception {
        login();
        Backend.serve("api/NetworkMedical/GetUserMembers", MEMBERS);
        Bundle extras = new Bundle();
        extras.putBoolean("isSelect", true);
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_PATIENT_MANAGE, extras);
        View root = shown(activity).getView();
        final ListView list = (ListView) root.findViewById(R.id.lv_patient_manage);
        Backend.waitFor(() -> rows(list) == 1);
        assertEquals("(已新增1人，还能增加4人)", text(root, R.id.count));

        View row = Tap.item(list, 0);
        assertEquals("138****5678", text(row, R.id.mobile));
        assertEquals("配偶", text(row, R.id.tv_patient_manage_relation));
        assertEquals("女", text(row, R.id.sex));
        click(row.findViewById(R.id.layout_select));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MyPatientListBean.DataEntity chosen = (MyPatientListBean.DataEntity)
                shadowOf(activity).getResultIntent().getSerializableExtra("patient");
        assertEquals("m1", chosen.getMemberID());
    }

    /** Job 14: a new patient needs a valid name, mobile and ID card before it is posted. */
    @Test
    public void addPatientValidatesThenInserts() throws Exception {
        login();
        Backend.serve("api/NetworkMedical/InsertUserMember", "{\"ResultCode\":0}");
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_ADD_PATIENT, extras);
        View v = shown(activity).getView();
        assertTrue(!v.findViewById(R.id.delete).isShown());  // nothing to delete yet
        type(v, R.id.tv_name, "王五");
        type(v, R.id.tv_phone, "12345");
        click(v.findViewById(R.id.tv_titleBar_right));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(v, R.id.tv_phone, "13812345678");
        type(v, R.id.tv_card, "123");
        click(v.findViewById(R.id.tv_titleBar_right));
        assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.requests().isEmpty());

        type(v, R.id.tv_card, "11010519491231002X");
        type(v, R.id.tv_identity, "父亲");
        click(v.findViewById(R.id.tv_titleBar_right));
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("api/NetworkMedical/InsertUserMember").body;
        assertTrue(body, sent(body, "Mobile", "13812345678") && sent(body, "IDNumber", "11010519491231002X")
                && sent(body, "IsPerfect", "false"));
    }

    /** Job 14: five patients block adding; another is made default; an edit is saved by id and a delete sent. */
    @Test
    public void defaultEditDeleteAndLimitOfFive() throws Exception {
        login();
        StringBuilder five = new StringBuilder("{\"ResultCode\":0,\"Data\":[");
        for (int i = 1; i <= 5; i++) {
            five.append(i == 1 ? "" : ",").append("{\"MemberID\":\"m").append(i).append("\",\"MemberName\":\"成员").append(i)
                    .append("\",\"Mobile\":\"13812345678\",\"IDNumber\":\"11010519491231002X\",\"Relation\":2,\"Gender\":1,\"IsDefault\":").append(i == 1).append("}");
        }
        Backend.serve("api/NetworkMedical/GetUserMembers", five + "]}");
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
        assertNull(shadowOf(activity).getNextStartedActivity());

        View row = Tap.item(list, 1);
        Backend.serve("api/NetworkMedical/GetUserMembers", four);
        click(row.findViewById(R.id.sb_patient_manage));
        confirm();
        Backend.waitFor(() -> rows(list) == 4);  // reloaded after setting the default
        assertEquals("memberID=m2", Backend.lastRequest("api/NetworkMedical/SetDetaultUserMember").query);

        click(row.findViewById(R.id.tv_patient_manage_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        final PersonCenterActivity editor = Robolectric.buildActivity(PersonCenterActivity.class, edit).setup().get();
        View v = shown(editor).getView();
        assertEquals("成员2", text(v, R.id.tv_name));
        assertEquals("女", text(v, R.id.tv_sex));
        type(v, R.id.tv_name, "新名");
        click(v.findViewById(R.id.tv_titleBar_right));
        Backend.waitFor(editor::isFinishing);
        String body = Backend.lastRequest("api/NetworkMedical/UpdateUserMember").body;
        assertTrue(body, sent(body, "MemberID", "m2") && sent(body, "MemberName", "新名"));

        final PersonCenterActivity remover = Robolectric.buildActivity(PersonCenterActivity.class, edit).setup().get();
        click(shown(remover).getView().findViewById(R.id.delete));
        confirm();
        Backend.waitFor(remover::isFinishing);
        assertEquals("memberID=m2", Backend.lastRequest("api/NetworkMedical/DeleteUserMember").query);
    }
}
