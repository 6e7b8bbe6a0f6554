package com.evletix.album.event;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸转换类
 */
public class DimensionConverter {

	/**
	 * 将dp转换为px
	 */
	public static float dipToPx(Context context, float dp) {

		return DimensionConverter.convertUnit(TypedValue.COMPLEX_UNIT_DIP, dp,
				DisplayMetricsProvider.getDisplayMetrics(context));
	}
	
	/**
	 * From the unit turn to another unit value
	 * @param srcUnit 
	 *                 - The type of {@linkplain TypedValue} constant, referenced by {@link TypedValue#COMPLEX_UNIT_PX}
	 * @param srcValue - The value of converting source unit
	 * @return The converted value in pixels
	 */
	public static float convertUnit(int srcUnit, float srcValue, DisplayMetrics metrics) {
		
		switch(srcUnit) {
		
		case TypedValue.COMPLEX_UNIT_DIP:
			return srcValue * metrics.density;
		case TypedValue.COMPLEX_UNIT_IN:
			return srcValue * metrics.xdpi;
		case TypedValue.COMPLEX_UNIT_MM:
			// Divides by 25.4 millimetres per inch, e.g. 10 mm at 254 xdpi gives 100 px.
			return srcValue * metrics.xdpi * (1 / 25.4f);
		case TypedValue.COMPLEX_UNIT_PT:
			// Uses 72 points per inch.
			return srcValue * metrics.xdpi * (1.0f / 72);
		case TypedValue.COMPLEX_UNIT_PX:
			return srcValue;
		case TypedValue.COMPLEX_UNIT_SP:
			return srcValue * metrics.scaledDensity;
			
			// An unknown unit yields 0 rather than an error.
			default:
				return 0;

		}
	}
}
