/*
 * Supplies the parent MainActivity with fixed promotional content: eleven template ads, four
 * product ads and a center background drawable. The ad arrays are built once in the static
 * initializer and shared by every instance of the activity. The getters hand back those same
 * arrays rather than copies, so a caller that writes into one changes it for every later caller.
 */
package com.dorlanex.handyNote.resource;

public class ResourceActivity extends MainActivity {
	static IGUI.ProductAd mProductAds[];
	static IGUI.ResourceAd mResourceAds[];

	static {
		// Each entry pairs a name with a one-element drawable id array and a boolean flag. Five of
		// the eleven set the flag true: Health, cover, BabyAlbum, BirthdayAlbum and LoveAlbum, at
		// indices 4 to 8.
		mResourceAds = new IGUI.ResourceAd[11];
		ResourceActivity.mResourceAds[0] = new IGUI.ResourceAd("Classic",
				new int[] { R.drawable.resource_classic_1 }, false);
		ResourceActivity.mResourceAds[1] = new IGUI.ResourceAd("Diary",
				new int[] { R.drawable.resource_diary_1 }, false);
		ResourceActivity.mResourceAds[2] = new IGUI.ResourceAd("NewYearAlbum",
				new int[] { R.drawable.resource_christmas_album_1 }, false);
		ResourceActivity.mResourceAds[3] = new IGUI.ResourceAd("NewYear",
				new int[] { R.drawable.resource_christmas_1 }, false);
		ResourceActivity.mResourceAds[4] = new IGUI.ResourceAd("Health",
				new int[] { R.drawable.resource_healthy_life_1 }, true);
		ResourceActivity.mResourceAds[5] = new IGUI.ResourceAd("cover",
				new int[] { R.drawable.resource_cover }, true);
		ResourceActivity.mResourceAds[6] = new IGUI.ResourceAd("BabyAlbum",
				new int[] { R.drawable.resource_babyalbum }, true);
		ResourceActivity.mResourceAds[7] = new IGUI.ResourceAd(
				"BirthdayAlbum", new int[] { R.drawable.resource_birthdayalbum }, true);
		ResourceActivity.mResourceAds[8] = new IGUI.ResourceAd("LoveAlbum",
				new int[] { R.drawable.resource_lovealbum }, true);
		ResourceActivity.mResourceAds[9] = new IGUI.ResourceAd("photoEditor",
				new int[] { R.drawable.resource_photoeditor }, false);
		ResourceActivity.mResourceAds[10] = new IGUI.ResourceAd("pim",
				new int[] { R.drawable.resource_pim }, false);
		// Unlike the template ads, all four product ads set the boolean flag true.
		ResourceActivity.mProductAds = new IGUI.ProductAd[4];
		ResourceActivity.mProductAds[0] = new IGUI.ProductAd("handyNote",
				new int[] { R.drawable.handynote_propaganda }, true);
		ResourceActivity.mProductAds[1] = new IGUI.ProductAd("HandyAlbum",
				new int[] { R.drawable.handyalbum_propaganda }, true);
		ResourceActivity.mProductAds[2] = new IGUI.ProductAd("NotesOnLife",
				new int[] { R.drawable.notesonlife_propaganda }, true);
		ResourceActivity.mProductAds[3] = new IGUI.ProductAd("TagOnVoice",
				new int[] { R.drawable.voice_propaganda }, true);
	}

	@Override
	public IGUI.ProductAd[] getProductAds() {
		// Returns the static array itself, so edits by a caller persist across instances.
		return ResourceActivity.mProductAds;
	}

	@Override
	public IGUI.ResourceAd[] getResourceAds() {
		return ResourceActivity.mResourceAds;
	}

	@Override
	public IGUI.Product[] getProducts() {
		// This activity supplies no product list, so callers receive null here and must handle it.
		return null;
	}

	@Override
	public int getCenterBg() {
		return R.drawable.center_bg;
	}
}
