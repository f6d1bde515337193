/*
 * Tests mainlist's side drawer and its ads through key presses and clicks. key calls onKeyDown
 * directly, and adShown pops the next activity that mainlist started, or null if none. Back and
 * the exit dialog run through the looper, so those tests idle and pre-queue dialog answers with
 * answer. Menu acts at once and needs no idle.
 */
package com.zenvoza.app.cloud;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;

import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DrawerAdsTest extends AppTest {
	/** Back is handled a moment later (a message), Menu at once. */
	static void key(mainlist list, int keyCode) {
		list.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	static String adShown(mainlist list) {
		Intent next = shadowOf(list).getNextStartedActivity();
		// Only the class name is returned, so callers can compare it with the ad screen class.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void drawerItemsOpenTheirPagesAndTheHeaderClosesIt() {
		mainlist list = start("ada@example.com").get();
		ViewGroup content = list.findViewById(android.R.id.content);
		// The drawer is the last view added to the content view.
		ViewGroup drawer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.GONE, drawer.getVisibility());
		list._label2.getObject().performClick();
		assertEquals(View.VISIBLE, drawer.getVisibility());
		drawer.getChildAt(1).performClick();
		// Each drawer item starts a view intent and then closes the drawer.
		assertEquals("https://play.google.com/store/apps/details?id=com.zenvoza.app.cloud", shadowOf(list).getNextStartedActivity().getDataString());
		assertEquals(View.GONE, drawer.getVisibility());
		list._label2.getObject().performClick();
		drawer.getChildAt(2).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper", shadowOf(list).getNextStartedActivity().getDataString());
		list._label2.getObject().performClick();
		drawer.getChildAt(0).performClick();
		// The header only shows a toast; it too closes the drawer.
		assertEquals("Header clicked", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, drawer.getVisibility());
	}

	@Test
	public void backShowsTheReadyAdThenAsksToExitAndYesClosesAndSignsOut() {
		ActivityController<mainlist> controller = start("ada@example.com");
		mainlist list = controller.get();
		key(list, KeyEvent.KEYCODE_BACK);
		// Back is handled through a posted message, so the ad only starts after the idle.
		idle();
		Intent ad = shadowOf(list).getNextStartedActivity();
		assertEquals(AdViewWrapper.AdScreen.class.getName(), ad.getComponent().getClassName());
		// Pausing first mimics the ad screen covering mainlist while it is shown.
		controller.pause();
		Robolectric.buildActivity(AdViewWrapper.AdScreen.class, ad).setup().get().findViewById(android.R.id.closeButton).performClick();
		assertEquals(1, logged("Ad Dismissed"));
		controller.resume();
		// After the ad closes, mainlist shows the exit question; the yes button finishes the
		// activity.
		answer(BUTTON_POSITIVE);
		idle();
		assertTrue(list.isFinishing());
		controller.pause();
		// The sign-out takes place on the pause of a finishing mainlist, not when it is asked to
		// finish.
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
	}

	@Test
	public void menuShowsOrLoadsAnAdAndBackWithoutOneAsksToExit() {
		mainlist list = start("ada@example.com").get();
		key(list, KeyEvent.KEYCODE_MENU);
		assertEquals(AdViewWrapper.AdScreen.class.getName(), adShown(list));
		// The ad was used by the first Menu; with none ready, Menu loads one (logged LoadAD) and
		// starts nothing.
		key(list, KeyEvent.KEYCODE_MENU);
		assertNull(adShown(list));
		assertEquals(1, logged("LoadAD"));
		key(list, KeyEvent.KEYCODE_MENU);
		// The third Menu finds the ad loaded by the second one.
		assertEquals(AdViewWrapper.AdScreen.class.getName(), adShown(list));
		key(list, KeyEvent.KEYCODE_BACK);
		answer(BUTTON_NEGATIVE); // "More APP!" loads an ad, as none is ready
		idle();
		// Two LoadADs: the second Menu and the dialog's negative button.
		assertEquals(2, logged("LoadAD"));
		assertNull(adShown(list));
		assertFalse(list.isFinishing());
	}

	@Test
	public void aLaterResumeShowsTheReadyAd() {
		ActivityController<mainlist> controller = start("ada@example.com");
		// No ad is shown right after start; the one loaded meanwhile appears on the next resume.
		assertNull(adShown(controller.get()));
		controller.pause().resume();
		idle();
		assertEquals(AdViewWrapper.AdScreen.class.getName(), adShown(controller.get()));
	}
}
