package com.zalvarel.bobblehead;

import android.app.Activity;
import android.content.Context;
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

public class PublicGallery extends Activity {

	static final String PASSED_TEXT = ""; // Intent extra key used to pass the gallery entry to Show
	private String[] myRemoteImagesTemp; // A string array for 76 public gallery image urls
	private int count; // counter used with myRemoteImagesTemp

	View.OnClickListener getBackBtnOnClick = new View.OnClickListener() {
		public void onClick(View backBtn) {
			back();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pgallery);

		Button abBack = (Button) findViewById(R.id.ab_back);
		abBack.setOnClickListener(getBackBtnOnClick);
		
		// Build the 76 public gallery thumbnail urls
		myRemoteImagesTemp = new String[76];
		count = 0;
		while(count < myRemoteImagesTemp.length) {
			myRemoteImagesTemp[count] ="http://www.gallery-host.example/images/gallery/pgallery"+checkCount(count+1)+".png";
			count++;
		}
		
		// Show the thumbnails in the grid
		GridView gridview = (GridView) findViewById(R.id.pgallery_grid);
		gridview.setAdapter(new PGImageAdapter(this));
					
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {				
				String galleryText= "androidgallery/pgallery_"+checkCount(position+1);
				gallery(galleryText);
				}
		});
	}

	// When the application hits the foreground
	@Override
	protected void onResume() {
		super.onResume();
	}

	// When the application hits the background
	@Override
	protected void onPause() {
		super.onPause();
	}
		
	// Two-digit number with leading zero
	private String checkCount(int number) {
		String text;
		
		if (number < 10) { 
			text = "0"+Integer.toString(number);
		} else {
			text = Integer.toString(number);
		}
		
		return text;
	}

	// If phone back key pressed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return false;
	}
		
	// Open Show with the chosen gallery entry
	private void gallery(String galleryText) {
		Intent i = new Intent(PublicGallery.this, Show.class);
		i.putExtra(PASSED_TEXT, galleryText);
		startActivity(i);
	}

	// Close this activity
	private void back() {
		myRemoteImagesTemp = new String[0]; // Clear string array
		finish(); // End activity process
	}

	// Adapter used for URL images
	public class PGImageAdapter extends BaseAdapter {

		private final ImageDownloader imageDownloader = new ImageDownloader();
		private Context mContext;
		private String[] myRemoteImages = myRemoteImagesTemp;
				
		// Define context
		public PGImageAdapter(Context c) {
			mContext = c;
		}

		// Image counter
		public int getCount() {
			return myRemoteImages.length;
		}

		public Object getItem(int position) {
			return myRemoteImages[position];
		}

		public long getItemId(int position) {
			return myRemoteImages[position].hashCode();
		}

		// Reuse or create a thumbnail view and load its image
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			
			if (convertView == null) {
				imageView = new ImageView(mContext);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView = (ImageView) convertView;
			}

			imageDownloader.download(myRemoteImages[position], imageView);
			return imageView;
		}

		public ImageDownloader getImageDownloader() {
			return imageDownloader;
		}
	}
}
