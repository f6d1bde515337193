/*
 * Tests the installed-apps tab: its rows, its sort orders, its per-tab counts, and the uninstall,
 * reinstall and share actions. Each test installs the four example apps, signs in with start, and
 * then reads row children by position: 0 icon, 1 name, 2 details, 3 package, 4 and 5 the buttons.
 * Actions that leave the app are checked through the intents mainlist starts.
 */
package com.zenvoza.app.cloud;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class InstalledAppsTest extends AppTest {
	@Before
	public void apps() throws Exception {
		installExamples();
	}

	@Test
	public void installedTabShowsEachAppThatIsNotASystemApp() {
		mainlist list = start("ada@example.com").get();
		// Settings is missing because it is flagged as a system app; App Cloud is the app itself.
		assertEquals(asList("App Cloud", "Notes", "Maps", "Chess"), names(list._installedpanel));
		// Version 2.1, and 3 for Notes' 3 << 20 bytes in megabytes.
		assertEquals("\uf02b 2.1 \uf1c9 3\uf073 11/14/2023", ((TextView) row(list._installedpanel, 1).getChildAt(2)).getText().toString());
		assertEquals("\uf0c1 com.example.notes", ((TextView) row(list._installedpanel, 1).getChildAt(3)).getText().toString());
		// 13 MB = 3 + 9 + 1 from the three examples; the system app's 5 is excluded, and the app
		// itself adds nothing here.
		assertEquals("\uf10a Apps:4 Storage:13", list._label8.getText());
	}

	@Test
	public void anIconThatIsNoBitmapIsDrawnInTheRowAndSavedWithTheFavorite() {
		// as an adaptive icon on a recent phone
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.example.maps", new ColorDrawable(0xFF2196F3));
		mainlist list = start("ada@example.com").get();
		ImageView icon = (ImageView) row(list._installedpanel, 2).getChildAt(0);
		// A ColorDrawable is drawn into a bitmap that it fills with one color, so a point inside,
		// such as (64, 64), has that color.
		assertEquals(0xFF2196F3, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(64, 64));
		press(row(list._installedpanel, 2), 4, DialogInterface.BUTTON_POSITIVE);
		assertTrue(FavoritesTest.icon("com.example.maps").exists());
	}

	@Test
	public void eachSpinnerOrderSortsTheList() {
		mainlist list = start("ada@example.com").get();
		sort(list, 1);
		// Order 1 is smallest first: App Cloud, then 1, 3 and 9 MB.
		assertEquals(asList("App Cloud", "Chess", "Notes", "Maps"), names(list._installedpanel));
		sort(list, 2);
		// Order 2 is newest first by update time (1750…, 1700…, 1600…), and App Cloud is last.
		assertEquals(asList("Chess", "Notes", "Maps", "App Cloud"), names(list._installedpanel));
		sort(list, 3);
		// Order 3 is the reverse of order 2: oldest first.
		assertEquals(asList("App Cloud", "Maps", "Notes", "Chess"), names(list._installedpanel));
		sort(list, 0);
		// Order 0 is largest first: 9, 3, 1 MB, then App Cloud.
		assertEquals(asList("Maps", "Notes", "Chess", "App Cloud"), names(list._installedpanel));
	}

	@Test
	public void tabChangeShowsThatTabsCount() {
		mainlist list = start("ada@example.com").get();
		list._tabhost1.getObject().setCurrentTab(1);
		// The favorites tab is empty: 0 apps, 0 MB.
		assertEquals("\uf10a Apps:0 Storage:0", list._label8.getText());
		list._tabhost1.getObject().setCurrentTab(0);
		assertEquals("\uf10a Apps:4 Storage:13", list._label8.getText());
	}

	@Test
	public void uninstallAsksTheSystemAndReloadsTheListOnReturn() {
		ActivityController<mainlist> controller = start("ada@example.com");
		mainlist list = controller.get();
		// Button 5 on an installed row asks the system to uninstall that package.
		row(list._installedpanel, 1).getChildAt(5).performClick();
		ShadowActivity.IntentForResult uninstall = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
		assertEquals("package:com.example.notes", uninstall.intent.getDataString());
		// The uninstall screen covers mainlist, so mainlist is paused while the package goes.
		controller.pause();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.notes");
		// The result arrives while mainlist is paused, and the reload is checked after resume and
		// idle.
		shadowOf(list).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
		controller.resume();
		idle();
		assertEquals(1, logged("ResultArrived"));
		// The list is read again from the package manager, so Notes is gone.
		assertEquals(asList("App Cloud", "Maps", "Chess"), names(list._installedpanel));
	}

	@Test
	public void reinstallOpensTheStorePageOfAFavorite() {
		mainlist list = start("ada@example.com").get();
		press(row(list._installedpanel, 2), 4, DialogInterface.BUTTON_POSITIVE);
		// Button 4 on a favorite row opens that package's store page.
		row(list._favoritepanel, 0).getChildAt(4).performClick();
		Intent store = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.maps", store.getDataString());
	}

	@Test
	public void shareOffersTheShareTextWithTheRateUrl() {
		mainlist list = start("ada@example.com").get();
		// label3 is the share button; its chooser wraps a send intent that holds the share text.
		list._label3.getObject().performClick();
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("There is an awesome cloud backup APP , please download from https://play.google.com/store/apps/details?id=com.zenvoza.app.cloud",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
