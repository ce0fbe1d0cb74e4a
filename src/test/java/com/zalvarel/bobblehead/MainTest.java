/*
 * Checks the start path: the package manager's launch intent must name Main, and each Main button
 * must start its own screen.
 */
package com.zalvarel.bobblehead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	// Start: the manifest's launcher opens Main, whose buttons lead to Login and PublicGallery
	@Test
	public void launcherOpensAndLeadsToBothGalleries() {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the manifest's launcher activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		// Building from the launch intent starts Main the way the launcher would.
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();

		main.findViewById(R.id.main_ygallery).performClick();
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// second click's intent.
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.main_pgallery).performClick();
		assertEquals(PublicGallery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
