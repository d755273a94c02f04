/*
 * Drives the main screen. It loads stored settings into the on/off switch, the filter percentage
 * slider, five colour buttons and the note toggle, and passes changes to MainService through
 * intents built by MainService.createIntent. initViews does all of this wiring from onCreate. It
 * may then ask for usage-stats access, and it starts loading a banner ad, an interstitial shown
 * after 12 seconds if it is ready, and a native ad. Listener classes, each given this activity,
 * handle the clicks. Back presses count toward a rate prompt, and onDestroy cancels pending posts
 * and frees the ads and views.
 */
package com.velverio.protectionyeuxvize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.torridex.commonlib.dialog.RateDialogBuilder;
import com.torridex.commonlib.ui.AppWallListActivity;
import com.torridex.commonlib.ui.AppWallState;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity {
	
	ImageView switchImage = null;
	private Button settingsButton = null;
	
	private SeekBar filterSeekBar = null;
	TextView filterPercentText = null;
	private Button natureColorButton = null;
	private Button redColorButton = null;
	private Button yellowColorButton = null;
	private Button brownColorButton = null;
	private Button blackColorButton = null;
	
	ImageView noteStatusImage = null;
	
	/**
	 * Copied from AppSettings.isServiceOn when the views are set up. setColorSelection sends an
	 * update to the service only while this is true.
	 */
	boolean serviceOn = false;
	
	InterstitialAd interstitialAd = null;
	AdView bannerAd = null;
	/**
	 * Time of the last tap accepted by isRapidTap; zero means no tap has been accepted yet.
	 */
	private long lastTapTime = 0;
	
	ImageView loadingImage = null;
	private Animation loadingAnimation = null;
	
	boolean initialized = false;
	
	/**
	 * Created with the activity on the main thread and used for the delayed interstitial post;
	 * onDestroy clears it.
	 */
	private Handler handler = new Handler();
	
	AlertDialog rateDialog = null;
	
	/**
	 * Static, so it is shared by every instance of this activity. loadNativeAd overwrites it, and
	 * onDestroy destroys it and sets it to null.
	 */
	public static NativeAd nativeAd = null;
	LinearLayout nativeAdContainer,nativeAdInflatedView;

	/**
	 * Fills an inflated native ad layout from a loaded ad: adds the AdChoices icon, sets the texts
	 * and icon, sizes the media view, and registers only the call-to-action button and the media
	 * view for clicks. Views are looked up by id, so adView must contain every one of them.
	 */
	public static void bindNativeAd(final NativeAd nativeAd, View adView, Context context) {

		ImageView nativeAdIcon = adView.findViewById(R.id.nativeAdIcon);
		TextView nativeAdTitle = adView.findViewById(R.id.nativeAdTitle);
		TextView nativeAdBody = adView.findViewById(R.id.nativeAdBody);
		MediaView nativeAdMedia = adView.findViewById(R.id.nativeAdMedia);		
		Button nativeAdCallToAction =  adView.findViewById(R.id.nativeAdCallToAction);
		
		LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesView);

		// Add the AdChoices Icon
		AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
		adChoicesContainer.addView(adChoicesView);
		
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());

		// Download and display the ad icon.
		NativeAd.Image adIcon = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

		// Size the media view to the screen width, keeping the cover image's aspect ratio.
		NativeAd.Image coverImage = nativeAd.getAdCoverImage();
		int nRcoverImageW = coverImage.getWidth();
		int nRcoverImageH = coverImage.getHeight();

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int nRScreenW = metrics.widthPixels;
        int nRScreenH = metrics.heightPixels;
        
        int nRImageW, nRImageH;
        
        nRImageW = nRScreenW;
        // Height follows the cover's aspect ratio at full screen width. For example, a 1200x628
        // cover on a 1080x1920 screen gives 1080 / 1200 * 628 = 565 px, under the 640 px cap. A
        // 1000x1000 cover would give 1080 and be cut to 640.
        nRImageH = (int) ((double) nRImageW / nRcoverImageW * nRcoverImageH); 
		// at most a third of the screen height
		if (nRImageH > nRScreenH/3) {
			nRImageH = nRScreenH / 3; 
		}
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(nRImageW, nRImageH);
		nativeAdMedia.setLayoutParams(layoutParams);

		nativeAdMedia.setNativeAd(nativeAd);

		// Register the CTA button and the media view to listen for clicks.
		nativeAd.registerViewForInteraction(adView, Arrays.asList(nativeAdCallToAction,nativeAdMedia));
	}

	// returns true when usage stats access is not granted
	@SuppressLint("NewApi")
	public static boolean lacksUsageStatsAccess(Context context) {

		// Starts true, so a missing package entry counts as no access. Only MODE_ALLOWED counts as
		// granted; MODE_DEFAULT and every other mode count as lacking.
		boolean bRet = true;

		try {
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			
			AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
			bRet = (mode != AppOpsManager.MODE_ALLOWED);

		} catch (PackageManager.NameNotFoundException e) {
		}

		return bRet;
	}
	
	/**
	 * Must run after setContentView. restoreColorSelection needs all five colour buttons assigned
	 * first, which is why it comes after them.
	 */
	private void initViews() {
		
		// start service
		startService(MainService.createIntent(this, 1));
		initialized = false;
		
		loadingImage = findViewById(R.id.loading_img);
		loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.common_anim_rounding);
		
		nativeAdContainer = findViewById(R.id.main_nativeAdContainer);
		// inflate with a non-null root attaches the layout to that root and returns the root.
		// nativeAdInflatedView is therefore the same view as nativeAdContainer, and the container
		// stays hidden here.
		nativeAdInflatedView = (LinearLayout) getLayoutInflater().inflate(R.layout.ad_unit_facebook_full, nativeAdContainer);
		nativeAdContainer.setVisibility(View.GONE);
		
		settingsButton = findViewById(R.id.btn_settings);
		settingsButton.setOnClickListener(new SettingsClickListener(this));
		
		serviceOn = AppSettings.isServiceOn(this);
		switchImage = findViewById(R.id.image_switch_state);
		switchImage.setImageResource(serviceOn ? R.drawable.ic_turn_on : R.drawable.ic_turn_off);
		switchImage.setOnClickListener(new ImageSwitchListener(this));
		
		// One stored percentage feeds both the label and the slider; a stored 30 shows as "30%"
		// with progress 30.
		int nPercent = AppSettings.getFilterPercent(this);
		filterPercentText = findViewById(R.id.filter_percent_text);
		filterPercentText.setText(nPercent + "%");
		filterSeekBar = findViewById(R.id.seekbar_filter_percent);
		filterSeekBar.setProgress(nPercent);
		filterSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this));
		
		natureColorButton = findViewById(R.id.btn_color_nature);
		natureColorButton.setOnClickListener(new NatureColorListener(this));
		redColorButton = findViewById(R.id.btn_color_red);
		redColorButton.setOnClickListener(new RedColorListener(this));
		yellowColorButton = findViewById(R.id.btn_color_yellow);
		yellowColorButton.setOnClickListener(new YellowColorListener(this));
		brownColorButton = findViewById(R.id.btn_color_brown);
		brownColorButton.setOnClickListener(new BrownColorListener(this));
		blackColorButton = findViewById(R.id.btn_color_black);
		blackColorButton.setOnClickListener(new BlackColorListener(this));
		
		restoreColorSelection();
		
		boolean bNoteOpen = AppSettings.isNoteStatusOn(this);
		noteStatusImage = findViewById(R.id.img_show_note_status);		
		noteStatusImage.setImageResource(bNoteOpen ? R.drawable.ic_setting_on : R.drawable.ic_setting_off);
		noteStatusImage.setOnClickListener(new NoteStatusListener(this));
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			try {
				boolean bNoPermission = lacksUsageStatsAccess(this);
				ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> list_run = am.getRunningAppProcesses();

				// The prompt needs both missing access and a process list of at most one entry.
				// Any exception on this path, including a null list, is swallowed by the catch
				// below.
				if (bNoPermission && list_run.size() <= 1) {

					long nLastTime = AppSettings.getLastAuthorizeTime(this);
					long nNow = System.currentTimeMillis();

					// ask again at most every three days
					if (nLastTime > nNow || (nNow - nLastTime >= 259200000L)) {

						// A stored time later than now, as after the clock is moved back, also
						// brings the prompt back. The stamp is saved before the dialog shows, so a
						// dismissed dialog still counts as a prompt.
						AppSettings.setLastAuthorizeTime(this, nNow);

						showAuthorizeDialog(this);
					}
				}

			} catch (Exception e) {
			}

		}
		
		// ads
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// The banner and interstitial start loading before the 12-second post is queued. The
			// post shows the interstitial only if loading has finished by then.
			loadBannerAndInterstitial();
			loadNativeAd();
			
			// 启动延时任务广告
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					// An ad that is not loaded after 12 seconds is never shown by this post.
					// onDestroy removes the post if the screen closes first.
					if(interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}
			}, 12 * 1000);
		}
	}
	
	/**
	 * Shows a full-width dialog anchored to the bottom with the dialog_authorize layout. The
	 * content and attributes are set after show(), once the window exists. context must be an
	 * Activity because of the casts below.
	 */
	@SuppressLint("NewApi")
	private void showAuthorizeDialog(Context context) {

		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();

		LayoutParams params = alertDialog.getWindow().getAttributes();

		int displayWidth = 0;
		// getWidth is used only below API 13, where Display.getSize does not exist.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
			displayWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		} else {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();  
			Point displaySize = new Point();  
			display.getSize(displaySize);  
			displayWidth = displaySize.x;
		}
		
		params.width = displayWidth;
		params.gravity = Gravity.BOTTOM;

		alertDialog.getWindow().setAttributes(params);

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_authorize);
		
		TextView sureText = window.findViewById(R.id.guide_textView_bt_sure);
		TextView cancelText = window.findViewById(R.id.guide_textView_bt_cancel);
		
		cancelText.setOnClickListener(
				new AuthorizeCancelListener(this, alertDialog));
		
		sureText.setOnClickListener(
				new AuthorizeSureListener(this, context, alertDialog));
		
		alertDialog.setOnCancelListener(
				new AuthorizeDismissListener(this, alertDialog));
	}
	
	/**
	 * Reads the stored colour index into colorIndex and marks that button selected and not
	 * clickable. An index outside 0 to 4 changes no button.
	 */
	private void restoreColorSelection() {
		
		colorIndex = AppSettings.getColorIndex(this);
		
		switch(colorIndex) {
		
		case 0:
			natureColorButton.setBackgroundResource(R.drawable.ic_nature_selected);
			natureColorButton.setClickable(false);
			break;
		case 1:
			redColorButton.setBackgroundResource(R.drawable.ic_red_selected);
			redColorButton.setClickable(false);
			break;
		case 2:
			yellowColorButton.setBackgroundResource(R.drawable.ic_yellow_selected);
			yellowColorButton.setClickable(false);
			break;
		case 3:
			brownColorButton.setBackgroundResource(R.drawable.ic_brown_selected);
			brownColorButton.setClickable(false);
			break;
		case 4:
			blackColorButton.setBackgroundResource(R.drawable.ic_black_selected);
			blackColorButton.setClickable(false);
			break;
		}
	}
	
	/**
	 * Shows the masking_guide_permision layout as a system alert overlay for 10 seconds. A touch
	 * or key event removes it sooner, and each removal path cancels the timer so that removeView
	 * runs only once.
	 */
	@SuppressLint("NewApi")
	final void showMaskingGuide(Context context) {

		// Shares lastTapTime with isRapidTap, so a tap within 800 ms of the last accepted
		// one is ignored.
		if (isRapidTap()) {
			return;
		}

		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		final View guidePermissionView = inflater.inflate(R.layout.masking_guide_permision, null);

		final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		final Handler guideHandler = new Handler();

		final Runnable guideRunnable = new Runnable() {
			public void run() {
				wm.removeView(guidePermissionView);
			}
		};
		params.type = LayoutParams.TYPE_SYSTEM_ALERT;
		params.format = PixelFormat.TRANSPARENT;
		// FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE for touches elsewhere. The touch
		// listener below ignores the action type, so a touch anywhere removes the guide.
		params.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

		wm.addView(guidePermissionView, params);

		// 点击监听，隐藏toast
		guidePermissionView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				wm.removeView(guidePermissionView); // hide
				guideHandler.removeCallbacks(guideRunnable);
				return true;
			}
		});
		// 键盘监听,隐藏toast
		guidePermissionView.setFocusableInTouchMode(true);
		guidePermissionView.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				wm.removeView(guidePermissionView); // hide
				guideHandler.removeCallbacks(guideRunnable);
				return true;
			}
		});

		guideHandler.postDelayed(guideRunnable, 10 * 1000);
	}
	
	/**
	 * Each ad has its own try block, so a failure with the banner does not stop the interstitial.
	 * All exceptions are swallowed, and the banner is left hidden after its load starts.
	 */
	private void loadBannerAndInterstitial() {
		
		// 横幅
		try {
			bannerAd = findViewById(R.id.ad_main_banner);
			bannerAd.setVisibility(View.GONE);
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAd.loadAd(adRequest);
		} catch (Exception e) {
			
		}
		
		// 插页
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");

			interstitialAd.setAdListener(new InterstitialLoadListener(this));
			
			AdRequest request = new AdRequest.Builder().build();
			interstitialAd.loadAd(request);

		} catch (Exception e) {
		}

	}

	/**
	 * Built through onCreateDialog for id 1. The "later" button gets no listener.
	 */
	private Dialog createRateDialog() {

		return new RateDialogBuilder(this)
				.setMessage(R.string.common_lang_rate_5_star_msg)
				.setStyle(1)
				.setNegativeButton(R.string.common_lang_later, null )
				.setNeutralButton(R.string.common_lang_never, new RateNeverListener(this))
				.setPositiveButton(R.string.common_lang_rate, new RatePositiveListener(this))
				.create();
	}
	
	private void loadNativeAd() {
		
		try {
			
			// The spinner runs while the native ad loads. clearAnimation first makes a repeated
			// call restart it from the beginning.
			if(loadingImage != null) {
				loadingImage.setVisibility(View.VISIBLE);
				loadingImage.clearAnimation();
				loadingImage.startAnimation(loadingAnimation);
			}
			
			nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
			nativeAd.setMediaViewAutoplay(false);
			nativeAd.setAdListener(new NativeAdLoadListener(this));
			nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

		} catch (Exception e) {

		}
	}
	
	/**
	 * Only one rate dialog exists at a time: any earlier one is dismissed before the new one is
	 * made, and onDestroy dismisses the last.
	 */
	private void showRateFiveStarDialog() {

		if (rateDialog != null) {
			rateDialog.dismiss();
			rateDialog = null;
		}

		rateDialog = new AlertDialog.Builder(this).create();
		rateDialog.setCanceledOnTouchOutside(true);
		rateDialog.show();

		Window window = rateDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		// Dims what lies behind to 45% and centres the dialog. The transparent background lets the
		// custom layout's own shape show.
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.45f;

		window.setAttributes(lp);
		window.setContentView(R.layout.common_rate_5star_dialog);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ImageView starImage = window.findViewById(R.id.rate_5star_img);
		starImage.setOnClickListener(
				new RateStarClickListener(this));
		
		Button okButton = window.findViewById(R.id.rate_5star_dialog_ok_sure);
		okButton.setOnClickListener(
			new RateOkListener(this));
		Button noThanksButton = window.findViewById(R.id.rate_5star_dialog_no_thanks);
		noThanksButton.setOnClickListener(
			new RateNoThanksListener(this));
	}
	
	/**
	 * A tap less than 800 ms after the last accepted one returns true without moving the stamp.
	 * For example, with taps at 1000, 1300, 1600 and 1900 ms, the first and last are accepted. A
	 * zero or negative gap, as on a backward clock, counts as accepted.
	 */
	public boolean isRapidTap() {

		long currTime = System.currentTimeMillis();
		long dt = currTime - lastTapTime;

		if (0 < dt && dt < 800) {
			return true;
		} else {

			// 记录上一次时间
			lastTapTime = currTime;
			return false;
		}
	}
	
	/**
	 * The single View parameter is the signature a layout onClick attribute requires.
	 */
	public void onClickAppWallIcon(View view) {
		
		Intent intent = new Intent(this, AppWallListActivity.class);
		this.startActivity(intent);
	}		
    
	/**
	 * Index of the colour button currently shown as selected, from 0 (nature) to 4 (black); kept
	 * in step with AppSettings.
	 */
	private int colorIndex;
	/**
	 * The first switch must read colorIndex before it is overwritten, so that the old button gets
	 * its normal look and becomes clickable again. The new index is then stored, and if the
	 * service is on it is sent an intent with code 4.
	 */
	void setColorSelection(int index) {
		
		switch(colorIndex) {
		
		case 0:
			natureColorButton.setBackgroundResource(R.drawable.ic_nature_normal);
			natureColorButton.setClickable(true);
			break;
		case 1:
			redColorButton.setBackgroundResource(R.drawable.ic_red_normal);
			redColorButton.setClickable(true);
			break;
		case 2:
			yellowColorButton.setBackgroundResource(R.drawable.ic_yellow_normal);
			yellowColorButton.setClickable(true);
			break;
		case 3:
			brownColorButton.setBackgroundResource(R.drawable.ic_brown_normal);
			brownColorButton.setClickable(true);
			break;
		case 4:
			blackColorButton.setBackgroundResource(R.drawable.ic_black_normal);
			blackColorButton.setClickable(true);
			break;
		}
		
		switch(index) {
		
		case 0:
			natureColorButton.setBackgroundResource(R.drawable.ic_nature_selected);
			natureColorButton.setClickable(false);
			break;
		case 1:
			redColorButton.setBackgroundResource(R.drawable.ic_red_selected);
			redColorButton.setClickable(false);
			break;
		case 2:
			yellowColorButton.setBackgroundResource(R.drawable.ic_yellow_selected);
			yellowColorButton.setClickable(false);
			break;
		case 3:
			brownColorButton.setBackgroundResource(R.drawable.ic_brown_selected);
			brownColorButton.setClickable(false);
			break;
		case 4:
			blackColorButton.setBackgroundResource(R.drawable.ic_black_selected);
			blackColorButton.setClickable(false);
			break;
		}
		
		colorIndex = index;
		AppSettings.setColorIndex(this, colorIndex);
		
		//若已打开，需要更新:service中更新
		if(serviceOn) {
			startService(MainService.createIntent(this, 4));
		}
	}

	/**
	 * refreshInstalledFlags runs after setContentView because it looks up the app wall button in
	 * this layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		
		initViews();
		
		AppWallState.refreshInstalledFlags(this);
	}
	
	/**
	 * Only id 1 yields a dialog, the rate dialog; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = createRateDialog();
			break;

		default:
			break;
		}

		return dialog;
	}
	
	protected void onDestroy() {
		
		// Drops the pending interstitial post so it cannot fire after the screen has closed.
		handler.removeCallbacksAndMessages(null);
		if(rateDialog != null) {
			rateDialog.dismiss();
			rateDialog = null;
		}
		if(bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
		}
		if(nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
		
		switchImage = null;
		loadingImage = null;
		filterSeekBar = null;
		filterPercentText = null;
		natureColorButton = null;
		yellowColorButton = null;
		redColorButton = null;
		brownColorButton = null;
		blackColorButton = null;
		
		noteStatusImage = null;
		
		super.onDestroy();
	}
	
	/**
	 * While the rate prompt is enabled, the count read before incrementing decides what happens.
	 * Counts 0, 3 and 6 show the rate dialog instead of closing; 1, 2, 4 and 5 finish. From 7 on,
	 * the prompt is turned off and the screen finishes. Other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if(AppSettings.isRatePromptEnabled(this)) {
				
				int nPressCount = AppSettings.getBackPressCount(this);
				AppSettings.setBackPressCount(this, nPressCount + 1);
				
				if(nPressCount > 6) {
					AppSettings.setRatePromptEnabled(this, false);
					finish();
				} else {
					if(nPressCount % 3 == 0) {
						showRateFiveStarDialog();
					} else {
						finish();
					}
				}
				
			} else {
				finish();
			}

			// Back is always consumed here, so the default back behaviour never runs.
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onPause() {
		
		if(bannerAd != null) {
			bannerAd.pause();
		}
		
		super.onPause();
	}
	
	protected void onResume() {
		
		super.onResume();
		
		AppWallState.refreshCornerIconBackground(this);
		
		// The banner resumes after super.onResume, mirroring onPause, which pauses it before
		// super.onPause.
		if(bannerAd != null) {
			bannerAd.resume();
		}
	}
}
