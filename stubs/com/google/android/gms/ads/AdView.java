// Stands in for Google's ad SDK (play-services-ads), which no registry here serves: a plain view that
// fetches nothing and reports every loadAd to its listener as a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdListener adListener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		if (adListener != null)
			adListener.onAdLoaded();
	}

	public void destroy()
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}
}
