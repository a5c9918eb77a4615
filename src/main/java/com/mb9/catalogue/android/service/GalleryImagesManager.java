/*
 * Fetches a JSON array of gallery images, maps each element to a GalleryImage, and replaces the
 * gallery table's rows with that list. It only syncs and opens no screen; ModuleManager reaches it
 * through the "GalleryImage" module name. getGalleryImages calls getGalleryImage per element, and
 * only a non-null result is written.
 */
package com.mb9.catalogue.android.service;

import com.mb9.catalogue.android.dataaccess.DatabaseManager;
import com.mb9.catalogue.android.dataaccess.GalleryImagesDBAccess;
import com.mb9.catalogue.android.entity.GalleryImage;
import com.mb9.catalogue.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryImagesManager {
	
	/**
	 * The gallery table is cleared after parsing, so a failed parse leaves it as it was.
	 */
	public void syncData(String url) {
		
		StringBuffer data = Utils.getData(url);
		//nothing to sync if the download failed
		if (data == null) {
			return;
		}
		String galleryImagesData = data.toString();
		GalleryImagesDBAccess galleryImagesDbAccess = new GalleryImagesDBAccess(DatabaseManager.getInstance());
		List<GalleryImage> galleryImages = getGalleryImages(galleryImagesData);
		//a body that fails to parse leaves the table untouched
		if (galleryImages == null) {
			return;
		}
		galleryImagesDbAccess.deleteAllRows();
		galleryImagesDbAccess.updateGalleryImagesToDb(galleryImages);
	}
	
	private List<GalleryImage> getGalleryImages(String galleryImagesData) {
        List<GalleryImage> galleryImages = new ArrayList<GalleryImage>();
        try {
            // A body that is not an array, or an element that is not an object, returns null. An
            // empty array gives an empty list, which still clears the table.
            JSONArray array = new JSONArray(galleryImagesData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                GalleryImage galleryImage = getGalleryImage(jObject);	
				galleryImages.add(galleryImage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
		return galleryImages;
	}

	private GalleryImage getGalleryImage(JSONObject jObject)  {
		GalleryImage galleryImage = new GalleryImage();
		// A missing or unconvertible key stops the reads at that point. For example, an element
		// without thumb keeps id, title and url but not gallery, Created or Updated.
		try {
			galleryImage.setId(jObject.getInt("id"));
			galleryImage.setTitle(jObject.getString("title"));
			galleryImage.setUrl(jObject.getString("url"));
			galleryImage.setThumb(jObject.getString("thumb"));
			galleryImage.setGallery(jObject.getInt("gallery"));
			galleryImage.setCreated(jObject.getInt("Created"));
			galleryImage.setUpdated(jObject.getInt("Updated"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return galleryImage;
	}
}
