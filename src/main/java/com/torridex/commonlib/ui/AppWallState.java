/*
 * Keeps the app wall's shared state: static flags saying which promoted packages are installed,
 * and two booleans in the private common_app_wall_preference store that drive the wall button's
 * look. refreshInstalledFlags resets every flag, checks each package again through PackageChecker,
 * then styles the button with id app_wall_icon_btn in the given activity, so that view must be in
 * its layout. The list screen reads the flags and clears both preferences. Both getters default to
 * true, so until the list is first opened the button shows the red-corner background and pulses.
 */
package com.torridex.commonlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.torridex.commonlib.R;
import com.torridex.commonlib.util.PackageChecker;

public class AppWallState {
	
	/**
	 * Process-wide flags that start false, meaning every app counts as not installed. They are
	 * only as current as the last refreshInstalledFlags call.
	 */
	public static boolean speakerBoosterInstalled = false;
	public static boolean callRecorderInstalled = false;
	public static boolean screenshotInstalled = false;
	public static boolean eyeProtectionInstalled = false;
	public static boolean ringtoneMakerInstalled = false;
	public static boolean learnFrenchInstalled = false;
	public static boolean photoEditorInstalled = false;
	public static boolean collageInstalled = false;
	public static boolean voiceChangerInstalled = false;
	public static boolean fakeCallInstalled = false;
	public static boolean photoFrameInstalled = false;
	public static boolean spanishInstalled = false;
	
	public static void refreshInstalledFlags(Activity activity) {
		
		// Every flag is cleared first, so a package removed since the previous call drops back to
		// false. Only a positive check sets a flag to true.
		speakerBoosterInstalled = false;
		callRecorderInstalled = false;
		screenshotInstalled = false;
		eyeProtectionInstalled = false;
		ringtoneMakerInstalled = false;
		learnFrenchInstalled = false;
		photoEditorInstalled = false;
		collageInstalled = false;
		voiceChangerInstalled = false;
		fakeCallInstalled = false;
		photoFrameInstalled = false;
		spanishInstalled = false;
		
		// Looked up before the package checks but used only afterwards; the activity's layout must
		// contain this button.
		Button appWallBtn = activity.findViewById(R.id.app_wall_icon_btn);
		
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.mokbirsawt.boostervolume.speakerboosterpro")) {
			speakerBoosterInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "francais.learnfrensh.learnfrench_apprendre_francais")) {
			callRecorderInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.torridex.screenshot")) {
			screenshotInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.velverio.protectionyeuxvize")) {
			eyeProtectionInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "francais.learnfrensh.learnfrench_apprendre_francais")) {
			learnFrenchInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.ranat.aghani_ta9ti3_arani_takti3_aghanni")) {
			ringtoneMakerInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.torridex.photoeditor")) {
			photoEditorInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.photomaker.camera4k.collagephoto_taswirhd")) {
			collageInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.mokbirsawt.boostervolume.takbirsawtt")) {
			voiceChangerInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.torridex.fakecall")) {
			fakeCallInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "com.torridex.photoframe")) {
			photoFrameInstalled = true;
		}
		if(PackageChecker.isPackageInstalled(activity.getApplicationContext(), "spanish.espagne.spanish.logha.espagnole_ta3limespanya")) {
			spanishInstalled = true;
		}
		
		// Picks the same corner or plain background as refreshCornerIconBackground does, from the
		// stored corner flag.
		if(isCornerIconShown(activity.getApplicationContext())) {
			appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_corner_red_sel);
		} else {
			appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_sel);
		}

		// pulse the app wall button while the flicker flag is set
		if(isFlickerUpdateEnabled(activity.getApplicationContext())) {
			// Scales the button about its centre (pivot 0.5, 0.5 relative to itself) from 80% to
			// 120%. With REVERSE mode and a repeat count of 10 it plays 11 passes of 400 ms, about
			// 4.4 seconds, alternately growing and shrinking.
			ScaleAnimation sizeAnim = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			sizeAnim.setRepeatMode(Animation.REVERSE);
			sizeAnim.setRepeatCount(10);
			sizeAnim.setDuration(400);
			// setAnimation attaches rather than starts the animation, so it begins when the button
			// is next drawn. It plays again only when this method runs again with the flag still
			// set.
			appWallBtn.setAnimation(sizeAnim);
		}
	}
	
	/**
	 * Uses commit, so the write reaches storage synchronously on the calling thread before this
	 * method returns.
	 */
	public static void setFlickerUpdateEnabled(Context ctx, boolean update) {

		SharedPreferences sharedPre = ctx.getSharedPreferences("common_app_wall_preference",
				Context.MODE_PRIVATE);
		sharedPre.edit().putBoolean("Is_Flicker_Update_2", update).commit();
	}

	/**
	 * Defaults to true when the key has never been written, so the pulse shows until
	 * setFlickerUpdateEnabled(false) is called.
	 */
	public static boolean isFlickerUpdateEnabled(Context ctx) {

		SharedPreferences sharedPre = ctx.getSharedPreferences("common_app_wall_preference",
				Context.MODE_PRIVATE);
		return sharedPre.getBoolean("Is_Flicker_Update_2", true);
	}
	
	/**
	 * Re-applies only the button background, without the package checks or the animation.
	 * MainActivity calls it from onResume, so returning from the list screen shows the plain icon.
	 */
	public static void refreshCornerIconBackground(Activity activity) {
		
		Button appWallBtn = activity.findViewById(R.id.app_wall_icon_btn);
		if(isCornerIconShown(activity.getApplicationContext())) {
			appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_corner_red_sel);
		} else {
			appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_sel);
		}
	}
	
	/**
	 * Uses the same store as the flicker flag but a separate key, so each flag can be cleared on
	 * its own.
	 */
	public static void setCornerIconShown(Context ctx, boolean shown) {

		SharedPreferences sharedPre = ctx.getSharedPreferences("common_app_wall_preference",
				Context.MODE_PRIVATE);
		sharedPre.edit().putBoolean("Show_Corner_Icon_Update_2", shown).commit();
	}

	public static boolean isCornerIconShown(Context ctx) {

		SharedPreferences sharedPre = ctx.getSharedPreferences("common_app_wall_preference",
				Context.MODE_PRIVATE);
		// A missing key reads as true, so the red-corner background is used until the list screen
		// stores false.
		return sharedPre.getBoolean("Show_Corner_Icon_Update_2", true);
	}
}
