package com.dorlanex.handyNote.resource;

/**
 * Supplies the static ad tables and the centre background to MainActivity. Every instance shares
 * the same arrays.
 */
public class ResourceActivity extends MainActivity {
	static IGUI.ProductAd mProductAds[];
	static IGUI.ResourceAd mResourceAds[];

	static {
		// The array size must equal the number of slots filled below, or the unfilled slots stay
		// null. Each ad gets a one-element array of drawable ids.
		mResourceAds = new IGUI.ResourceAd[11];
		int ida[] = { R.drawable.resource_classic_1 };
		int idb[] = { R.drawable.resource_diary_1 };
		int idc[] = { R.drawable.resource_christmas_album_1 };
		int idb1[] = { R.drawable.resource_christmas_1 };
		int idb2[] = { R.drawable.resource_healthy_life_1 };
		int idb3[] = { R.drawable.resource_cover };
		int idb4[] = { R.drawable.resource_babyalbum };
		int idb5[] = { R.drawable.resource_birthdayalbum };
		int idb6[] = { R.drawable.resource_lovealbum };
		int idb7[] = { R.drawable.resource_photoeditor };
		int idb8[] = { R.drawable.resource_pim };
		ResourceActivity.mResourceAds[0] = new IGUI.ResourceAd("Classic",
				ida, false);
		ResourceActivity.mResourceAds[1] = new IGUI.ResourceAd("Diary", idb,
				false);
		ResourceActivity.mResourceAds[2] = new IGUI.ResourceAd("NewYearAlbum",
				idc, false);
		ResourceActivity.mResourceAds[3] = new IGUI.ResourceAd("NewYear",
				idb1, false);
		ResourceActivity.mResourceAds[4] = new IGUI.ResourceAd("Health", idb2,
				true);
		ResourceActivity.mResourceAds[5] = new IGUI.ResourceAd("cover", idb3,
				true);
		ResourceActivity.mResourceAds[6] = new IGUI.ResourceAd("BabyAlbum",
				idb4, true);
		ResourceActivity.mResourceAds[7] = new IGUI.ResourceAd(
				"BirthdayAlbum", idb5, true);
		ResourceActivity.mResourceAds[8] = new IGUI.ResourceAd("LoveAlbum",
				idb6, true);
		ResourceActivity.mResourceAds[9] = new IGUI.ResourceAd("photoEditor",
				idb7, false);
		ResourceActivity.mResourceAds[10] = new IGUI.ResourceAd("pim", idb8,
				false);
		// Same rule here: four slots and four entries.
		ResourceActivity.mProductAds = new IGUI.ProductAd[4];
		int ida1[] = { R.drawable.handynote_propaganda };
		ResourceActivity.mProductAds[0] = new IGUI.ProductAd("handyNote",
				ida1, true);
		int idb11[] = { R.drawable.handyalbum_propaganda };
		ResourceActivity.mProductAds[1] = new IGUI.ProductAd("HandyAlbum",
				idb11, true);
		int idc1[] = { R.drawable.notesonlife_propaganda };
		ResourceActivity.mProductAds[2] = new IGUI.ProductAd("NotesOnLife",
				idc1, true);
		int idb21[] = { R.drawable.voice_propaganda };
		ResourceActivity.mProductAds[3] = new IGUI.ProductAd("TagOnVoice",
				idb21, true);
	}

	@Override
	public IGUI.ProductAd[] getProductAds() {
		// Returns the static array itself, so a change made by one caller is seen by every
		// instance.
		return ResourceActivity.mProductAds;
	}

	@Override
	public IGUI.ResourceAd[] getResourceAds() {
		return ResourceActivity.mResourceAds;
	}

	@Override
	public IGUI.Product[] getProducts() {
		// There is no product list here, so callers must accept null.
		return null;
	}

	@Override
	public int getCenterBg() {
		return R.drawable.center_bg;
	}
}
