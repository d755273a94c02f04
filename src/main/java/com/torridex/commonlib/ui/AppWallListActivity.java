/*
 * Shows a list of promoted apps that are not yet installed and opens the store page of the one
 * tapped. onCreate inflates the layout and calls loadAppItems. loadAppItems reads the static
 * installed flags in AppWallState, builds one AppWallItem for each missing app, binds the list
 * through AppWallAdapter and clears both stored app-wall preference flags. onItemClick uses the
 * tapped position to index that same list. onDestroy releases the adapter and drops the list, so
 * later clicks do nothing.
 */
package com.torridex.commonlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.torridex.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AppWallListActivity extends Activity implements OnItemClickListener, AppWallListener {

	/**
	 * Raw list of AppWallItem entries in display order. onItemClick indexes it directly by the
	 * adapter position, so it must stay the same list the adapter was given.
	 */
	private List									appItems;
	private ListView								appListView;
	private AppWallAdapter							adapter		= null;

	/**
	 * Each app is added only when its flag is false. With every flag at its default of false the
	 * list holds six entries, the first only on API 18 and up. The order of the blocks here is the
	 * order on screen.
	 */
	private void loadAppItems() {

		appListView = findViewById(R.id.list_apps);
		appItems = new ArrayList();
		if (!AppWallState.spanishInstalled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				AppWallItem honeyVideoItem = new AppWallItem(R.drawable.common_logo_honeyvideo,
						getString(R.string.common_appwall_honey_video),
						getString(R.string.common_appwall_honey_video_description),
						"market://details?id=" + "spanish.espagne.spanish.logha.espagnole_ta3limespanya");
				appItems.add(honeyVideoItem);
			}
		}

		if (!AppWallState.speakerBoosterInstalled) {
			// 设置应用项
			AppWallItem voiceRecorderItem = new AppWallItem(R.drawable.common_logo_voicerecorder,
					getString(R.string.common_appwall_voice_recorder),
					getString(R.string.common_appwall_voice_recorder_description),
					"market://details?id=" + "com.mokbirsawt.boostervolume.speakerboosterpro");
			appItems.add(voiceRecorderItem);
		}

		// 护眼
		if (!AppWallState.eyeProtectionInstalled) {
			// 设置应用项
			AppWallItem eyeProtectionItem = new AppWallItem(R.drawable.common_logo_eyeprotection,
					getString(R.string.common_appwall_eye_protection),
					getString(R.string.common_appwall_eye_protection_description),
					"market://details?id=" + "com.velverio.protectionyeuxvize");
			appItems.add(eyeProtectionItem);
		}

		// 男声变女声
		if (!AppWallState.voiceChangerInstalled) {
			// 设置应用项
			AppWallItem voiceChangerItem = new AppWallItem(R.drawable.common_logo_voicechanger,
					getString(R.string.common_appwall_voice_changer),
					getString(R.string.common_appwall_voice_changer_description),
					"market://details?id=" + "com.mokbirsawt.boostervolume.takbirsawtt");
			appItems.add(voiceChangerItem);
		}

		// 通话录音
		if (!AppWallState.callRecorderInstalled) {
			// 设置应用项
			AppWallItem callRecorderItem = new AppWallItem(R.drawable.common_logo_callrecorder,
					getString(R.string.common_appwall_call_recorder),
					getString(R.string.common_appwall_call_recorder_description),
					"market://details?id=" + "francais.learnfrensh.learnfrench_apprendre_francais");
			appItems.add(callRecorderItem);
		}

		// 铃声剪辑
		if (!AppWallState.ringtoneMakerInstalled) {
			AppWallItem ringtoneMakerItem = new AppWallItem(R.drawable.common_logo_ringtonemaker,
					getString(R.string.common_appwall_ringtone_maker),
					getString(R.string.common_appwall_ringtone_maker_description),
					"market://details?id=" + "com.ranat.aghani_ta9ti3_arani_takti3_aghanni");
			appItems.add(ringtoneMakerItem);
		}

		// set adapter
		adapter = new AppWallAdapter(this, this, appItems);
		appListView.setAdapter(adapter);
		appListView.setOnItemClickListener(this);

		// 闪烁效果结束
		AppWallState.setFlickerUpdateEnabled(this, false);
		AppWallState.setCornerIconShown(this, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_app_wall_list);

		loadAppItems();
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		return null;
	}

	@Override
	protected void onDestroy() {

		// Releases the adapter and empties the list before super.onDestroy. Afterwards appItems is
		// null, which is the case onItemClick guards against.
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		if (appItems != null) {
			appItems.clear();
			appItems = null;
		}
		appListView = null;

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Null once onDestroy has run, so a late click is ignored.
		if (appItems != null) {
			AppWallItem item = (AppWallItem) appItems.get(position);

			// The stored URL uses the market scheme. startActivity throws
			// ActivityNotFoundException when no installed app handles it; that exception is
			// swallowed, so the tap then does nothing.
			Intent launcher = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getMarketUrl()));
			try {
				startActivity(launcher);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	protected void onResume() {

		super.onResume();
	}

}
