package com.evletix.album.event;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayMetricsProvider {
	
	/**
	 * Get the display metrics of the current system
	 * @param context
	 * @return DisplayMetrics
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		// A null context falls back to the system resources instead of throwing.
		Resources resources = context == null ? Resources.getSystem() :
			context.getResources();
		
		return resources.getDisplayMetrics();
	}
}
