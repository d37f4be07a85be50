// Stands in for Google's ad SDK (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdClosed()
	{
	}
}
