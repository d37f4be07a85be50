// Stands in for Google's ad SDK (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

public class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();
}
