/*
 * Builds AndroidLauncher under Robolectric and checks its layout, its ad handling and the store
 * intent. DeviceGL answers libGDX's OpenGL ES 2.0 probe, and CountedAdListener counts each
 * onAdLoaded before running the listener's real method through the ListenerCalls reflector, so the
 * listener's own code still runs.
 */
package com.pellelio.sticks.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AndroidLauncherTest.DeviceGL.class, AndroidLauncherTest.CountedAdListener.class})
public class AndroidLauncherTest
{
	// Robolectric has no GPU: the device's GL probe answers that OpenGL ES 2.0 is there.
	@Implements(AndroidGraphics.class)
	public static class DeviceGL
	{
		@Implementation
		protected boolean checkGL20()
		{
			return true;
		}
	}

	// Counts the ads reported to AdVisibilityListener and runs its own code.
	@Implements(AdVisibilityListener.class)
	public static class CountedAdListener
	{
		/**
		 * Static, since Robolectric creates the shadow itself; the test resets it before building
		 * the activity.
		 */
		static int adsLoaded;
		@RealObject AdVisibilityListener listener;

		@Implementation
		protected void onAdLoaded()
		{
			adsLoaded++;
			// @Direct reaches the real onAdLoaded; calling the method plainly would come back into
			// this shadow and recurse.
			reflector(ListenerCalls.class, listener).onAdLoaded();
		}
	}

	@ForType(AdVisibilityListener.class)
	interface ListenerCalls
	{
		@Direct
		void onAdLoaded();
	}

	@Test
	public void startsWithTheAdAboveTheGameAndOpensTheStore()
	{
		CountedAdListener.adsLoaded = 0;
		// setup takes the activity through create, start and resume, so the AdView's loadAd has
		// already reported a loaded ad.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

		ViewGroup content = launcher.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		assertEquals(2, layout.getChildCount());
		View ad = layout.getChildAt(0);
		assertTrue(ad instanceof AdView);
		assertEquals(12345, ad.getId());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		View game = layout.getChildAt(1);
		assertSame(launcher.gameView, game);
		// The ad's id 12345 is what the game view's BELOW rule names, so the game sits under the
		// ad.
		assertEquals(12345, ((RelativeLayout.LayoutParams) game.getLayoutParams()).getRules()[RelativeLayout.BELOW]);

		// Exactly one loaded ad, and its handling left the ad shown.
		assertEquals(1, CountedAdListener.adsLoaded);
		assertEquals(View.VISIBLE, ad.getVisibility());

		launcher.openStore();
		Intent store = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:examplepublisher", store.getDataString());
	}
}
