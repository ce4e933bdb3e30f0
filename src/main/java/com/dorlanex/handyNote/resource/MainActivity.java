package com.dorlanex.handyNote.resource;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlanex.handyNote.resource.asyncTask.UnPackAllResourceAsyncTask;

/**
 * The launcher screen: the centre background, a view for each product ad and each resource ad,
 * then the unpack of the themes.
 */
public abstract class MainActivity extends Activity implements IGUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_main);
		findViewById(R.id.center_view).setBackgroundResource(getCenterBg());
		ViewGroup products = (ViewGroup) findViewById(R.id.product_content);
		for (final ProductAd ad : getProductAds()) {
			products.addView(adView(ad.productName, ad.drawableIds, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ad.open(MainActivity.this);
				}
			}));
		}
		ViewGroup resources = (ViewGroup) findViewById(R.id.other_template);
		for (final ResourceAd ad : getResourceAds()) {
			resources.addView(adView(ad.productName, ad.drawableIds, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ad.open(MainActivity.this);
				}
			}));
		}
		new UnPackAllResourceAsyncTask(this, null).execute();
	}

	/** The ad's first drawable with its product name as its word. */
	private View adView(String productName, int[] drawableIds, View.OnClickListener listener) {
		TextView view = new TextView(this);
		view.setText(productName);
		view.setGravity(Gravity.CENTER);
		view.setCompoundDrawablesWithIntrinsicBounds(0, drawableIds[0], 0, 0);
		view.setOnClickListener(listener);
		return view;
	}
}
