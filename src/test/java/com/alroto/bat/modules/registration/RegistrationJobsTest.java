/*
 * Exercises the appointment-booking screens one by one under Robolectric: city picking, hospitals
 * in a city, a hospital's departments and doctors, a doctor's schedule, the booking form and the
 * registration home. Each test serves per-path replies, starts the screen with the extras the app
 * passes and waits for the asynchronous loads. It then checks the recorded request queries or
 * bodies, the dialogs and toasts, or the next started activity. Events posted through EventBus are
 * caught by registering this object around a single action and reading the events list. Some state
 * lasts from one test to the next: once filled, the local city table is reused by later pickers.
 */
package com.alroto.bat.modules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.event.RegisterSuccessEvent;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.bean.Schedule;
import com.alroto.bat.modules.registration.register.ActivityRegisterAppointment;
import com.alroto.bat.modules.registration.register.ActivityRegisterDoctorDetails;
import com.alroto.bat.modules.registration.register.ActivityRegisterDoctorInHospital;
import com.alroto.bat.modules.registration.register.ActivityRegisterHospitalInCity;
import com.alroto.bat.modules.registration.register.ActivitySelectedCity;
import com.alroto.bat.modules.registration.register.FragmentRegister;
import com.alroto.bat.modules.registration.register.RegisterActivity;
import com.alroto.bat.modules.registration.service.LocationService;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointment booking, each screen started the way the app starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    /**
     * Collects every event posted while this object is registered; tests read index 0, so each
     * test registers only around the one action it checks.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears replies and recorded requests, so counts and lastRequest start from zero in every
        // test.
        Backend.reset();
        // Clears the chosen city, so screens start from their default, which the hospital tests
        // see as city id 5.
        LocationService.setLocationSelected(null);
        // Account 7 is a signed-in account; guestCollectAsksLogin overrides it with -1.
        BATApplication.getInstance().setAccountId(7);
    }

    /** Lets ButterKnife's click debouncer and pending posts run before the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taking Object as the parameter lets this subscriber receive any posted event type while
     * registered.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /**
     * Wraps a Data payload in the success envelope; ok("null") gives {"ResultCode":0,"Data":null}.
     */
    private static String ok(String data) {
        return "{\"ResultCode\":0,\"Data\":" + data + "}";
    }

    /** Districts and hospitals of the default city; a district filters locally; a tap opens the hospital. */
    @Test
    public void hospitalsInCity() {
        // Two districts, a1 and a2; hospitals 11 and 13 lie in a1 and hospital 12 in a2.
        Backend.serve("api/CityExternal/GetAreaList", ok("[{\"AREA_ID\":\"a1\",\"AREA_NAME\":\"南山\"},"
                + "{\"AREA_ID\":\"a2\",\"AREA_NAME\":\"福田\"}]"));
        Backend.serve("api/HospitalExternal/GetHospitalList", ok("[{\"UNIT_ID\":\"11\",\"UNIT_NAME\":\"一院\",\"AREA_ID\":\"a1\","
                + "\"LEFT_NUM\":3},{\"UNIT_ID\":\"12\",\"UNIT_NAME\":\"二院\",\"AREA_ID\":\"a2\"},"
                + "{\"UNIT_ID\":\"13\",\"UNIT_NAME\":\"三院\",\"AREA_ID\":\"a1\"}]"));
        // Started without extras and with no chosen city, the screen uses its default city.
        Activity activity = Robolectric.buildActivity(ActivityRegisterHospitalInCity.class).setup().get();
        final ListView hospitals = ((PullToRefreshListView) activity.findViewById(R.id.lv_hospital)).getRefreshableView();
        final ListView areas = (ListView) activity.findViewById(R.id.lv_areas);
        // The hospital adapter can still be null before the first reply arrives, hence the null
        // check.
        Backend.waitFor(() -> hospitals.getAdapter() != null && hospitals.getAdapter().getCount() == 3
                && areas.getAdapter().getCount() == 2);
        // The default city id 5 goes into the hospital query and into the district query as
        // parent_id.
        assertTrue(Backend.lastRequest("api/HospitalExternal/GetHospitalList").query.contains("city_id=5&"));
        assertTrue(Backend.lastRequest("api/CityExternal/GetAreaList").query.endsWith("parent_id=5"));

        // Row 1 is district a2, which leaves only hospital 12 in the list.
        Tap.tapItem(areas, 1);
        assertEquals(1, hospitals.getAdapter().getCount());
        // The single remaining row is hospital 12, whose UNIT_ID must travel with the next screen.
        Tap.tapItem(hospitals, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRegisterDoctorInHospital.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("UNIT_ID"));

        // the city button opens the picker; the city picked there is looked up by name and its hospitals shown
        shadowOf(BATApplication.getInstance()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Backend.serve("api/CityExternal/GetCityList", ok("[{\"CITY_ID\":\"5\",\"CITY_NAME\":\"深圳\"},"
                + "{\"CITY_ID\":\"9\",\"CITY_NAME\":\"北京\"}]"));
        // The city button starts the picker for a result, so the test builds that picker from the
        // captured intent.
        Tap.tap(activity.findViewById(R.id.btn_right));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ActivitySelectedCity.class, pick).setup().get();
        final ListView cities = (ListView) picker.findViewById(R.id.lv_city_selected);
        Backend.waitFor(() -> cities.getAdapter().getCount() == 2);
        // After the pinyin sort, row 0 is 北京 with id 9.
        Tap.tapItem(cities, 0);
        // The picker's result code and intent are handed back by hand to the screen that asked for
        // them.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Both lists reload for id 9, which was looked up from the city's name.
        Backend.waitFor(() -> Backend.lastRequest("api/HospitalExternal/GetHospitalList").query.contains("city_id=9&")
                && Backend.lastRequest("api/CityExternal/GetAreaList").query.endsWith("parent_id=9"));
        // The city button now shows the picked name.
        assertEquals("北京", ((Button) activity.findViewById(R.id.btn_right)).getText().toString());
    }

    /** A newly chosen city whose districts and hospitals come back as null data shows empty lists, not the old city's. */
    @Test
    public void newCityWithNoHospitals() {
        // One district and one hospital to start with; tapping the district below leaves a filter
        // active when the city changes.
        Backend.serve("api/CityExternal/GetAreaList", ok("[{\"AREA_ID\":\"a1\",\"AREA_NAME\":\"南山\"}]"));
        Backend.serve("api/HospitalExternal/GetHospitalList", ok("[{\"UNIT_ID\":\"11\",\"UNIT_NAME\":\"一院\",\"AREA_ID\":\"a1\"}]"));
        Activity activity = Robolectric.buildActivity(ActivityRegisterHospitalInCity.class).setup().get();
        final ListView hospitals = ((PullToRefreshListView) activity.findViewById(R.id.lv_hospital)).getRefreshableView();
        final ListView areas = (ListView) activity.findViewById(R.id.lv_areas);
        Backend.waitFor(() -> hospitals.getAdapter() != null && hospitals.getAdapter().getCount() == 1);
        Tap.tapItem(areas, 0);

        // Null Data for both lists must count as empty rather than keeping the previous city's
        // entries.
        Backend.serve("api/CityExternal/GetAreaList", ok("null"));
        Backend.serve("api/HospitalExternal/GetHospitalList", ok("null"));
        Backend.serve("api/CityExternal/GetCityList", ok("[{\"CITY_ID\":\"9\",\"CITY_NAME\":\"北京\"}]"));
        // Only the name is set, so the code has to come from the served city list, where 北京 is id
        // 9.
        com.alroto.bat.modules.registration.bean.Location beijing = new com.alroto.bat.modules.registration.bean.Location();
        beijing.setCity("北京");
        LocationService.setLocationSelected(beijing);
        Tap.tap(activity.findViewById(R.id.btn_right));
        // The picker is not run; RESULT_OK with an empty intent leaves the screen to use the
        // selection set above.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The second hospital request is the one made for the new city.
        Backend.waitFor(() -> Backend.count("api/HospitalExternal/GetHospitalList") == 2);
        // Lets the null replies be applied before the row counts are read.
        Backend.settle();
        // Zero rows in both lists; stale data from the old city would still show 一院 or 南山.
        assertEquals(0, hospitals.getAdapter().getCount());
        assertEquals(0, areas.getAdapter().getCount());
    }

    /** The city list comes from the server (no local table yet); a pick is returned and remembered. */
    @Test
    public void pickCity() {
        shadowOf(BATApplication.getInstance()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Backend.serve("api/CityExternal/GetCityList", ok("[{\"CITY_ID\":\"5\",\"CITY_NAME\":\"深圳\"},"
                + "{\"CITY_ID\":\"9\",\"CITY_NAME\":\"北京\"}]"));
        // The picker is built with no extras, as the app opens it.
        Activity activity = Robolectric.buildActivity(ActivitySelectedCity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_city_selected);
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        // sorted by pinyin: 北京 (B) before 深圳 (S)
        Tap.tapItem(list, 1);
        // Row 1 after the sort is 深圳, so the selection gets name 深圳 and code 5.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("深圳", LocationService.getLocationSelected().getCity());
        assertEquals("5", LocationService.getLocationSelected().getCityCode());
        // A pick also stores 1 under city_poi.
        assertEquals(1, SPUtils.getIntWithDef("city_poi"));

        // the local table now holds the cities: the next opening lists them without asking the server
        int asked = Backend.requests().size();
        // A second picker opened now must list the same two cities; the unchanged request count
        // shows that it asked the server nothing.
        final ListView again = (ListView) Robolectric.buildActivity(ActivitySelectedCity.class).setup().get()
                .findViewById(R.id.lv_city_selected);
        Backend.waitFor(() -> again.getAdapter().getCount() == 2);
        assertEquals(asked, Backend.requests().size());
    }

    /** The city picker starts the location service; a Baidu fix in 深圳市 is shown and, tapped, returned with the table's code. */
    @Test
    public void locatedCity() throws Exception {
        BATApplication app = BATApplication.getInstance();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // the same cities as pickCity: the local table, once filled, outlives a test
        Backend.serve("api/CityExternal/GetCityList", ok("[{\"CITY_ID\":\"5\",\"CITY_NAME\":\"深圳\"},"
                + "{\"CITY_ID\":\"9\",\"CITY_NAME\":\"北京\"}]"));
        // The served list matters only if the local table is still empty when this test runs.
        Activity activity = Robolectric.buildActivity(ActivitySelectedCity.class).setup().get();
        Backend.waitFor(() -> ((ListView) activity.findViewById(R.id.lv_city_selected)).getAdapter().getCount() == 2);
        // Opening the picker starts LocationService, and the captured intent is used to build that
        // service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());

        // Only create() is run, which must already leave the listener field set, since the test
        // reads it next.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().get();
        com.baidu.location.BDLocation fix = new com.baidu.location.BDLocation();
        // Fills city, province and cityCode on the fix by reflection.
        for (String[] field : new String[][]{{"city", "深圳市"}, {"province", "广东省"}, {"cityCode", "340"}}) {
            java.lang.reflect.Field f = fix.getClass().getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(fix, field[1]);
        }
        // Fetches the service's private listener by reflection and feeds it the fix, as the
        // location SDK would.
        java.lang.reflect.Field listener = LocationService.class.getDeclaredField("myListener");
        listener.setAccessible(true);
        ((com.baidu.location.BDLocationListener) listener.get(service)).onReceiveLocation(fix);
        final TextView current = (TextView) activity.findViewById(R.id.current_city);
        // The trailing 市 is dropped from the shown name, so 深圳市 appears as 深圳; the province loses
        // 省 in the same way, 广东省 becoming 广东.
        Backend.waitFor(() -> current.getText().toString().equals("当前定位城市: 深圳"));
        assertEquals("广东", LocationService.getLocation().getProvince());
        // Tapping the located city returns it with code 5 from the local table, not the fix's
        // cityCode 340.
        Tap.tap(current);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("5", LocationService.getLocationSelected().getCityCode());
    }

    /** The registration home (RegisterActivity, declared, no caller): the chosen city's code is looked up and its hospitals shown; a lookup finding no cities closes the loading views. */
    @Test
    public void registrationHome() {
        // Selected by name only; the home looks up the code in the served city list, where 北京 is
        // id 9.
        com.alroto.bat.modules.registration.bean.Location city = new com.alroto.bat.modules.registration.bean.Location();
        city.setCity("北京");
        LocationService.setLocationSelected(city);
        Backend.serve("api/CityExternal/GetCityList", ok("[{\"CITY_ID\":\"5\",\"CITY_NAME\":\"深圳\"},"
                + "{\"CITY_ID\":\"9\",\"CITY_NAME\":\"北京\"}]"));
        Backend.serve("api/HospitalExternal/GetHospitalList", ok("[{\"UNIT_ID\":\"21\",\"UNIT_NAME\":\"协和\"}]"));
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the page loads 200 ms after its view
        final android.widget.GridView grid = (android.widget.GridView) activity.findViewById(R.id.grid_hospital_2);
        // Loading counts as done when the grid shows the one hospital and the loading dialog has
        // been dismissed.
        Backend.waitFor(() -> grid.getAdapter().getCount() == 1 && grid.getVisibility() == View.VISIBLE
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(Backend.lastRequest("api/HospitalExternal/GetHospitalList").query.contains("city_id=9&"));
        // Tapping hospital 21 starts the next screen with UNIT_ID 21.
        Tap.tapItem(grid, 0);
        assertEquals("21", shadowOf(activity).getNextStartedActivity().getStringExtra("UNIT_ID"));
        // The title area opens the city picker for a result.
        Tap.tap(activity.findViewById(R.id.ll_title_container));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivitySelectedCity.class.getName(), pick.getComponent().getClassName());

        // the city picked there is looked up again; with no cities on the server the loading dialog and progress view close
        Backend.serve("api/CityExternal/GetCityList", ok("[]"));
        // Taking the count before the result makes the wait see a new lookup rather than the
        // earlier one.
        long asked = Backend.count("api/CityExternal/GetCityList");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        Backend.waitFor(() -> Backend.count("api/CityExternal/GetCityList") > asked
                && !ShadowDialog.getLatestDialog().isShowing() && activity.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /** After a rotation, the recreated registration home holds the restored page only, not a second one on top. */
    @Test
    public void recreatedRegistrationHomeKeepsOnePage() {
        org.robolectric.android.controller.ActivityController<RegisterActivity> home =
                Robolectric.buildActivity(RegisterActivity.class).setup();
        // recreate saves state, destroys the activity and builds it again, as a rotation does, and
        // the fragment manager restores FragmentRegister from the saved state.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int pages = 0;
        // Counts FragmentRegister instances; a second one would mean a fresh page was added on top
        // of the restored one.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) pages += f instanceof FragmentRegister ? 1 : 0;
        assertEquals(1, pages);
    }

    /**
     * Serves every request the hospital screen makes and opens it for unit 11; d1, the first
     * department in the reply, is the one whose doctors load.
     */
    private Activity openHospital() {
        Backend.serve("api/HospitalExternal/GetDepartmentList", ok("[{\"DEP_ID\":\"d1\",\"DEP_NAME\":\"内科\"},"
                + "{\"DEP_ID\":\"d2\",\"DEP_NAME\":\"外科\"}]"));
        Backend.serve("api/DoctorExternal/GetDoctorList", ok("[{\"DOCTOR_ID\":\"370\",\"DOCTOR_NAME\":\"王医生\",\"ZCID\":\"3\"}]"));
        // The hospital is not yet collected, so tapping collect posts an add.
        Backend.serve("api/CollectLink/IsCollectLink", ok("{\"IsCollectLink\":false}"));
        // The add reply carries null Data, which the screen still has to take as a success.
        Backend.serve("api/CollectLink/AddCollectLink", ok("null"));
        Intent intent = new Intent(BATApplication.getInstance(), ActivityRegisterDoctorInHospital.class);
        intent.putExtra("UNIT_ID", "11");
        intent.putExtra("UNIT_NAME", "一院");
        return Robolectric.buildActivity(ActivityRegisterDoctorInHospital.class, intent).setup().get();
    }

    /** Departments, then the first department's doctors; collecting the hospital; a doctor tap opens his page. */
    @Test
    public void departmentsDoctorsAndCollect() {
        Activity activity = openHospital();
        final ListView doctors = ((PullToRefreshListView) activity.findViewById(R.id.lv_hospital)).getRefreshableView();
        Backend.waitFor(() -> doctors.getAdapter().getCount() == 1);
        // Departments are asked for by the unit id passed in the intent.
        assertTrue(Backend.lastRequest("api/HospitalExternal/GetDepartmentList").query.endsWith("uid=11"));
        // Doctors are asked for under the first department, d1, with an empty doctorid.
        assertEquals("uid=11&depid=d1&doctorid=", Backend.lastRequest("api/DoctorExternal/GetDoctorList").query);
        // Collect status is asked for with relation type 2 and the unit id.
        assertEquals("RelationType=2&RelationId=11", Backend.lastRequest("api/CollectLink/IsCollectLink").query);

        Tap.tap(activity.findViewById(R.id.iv_right));
        Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The hospital id goes out as OBJ_ID.
        assertTrue(Backend.lastRequest("api/CollectLink/AddCollectLink").body.contains("\"OBJ_ID\":\"11\""));

        // Registered only around the tap, so events holds just what that tap posts.
        EventBus.getDefault().register(this);
        Tap.tapItem(doctors, 0);
        EventBus.getDefault().unregister(this);
        // The doctor tap posts an event carrying his DOCTOR_ID, 370.
        assertEquals("370", ((com.alroto.bat.base.event.OpenDocDetailFor160Event) events.get(0)).getDocID());
    }

    /** A guest tapping collect is sent to log in, and nothing is posted. */
    @Test
    public void guestCollectAsksLogin() {
        // Account -1 marks a guest.
        BATApplication.getInstance().setAccountId(-1);
        Activity activity = openHospital();
        EventBus.getDefault().register(this);
        Tap.tap(activity.findViewById(R.id.iv_right));
        EventBus.getDefault().unregister(this);
        // The collect tap posts a LoginEvent first.
        assertTrue(events.get(0) instanceof com.alroto.bat.base.event.LoginEvent);
        // No add request was recorded.
        assertNull(Backend.lastRequest("api/CollectLink/AddCollectLink"));
    }

    /**
     * Two slots: x0 has none left and x1 has two, so the form can offer only x1.
     */
    private Activity openAppointment() {
        return openAppointment("[{\"DETL_ID\":\"x0\",\"LEFT_NUM\":0,\"BEGIN_TIME\":\"08:00\",\"END_TIME\":\"08:30\"},"
                + "{\"DETL_ID\":\"x1\",\"LEFT_NUM\":2,\"BEGIN_TIME\":\"09:00\",\"END_TIME\":\"09:30\"}]");
    }

    /** Opens the booking of schedule s1 with these slots (null: the slot request fails). */
    private Activity openAppointment(String slots) {
        // With null, nothing is served for the slot path, so that request fails.
        if (slots != null) {
            Backend.serve("api/AppointmentDoctor/GetSchDetl", ok(slots));
        }
        // Hospital, doctor and schedule go in as the Serializable beans the form reads, built from
        // JSON with Gson.
        Gson gson = new Gson();
        Intent intent = new Intent(BATApplication.getInstance(), ActivityRegisterAppointment.class);
        intent.putExtra("hospital", gson.fromJson("{\"UNIT_ID\":\"11\",\"UNIT_NAME\":\"一院\"}", CategoryList.class));
        intent.putExtra("doctor", gson.fromJson("{\"DEP_ID\":\"d1\",\"DEP_NAME\":\"内科\",\"DOCTOR_ID\":\"370\","
                + "\"DOCTOR_NAME\":\"王医生\",\"ZCID\":\"3\",\"TO_DATE\":\"20170305\"}", CategoryList.class));
        intent.putExtra("schedule", gson.fromJson("{\"SCHEDULE_ID\":\"s1\",\"TO_DATE\":\"20170305\",\"GUAHAO_AMT\":\"8.00\"}",
                Schedule.DataEntity.class));
        return Robolectric.buildActivity(ActivityRegisterAppointment.class, intent).setup().get();
    }

    /** A doctor's schedule with the slots left; a full day does nothing, a free one opens the booking with its schedule. */
    @Test
    public void doctorSchedule() {
        // Schedule s0, the morning of 20170304, is full; s1, the afternoon of 20170305, has 3
        // places left.
        Backend.serve("api/AppointmentDoctor/GetSchedulingList", ok("[{\"SCHEDULE_ID\":\"s0\",\"TO_DATE\":\"20170304\",\"TIME_TYPE\":\"am\",\"LEFT_NUM\":0},"
                + "{\"SCHEDULE_ID\":\"s1\",\"TO_DATE\":\"20170305\",\"TIME_TYPE\":\"pm\",\"LEFT_NUM\":3,\"GUAHAO_AMT\":\"8.00\"}]"));
        BATApplication.getInstance().setRegistrationUserInfo(new com.alroto.bat.base.util.RegistrationUserInfo());
        Gson gson = new Gson();
        Intent intent = new Intent(BATApplication.getInstance(), ActivityRegisterDoctorDetails.class).putExtra("DEP_NAME", "内科")
                .putExtra("hospital", gson.fromJson("{\"UNIT_ID\":\"11\",\"UNIT_NAME\":\"一院\"}", CategoryList.class))
                .putExtra("doctor", gson.fromJson("{\"DEP_ID\":\"d1\",\"DOCTOR_ID\":\"370\",\"DOCTOR_NAME\":\"王医生\",\"ZCID\":\"3\"}",
                        CategoryList.class));
        Activity activity = Robolectric.buildActivity(ActivityRegisterDoctorDetails.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        String query = Backend.lastRequest("api/AppointmentDoctor/GetSchedulingList").query;
        // The query starts with the unit and department ids and ends with the doctor id.
        assertTrue(query, query.startsWith("uid=11&depid=d1&") && query.endsWith("docid=370"));
        View row = Tap.item(list, 1);
        // Date plus a half-day label: TO_DATE 20170305 with TIME_TYPE pm shows as 20170305下午.
        assertEquals("20170305下午", ((TextView) row.findViewById(R.id.txt_date)).getText().toString());
        // The remaining count shows LEFT_NUM 3.
        assertEquals("剩余：3", ((TextView) row.findViewById(R.id.txt_number)).getText().toString());

        // Row 0 is the full schedule, so tapping it starts nothing.
        Tap.tapItem(list, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Row 1 starts the booking form; the doctor bean arrives with DEP_NAME 内科 even though the
        // doctor's JSON had none, so the screen copies in the DEP_NAME extra.
        Tap.tapItem(list, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRegisterAppointment.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", ((Schedule.DataEntity) next.getSerializableExtra("schedule")).getSCHEDULE_ID());
        assertEquals("内科", ((CategoryList) next.getSerializableExtra("doctor")).getDEP_NAME());
    }

    /**
     * The default patient: p1 / member m1, mobile 13800138000, with a complete profile.
     */
    private static void choosePatient(Activity activity) {
        choosePatient(activity, "{\"ID\":\"p1\",\"MemberID\":\"m1\",\"MemberName\":\"张三\",\"Mobile\":\"13800138000\",\"IsPerfect\":true}");
    }

    /**
     * Taps the patient row, checks that it asks PersonCenterActivity at fragment 21 for a result,
     * then hands back the given patient as if it had been picked there.
     */
    private static void choosePatient(Activity activity, String patient) {
        Tap.tap(activity.findViewById(R.id.rl_hospital_jiuzhenren));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.alroto.bat.modules.center.PersonCenterActivity", request.getComponent().getClassName());
        assertEquals(21, request.getIntExtra("fragment", 0));
        Intent data = new Intent().putExtra("patient", new Gson().fromJson(patient, MyPatientListBean.DataEntity.class));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Free slots only, patient chosen (one with no mobile on file can be too), code typed, the booking is posted and confirmed. */
    @Test
    public void confirmAppointment() {
        // A SetYuyue reply with ResultCode 0 and no Data.
        Backend.serve("api/AppointmentDoctor/SetYuyue", "{\"ResultCode\":0}");
        Activity activity = openAppointment();
        final Spinner slots = (Spinner) activity.findViewById(R.id.appoint_time);
        Backend.waitFor(() -> slots.getAdapter() != null);
        // Only x1 has places left, so the spinner offers a single entry.
        assertEquals(1, slots.getAdapter().getCount());
        // The position text comes from the doctor's ZCID, 3.
        assertEquals("主治医师", ((TextView) activity.findViewById(R.id.appoint_position)).getText().toString());

        // a patient with no mobile number on file can be chosen too
        choosePatient(activity, "{\"ID\":\"p2\",\"MemberID\":\"m2\",\"MemberName\":\"李四\",\"IsPerfect\":true}");
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_registration_patient_name)).getText().toString());
        // Choosing again replaces the first patient, so m1 is the member that gets booked.
        choosePatient(activity);
        // The mobile is masked, keeping the first five and last two digits: 13800138000 shows as
        // 13800****00.
        assertEquals("您的手机13800****00未验证，请先验证", ((TextView) activity.findViewById(R.id.tv_show_phonenum)).getText().toString());
        // the SMS code is sent after the picture code typed into its dialog
        Backend.serve("api/system/getMessageImage/13800138000", "{\"ResultCode\":0,\"Data\":\"" + png() + "\"}");
        // The send path carries the mobile, a 0 and the typed picture code ab12, and only that
        // exact path gets a reply.
        Backend.serve("api/account/SendVerifyCode/13800138000/0/ab12", "{\"ResultCode\":0}");
        Tap.tap(activity.findViewById(R.id.btn_get_verifycode));
        // Waits for the picture-code dialog, recognised by its et_code field.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        android.app.Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) Tap.shown(captcha.findViewById(R.id.et_code))).setText("ab12");
        Tap.tap(captcha.findViewById(R.id.tv_confirm));
        Backend.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) Tap.shown(activity.findViewById(R.id.et_phone))).setText("1234");
        Tap.tap(activity.findViewById(R.id.btn_sumbit));
        Backend.waitFor(() -> Backend.lastRequest("api/AppointmentDoctor/SetYuyue") != null);
        String body = Backend.lastRequest("api/AppointmentDoctor/SetYuyue").body;
        // Each fragment is a quoted key and value in the JSON body: member m1, code 1234, unit 11,
        // doctor 370, slot x1 with its begin time, and the date 20170305.
        for (String part : new String[]{"MemberId\":\"m1", "verifycode\":\"1234", "uid\":\"11", "doctor_id\":\"370",
                "detlid\":\"x1", "BEGIN_TIME\":\"09:00", "TO_DATES\":\"20170305"}) {
            assertTrue(body, body.contains(part));
        }
        // The confirmation arrives as a CustomedDialog once the booking reply is handled.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomedDialog);
        EventBus.getDefault().register(this);
        Tap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the posts queued by the button, which send the event and finish the form.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertTrue(events.get(0) instanceof RegisterSuccessEvent);
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a 4×4 ARGB bitmap, compresses it to PNG and base64-encodes it with NO_WRAP, so the
     * result contains no line breaks inside the JSON string.
     */
    private static String png() {
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** A schedule whose slots are all taken says so and closes, so no booking goes out without a slot. */
    @Test
    public void appointmentWithNoFreeSlot() {
        // The only slot, x0, has 0 places left.
        Activity activity = openAppointment("[{\"DETL_ID\":\"x0\",\"LEFT_NUM\":0,\"BEGIN_TIME\":\"08:00\",\"END_TIME\":\"08:30\"}]");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomedDialog);
        AlertDialog full = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("这个时段没有号源了，请重新选择就诊时段", shadowOf(full).getMessage().toString());
        // Confirming the message is what finishes the form.
        Tap.tap(full.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** When the slots cannot be fetched, the loading dialog closes. */
    @Test
    public void appointmentSlotsFailing() {
        // No reply is served for the slot path.
        openAppointment(null);
        // The loading dialog is captured right after setup, before the failure is handled and it
        // closes.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !loading.isShowing());
    }

    /** No patient, then no code, stop the booking before any request. */
    @Test
    public void appointmentNeedsPatientAndCode() {
        Activity activity = openAppointment();
        // The first tap comes before any patient has been chosen.
        Tap.tap(activity.findViewById(R.id.btn_sumbit));
        assertEquals("请先选择就诊人", ShadowToast.getTextOfLatestToast());
        choosePatient(activity);
        // A patient is chosen now, but no code has been fetched.
        Tap.tap(activity.findViewById(R.id.btn_sumbit));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertNull(Backend.lastRequest("api/AppointmentDoctor/SetYuyue"));
    }
}
