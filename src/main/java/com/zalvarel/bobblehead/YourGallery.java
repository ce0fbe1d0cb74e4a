/*
 * Grid of the logged-in user's models: onCreate splits the comma-separated entries passed by Login
 * into myEntries, YGImageAdapter downloads each entry's texture into its cell, and a tap starts
 * Show with the tapped entry.
 */
package com.zalvarel.bobblehead;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

public class YourGallery extends Activity {

	private String[] myEntries; // "email/name" entries passed by Login

	View.OnClickListener getBackBtnOnClick = new View.OnClickListener() {
		public void onClick(View backBtn) {
			back();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ygallery);

		Button abBack = (Button) findViewById(R.id.ab_back);
		abBack.setOnClickListener(getBackBtnOnClick);

		// String.split drops trailing empty strings, so "a,b," gives two entries; an empty extra
		// still gives one empty entry.
		myEntries = getIntent().getStringExtra(Login.PASSED_TEXT).split("\\,");

		// Show each model's texture in the grid
		GridView gridview = (GridView) findViewById(R.id.ygallery_grid);
		gridview.setAdapter(new YGImageAdapter());

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent i = new Intent(YourGallery.this, Show.class);
				// Show reads its entry under PublicGallery's key, so that key is used here too.
				i.putExtra(PublicGallery.PASSED_TEXT, myEntries[position]);
				startActivity(i);
			}
		});
	}

	// If phone back key pressed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return false;
	}

	// Close this activity
	private void back() {
		finish();
	}

	// Adapter used for the entries' texture images
	public class YGImageAdapter extends BaseAdapter {

		private final ImageDownloader imageDownloader = new ImageDownloader();

		public int getCount() {
			return myEntries.length;
		}

		public Object getItem(int position) {
			return myEntries[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are recycled; ImageDownloader tags the view with its new URL, so a late image
			// for the cell's former entry is dropped.
			ImageView imageView = convertView == null ? new ImageView(YourGallery.this) : (ImageView) convertView;
			// The cell shows the same .jpg texture that Show loads for this entry.
			imageDownloader.download("http://www.gallery-host.example/assets/" + myEntries[position] + "_android.jpg", imageView);
			return imageView;
		}
	}
}
