package com.pellelio.sticks.android;

import android.view.View;

import com.google.android.gms.ads.a_2;

class AdVisibilityListener extends a_2
{
	final AndroidLauncher launcher;

	AdVisibilityListener(AndroidLauncher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
	public void a()
	{
		int visibility = launcher.adView.getVisibility();
		launcher.adView.setVisibility(View.GONE);
		launcher.adView.setVisibility(visibility);
	}
	@Override
	public void b()
	{
		super.b();
	}
}
