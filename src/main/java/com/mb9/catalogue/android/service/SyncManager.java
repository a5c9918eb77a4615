package com.mb9.catalogue.android.service;

import com.mb9.catalogue.android.dataaccess.ConfigDBAccess;
import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.entity.AppConfig;
import com.mb9.catalogue.android.entity.ModuleConfig;
import com.mb9.catalogue.android.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: SyncManager 
 *
 * @Description: This class is responsible for the the Module Manager class.
 * 				It requests Module Configuration and App Configuration from server, parses json and 
 * 				saves the data to database
 * 				It also calls Module Manager to sync each modules  
 */
public class SyncManager {
	//base URL of the configuration data
	private String syncURL; 

	/**
	 * @method synchronizeData 
	 * @return void
	 * @Description This is main synchroniseData method
	 */
	public void synchronizeData(){
		//Gets the base URL of the data to be synced from string.xml file in resources
		syncURL = Utils.getBaseUrl();
		// getData is called twice, so the configuration is downloaded twice; a null result means
		// the download failed and nothing is synced.
		if(Utils.getData(syncURL) != null){
			String configData = Utils.getData(syncURL).toString();
			//App config saved in database 
			boolean syncModules = synchroniseAppConfigData(configData);
			//Sync the modules
			if(syncModules){
				// Modules are only synced when the app config step returns true, that is on first
				// run or when the server timestamp moved on by more than the sync interval.
				synchroniseModuleConfigData(configData);
			}
		}
	}
	
	/**
	* @method isUpdateRequired 
	* @param prevModuleConfig Previous Module Config instance
	* @param currentModuleConfig Current Module Config instance
	 * @return boolean true if check at difference in timestamp
	 * @Description check sifference in timestamps of previous and current module config
	 */
	private boolean isUpdateRequired(ModuleConfig prevModuleConfig, ModuleConfig currentModuleConfig){
		//timestamp check
		if (prevModuleConfig == null || prevModuleConfig.getTimestamp() != currentModuleConfig.getTimestamp()){
			// A module not yet stored, or with any timestamp change in either direction, is
			// treated as changed.
			return true;
		}
		return false;
	}
	
	/**
	* @method synchroniseModuleConfigData 
	* @param configData json string of complete data
	 * @return void
	 * @Description saves the module config in the database and calls sync for each module
	 */
	private void synchroniseModuleConfigData(String configData){
		ConfigDBAccess configDBAccess = new ConfigDBAccess(DatabaseManager.getInstance());

		//parse configData for the module config info
		Map<String, ModuleConfig> latestModuleConfigs = getModuleConfigurations(configData);

		//Get Module Config from the db
		Map<String, ModuleConfig> prevModuleConfigs = configDBAccess.getModuleConfigurations();

		//module config diff if required then insert into db
		for (String currModName : latestModuleConfigs.keySet()) {
			ModuleConfig currentModuleConfig = latestModuleConfigs.get(currModName);
			// A null map from the database makes every module count as changed, so each one is
			// stored and synced.
			if (prevModuleConfigs == null || isUpdateRequired(prevModuleConfigs.get(currModName), currentModuleConfig)) {
				// The new config is written before the module sync runs, so a module whose sync
				// fails is not retried until its timestamp changes again.
				configDBAccess.updateModuleConfiguration(currentModuleConfig);
				//Update modules
				new ModuleManager().syncModule(currentModuleConfig);
			}
		}
	}
	
	/**
	* @method synchroniseAppConfigData 
	* @param configData json string of complete data
	 * @return boolean true if check at difference in timestamps
	 * @Description check difference in timestamps of previous and current app config
	 */
	private boolean synchroniseAppConfigData(String configData){
		
		// Starts true so a first run with no stored app config always syncs every module.
		boolean syncModules = true;
		//parse configData for the app config info
		AppConfig latestAppConfig = getAppConfig(configData);
		ConfigDBAccess configDBAccess = new ConfigDBAccess(DatabaseManager.getInstance());

		//Get App Config from the db
		AppConfig prevAppConfig = configDBAccess.getAppConfig();

		//app config diff if required then insert into db
		if (prevAppConfig == null) {
			// First run: the parsed config is stored as is, even if parsing failed and left its
			// default timestamp.
			configDBAccess.setAppConfig(latestAppConfig);
		}else{
			long syncInterval = Utils.getSyncInterval();
			// Example: stored 1000, latest 1500, interval 300 gives a difference of 500 > 300, so
			// the config is saved and modules sync; with a latest of 1200 the difference is 200,
			// so nothing syncs. The difference must be strictly greater than the interval.
			if(latestAppConfig.getTimestamp() - prevAppConfig.getTimestamp() > syncInterval){
				//store the timestamps in table
				configDBAccess.setAppConfig(latestAppConfig);
			}else {
				// The stored timestamp is left unchanged here, so the next difference is still
				// measured from the last saved config.
				syncModules = false;
			}
		}
		return syncModules;
	}
	
	/**
	 * @method getAppConfig
	 * @param configData json string of complete data
	 * @return AppConfig holding the last modified timestamp
	 */
	private AppConfig getAppConfig(String configData){
		AppConfig appConf = new AppConfig();	
		try
		{
	        //get last modified timestamp of app config
	        JSONObject jsonObject = new JSONObject(configData);
	        // If last_modified is missing or invalid the exception is swallowed and the timestamp
	        // keeps the default it had from the AppConfig constructor.
	        appConf.setTimestamp(jsonObject.getLong("last_modified")) ;
		} 
        catch (Exception e) 
        {
        	e.printStackTrace();
        } 	
        return appConf;
	}
	
	/**
	 * @method getModuleConfigurations 
	 * @param configData json string of complete data
	 * @return Map of module name to module config
	 * @Description parses the module configurations from the json data
	 */
	private Map<String, ModuleConfig> getModuleConfigurations(String configData){
		// creating a Map to plug
		Map<String,ModuleConfig> moduleConfigs = new HashMap<String,ModuleConfig>();

		ModuleConfig moduleConf;
		try
		{
	        // Any parse error stops the loop, and the map keeps only the modules read before the
	        // failure; a missing "modules" array gives an empty map, so no module syncs.
	        JSONObject jsonObject = new JSONObject(configData);
	        JSONArray moduleArray = jsonObject.getJSONArray("modules");
	        
	        for(int i=0;i<moduleArray.length();i++)
	        {
	        	JSONObject jObject= moduleArray.getJSONObject(i);
	        	moduleConf = new ModuleConfig();
	        	String module = jObject.getString("module");
	        	String dataUrl = jObject.getString("data_url");
	        	long timestamp = jObject.getLong("last_modified");
	        	moduleConf.setName(module);
	        	moduleConf.setDataURL(dataUrl);
	        	moduleConf.setTimestamp(timestamp);
	        	// putting a module config Map 
	    		moduleConfigs.put(module, moduleConf);
	        }
		} 
        catch (Exception e) 
        {
        	e.printStackTrace();
        } 	
        return moduleConfigs;
	}
}
