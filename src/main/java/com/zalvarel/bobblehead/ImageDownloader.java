package com.zalvarel.bobblehead;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

// Loads url images into ImageViews off the UI thread
public class ImageDownloader {

	public void download(final String url, final ImageView imageView) {
		imageView.setTag(url); // the url this view now asks for
		imageView.setImageDrawable(null);

		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream imageInputStream = (InputStream) new URL(url).getContent();
					Bitmap bitmap = BitmapFactory.decodeStream(imageInputStream);
					imageInputStream.close();
					return bitmap;
				}
				catch (IOException e) { return null; } // image not found: the view stays empty
			}

			protected void onPostExecute(Bitmap bitmap) {
				if (url.equals(imageView.getTag())) { // a reused view may ask for another url by now
					imageView.setImageBitmap(bitmap);
				}
			}
		}.execute();
	}
}
