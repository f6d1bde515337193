/*
 * Stand-in for B4A's AdMob library (an ad service, not rebuilt here): an interstitial that is
 * ready as soon as it is loaded and shows a plain full-screen screen saying that it is an ad.
 */
package anywheresoftware.b4a.admobwrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	public static class InterstitialAdWrapper {
		private static InterstitialAdWrapper shown;
		private BA ba;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			// adUnitId is ignored in this stub, while the AdMob library loads its ads from that ad
			// unit.
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** Makes an ad ready; <eventname>_ReceiveAd follows. */
		public void LoadAd() {
			// Loading never fails here, while the AdMob library raises FailedToReceiveAd when no
			// ad arrives.
			ready = true;
			ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_receivead", false, null);
		}

		public boolean getReady() {
			return ready;
		}

		/** Opens the ad screen; the ad is used up until the next LoadAd. */
		public void Show() {
			ready = false;
			shown = this;
			ba.activity.startActivity(new Intent(ba.activity, AdScreen.class));
		}
	}

	/** The ad: closing it raises <eventname>_AdScreenDismissed and returns to the app. */
	public static class AdScreen extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			TextView text = new TextView(this);
			text.setText("Ad (stand-in: no ad service here)");
			Button close = new Button(this);
			close.setId(android.R.id.closeButton);
			close.setText("Close");
			close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			LinearLayout screen = new LinearLayout(this);
			screen.setOrientation(LinearLayout.VERTICAL);
			screen.addView(text);
			screen.addView(close);
			setContentView(screen);
		}

		@Override
		public void finish() {
			super.finish();
			InterstitialAdWrapper ad = InterstitialAdWrapper.shown;
			if (ad != null) {
				InterstitialAdWrapper.shown = null;
				ad.ba.raiseEvent2(ad, true, ad.eventName + "_adscreendismissed", false);
			}
		}
	}
}
