package com.dorlanex.handyNote.resource.utils;

import android.content.Context;

import com.dorlanex.core.image.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReadAsset {
	/** The asset's text (UTF-8), or null when the context is null or the asset is missing. */
	public static String getContent(Context context, String assetPath) {
		if (context == null)
			return null;
		InputStream is = null;
		try {
			is = context.getAssets().open(assetPath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			IOUtils.closeSilently(is);
		}
	}
}
