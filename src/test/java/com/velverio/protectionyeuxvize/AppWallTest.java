/*
 * Checks the app wall opened from the main screen's icon button. Its list must leave out an app
 * that the package manager reports as installed, and a tapped row must start a view intent for
 * that app's market page. Opening the wall must also switch the button from its red corner
 * background and turn the flicker off.
 */
package com.velverio.protectionyeuxvize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.torridex.commonlib.ui.AppWallItem;
import com.torridex.commonlib.ui.AppWallListActivity;
import com.torridex.commonlib.ui.AppWallState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {

	private AppWallListActivity openList(MainActivity main) {
		main.findViewById(R.id.app_wall_icon_btn).performClick();
		// The click only records the start intent; the list activity is then built from that same
		// intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(AppWallListActivity.class, intent).setup().get();
	}

	private static int background(MainActivity main) {
		// Returns the drawable resource that the button's background was created from.
		return shadowOf(main.findViewById(R.id.app_wall_icon_btn).getBackground()).getCreatedFromResId();
	}

	@Test
	public void listShowsAppsNotInstalledAndOpensMarket() {
		PackageInfo voiceChanger = new PackageInfo();
		voiceChanger.packageName = "com.mokbirsawt.boostervolume.takbirsawtt";
		// Once registered with the shadow package manager, this package counts as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(voiceChanger);
		AppWallListActivity list = openList(Robolectric.buildActivity(MainActivity.class).setup().get());

		ListView listView = list.findViewById(com.torridex.commonlib.R.id.list_apps);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			titles.add(((AppWallItem) listView.getAdapter().getItem(i)).getTitle());
		}
		assertEquals(List.of("Learn Spanish", "Speaker Booster", "Learn French", "Ringtone Maker"), titles);

		// Position 3 is the fourth title, so its package is the one in the expected address.
		listView.performItemClick(null, 3, 3);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.ranat.aghani_ta9ti3_arani_takti3_aghanni", intent.getDataString());
	}

	@Test
	public void openingListClearsBadgeAndPulse() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertEquals(R.drawable.common_app_wall_icon_corner_red_sel, background(main));
		openList(main);
		// The background is read again after a pause and resume bring the main screen back.
		controller.pause().resume();
		assertEquals(R.drawable.common_app_wall_icon_sel, background(main));
		assertFalse(AppWallState.isFlickerUpdateEnabled(main));
	}
}
