/*
 * Opens the settings screen from the activity Utils.getHomeActivityinstance returns. It has no
 * sync step, and ModuleManager calls it for SETTINGS_MODULE_INDEX.
 */
package com.mb9.catalogue.android.service;

import android.app.Activity;
import android.content.Intent;

import com.mb9.catalogue.android.activities.setting.SettingsModuleActivity;
import com.mb9.catalogue.android.util.Utils;

public class SettingManager {

	public void startActivity() {
		Activity homeactivity = Utils.getHomeActivityinstance();
		Intent intent = new Intent(homeactivity, SettingsModuleActivity.class);
		homeactivity.startActivity(intent);
	}
}
