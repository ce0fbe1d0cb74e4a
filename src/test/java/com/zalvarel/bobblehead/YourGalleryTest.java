/*
 * Logs in through Login with inline background tasks, builds YourGallery from the intent Login
 * started, and checks the cell count, a downloaded texture and the entry a tap passes to Show.
 */
package com.zalvarel.bobblehead;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class YourGalleryTest {

	// Your gallery after a real login: a cell for each model, a tap opens Show with that entry
	@Test
	public void loginShowsTheUsersModels() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		Login.emailEntry.setText("ann@example.com");
		Login.passwordEntry.setText("bobble");
		login.findViewById(R.id.login_submit).performClick();
		shadowOf(getMainLooper()).idle();

		// Building from Login's intent carries the entries extra into YourGallery.
		YourGallery gallery = Robolectric.buildActivity(YourGallery.class, shadowOf(login).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.ygallery_grid);
		// Two cells: the trailing comma in the entries string adds no entry.
		assertEquals(2, grid.getAdapter().getCount());
		ImageView robot = (ImageView) grid.getAdapter().getView(1, null, grid);
		shadowOf(getMainLooper()).idle();
		// After idle, the cell at position 1 holds its texture, 32 pixels wide.
		assertEquals(32, ((BitmapDrawable) robot.getDrawable()).getBitmap().getWidth());

		grid.performItemClick(null, 1, 1);
		// Show's entry is read under PublicGallery's key.
		assertEquals("ann@example.com/robot", shadowOf(gallery).getNextStartedActivity().getStringExtra(PublicGallery.PASSED_TEXT));
	}
}
