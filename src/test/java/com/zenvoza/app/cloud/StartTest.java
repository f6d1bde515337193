/*
 * Checks the sign-in path into mainlist and the sign-out when mainlist closes.
 */
package com.zenvoza.app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {
	@Test
	public void signInOpensMainlistWithTheUsersName() {
		mainlist list = start("ada@example.com").get();
		assertEquals("App Cloud", list._label1.getText());
		// The label shows the name taken from the mail entered at sign-in.
		assertEquals("\uf007 ada", list._label7.getText());
	}

	@Test
	public void closingMainlistSignsTheUserOut() {
		ActivityController<mainlist> list = start("ada@example.com");
		list.get().finish();
		list.pause();
		// Finishing and then pausing mainlist signs the user out.
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
	}
}
