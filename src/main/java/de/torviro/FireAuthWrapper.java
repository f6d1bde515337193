package de.torviro;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Arrays;
import java.util.List;

@BA.ShortName("FireAuth")
public class FireAuthWrapper {
	
	/*
	 * FirebaseUser with Activity Result Intent
	 * to SignIn User
	 */
	
	private BA ba;
	private String eventName;
	@BA.Hide
	public FirebaseAuth auth;
	
	
	private FirebaseUser user;
	private boolean signOut;
	private IOnActivityResult ion;
	private FirebaseAuth.AuthStateListener listener;
	
	
	public void Initialize(final BA ba,String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;

		auth = FirebaseAuth.getInstance();
		
		// Replaces the listener of an earlier Initialize call. It publishes the signed-in UID to
		// StaticConfig.UID, and null on sign-out.
		if (listener != null)
			auth.removeAuthStateListener(listener);
		listener = new FirebaseAuth.AuthStateListener() {
			
			public void onAuthStateChanged(FirebaseAuth auth) {
				BA.Log("onAuthStateChanged()");
				user = auth.getCurrentUser();
				if (user !=null) {
					BA.Log("onAuthStateChanged(user != null)");
					StaticConfig.UID = user.getUid();
				} else {
					BA.Log("onAuthStateChanged(user == null)");					
					StaticConfig.UID = null;
				}
				
			}
		};
		auth.addAuthStateListener(listener);		
		
	}
	
	
	/**
	 * Anonymous sign-in whose result is only logged. No event reaches the B4A code.
	 */
	public void test() {
		auth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {

			public void onComplete(Task<AuthResult> task) {
				if (task.isSuccessful()) {
					if (task.getResult() != null) {
						BA.Log("onComplete: " + task.getResult().getUser().getUid());
						BA.Log("onComplete: " + task.getResult().getUser().getProviderId());
						BA.Log("onComplete: " + task.getResult().getUser().getDisplayName());
						BA.Log("onComplete: " + task.getResult().getUser().getEmail());						
					}
					
				}
				
			}
		});
	}

	@BA.Hide
	public void CreateSignInIntent(int requestCode) {
		// Email/password and Google providers
		List<AuthUI.IdpConfig> providers = Arrays.asList(
				new AuthUI.IdpConfig.Builder("password").build(),
				new AuthUI.IdpConfig.Builder("google.com").build());

		Intent intent = AuthUI.getInstance().createSignInIntentBuilder()
				.setAvailableProviders(providers)
				.build();

		// Needs an activity currently bound to ba. The result arrives through that activity's
		// onActivityResult under requestCode.
		ba.sharedProcessBA.activityBA.get().activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Raises _signedin with the FirebaseUser: at once if a user is signed in, else once the sign-in
	 * screen returns. The result comes back through ion, which this object holds because the BA
	 * keeps it only weakly.
	 */
	public void SignIn() {
		if (auth.getCurrentUser() != null) {
			ba.raiseEvent2(this, true, eventName + "_signedin", false, auth.getCurrentUser());
			return;
		}
		ion = new IOnActivityResult() {
			public void ResultArrived(int resultCode, Intent intent) {
				user = auth.getCurrentUser();
				if (resultCode == Activity.RESULT_OK && user != null) {
					ba.raiseEvent2(FireAuthWrapper.this, true, eventName + "_signedin", false, user);
				} else {
					BA.Log("SignIn: not signed in (result " + resultCode + ")");
				}
			}
		};
		CreateSignInIntent(ba.addActivityResult(ion));
	}

	public void SignOutFromGoogle() {
		auth.signOut();
	}
}
