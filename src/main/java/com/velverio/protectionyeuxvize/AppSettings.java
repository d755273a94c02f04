/*
 * Static getters and setters over one private preference file, so any Context of the app reads and
 * writes the same values, as the activity, its listeners and MainService all do. Each setter opens
 * an editor for a single key and commits it, which writes to storage before returning. Until a key
 * is written, the getters fall back to these values: filter off, 30 percent, colour index 0,
 * notification on, no stored time (0), rate prompt on and 0 back presses.
 */
package com.velverio.protectionyeuxvize;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, all in the "app_settings" preference file.
 */
public class AppSettings {

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
	}

	public static boolean isServiceOn(Context ctx) {
		return prefs(ctx).getBoolean("Service_On", false);
	}

	public static void setServiceOn(Context ctx, boolean on) {
		prefs(ctx).edit().putBoolean("Service_On", on).commit();
	}

	public static int getFilterPercent(Context ctx) {
		return prefs(ctx).getInt("Filter_Percent", 30);
	}

	public static void setFilterPercent(Context ctx, int percent) {
		prefs(ctx).edit().putInt("Filter_Percent", percent).commit();
	}

	public static int getColorIndex(Context ctx) {
		return prefs(ctx).getInt("Color_Index", 0);
	}

	public static void setColorIndex(Context ctx, int index) {
		prefs(ctx).edit().putInt("Color_Index", index).commit();
	}

	public static boolean isNoteStatusOn(Context ctx) {
		return prefs(ctx).getBoolean("Note_Status_On", true);
	}

	public static void setNoteStatusOn(Context ctx, boolean on) {
		prefs(ctx).edit().putBoolean("Note_Status_On", on).commit();
	}

	public static long getLastAuthorizeTime(Context ctx) {
		// The authorize time lives under the Last_Rate_Time key, and 0 is what a never-written key
		// reads as.
		return prefs(ctx).getLong("Last_Rate_Time", 0);
	}

	public static void setLastAuthorizeTime(Context ctx, long time) {
		prefs(ctx).edit().putLong("Last_Rate_Time", time).commit();
	}

	public static boolean isRatePromptEnabled(Context ctx) {
		return prefs(ctx).getBoolean("Rate_Prompt_Enabled", true);
	}

	public static void setRatePromptEnabled(Context ctx, boolean enabled) {
		prefs(ctx).edit().putBoolean("Rate_Prompt_Enabled", enabled).commit();
	}

	public static int getBackPressCount(Context ctx) {
		return prefs(ctx).getInt("Back_Press_Count", 0);
	}

	public static void setBackPressCount(Context ctx, int count) {
		prefs(ctx).edit().putInt("Back_Press_Count", count).commit();
	}
}
