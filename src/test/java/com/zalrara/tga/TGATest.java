package com.zalrara.tga;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import com.zalrara.tgareceiver.TGABroadcastReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class TGATest {

	/**
	 * Registered below as the package's launcher activity so the link handler has a component to
	 * start.
	 */
	public static class GameActivity extends Activity {}

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void linkOpensGame() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tga://?classid=c1"));
		assertEquals(TGAAndroidUriSchemeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		ComponentName game = new ComponentName(app, GameActivity.class);
		// The shadow package manager needs the activity plus an explicit MAIN/LAUNCHER filter
		// before GameActivity can be the started launcher component.
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.addActivityIfNotPresent(game);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(game, launcher);
		Activity activity = Robolectric.buildActivity(TGAAndroidUriSchemeActivity.class, link).create().get();
		assertEquals(link.getDataString(), TGAAndroidUriSchemeActivity.currentUriStr);
		assertTrue(activity.isFinishing());
		assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
		// Without link data the stored string resets to null, yet the game is still started.
		activity = Robolectric.buildActivity(TGAAndroidUriSchemeActivity.class).create().get();
		assertNull(TGAAndroidUriSchemeActivity.currentUriStr);
		assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void broadcastSetsLogin() {
		String action = "com.zalrara.tgareceiver.TGA_BROADCAST";
		app.sendBroadcast(new Intent(action).putExtra("TGA-classid", "c1").putExtra("TGA-studentid", "s1").putExtra("TGA-command", "login"));
		// Broadcasts are delivered on the main looper; idling it runs the receiver before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("c1", TGABroadcastReceiver.classId);
		assertEquals("s1", TGABroadcastReceiver.studentId);
		assertEquals("login", TGABroadcastReceiver.command);
		app.sendBroadcast(new Intent(action).putExtra("TGA-classid", "c1"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(TGABroadcastReceiver.classId);
		assertNull(TGABroadcastReceiver.studentId);
		assertNull(TGABroadcastReceiver.command);
	}
}
