/*
 * Drives the demo screens directly with Robolectric, and each test first requires
 * Host.appWithConfig. MainAdsActivity asks for permissions, then inits and plays its fullscreen
 * and reward videos. BannerActivity and FeedActivity add ads to their containers and remove them,
 * and QfqInfoActivity shows the config as a tree whose values can be copied. Progress on the demo
 * screen is detected from log lines read through logged, not from callbacks.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.unity3d.player.BannerActivity;
import com.unity3d.player.FeedActivity;
import com.unity3d.player.MainAdsActivity;
import com.unity3d.player.QfqInfoActivity;
import com.unity3d.player.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import common.sdk.util.PermissionUtils;
import launch.Host;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void appHasItsConfig() {
        assertTrue(Host.appWithConfig());
    }

    @AfterClass
    public static void stop() {
        Host.stopBackend();
    }

    @Test
    public void demoScreenAsksForPermissionsThenInitsAndShowsItsVideos() {
        MainAdsActivity activity = Robolectric.buildActivity(MainAdsActivity.class).setup().get();
        // The permissions the screen asked for are fed straight back, so the test does not depend
        // on which ones it requests.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // A fresh int array is all zeros, which equals PERMISSION_GRANTED, so every permission
        // counts as granted.
        activity.onRequestPermissionsResult(PermissionUtils.REQUEST_CODE, asked, new int[asked.length]);
        assertTrue(Host.pump(10_000, () -> logged("qfq_application", "splash onQfqInitSucceed")));

        activity.findViewById(R.id.full_btn).performClick();
        // Each button's ad counts as done once its loader logs onAdClose under its own tag.
        assertTrue(Host.pump(10_000, () -> logged("QfqAdLoader_Admob_fullscreen", "onAdClose")));
        activity.findViewById(R.id.video_btn).performClick();
        assertTrue(Host.pump(10_000, () -> logged("QfqAdLoader_Admob_reward", "onAdClose")));

        activity.findViewById(R.id.banner_btn).performClick();
        // The banner button opens BannerActivity instead of showing an ad on this screen.
        assertEquals(BannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsStillLeadToInit() {
        MainAdsActivity activity = Robolectric.buildActivity(MainAdsActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // With every permission denied, init must still succeed.
        activity.onRequestPermissionsResult(PermissionUtils.REQUEST_CODE, asked, denied);
        assertTrue(Host.pump(10_000, () -> logged("qfq_application", "splash onQfqInitSucceed")));
    }

    @Test
    public void bannerScreenShowsAndHidesTheBanner() {
        ActivityController<BannerActivity> screen = Robolectric.buildActivity(BannerActivity.class).setup();
        BannerActivity activity = screen.get();
        ViewGroup container = activity.findViewById(R.id.banner_rl);
        activity.findViewById(R.id.show_banner_btn).performClick();
        assertTrue(Host.pump(10_000, () -> container.getChildCount() > 0));
        activity.findViewById(R.id.hide_banner_btn).performClick();
        // Hiding is checked with no pump, so the banner view must be removed at once.
        assertEquals(0, container.getChildCount());

        // a banner still on screen is destroyed with the screen
        activity.findViewById(R.id.show_banner_btn).performClick();
        assertTrue(Host.pump(10_000, () -> container.getChildCount() > 0));
        // Destroying the screen must also clear a banner that is still showing.
        screen.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void feedScreenShowsAndHidesTheFeedAd() {
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.feed_rl);
        activity.findViewById(R.id.show_feed_btn).performClick();
        assertTrue(Host.pump(10_000, () -> container.getChildCount() > 0));
        activity.findViewById(R.id.hide_feed_btn).performClick();
        // Unlike the banner, the feed is checked only after a 500 ms pump, which leaves room for
        // its removal to be posted.
        Host.pump(500, () -> false);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void infoScreenShowsTheConfigAsAJsonTreeAndCopiesAValue() {
        QfqInfoActivity activity = Robolectric.buildActivity(QfqInfoActivity.class).setup().get();
        ViewGroup tree = activity.findViewById(R.id.rv_ad_info);
        // More than 10 rows shows that the config was expanded into a tree rather than shown as a
        // single item.
        assertTrue(tree.getChildCount() > 10);
        // Clicking the second row must put "0" on the clipboard, which is that row's value.
        tree.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Returns true if any log line under the tag contains the text. Lines with a null message are
     * skipped.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
