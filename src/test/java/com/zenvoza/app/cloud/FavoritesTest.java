/*
 * Tests the favorites tab and the cloud copies of both lists. cloud reads a user's node back from
 * the Firebase tree, and icon names the file in which a favorite's icon is kept. Each test adds
 * apps through the yes/no dialogs on installed rows, then compares the panel, the cloud and the
 * icon files. Cloud reads use the signed-in user's uid, so they must follow start.
 */
package com.zenvoza.app.cloud;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FavoritesTest extends AppTest {
	@Before
	public void apps() throws Exception {
		// Every test here uses the four example apps, on top of newProcess.
		installExamples();
	}

	/** What the cloud holds at /<list>/<uid>/: the mail, then the names in the list. */
	static List<String> cloud(String list) throws Exception {
		// An array so that the anonymous listener can store the snapshot value.
		final Object[] value = { null };
		String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
		FirebaseDatabase.getInstance().getReference(list + "/" + uid).addListenerForSingleValueEvent(new ValueEventListener() {
			public void onDataChange(DataSnapshot snapshot) {
				value[0] = snapshot.getValue();
			}

			public void onCancelled(DatabaseError error) {
			}
		});
		// value[0] is read at once, so the snapshot must already have arrived during
		// addListenerForSingleValueEvent; otherwise data is null and data.get throws.
		Map<?, ?> data = (Map<?, ?>) value[0];
		List<String> mailAndNames = new ArrayList<String>(asList((String) data.get("mail")));
		// list holds hex text; hex to bytes, then the B4X serializator turns them into the list of
		// _appinfocloud records.
		for (Object app : (List<?>) new B4XSerializator().ConvertBytesToObject(new ByteConverter().HexToBytes((String) data.get("list"))))
			mailAndNames.add(((mainlist._appinfocloud) app).appName);
		return mailAndNames;
	}

	static File icon(String pkg) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), pkg + ".png");
	}

	@Test
	public void firstStartUploadsTheInstalledList() throws Exception {
		start("ada@example.com");
		// The first entry is the mail; the system app is not uploaded.
		assertEquals(asList("ada@example.com", "App Cloud", "Notes", "Maps", "Chess"), cloud("installed"));
		String ref = "/installed/" + FirebaseAuth.getInstance().getCurrentUser().getUid();
		assertEquals(1, logged("Add1:DataSnapshot { key = mail, value = ada@example.com } list " + ref));
		// The upload's completion reports code 0 with an empty message.
		assertEquals(1, logged("ref_onCompleted(0,)"));
	}

	@Test
	public void yesAddsTheAppOnceWithItsIconAndCancelAddsNothing() throws Exception {
		mainlist list = start("ada@example.com").get();
		press(row(list._installedpanel, 1), 4, BUTTON_POSITIVE);
		assertEquals(asList("Notes"), names(list._favoritepanel));
		assertEquals(asList("ada@example.com", "Notes"), cloud("favorites"));
		assertTrue(icon("com.example.notes").exists());
		// Pressing yes on Notes again must leave a single Notes entry.
		press(row(list._installedpanel, 1), 4, BUTTON_POSITIVE);
		// No answers the dialog without adding the app or saving its icon.
		press(row(list._installedpanel, 2), 4, BUTTON_NEGATIVE);
		assertEquals(asList("Notes"), names(list._favoritepanel));
		assertEquals(asList("ada@example.com", "Notes"), cloud("favorites"));
		assertFalse(icon("com.example.maps").exists());
		list._tabhost1.getObject().setCurrentTab(1);
		// The favorites tab counts only its own apps: one app of 3 MB.
		assertEquals("\uf10a Apps:1 Storage:3", list._label8.getText());
	}

	@Test
	public void favoritesSortAndYesRemovesTheAppAndItsIcon() throws Exception {
		mainlist list = start("ada@example.com").get();
		press(row(list._installedpanel, 1), 4, BUTTON_POSITIVE);
		press(row(list._installedpanel, 2), 4, BUTTON_POSITIVE);
		list._tabhost1.getObject().setCurrentTab(1);
		sort(list, 3); // the favorites: oldest first
		// Oldest first: Maps (updated at 1600000000000) comes before Notes (1700000000000).
		assertEquals(asList("Maps", "Notes"), names(list._favoritepanel));
		// Button 5 on a favorite row removes it after the dialog's yes, together with its icon
		// file.
		press(row(list._favoritepanel, 1), 5, BUTTON_POSITIVE);
		assertEquals(asList("Maps"), names(list._favoritepanel));
		assertEquals(asList("ada@example.com", "Maps"), cloud("favorites"));
		assertFalse(icon("com.example.notes").exists());
	}

	@Test
	public void favoritesComeBackFromTheCloudWithTheirIcon() {
		ActivityController<mainlist> first = start("ada@example.com");
		press(row(first.get()._installedpanel, 1), 4, BUTTON_POSITIVE);
		first.get().finish();
		// The first mainlist is fully closed, signing out, before the second start signs in again.
		first.pause().stop().destroy();
		mainlist._favoriteapps.Clear(); // what the next start shows comes from the cloud
		mainlist list = start("ada@example.com").get();
		assertEquals(asList("Notes"), names(list._favoritepanel));
		ImageView icon = (ImageView) row(list._favoritepanel, 0).getChildAt(0);
		// The icon comes from the saved file and is 128 pixels wide, not the 48-pixel original.
		assertEquals(128, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void signingOutCancelsTheCloudListeners() {
		start("ada@example.com");
		FirebaseAuth.getInstance().signOut();
		idle();
		// Sign-out cancels the two value listeners, each reporting -3 Permission denied.
		assertEquals(2, logged("ref_onCancelled(-3,Permission denied)")); // installedref and favoritesref
	}
}
