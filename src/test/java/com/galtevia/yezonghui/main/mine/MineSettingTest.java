/*
 * Builds SettingActivity and checks that its two notification switches persist through SPUtils
 * under SETTING_SP. It also checks that five taps on the title reveal txt_right, whose server
 * dialog writes the chosen address to sp_base_url_key and to API.BASE_URL. LogUtils.DEBUG is a
 * static field that the debug test changes, so the After method resets it to keep later tests out
 * of debug mode.
 */
package com.galtevia.yezonghui.main.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ToggleButton;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.main.mine.setting.SettingActivity;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static com.galtevia.yezonghui.main.mine.MineAddressTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings: the notification sound and vibration switches are kept; five taps on the title turn
 * on debug mode, whose server list saves the picked base address (nothing is sent to it here).
 */
public class MineSettingTest extends ServerTestBase {

    @After
    public void debugOff() {
        LogUtils.DEBUG = false;
    }

    @Test
    public void notificationSwitchesAreKept() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ToggleButton music = a.findViewById(R.id.check_music);
        // Sound starts on when nothing is stored. The reads below default to true, so they fail
        // unless the taps saved false.
        assertTrue(music.isChecked());
        music.performClick();
        a.findViewById(R.id.check_shock).performClick();
        assertFalse(SPUtils.getInstance(SettingActivity.SETTING_SP).getBoolean(SettingActivity.SETTING_MUSIC, true));
        assertFalse(SPUtils.getInstance(SettingActivity.SETTING_SP).getBoolean(SettingActivity.SETTING_VIBRATE, true));

        // A fresh activity must read the saved false back, which shows the state is kept and not
        // just displayed.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.check_music)).isChecked());
    }

    @Test
    public void debugModePicksTheServerAddress() {
        // Reset first, so a flag left on elsewhere cannot make txt_right visible from the start.
        LogUtils.DEBUG = false;
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(a.findViewById(R.id.txt_right).isShown());
        for (int i = 0; i < 5; i++) {
            a.findViewById(R.id.txt_title).performClick();
            idle(); // the click guard lets the next tap through
        }
        // Advances the main looper clock by 2100 ms, so delayed work queued by the taps has run
        // before txt_right is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertTrue(a.findViewById(R.id.txt_right).isShown());

        a.findViewById(R.id.txt_right).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        // Row 3 of the dialog's list is the address asserted below; if the list order changes,
        // this index must change with it.
        row(list, 3).performClick();
        idle();
        assertEquals("http://dev-host.example:8080/mngcenter-web/", SPUtils.getInstance().getString("sp_base_url_key"));
        assertEquals("http://dev-host.example:8080/mngcenter-web/", API.BASE_URL);
        assertFalse(dialog.isShowing());
    }
}
