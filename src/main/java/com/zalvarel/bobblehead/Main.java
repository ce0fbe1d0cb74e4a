/*
 * Entry screen whose two buttons share this activity as their click listener; onClick picks the
 * next screen from the clicked view's id.
 */
package com.zalvarel.bobblehead;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Main extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.main_ygallery).setOnClickListener(this);
		findViewById(R.id.main_pgallery).setOnClickListener(this);
	}

	// Your gallery goes through Login, the public gallery opens directly
	public void onClick(View button) {
		// Any clicked view other than main_ygallery opens PublicGallery.
		startActivity(new Intent(this, button.getId() == R.id.main_ygallery ? Login.class : PublicGallery.class));
	}
}
