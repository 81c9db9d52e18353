/*
 * Drives the consult screens that sit outside ContainerActivity's lists through Robolectric: the
 * consult tab's free-clinic card and on-duty panel, the on-duty doctors page and its retry,
 * incoming call invitations over Agora signalling, the registration doctor detail with its
 * schedule and favourite, the AI chat, and the prescription order flow. Each test serves Backend
 * answers before it starts the screen that asks for them. It then waits for the screen's state and
 * checks both the requests Backend recorded and the intents the application started. consultTab
 * and coverOf are shared here, and text and click come from ConsultJobsTest.
 */
package com.alroto.bat.modules.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.modules.center.ConfirmPrescriptionOrderActivity;
import com.alroto.bat.modules.center.PrescriptionPicActivity;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.main.fragment.ContentFragmentOfLogin;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import io.agora.AgoraAPIOnlySignal;
import io.agora.NativeAgoraAPI;
import io.agora.core.AgoraUtils;
import io.agora.core.ConsultBean;
import io.agora.core.RoomActivity2;

/**
 * Doctors shown outside the container's lists: the free-clinic card, the on-duty doctors, and incoming calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultDoctorsTest {

    /**
     * Runs before each test: Backend is reset so each test serves its own answers, and a stored
     * token plus account id 7 make the screens act as if signed in.
     */
    @Before
    public void login() {
        Backend.reset();
        SPUtils.putString("Token", "t0k");
        BATApplication.getInstance().setAccountId(7);
    }

    /** The consult tab of the main screen, as the app opens it, once the free-clinic doctors it asks for have landed. */
    static MainActivity consultTab() {
        // The homeCover flag is stored as false before the main screen is built; which tab opens
        // comes from the showitem extra.
        SPUtils.putBoolean("homeCover", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showitem", 3)).setup().get();
        // The tab asks for the free-clinic doctors by itself; waiting for that request and then
        // settling lets its answer land before a test reads the card.
        Backend.waitFor(() -> Backend.lastRequest("api/NetworkMedical/GetFreeClinicDoctors") != null);
        Backend.settle();
        // Drains every activity start queued during launch, so a later getNextStartedActivity
        // returns only what the test's own tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        return main;
    }

    /** The consult tab's free-clinic card shows the remaining free consults and opens a free consult form for its doctor. */
    @Test
    public void freeClinicCardOpensFreeConsult() {
        // One free-clinic doctor with AcceptCount 10 and CurrentCount 3; the card is expected to
        // show the remaining count, 10 minus 3 = 7, over 10.
        Backend.serve("api/NetworkMedical/GetFreeClinicDoctors", "{\"ResultCode\":0,\"Data\":[{\"DoctorID\":\"d3\",\"DoctorName\":\"赵医生\","
                + "\"Title\":\"副主任医师\",\"DepartmentName\":\"皮肤科\",\"User\":{\"PhotoUrl\":\"\"},"
                + "\"DoctorClinic\":{\"AcceptCount\":10,\"CurrentCount\":3}}]}");
        // The card sits inside the consult view pager, so it is looked up there.
        View card = consultTab().findViewById(R.id.vp_consult).findViewById(R.id.ll_yz_doctor_root);
        assertEquals("赵医生 副主任医师", ConsultJobsTest.text(card, R.id.tv_name_duty));
        assertEquals("义诊次数7/10", ConsultJobsTest.text(card, R.id.tv_numbers));
        ConsultJobsTest.click(card);
        // The tap starts ContainerActivity on the disease-form tag, carrying the card's doctor id
        // d3 and the free flag.
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("填写病情单", form.getStringExtra(ContainerActivity.DATA_FRAGMENT));
        assertEquals("d3", form.getStringExtra("docId"));
        assertTrue(form.getBooleanExtra("isFree", false));
    }

    /**
     * With no free-clinic doctor, the consult tab's panel opens the on-duty doctors: the API config is fetched first,
     * then today's on-duty doctors with its headers; they fill the list with their title names, and a text consult opens the form.
     */
    @Test
    public void onDutyDoctorsUseApiConfig() {
        // An empty free-clinic list is what makes the panel show the on-duty hint instead of a
        // card.
        Backend.serve("api/NetworkMedical/GetFreeClinicDoctors", "{\"ResultCode\":0,\"Data\":[]}");
        // The config's apptoken and sign must come back as headers of the doctors' request;
        // imgupload is left empty because nothing is uploaded here.
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"tk\",\"noncestr\":\"n\","
                + "\"userid\":\"u\",\"sign\":\"sg\",\"imgupload\":\"\"}}");
        Backend.serve("yy/Doctors/GetAvailableDoctors", "{\"Total\":1,\"Data\":[{\"DoctorID\":\"d5\",\"DoctorName\":\"周医生\","
                + "\"TitleName\":\"主治医师\",\"DepartmentName\":\"全科\"}]}");
        MainActivity main = consultTab();
        assertTrue(ConsultJobsTest.text(main.findViewById(R.id.rl_consult_vp_container), R.id.tv_doc_name).startsWith("值班医生正在为您服务"));
        // coverOf must find no shown sibling laid over the hint text, or the user could not read
        // it.
        assertNull("the hint is drawn over", coverOf(main.findViewById(R.id.tv_doc_name)));
        ConsultJobsTest.click(main.findViewById(R.id.ll_no_data));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the page from the intent the panel's tap started, so it gets the same extras as
        // in the app.
        ActivityController<ZbDoctorActivity> controller = Robolectric.buildActivity(ZbDoctorActivity.class, start).setup();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycler_view);
        // mAdapter is read directly: one item means the config answer and the doctors' answer have
        // both been handled.
        Backend.waitFor(() -> controller.get().mAdapter.getItemCount() == 1);
        Backend.Request doctors = Backend.lastRequest("yy/Doctors/GetAvailableDoctors");
        assertEquals("tk", doctors.header("apptoken"));
        assertEquals("sg", doctors.header("sign"));
        // The first load asks for page 1.
        assertTrue(doctors.query, doctors.query.contains("CurrentPage=1"));
        assertNotNull(list.getAdapter());
        assertEquals("周医生", controller.get().mAdapter.getDataList().get(0).getDoctorName());
        // The list must be shown before its first row can be found by position.
        Tap.shown(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The title name is shown wrapped in square brackets.
        assertEquals("[主治医师]", ConsultJobsTest.text(row, R.id.tv_zhicheng));
        ConsultJobsTest.click(row.findViewById(R.id.btn_msg));
        assertEquals("填写病情单", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra(ContainerActivity.DATA_FRAGMENT));
    }

    /** When the on-duty doctors cannot be had (no API config), the page says so, and its retry button loads them. */
    @Test
    public void onDutyDoctorsFailedLoadRetries() {
        // Started with no config served, so the config request gets no answer and the page falls
        // into its failure state.
        ActivityController<ZbDoctorActivity> controller = Robolectric.buildActivity(ZbDoctorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZbDoctorActivity.class)).setup();
        ViewGroup empty = (ViewGroup) controller.get().findViewById(R.id.hh_empty_view);
        // In the empty view, child 2 is expected to hold the failure message and child 3 the retry
        // button; the wait ends once the retry button is shown.
        Backend.waitFor(() -> empty.getChildAt(3).isShown());
        assertEquals("加载失败", ((TextView) Tap.shown(empty.getChildAt(2))).getText().toString());
        // Answers are served only now, so only the requests made by the retry can succeed.
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"tk\",\"noncestr\":\"n\","
                + "\"userid\":\"u\",\"sign\":\"sg\",\"imgupload\":\"\"}}");
        Backend.serve("yy/Doctors/GetAvailableDoctors", "{\"Total\":1,\"Data\":[{\"DoctorID\":\"d5\",\"DoctorName\":\"周医生\"}]}");
        ConsultJobsTest.click(empty.getChildAt(3));
        Backend.waitFor(() -> controller.get().mAdapter.getItemCount() == 1);
    }

    /** A shown sibling drawn after {@code view} over its place, or null. */
    static View coverOf(View view) {
        // Compares bounds in the parent's coordinates and checks only siblings after view in child
        // order, since those are drawn after it. For example, a shown view at index 4 whose rect
        // overlaps the hint at index 3 is returned, and one at index 2 never is.
        ViewGroup parent = (ViewGroup) view.getParent();
        Rect place = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
            View over = parent.getChildAt(i);
            if (over.isShown() && Rect.intersects(place, new Rect(over.getLeft(), over.getTop(), over.getRight(), over.getBottom()))) {
                return over;
            }
        }
        return null;
    }

    /** Signing in logs in to call signalling; an invite then opens the call room for the caller; the peer refusing closes it. */
    @Test
    public void incomingCallOpensRoom() throws Exception {
        // Takes the same signalling singleton that the app's login uses, so the callback the login
        // sets can be read here.
        AgoraAPIOnlySignal signal = AgoraAPIOnlySignal.getInstance(RuntimeEnvironment.getApplication(), AgoraUtils.appID);
        // callBack is private, so reflection is used both to clear it and to wait for it.
        Field field = AgoraAPIOnlySignal.class.getDeclaredField("callBack");
        field.setAccessible(true);
        field.set(signal, null); // a sign-in of an earlier test may have set it
        // The login answer carries account ID 7; the signalling account is expected to be that id
        // as a string.
        Backend.serve("api/NetworkMedical/Login", "{\"ResultCode\":0,\"Data\":{\"ID\":7,\"AccountType\":1,"
                + "\"Token\":\"tk7\",\"Mobile\":\"13800138000\",\"AgoraToken\":\"ag\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("logintype", 100)).setup().get();
        Tap.frames(login.getWindow().getDecorView());
        View page = null;
        // The login page is whichever attached fragment is a ContentFragmentOfLogin; the loop
        // keeps the last one found.
        for (android.support.v4.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
            page = f instanceof ContentFragmentOfLogin ? f.getView() : page;
        }
        ((TextView) Tap.shown(page.findViewById(R.id.et_login_phonenumber))).setText("13800138000");
        ((TextView) Tap.shown(page.findViewById(R.id.et_login_password))).setText("abc123");
        ConsultJobsTest.click(page.findViewById(R.id.btn_login_login));
        // Ends once the login's success path has set a signalling callback.
        Backend.waitFor(() -> field.get(signal) != null);
        Field account = AgoraAPIOnlySignal.class.getDeclaredField("account");
        account.setAccessible(true);
        assertEquals("7", account.get(signal));
        NativeAgoraAPI.CallBack callBack = (NativeAgoraAPI.CallBack) field.get(signal);
        // Invokes the invite as the signalling layer would: channel, account, uid and a JSON extra
        // whose name, photoPath and orderNo fill the consult bean.
        callBack.onInviteReceived("room9", "42", 42, "{\"name\":\"吴医生\",\"photoPath\":\"p.png\",\"orderNo\":\"o1\"}");

        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The bean maps the channel to mRoomID, the account argument to mUserID, name to mUserName
        // and orderNo to mRegisterID.
        ConsultBean bean = (ConsultBean) call.getSerializableExtra(RoomActivity2.EXTRA_CONSULT);
        assertEquals("room9", bean.mRoomID);
        assertEquals("吴医生", bean.mUserName);
        assertEquals("o1", bean.mRegisterID);
        assertEquals("42", bean.mUserID);
        assertEquals(257, bean.mCallType);

        // The room is set up from the started intent so it reacts to the peer refusing the same
        // channel.
        ActivityController<RoomActivity2> room = Robolectric.buildActivity(RoomActivity2.class, call).setup();
        callBack.onInviteRefusedByPeer("room9", "42", 42, "");
        assertTrue(room.get().isFinishing());
    }

    /** The registration doctor's detail loads, then his schedule by unit and department; favouriting (icon or text) posts the doctor, again cancels. */
    @Test
    public void registrationDoctorDetailAndFavourite() {
        // The detail answer gives UNIT_ID u1 and DEP_ID p2, which the schedule request must carry;
        // IsCollectLink false starts the favourite off.
        Backend.serve("api/DoctorExternal/AppointmentGetDotorDetail", "{\"ResultCode\":0,\"Data\":{\"DOCTOR_NAME\":\"郑医生\","
                + "\"DEP_NAME\":\"眼科\",\"UNIT_NAME\":\"二院\",\"UNIT_ID\":\"u1\",\"DEP_ID\":\"p2\",\"IsCollectLink\":false}}");
        // Two schedule rows: the first has no places left, the second has 3 left, the pm time type
        // and a fee.
        Backend.serve("api/AppointmentDoctor/GetSchedulingList", "{\"ResultCode\":0,\"Data\":[{\"TO_DATE\":\"2026-12-20\","
                + "\"TIME_TYPE\":\"am\",\"LEFT_NUM\":0},{\"TO_DATE\":\"2026-12-21\",\"TIME_TYPE\":\"pm\",\"LEFT_NUM\":3,\"GUAHAO_AMT\":\"10\"}]}");
        Backend.serve("api/CollectLink/AddCollectLink", "{\"ResultCode\":0}");
        Backend.serve("api/CollectLink/CanelCollectLink", "{\"ResultCode\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailsActivity.class);
        // The fragment extra selects the registration doctor detail; id 88 is the doctor asked for
        // and later the favourited object.
        intent.putExtra("fragment", SearchDetailsActivity.DOC_DETAIL_FRO160);
        intent.putExtra("id", "88");
        final SearchDetailsActivity activity = Robolectric.buildActivity(SearchDetailsActivity.class, intent).setup().get();
        // The schedule is only requested after the detail has landed, so this single wait covers
        // both.
        Backend.waitFor(() -> Backend.lastRequest("GetSchedulingList") != null);
        assertEquals("ID=88", Backend.lastRequest("AppointmentGetDotorDetail").query);
        assertTrue(Backend.lastRequest("GetSchedulingList").query.startsWith("uid=u1&depid=p2&"));
        final android.widget.ListView rows = (android.widget.ListView) activity.findViewById(R.id.lv_doc_detail_fro160);
        Backend.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("郑医生", ConsultJobsTest.text(activity.findViewById(android.R.id.content), R.id.tv_name));
        View open = Tap.item(rows, 1);
        // The pm row's date is shown with the afternoon label appended, and its places are shown
        // as the remaining count.
        assertEquals("2026-12-21下午 剩余：3", ConsultJobsTest.text(open, R.id.txt_date) + " " + ConsultJobsTest.text(open, R.id.txt_number));
        // With LEFT_NUM 0 and no registration user info set yet, a tap on row 0 starts nothing.
        Tap.tapItem(rows, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An empty registration user info is set before row 1 is tapped; that tap opens the
        // booking screen with the row's entry as the doctor extra.
        BATApplication.getInstance().setRegistrationUserInfo(new com.alroto.bat.base.util.RegistrationUserInfo());
        Tap.tapItem(rows, 1);
        Intent book = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.alroto.bat.modules.registration.register.ActivityRegisterAppointment.class.getName(), book.getComponent().getClassName());
        assertEquals("2026-12-21", ((com.alroto.bat.modules.registration.bean.CategoryList) book.getSerializableExtra("doctor")).getTO_DATE());

        final TextView collected = (TextView) activity.findViewById(R.id.tv_collected_txt);
        // The icon adds the favourite and the text label then cancels it, so both controls are
        // exercised.
        ConsultJobsTest.click(activity.findViewById(R.id.iv_doc_iscollected));
        Backend.waitFor(() -> "已关注".equals(collected.getText().toString()));
        assertTrue(Backend.lastRequest("AddCollectLink").body.contains("\"OBJ_ID\":\"88\""));
        // The wait ended on the label change; the dialog shown during the request must also be
        // closed by then.
        assertTrue("the loading dialog is closed", !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ConsultJobsTest.click(collected);
        Backend.waitFor(() -> "关注".equals(collected.getText().toString()));
        assertTrue(Backend.lastRequest("CanelCollectLink").body.contains("\"OBJ_ID\":\"88\""));
    }

    /** Ask doctor Kang (the AI chat): a sent question is posted as the keyword; the answer's text is shown 1.5 s later. */
    @Test
    public void askDoctorKangAnswersQuestion() {
        // The answer's msg field is what the chat shows; totalElements 0 returns no list entries.
        Backend.serve("elasticsearch/autoanswer/autoAnswerList", "{\"msg\":\"建议您到内科就诊\",\"resultData\":{\"totalElements\":0}}");
        final com.alroto.bat.modules.consult.activity.ChatDoctorKangActivity activity = Robolectric.setupActivity(
                com.alroto.bat.modules.consult.activity.ChatDoctorKangActivity.class);
        final android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.list);
        ((TextView) Tap.shown(activity.findViewById(R.id.input))).setText("头疼怎么办");
        ConsultJobsTest.click(activity.findViewById(R.id.btn_send));
        Backend.waitFor(() -> Backend.lastRequest("autoAnswerList") != null);
        assertTrue(Backend.lastRequest("autoAnswerList").body.contains("头疼怎么办"));
        // The row count once the question is in, so a later rise means the answer arrived.
        final int asked = list.getAdapter().getCount();
        Backend.waitFor(() -> {
            // Advances the main looper clock by 1.6 s on each try, past the 1.5 s delay before the
            // answer is shown.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
            return list.getAdapter().getCount() > asked;
        });
        com.alroto.bat.modules.consult.Bean.AiChatMessage answer = (com.alroto.bat.modules.consult.Bean.AiChatMessage)
                list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        assertEquals("建议您到内科就诊", answer.getContent());
    }

    /** Buying a recipe creates the order, the order is then confirmed; both calls carry the signed headers. */
    @Test
    public void prescriptionOrderCreatedAndConfirmedWithSignedHeaders() {
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"tk\",\"noncestr\":\"n\","
                + "\"userid\":\"u\",\"sign\":\"sg\",\"imgupload\":\"\"}}");
        Backend.serve("yy/UserRecipeOrders", "{\"Data\":{\"OrderNo\":\"P1\",\"OrderState\":0}}");
        Backend.serve("yy/Orders", "{\"Data\":{\"TotalFee\":58.0,\"Details\":[{\"Quantity\":2,\"Subject\":\"感冒灵\",\"Fee\":29.0}]}}");
        Backend.serve("yy/userAddresses/getUserAddressList", "{\"Data\":[{\"AddressID\":\"a1\",\"UserName\":\"赵六\","
                + "\"Mobile\":\"13812345678\",\"ProvinceName\":\"广东省\",\"DetailAddress\":\"体育西路1号\",\"IsDefault\":true}]}");
        Backend.serve("yy/Orders/Confirm", "{\"Data\":{\"OrderNo\":\"P1\",\"TotalFee\":58.0}}");
        // Any plain activity serves as the launcher for the static start helper; r1 must come back
        // as OPDRegisterID and n1 as the only element of a JSON array in the create body.
        PrescriptionPicActivity.startActivity(Robolectric.setupActivity(android.app.Activity.class), "r1", "n1", BaseConstants.SERVER_URL + "p.png");
        PrescriptionPicActivity pic = Robolectric.buildActivity(PrescriptionPicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The title bar's right button buys the recipe; the page finishes once the order has been
        // created.
        ConsultJobsTest.click(pic.findViewById(R.id.tv_titleBar_right));
        Backend.waitFor(() -> pic.isFinishing());
        Backend.Request create = Backend.lastRequest("yy/UserRecipeOrders");
        assertTrue(create.body, create.body.contains("\"OPDRegisterID\":\"r1\"") && create.body.contains("[\"n1\"]"));
        // All four headers come from the served API config, joined in a fixed order so one assert
        // checks them all.
        assertEquals("tk|n|sg|u", create.header("apptoken") + "|" + create.header("noncestr") + "|" + create.header("sign") + "|" + create.header("userid"));

        // The order number P1 from the create answer is handed to the confirm page.
        Intent confirmPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("P1", confirmPage.getStringExtra("orderNo"));
        ConfirmPrescriptionOrderActivity confirm = Robolectric.buildActivity(ConfirmPrescriptionOrderActivity.class, confirmPage).setup().get();
        // the order and the address list both land (a later address answer, if any, shows the same address)
        Backend.waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_totalFee)).getText().toString().contains("58.0")
                && ((TextView) confirm.findViewById(R.id.tv_address)).getText().toString().endsWith("体育西路1号"));
        // Paying sends the confirm request; the next started activity must receive OrderNo P1.
        ConsultJobsTest.click(confirm.findViewById(R.id.btn_pay_request));
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("P1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("OrderNo"));
        Backend.Request confirmed = Backend.lastRequest("yy/Orders/Confirm");
        // The Tel sent is the Mobile of the default address from the address list.
        assertTrue(confirmed.body, confirmed.body.contains("\"OrderNo\":\"P1\"") && confirmed.body.contains("\"Tel\":\"13812345678\""));
        assertEquals("tk|n|sg|u", confirmed.header("apptoken") + "|" + confirmed.header("noncestr") + "|" + confirmed.header("sign") + "|" + confirmed.header("userid"));
    }
}
