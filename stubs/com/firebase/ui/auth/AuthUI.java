/*
 * Stand-in for FirebaseUI Auth (a sign-in service, not rebuilt here): its sign-in intent opens a
 * plain screen with an email field and a "Sign in" button, which signs that email in and returns
 * RESULT_OK. Every provider leads to that screen.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class AuthUI {
	public static AuthUI getInstance() {
		return new AuthUI();
	}

	public SignInIntentBuilder createSignInIntentBuilder() {
		return new SignInIntentBuilder();
	}

	public static class IdpConfig {
		public static class Builder {
			/**
			 * The providerId is ignored here; FirebaseUI builds a sign-in option for the named
			 * provider.
			 */
			public Builder(String providerId) {
			}

			public IdpConfig build() {
				return new IdpConfig();
			}
		}
	}

	public static class SignInIntentBuilder {
		public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
			return this;
		}

		public Intent build() {
			return new Intent("com.firebase.ui.auth.SIGN_IN");
		}
	}

	public static class SignInActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			final EditText email = new EditText(this);
			email.setId(android.R.id.edit);
			email.setHint("Email");
			email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			Button signIn = new Button(this);
			signIn.setId(android.R.id.button1);
			signIn.setText("Sign in");
			signIn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String address = email.getText().toString().trim();
					if (address.length() == 0)
						return;
					FirebaseAuth.getInstance().signInWithEmail(address);
					setResult(RESULT_OK);
					finish();
				}
			});
			LinearLayout screen = new LinearLayout(this);
			screen.setOrientation(LinearLayout.VERTICAL);
			screen.addView(email);
			screen.addView(signIn);
			setContentView(screen);
		}
	}
}
