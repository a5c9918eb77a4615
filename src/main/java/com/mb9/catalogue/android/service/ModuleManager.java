/*
 * Maps module names to their sync managers and list positions to the screens they open. syncModule
 * compares the ModuleConfig name against fixed strings and hands its data URL to a fresh manager's
 * syncData. startModuleACtivity switches on a position constant and calls the matching manager's
 * startActivity. The index constants are the shared key: CategoryManager compares against
 * PRODUCTS_MODULE_INDEX, so both sides must use the same values.
 */
package com.mb9.catalogue.android.service;

import android.content.Context;

import com.mb9.catalogue.android.entity.ModuleConfig;

public class ModuleManager {

	/**
	 * Positions run from 0 to 8 with gaps: 2 and 5 have no constant, so startModuleACtivity does
	 * nothing for them. The non-private constants are package-visible, and CategoryManager reads
	 * PRODUCTS_MODULE_INDEX directly.
	 */
	static final int PRODUCTS_MODULE_INDEX=0;
    static final int SPECIAL_PACKAGES_MODULE_INDEX=1;
	private static final int VIDEO_MODULE_INDEX = 3;
	static final int EVENTS_MODULE_INDEX = 4;
	static final int BROCHURES_MODULE_INDEX = 6;
	private static final int SETTINGS_MODULE_INDEX = 7;
	private static final int ABOUTKLINK_MODULE_INDEX = 8;
	
	public static int getSpecialPackagesModuleIndex() {
		return SPECIAL_PACKAGES_MODULE_INDEX;
	}

	public static int getProductsModuleIndex() {
		return PRODUCTS_MODULE_INDEX;
	}
	
	public static int getEventsModuleIndex() {
		return EVENTS_MODULE_INDEX;
	}

	public static int getSettingsModuleIndex() {
		return SETTINGS_MODULE_INDEX;
	}
	
	public static int getAboutklinkModuleIndex() {
		return ABOUTKLINK_MODULE_INDEX;
	}
	
	/**
	 * Matching is exact and case-sensitive. An unknown or null name falls through every branch,
	 * and nothing is synced.
	 */
	public void syncModule(ModuleConfig moduleConfig) {

        if("Product".equals(moduleConfig.getName())) {
			syncProducts(moduleConfig);
		} else if("Event".equals(moduleConfig.getName())) {
			syncEvents(moduleConfig);
		} else if("Brochure".equals(moduleConfig.getName())) {
			syncBrochures(moduleConfig);
		} else if("Company".equals(moduleConfig.getName())) {
			syncCompany(moduleConfig);
		} else if("Video".equals(moduleConfig.getName())) {
			syncVideo(moduleConfig);
		} else if("Category".equals(moduleConfig.getName())) {
			syncCategory(moduleConfig);
		} else if("News".equals(moduleConfig.getName())) {
			syncNews(moduleConfig);
		} else if("GalleryImage".equals(moduleConfig.getName())) {
			syncGalleryImages(moduleConfig);
		} 
	}

	private void syncNews(ModuleConfig moduleConfig) {
		new NewsManager().syncData(moduleConfig.getDataURL());
	}

	private void syncGalleryImages(ModuleConfig moduleConfig) {
		new GalleryImagesManager().syncData(moduleConfig.getDataURL());
	}

	private void syncCategory(ModuleConfig moduleConfig) {
		new CategoryManager().syncData(moduleConfig.getDataURL());
	}

	private void syncCompany(ModuleConfig moduleConfig) {
		new CompanyManager().syncData(moduleConfig.getDataURL());
	}

	private void syncBrochures(ModuleConfig moduleConfig) {
		new BrochureManager().syncData(moduleConfig.getDataURL());
	}

	private void syncProducts(ModuleConfig moduleConfig) {
		new ProductManager().syncData(moduleConfig.getDataURL());
	}

	private void syncEvents(ModuleConfig moduleConfig) {
		new EventManager().syncData(moduleConfig.getDataURL());
	}
	
	private void syncVideo(ModuleConfig moduleConfig) {
		new VideoManager().syncData(moduleConfig.getDataURL());
	}

	/**
	 * Both the products and special-packages positions go to CategoryManager, which picks the root
	 * category by the index passed here. Position 8 opens the company screen.
	 */
	public void startModuleACtivity(int position, Context mContext) {
		
		switch(position) {
		case ModuleManager.PRODUCTS_MODULE_INDEX:
			new CategoryManager().startActivity(ModuleManager.PRODUCTS_MODULE_INDEX);
			break;
		case ModuleManager.EVENTS_MODULE_INDEX:
			new EventManager().startActivity();
			break;
		case ModuleManager.BROCHURES_MODULE_INDEX:
			new BrochureManager().startActivity();
			break;
		case ModuleManager.ABOUTKLINK_MODULE_INDEX:
			new CompanyManager().startActivity();
			break;
		case ModuleManager.VIDEO_MODULE_INDEX:
			new VideoManager().startActivity();
			break;
		case ModuleManager.SPECIAL_PACKAGES_MODULE_INDEX:
			new CategoryManager().startActivity(ModuleManager.SPECIAL_PACKAGES_MODULE_INDEX);
			break;
		case ModuleManager.SETTINGS_MODULE_INDEX:
			new SettingManager().startActivity();
			break;
		}
		
	}
	
}
