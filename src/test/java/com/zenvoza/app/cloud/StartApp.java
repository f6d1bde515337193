/*
 * Runs the app once as a demonstration rather than a check. It signs in, opens mainlist with the
 * example apps, prints every visible text, and saves the screen and the first tab as PNG files in
 * target, which must already exist. Native graphics mode makes the saved bitmaps show real
 * drawing.
 */
package com.zenvoza.app.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Robolectric is the phone. Signs in with -Demail=..., lets mainlist
 * open, prints the texts that the screen shows and saves it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
	@Test
	public void start() throws Exception {
		installExamples();
		// The email system property chooses the account, with a default when it is not set.
		mainlist list = start(System.getProperty("email", "new.user@example.com")).get();
		View screen = list.getWindow().getDecorView();
		System.out.println("--- the screen of mainlist ---");
		print(screen);
		save(screen, "target/screen.png");
		// Robolectric's TabHost keeps its tabs out of the view tree: print each tab by itself
		TabHost tabs = list._tabhost1.getObject();
		// Counts down so that tab 0 is current when the loop ends; the lines after it render that
		// tab.
		for (int i = 1; i >= 0; i--) {
			tabs.setCurrentTab(i);
			System.out.println("--- tab " + shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorLabel() + " ---");
			print(list._label8.getObject());
			print(tabs.getCurrentView());
		}
		View content = tabs.getCurrentView();
		// Outside the view tree the tab view has no size, and a bitmap of width or height 0 cannot
		// be created, so it is given the screen's size first.
		content.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		content.layout(0, 0, screen.getWidth(), screen.getHeight());
		save(content, "target/tab.png");
		System.out.println("--- saved target/screen.png and target/tab.png (the first tab) ---");
	}

	private static void save(View v, String file) throws Exception {
		// The bitmap takes the view's current size, so the view must have been laid out.
		Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View v) {
		// A hidden view is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
