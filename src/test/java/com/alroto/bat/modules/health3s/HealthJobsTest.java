/*
 * Exercises the health diary screens under Robolectric. It covers the diary
 * HealthThreeSecondActivity, its calendar, sleep, report and statistics activities, the profile
 * form, and the food pages hosted by HomeContainerActivity through a "fragment" extra. Most tests
 * start at openDiary and then build the next activity from the intent the diary started. Waits
 * pair a request check with settled(), so that no loading dialog is still showing before the next
 * tap. One test subscribes itself to EventBus and reads the reported day from the changedDay
 * field.
 */
package com.alroto.bat.modules.health3s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.health3s.bean.HealthDataBean;
import com.alroto.bat.modules.health3s.view.LineChartView;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Health-in-3-seconds screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {
    /**
     * Today's date in the same pattern as the date part of DataDate, used both in served records
     * and in expected bodies.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() {
        Backend.reset();
        // The signed-in account is 7.
        BATApplication.getInstance().setAccountId(7);
    }

    /** Lets ButterKnife's click debouncer re-enable itself before the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a GetHealthData reply for TODAY. Only the water and step values vary; calories, sleep
     * 7.5 and mood 3 are fixed.
     */
    private static String day(int water, int steps) {
        return "{\"ResultCode\":0,\"Data\":{\"DataDate\":\"" + TODAY + " 00:00:00\",\"CaloriesIntake\":\"300\","
                + "\"DrinkingWater\":" + water + ",\"WalkSteps\":" + steps + ",\"WalkingDistance\":\"0\","
                + "\"CaloriesConsume\":\"0\",\"SleepHours\":\"7.5\",\"Mood\":3,"
                + "\"BedTime\":\"0001-01-01 00:00:00\",\"GetUpTime\":\"0001-01-01 00:00:00\"}}";
    }

    private static Activity openDiary(int water) {
        // Both paths get the same record, so the step update sent on opening returns the same day.
        Backend.serve("api/EatCircle/GetHealthData", day(water, 1000));
        Backend.serve("api/EatCircle/UpdateHealthData", day(water, 1000));
        // Built with no intent extras.
        final Activity activity = Robolectric.buildActivity(HealthThreeSecondActivity.class).setup().get();
        // the day's record and today's steps (sent on opening) are both answered
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.water)).getText().toString().equals("" + water)
                && Backend.count("UpdateHealthData") == 1 && settled());
        return activity;
    }

    /** No loading dialog left open: every answer asked for has landed. */
    private static boolean settled() {
        // Any dialog still showing counts as pending. getShownDialogs can also hold dialogs that
        // have since been dismissed, hence the isShowing check.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) return false;
        }
        return true;
    }

    /** Today's record is loaded and shown; a cup of water and a typed step count are sent as partial updates. */
    @Test
    public void dailyDiary() {
        Activity activity = openDiary(4);
        assertTrue(Backend.lastRequest("api/EatCircle/GetHealthData").query.startsWith("date="));
        // The 1000 steps come from the served record.
        assertEquals("1000", ((TextView) activity.findViewById(R.id.step)).getText().toString());

        // One cup added to the served 4 is sent as the string "5".
        Tap.tap(activity.findViewById(R.id.water_add));
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/UpdateHealthData").body.contains("\"DrinkingWater\":\"5\"")
                && settled());

        // Idling lets the click debouncer, described at tearDown, re-enable before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(activity.findViewById(R.id.layout_step));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) Tap.shown(dialog.findViewById(R.id.edit_step))).setText("1234");
        Tap.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/UpdateHealthData").body.contains("\"WalkSteps\":\"1234\"")
                && settled());
        // 1234 steps: 0.6 m and 0.04 kcal each
        String body = Backend.lastRequest("api/EatCircle/UpdateHealthData").body;
        // 1234 × 0.04 = 49.36 kcal, and 1234 × 0.6 m = 740.4 m, which the body carries as 0.74.
        assertTrue(body, body.contains("\"CaloriesConsume\":\"49.36\"") && body.contains("\"WalkingDistance\":\"0.74\""));

        shadowOf(Looper.getMainLooper()).idle();
        // The fourth mood button sends Mood "4".
        Tap.tap(activity.findViewById(R.id.mood4));
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/UpdateHealthData").body.contains("\"Mood\":\"4\"") && settled());
    }

    /** From the diary: the calendar opens on the shown day; a tapped past day is confirmed and the diary loads it. */
    @Test
    public void pickDay() throws Exception {
        Activity diary = openDiary(4);
        Tap.tap(diary.findViewById(R.id.calendar));
        Intent intent = shadowOf(diary).getNextStartedActivity();
        // The calendar is built from the intent the diary started.
        Activity calendar = Robolectric.buildActivity(CalendarSelectActivity.class, intent).setup().get();
        com.prolificinteractive.materialcalendarview.MaterialCalendarView view =
                (com.prolificinteractive.materialcalendarview.MaterialCalendarView) calendar.findViewById(R.id.calendarView);
        // The calendar opens with today selected.
        assertEquals(TODAY, new SimpleDateFormat("yyyy-MM-dd").format(view.getSelectedDate().getDate()));
        // the month arrow back, then the 5th of that month
        Field past = view.getClass().getDeclaredField("buttonPast");
        past.setAccessible(true);
        Tap.tap((android.view.View) past.get(view));
        // Running frames lets the pager finish moving to the previous month.
        Tap.frames(view);
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.MONTH, -1);
        // Calendar.MONTH is 0-based and is passed to CalendarDay.from as it stands. The query at
        // the next step adds 1, so a Calendar.MONTH of 2 appears as "3" there, with no zero
        // padding.
        Tap.tap(shownDay(view, com.prolificinteractive.materialcalendarview.CalendarDay.from(
                month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH), 5)));
        // The title bar's right button confirms the day and finishes the calendar.
        Tap.tap(calendar.findViewById(R.id.ll_titleBar_right));
        assertTrue(calendar.isFinishing());
        String day = "date=" + month.get(java.util.Calendar.YEAR) + "-" + (month.get(java.util.Calendar.MONTH) + 1) + "-5";
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/GetHealthData").query.equals(day) && settled());
    }

    /** The calendar's day cell of {@code day} that lies inside the window (the pager keeps its neighbour months too). */
    private static android.view.View shownDay(android.view.View view, Object day) throws Exception {
        // Only DayView cells with a visible rectangle count. The pager also lays out neighbouring
        // months, where the same day can occur.
        if (view.getClass().getSimpleName().equals("DayView") && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            // getDate is called through reflection because the cell's class is only known by its
            // simple name here.
            java.lang.reflect.Method date = view.getClass().getMethod("getDate");
            date.setAccessible(true);
            if (day.equals(date.invoke(view))) return view;
        }
        // Depth-first search: the first matching cell is returned, and null if none is found.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = shownDay(((android.view.ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** At most 25 cups, the 26th is refused without a request. */
    @Test
    public void waterLimit() {
        // Opening with 25 cups puts the diary at the limit.
        Activity activity = openDiary(25);
        // The count taken before the tap must not change, which shows that no update was sent.
        long before = Backend.count("UpdateHealthData");
        Tap.tap(activity.findViewById(R.id.water_add));
        assertEquals("最多录入25杯水", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Backend.count("UpdateHealthData"));
    }

    /** From the diary: bed 23:45, up 7:15 is 7.50 h, the bed time falls on the day before; the diary posts it. */
    @Test
    public void sleepRecording() {
        Activity diary = openDiary(4);
        // The sleep row starts SleepRecordingActivity, which is built from that intent.
        Tap.tap(diary.findViewById(R.id.layout_sleep));
        Intent intent = shadowOf(diary).getNextStartedActivity();
        Activity sleep = Robolectric.buildActivity(SleepRecordingActivity.class, intent).setup().get();
        android.widget.TimePicker bed = (android.widget.TimePicker) Tap.shown(sleep.findViewById(R.id.time_picker_bed_time));
        // TimePicker.setHour and setMinute set the bed time to 23:45.
        bed.setHour(23);
        bed.setMinute(45);
        android.widget.TimePicker up = (android.widget.TimePicker) Tap.shown(sleep.findViewById(R.id.time_picker_get_up_time));
        up.setHour(7);
        up.setMinute(15);
        Tap.tap(sleep.findViewById(R.id.ll_titleBar_right));
        // The span crosses midnight: 15 minutes to midnight plus 7 h 15 min gives 7 h 30 min, sent
        // as "7.50".
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/UpdateHealthData").body.contains("\"SleepHours\":\"7.50\"")
                && settled());
        String body = Backend.lastRequest("api/EatCircle/UpdateHealthData").body;
        // The bed time must not carry today's date, which shows it was placed on the day before.
        assertTrue(body, body.contains("23:45:00") && !body.contains("\"BedTime\":\"" + TODAY));
    }

    /** From the diary: with three values and an adult profile the report is opened and shows the server's assessment. */
    @Test
    public void healthReport() {
        // An adult profile of 30 years, 170 cm and 65 kg, set before the diary opens.
        UserInfo user = new UserInfo();
        user.setAge(30);
        user.setHeight(170);
        user.setWeight(65);
        user.setBirthday("1987-01-01 00:00:00");
        BATApplication.getInstance().setUserInfo(user);
        Activity diary = openDiary(4);
        Tap.tap(diary.findViewById(R.id.health_report));
        Intent intent = shadowOf(diary).getNextStartedActivity();
        assertEquals(HealthReportActivity.class.getName(), intent.getComponent().getClassName());

        // Served after the diary opens, just before the report is built. The report reads the
        // fifth EvaDetailList entry for the mood text.
        Backend.serve("api/HealthManager/GetHealthThreeSecondRecord", "{\"ReturnData\":{\"TotalScore\":86,\"BMI\":22.5,"
                + "\"BMIStatus\":\"正常\",\"EvaDetailList\":[{},{},{},{},{\"Suggest\":\"心情不错\"}],\"RecommendProduct\":{\"PRODUCT_NAME\":\"燕麦\",\"SKU_ID\":\"9\"}}}");
        final Activity report = Robolectric.buildActivity(HealthReportActivity.class, intent).setup().get();
        Backend.waitFor(() -> ((TextView) report.findViewById(R.id.tv_score)).getText().toString().equals("86"));
        assertEquals("心情不错", ((TextView) report.findViewById(R.id.tv_mood)).getText().toString());
        String query = Backend.lastRequest("api/HealthManager/GetHealthThreeSecondRecord").query;
        // The report query carries the profile height and the day's 4 cups and mood 3.
        assertTrue(query, query.contains("Height=170") && query.contains("DrinkCupNum=4") && query.contains("Mood=3"));
    }

    /** From the diary: statistics for the chosen period; each axis top is rounded up (kcal to 500, steps to 5000). */
    @Test
    public void statistics() throws Exception {
        Activity diary = openDiary(4);
        // The diary's title bar right button starts StatisticsActivity.
        Tap.tap(diary.findViewById(R.id.ll_titleBar_right));
        Backend.serve("api/EatCircle/HealthDataStatistics", "{\"Data\":{\"DietData\":{\"1\":1234,\"2\":800},"
                + "\"DrinkData\":{\"1\":7.2},\"StepsData\":{\"1\":12345},\"SleepData\":{\"1\":6.5}}}");
        final Activity activity = Robolectric.buildActivity(StatisticsActivity.class, shadowOf(diary).getNextStartedActivity())
                .setup().get();
        // axisMax is a private field of LineChartView, read by reflection.
        final Field max = LineChartView.class.getDeclaredField("axisMax");
        max.setAccessible(true);
        // Only the calories chart is awaited, because the data arrives asynchronously. The other
        // charts are read directly after it.
        Backend.waitFor(() -> (double) max.get(activity.findViewById(R.id.line_chart_calories)) == 1500);
        assertEquals(15000.0, (double) max.get(activity.findViewById(R.id.line_chart_step)), 0);
        assertEquals(10.0, (double) max.get(activity.findViewById(R.id.line_chart_water)), 0);
        // The week tab asks for statistics with type=1.
        Tap.tap(activity.findViewById(R.id.week));
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/HealthDataStatistics").query.equals("type=1") && settled());
    }

    /** A day's food list and the intake verdict (170 cm, 65 kg: BMI 22.5, target 65 x 30 = 1950 kcal, 2000 is 适中). */
    @Test
    public void dayDietDetails() {
        // No age is set here, unlike healthReport.
        UserInfo user = new UserInfo();
        user.setHeight(170);
        user.setWeight(65);
        user.setBirthday("1987-01-01 00:00:00");
        BATApplication.getInstance().setUserInfo(user);
        Activity diary = openDiary(4);
        // Served after the diary opens, so the day page receives 2000 kcal.
        Backend.serve("api/EatCircle/GetHealthData", "{\"ResultCode\":0,\"Data\":{\"CaloriesIntake\":\"2000\"}}");
        Backend.serve("api/EatCircle/GetDietDetails", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"f1\",\"FoodName\":\"米饭\"}]}");
        // The food detail row starts HomeContainerActivity with fragment 23.
        Tap.tap(diary.findViewById(R.id.layout_food_detail));
        Intent intent = shadowOf(diary).getNextStartedActivity();
        assertEquals(23, intent.getIntExtra("fragment", 0));
        final Activity activity = Robolectric.buildActivity(com.alroto.bat.modules.home.HomeContainerActivity.class, intent)
                .setup().get();
        final android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.lv_food);
        // The wait needs both the verdict text and the one-row list.
        Backend.waitFor(() -> "适中".equals(((TextView) activity.findViewById(R.id.tv_health_info)).getText().toString())
                && list.getAdapter().getCount() == 1);
        assertTrue(Backend.lastRequest("api/EatCircle/GetDietDetails").query.contains("date=" + TODAY));
        // With one food listed, the no-result view is hidden.
        assertTrue(!activity.findViewById(R.id.rl_no_result).isShown());

        // deleting a food of the day shown (here the day before) reports that day's calories as changed; the day reloads
        final TextView kcal = (TextView) activity.findViewById(R.id.tv_calory_num);
        // The replies for the day before are served before the tap that moves to it.
        Backend.serve("api/EatCircle/GetHealthData", "{\"ResultCode\":0,\"Data\":{\"CaloriesIntake\":\"900\"}}");
        Backend.serve("api/EatCircle/GetDietDetails", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"f2\"}]}");
        Backend.serve("api/EatCircle/RemoveDietDetails", "{\"ResultCode\":0}");
        Tap.tap(activity.findViewById(R.id.before_day));
        // The page now shows 900 kcal, with f2 as its first food.
        Backend.waitFor(() -> "900".equals(kcal.getText().toString())
                && "f2".equals(((com.alroto.bat.modules.health3s.bean.FoodDetailListBean.DataEntity) list.getAdapter().getItem(0)).getID()));
        // Served before the delete, so the reload afterwards returns an empty day.
        Backend.serve("api/EatCircle/GetHealthData", "{\"ResultCode\":0,\"Data\":{\"CaloriesIntake\":\"0\"}}");
        Backend.serve("api/EatCircle/GetDietDetails", "{\"ResultCode\":0,\"Data\":[]}");
        // A long tap on the first food opens the platform AlertDialog, not the support one, to
        // confirm the delete.
        Tap.longTap(Tap.item(list, 0));
        Tap.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Registering the test lets onFoodCalory record the day into changedDay. It is
        // unregistered right after the wait.
        EventBus.getDefault().register(this);
        Backend.waitFor(() -> changedDay != null && list.getAdapter().getCount() == 0 && "0".equals(kcal.getText().toString()));
        EventBus.getDefault().unregister(this);
        assertEquals("id=f2", Backend.lastRequest("api/EatCircle/RemoveDietDetails").query);
        Tap.shown(activity.findViewById(R.id.rl_no_result));
        // 86400000 ms is 24 hours, so the expected day is yesterday's date in the same pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)),
                new SimpleDateFormat("yyyy-MM-dd").format(changedDay));
    }

    /**
     * Filled in by onFoodCalory and stays null until a FoodCaloryEvent arrives while the test is
     * registered.
     */
    private Date changedDay;

    @Subscribe
    public void onFoodCalory(com.alroto.bat.modules.health3s.events.FoodCaloryEvent event) {
        changedDay = event.getDate();
    }

    /** The profile form refuses a height over 300 cm and incomplete data; a complete one is saved and kept, with the sex last chosen. */
    @Test
    public void profile() {
        // An empty UserInfo gives the form no prefilled values.
        BATApplication.getInstance().setUserInfo(new UserInfo());
        Backend.serve("api/Patient/Info", "{\"ResultCode\":0}");
        Activity activity = Robolectric.buildActivity(HealthInfoActivity.class).setup().get();
        ((EditText) Tap.shown(activity.findViewById(R.id.et_height))).setText("350");
        assertEquals("身高不能大于300CM。", ShadowToast.getTextOfLatestToast());
        // Submitting an incomplete form is refused, and no request reaches api/Patient/Info.
        Tap.tap(activity.findViewById(R.id.btn_submit));
        assertEquals("请填完所有信息。", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastRequest("api/Patient/Info"));

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) Tap.shown(activity.findViewById(R.id.et_height))).setText("170");
        ((EditText) Tap.shown(activity.findViewById(R.id.et_weight))).setText("65");
        Tap.tap(activity.findViewById(R.id.tv_birthday));
        android.app.DatePickerDialog birthday = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, and the field shows the date without zero padding.
        birthday.updateDate(1987, 0, 1);
        Tap.tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1987-1-1", ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());
        // rb0 then rb1 are tapped, and sex 0 is expected afterwards, so the later tap decides the
        // saved value.
        Tap.tap(activity.findViewById(R.id.rb0));
        Tap.tap(activity.findViewById(R.id.rb1));
        Tap.tap(activity.findViewById(R.id.btn_submit));
        // The wait is on the stored profile, which changes only after the save is answered.
        Backend.waitFor(() -> BATApplication.getInstance().getUserInfo().getHeight() == 170);
        assertTrue(Backend.lastRequest("api/Patient/Info").body.contains("170"));
        assertEquals(0, BATApplication.getInstance().getUserInfo().getSex());
    }

    /** Signed in before the profile has come, the form opens empty and 跳过 goes on to the diary. */
    @Test
    public void profileFormWithoutLoadedProfile() {
        // No profile loaded at all, not even an empty one.
        BATApplication.getInstance().setUserInfo(null);
        Activity activity = Robolectric.buildActivity(HealthInfoActivity.class).setup().get();
        assertEquals("", ((EditText) Tap.shown(activity.findViewById(R.id.et_height))).getText().toString());
        // The title bar's right item skips ahead to the diary.
        Tap.tap(activity.findViewById(R.id.tv_titleBar_right));
        assertEquals(HealthThreeSecondActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Manual entry: typing looks foods up, a picked food is added to the day as JSON and the day's list opens. */
    @Test
    public void addFoodByHand() {
        // One matching food at 116 kcal.
        String foods = "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"MenuName\":\"米饭\",\"HeatQty\":\"116\"}]}";
        Backend.serve("api/EatCircle/GetAssociationFood", foods);
        Backend.serve("api/EatCircle/AddDietDetails", "{\"ResultCode\":0}");
        Activity diary = openDiary(4);
        Tap.tap(diary.findViewById(R.id.enter_food));
        // The "手动输入" item starts HomeContainerActivity with fragment 22.
        Tap.tap(dialogItem("手动输入"));
        Intent intent = shadowOf(diary).getNextStartedActivity();
        assertEquals(22, intent.getIntExtra("fragment", 0));
        final Activity activity = Robolectric.buildActivity(com.alroto.bat.modules.home.HomeContainerActivity.class, intent)
                .setup().get();
        ((EditText) Tap.shown(activity.findViewById(R.id.et_health_food_search))).setText("米");
        final android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> "匹配食物列表".equals(((TextView) activity.findViewById(R.id.tv_foodlist)).getText().toString()));
        assertTrue(Backend.lastRequest("api/EatCircle/GetAssociationFood").query.contains("foodName="));
        // Picking the first match opens a dialog whose tv_submit_ok confirms the add.
        Tap.tapItem(list, 0);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_ok));
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/AddDietDetails") != null);
        String body = Backend.lastRequest("api/EatCircle/AddDietDetails").body;
        // The body is JSON carrying today's DataDate, the food name and the calories as a string.
        assertTrue(body, body.contains("\"DataDate\":\"" + TODAY) && body.contains("\"FoodName\":\"米饭\"")
                && body.contains("\"Calories\":\"116\""));
        // Another activity is started once the add is answered.
        Backend.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
    }

    /** The item of the diary's food dialog (ChoosePictureDialog) that reads {@code word}. */
    private static android.view.View dialogItem(String word) {
        java.util.ArrayList<android.view.View> items = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains word, ignoring case. get(0)
        // throws if no view matches.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, word, android.view.View.FIND_VIEWS_WITH_TEXT);
        return items.get(0);
    }

    /** MediaStore as Android asks it when a camera intent carries a file address: it gives the address back. */
    public static class Media extends com.alroto.bat.modules.diet.DietJobsTest.Pictures {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
            return out;
        }
    }

    /** Camera: the diary's photo goes to the food page; its calorie lookup names the food, a recommended one is added. */
    @Test
    public void addFoodByCamera() throws Exception {
        // The camera permission is granted up front.
        shadowOf(BATApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA);
        // Media is registered under the authority "media".
        Robolectric.setupContentProvider(Media.class, "media");
        Backend.serve("api/EatCircle/GetCalorieFromPicForHealth", "{\"ResultCode\":0,\"Data\":{\"name\":\"米饭\",\"calorie\":\"116\"}}");
        Backend.serve("api/EatCircle/GetRecommendFoodList", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"MenuName\":\"米饭\",\"HeatQty\":\"116\"}]}");
        Backend.serve("api/EatCircle/AddDietDetails", "{\"ResultCode\":0}");
        Activity diary = openDiary(4);
        Tap.tap(diary.findViewById(R.id.enter_food));
        Tap.tap(dialogItem("拍照"));
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(diary).getNextStartedActivityForResult();
        // The photo is written to the file named by the camera intent's EXTRA_OUTPUT, the way a
        // camera would before returning.
        java.io.File photo = new java.io.File(((android.net.Uri) shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(photo));
        // Delivering RESULT_OK makes the diary start the food page with fragment 21.
        shadowOf(diary).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(diary).getNextStartedActivity();
        assertEquals(21, next.getIntExtra("fragment", 0));

        final Activity page = Robolectric.buildActivity(com.alroto.bat.modules.home.HomeContainerActivity.class, next).setup().get();
        final android.widget.ListView list = (android.widget.ListView) page.findViewById(R.id.listView);
        // The list gets a HeaderViewListAdapter because it has a header. So the one food is
        // counted in the wrapped adapter, and the tap at position 1 picks it.
        Backend.waitFor(() -> list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                && ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals("116卡路里", ((TextView) page.findViewById(R.id.tv_food_calory)).getText().toString());
        // The picture is uploaded under an imageFile part.
        assertTrue(Backend.lastRequest("api/EatCircle/GetCalorieFromPicForHealth").body.contains("imageFile"));
        // Recommended foods are looked up by the recognised name, URL-encoded.
        assertTrue(Backend.lastRequest("api/EatCircle/GetRecommendFoodList").query.contains("foodName=%E7%B1%B3%E9%A5%AD"));
        Tap.tapItem(list, 1);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_ok));
        // The food page finishes once the add is done.
        Backend.waitFor(page::isFinishing);
        assertTrue(Backend.lastRequest("api/EatCircle/AddDietDetails").body.contains("\"FoodName\":\"米饭\""));
    }

    /** Camera: a calorie lookup naming a decimal value shows it and lists the recommended foods. */
    @Test
    public void decimalCalorie() throws Exception {
        // A photo file is written directly, without going through the diary.
        java.io.File photo = java.io.File.createTempFile("meal", ".jpg");
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(photo));
        Backend.serve("api/EatCircle/GetCalorieFromPicForHealth", "{\"ResultCode\":0,\"Data\":{\"name\":\"苹果\",\"calorie\":\"52.5\"}}");
        Backend.serve("api/EatCircle/GetRecommendFoodList", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"MenuName\":\"苹果\",\"HeatQty\":\"52.5\"}]}");
        // These are the extras the food page reads: fragment 21, imagePath and foodDate.
        Intent intent = new Intent(BATApplication.getInstance(), com.alroto.bat.modules.home.HomeContainerActivity.class)
                .putExtra("fragment", 21).putExtra("imagePath", photo.getPath()).putExtra("foodDate", new Date());
        final Activity page = Robolectric.buildActivity(com.alroto.bat.modules.home.HomeContainerActivity.class, intent).setup().get();
        final android.widget.ListView list = (android.widget.ListView) page.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                && ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        // The decimal calorie value is shown as served, as "52.5".
        assertEquals("52.5卡路里", ((TextView) page.findViewById(R.id.tv_food_calory)).getText().toString());
    }

    /** Album: the diary opens the picker; the picked picture is previewed, then handed to the food page (fragment 21). */
    @Test
    public void addFoodFromAlbum() {
        Activity diary = openDiary(4);
        Tap.tap(diary.findViewById(R.id.enter_food));
        Tap.tap(dialogItem("从相册选择"));
        Intent picker = shadowOf(diary).getNextStartedActivity();
        assertEquals(com.alroto.bat.modules.study.album.PickOrTakeImageActivity.class.getName(), picker.getComponent().getClassName());
        // The album picker is asked for a single picture.
        assertEquals(1, picker.getIntExtra("pic_max", 0));
        // Posting PicPathEvent delivers the picked path the way the picker's answer arrives. The
        // diary then starts the preview, fragment 20.
        EventBus.getDefault().post(new com.alroto.bat.modules.study.event.PicPathEvent(java.util.Arrays.asList("/sdcard/meal.jpg")));
        Intent preview = shadowOf(diary).getNextStartedActivity();
        assertEquals(20, preview.getIntExtra("fragment", 0));
        Activity page = Robolectric.buildActivity(com.alroto.bat.modules.home.HomeContainerActivity.class, preview).setup().get();
        // The preview's next button passes the same path on to fragment 21.
        Tap.tap(page.findViewById(R.id.tv_next));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(21, next.getIntExtra("fragment", 0));
        assertEquals("/sdcard/meal.jpg", next.getStringExtra("imagePath"));
    }

    /** Only today's record is cached; updating a past day leaves today's cache as it was. */
    @Test
    public void pastDayKeepsTodaysCache() {
        Activity activity = openDiary(4);
        // A past day with 9 cups, served for both the load and the update.
        String past = "{\"ResultCode\":0,\"Data\":{\"DataDate\":\"2017-03-05 00:00:00\",\"DrinkingWater\":9}}";
        Backend.serve("api/EatCircle/GetHealthData", past);
        Backend.serve("api/EatCircle/UpdateHealthData", past);
        // before_day loads the past day and shows its 9 cups.
        Tap.tap(activity.findViewById(R.id.before_day));
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.water)).getText().toString().equals("9"));
        shadowOf(Looper.getMainLooper()).idle();
        // The tap raises 9 to 10 on the past day.
        Tap.tap(activity.findViewById(R.id.water_add));
        Backend.waitFor(() -> Backend.lastRequest("api/EatCircle/UpdateHealthData").body.contains("\"DrinkingWater\":\"10\"")
                && settled());
        // The record cached under "health_data" still holds today's 4 cups.
        assertEquals(4, SPUtils.getObject("health_data", new HealthDataBean.DataBean(), HealthDataBean.DataBean.class)
                .getDrinkingWater());
    }
}
