/*
 * Opens PublicGallery through Main's button, then checks the grid size, the downloaded thumbnails,
 * the entry a tap passes to Show, and the back button.
 */
package com.zalvarel.bobblehead;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PublicGalleryTest {

	@Before
	public void runTasksInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// Public gallery from the launcher: 76 cells with the host's thumbnails; a tap opens Show
	@Test
	public void galleryShowsThumbnailsAndOpensShow() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.main_pgallery).performClick();
		PublicGallery gallery = Robolectric.buildActivity(PublicGallery.class, shadowOf(main).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.pgallery_grid);
		assertEquals(76, grid.getAdapter().getCount());

		// getView gets no cell to reuse, so it builds new ones; the idle() below lets posted
		// results reach the views.
		ImageView served = (ImageView) grid.getAdapter().getView(0, null, grid);
		ImageView absent = (ImageView) grid.getAdapter().getView(3, null, grid);
		shadowOf(getMainLooper()).idle();
		assertEquals(64, ((BitmapDrawable) served.getDrawable()).getBitmap().getWidth());
		// An image the host lacks leaves the cell with a drawable that holds no bitmap.
		assertNull(((BitmapDrawable) absent.getDrawable()).getBitmap());

		grid.performItemClick(null, 4, 4);
		// Position 4 passes pgallery_05, one above the position.
		assertEquals("androidgallery/pgallery_05", shadowOf(gallery).getNextStartedActivity().getStringExtra(PublicGallery.PASSED_TEXT));
		gallery.findViewById(R.id.ab_back).performClick();
		// The back button finishes the activity.
		assertTrue(gallery.isFinishing());
	}
}
