/*
 * Ad listener that, after each ad load, sets the launcher's banner to GONE and then back to its
 * earlier visibility, so the view goes through a visibility change.
 */
package com.pellelio.sticks.android;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener
{
	final AndroidLauncher launcher;

	AdVisibilityListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void onAdLoaded()
	{
		int visibility = launcher.adView.getVisibility();
		launcher.adView.setVisibility(View.GONE);
		launcher.adView.setVisibility(visibility);
	}
	@Override
	public void onAdClosed()
	{
		super.onAdClosed();
	}
}
