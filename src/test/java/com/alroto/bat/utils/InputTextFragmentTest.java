/*
 * Drives InputTextFragment inside a minimal host activity and checks, for each input type, which
 * values post an event and close the screen. The test instance is itself an EventBus subscriber,
 * and every handler stores the last event in one field, so a null field means nothing was posted.
 * Each test opens the fragment from Start, types into its first input and taps the title bar's
 * right icon. It then checks the event, the toast and which fragment fills the container.
 */
package com.alroto.bat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.center.event.CardEvent;
import com.alroto.bat.modules.study.event.NameEvent;
import com.alroto.bat.testing.Tap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A profile screen jumps to InputTextFragment (back stack); confirming a valid value posts
 * its event and returns, an invalid one keeps the screen open. Back goes through BaseFragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InputTextFragmentTest {

    /**
     * Its only job is to place Start in the container; commitNow makes Start findable as soon as
     * setup() returns.
     */
    public static class Host extends BaseFragmentActivity {
        @Override
        public int getLayoutId() {
            return R.layout.activity_fragment_container;
        }

        @Override
        public void afterBindView(Bundle savedInstanceState) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new Start()).commitNow();
        }
    }

    /**
     * Empty page that InputTextFragment is jumped to from, and that must be shown again after a
     * valid confirm or a back press.
     */
    public static class Start extends BaseFragment {
        @Override
        public int getLayoutId() {
            return R.layout.activity_fragment_container;
        }

        @Override
        public void afterBindView(Bundle savedInstanceState) {
        }
    }

    /**
     * Last event received by any handler; stays null until the fragment posts something.
     */
    private Object event;
    private Host host;
    private Start start;

    @Subscribe
    public void onEvent(CardEvent e) {
        event = e;
    }

    @Subscribe
    public void onEvent(NameEvent e) {
        event = e;
    }

    @Subscribe
    public void onEvent(com.alroto.bat.modules.center.event.PhoneEvent e) {
        event = e;
    }

    @Subscribe
    public void onEvent(com.alroto.bat.modules.study.event.HeightEvent e) {
        event = e;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(Host.class).setup().get();
        start = (Start) shown();
    }

    @After
    public void tearDown() {
        // Without unregistering, this instance would keep receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    private Fragment shown() {
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private InputTextFragment open(int type) {
        InputTextFragment fragment = new InputTextFragment();
        Bundle args = new Bundle();
        args.putInt("other", type);
        fragment.setArguments(args);
        start.jumpToFragment(R.id.container, fragment);
        // Runs the pending fragment transaction so the new fragment is in the container before the
        // identity check.
        ShadowLooper.idleMainLooper();
        assertSame(fragment, shown());
        return fragment;
    }

    private void submit(InputTextFragment fragment, String text) {
        ((EditText) Tap.shown(fragment.getView().findViewById(R.id.et_input1))).setText(text);
        Tap.tap(fragment.getView().findViewById(R.id.iv_titleBar_right));
        // Lets the effects of the confirm (the event post and the return to Start) run before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void idCardIsCheckedBeforeItIsPostedAndTheScreenCloses() {
        InputTextFragment fragment = open(InputTextFragment.INPUT_CARD);
        // This 18-digit number is rejected: no event is posted and the fragment stays. The next
        // one differs only in its last character, is accepted and is posted exactly as typed.
        submit(fragment, "110105194912310021");
        assertNull(event);
        assertSame(fragment, shown());

        submit(fragment, "11010519491231002x");
        assertEquals("11010519491231002x", ((CardEvent) event).cardId);
        assertSame(start, shown());
    }

    @Test
    public void nicknameRuleAndBackPress() {
        InputTextFragment fragment = open(InputTextFragment.INPUT_NAME);
        // A nine-character nickname is refused, so no NameEvent is posted.
        submit(fragment, "一二三四五六七八九");
        assertNull(event);

        host.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(start, shown());
        // Back pops the jumped-to fragment instead of finishing the host.
        assertTrue(!host.isFinishing());
    }

    @Test
    public void phoneAndHeightRules() {
        InputTextFragment phone = open(InputTextFragment.INPUT_PHONE);
        submit(phone, "1380013800");
        assertEquals("请输入正确的手机号码！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        submit(phone, "13800138000");
        assertEquals("13800138000", ((com.alroto.bat.modules.center.event.PhoneEvent) event).phone);
        assertSame(start, shown());

        InputTextFragment height = open(InputTextFragment.INPUT_HEIGHT);
        // A value with two decimal points is refused with a toast and the screen stays; "172.5" is
        // then posted as the float 172.5.
        submit(height, "1.7.2");
        assertEquals("请输入正确的数值", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertSame(height, shown());
        submit(height, "172.5");
        assertEquals(172.5f, ((com.alroto.bat.modules.study.event.HeightEvent) event).height, 0f);
    }
}
