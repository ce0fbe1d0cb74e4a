/*
 * Robolectric tests of Login. Before each test, AsyncTasks run inline on the calling thread.
 * submit builds a fresh Login, fills its static entry fields, clicks submit and drains the main
 * looper. The tests then check the started intent, the latest toast, what a new Login shows and
 * the MD5 helper's output.
 */
package com.zalvarel.bobblehead;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void runTasksInPlace() {
		// Runnable::run makes each background task run at once, so a submit finishes within the
		// looper drain.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private Login submit(String email, String password, boolean remember) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		Login.emailEntry.setText(email);
		Login.passwordEntry.setText(password);
		Login.checkBox.setChecked(remember);
		login.findViewById(R.id.login_submit).performClick();
		// Draining the main looper runs posted work such as onPostExecute.
		shadowOf(getMainLooper()).idle();
		return login;
	}

	// Log in off the UI thread: the stub host's user gets YourGallery with each of their models
	@Test
	public void rightPasswordOpensYourGallery() {
		List<Runnable> background = new ArrayList<>();
		// Here background work is only queued, so the assertion below shows the click alone gave
		// no result on the UI thread.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		Login.myResult = null;
		Login login = submit("ann@example.com", "bobble", false);
		assertEquals(null, Login.myResult);
		background.forEach(Runnable::run);
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(YourGallery.class.getName(), next.getComponent().getClassName());
		// The extra keeps the entries comma separated, trailing comma included.
		assertEquals("ann@example.com/head,ann@example.com/robot,", next.getStringExtra(Login.PASSED_TEXT));
	}

	@Test
	public void wrongOrEmptyEntriesToastAndStay() {
		Login login = submit("ann@example.com", "wrong", false);
		assertEquals(login.getString(R.string.login_toast_email_notfound), ShadowToast.getTextOfLatestToast());
		submit("", "bobble", false);
		assertEquals(login.getString(R.string.login_toast_email_empty), ShadowToast.getTextOfLatestToast());
		submit("ann@example.com", "", false);
		assertEquals(login.getString(R.string.login_toast_password_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void passwordIsKeptOnlyWhenTicked() {
		submit("ann@example.com", "bobble", true);
		// A second Login built after the submit shows what the first one saved.
		Robolectric.buildActivity(Login.class).setup();
		assertEquals("bobble", Login.passwordEntry.getText().toString());
		assertTrue(Login.checkBox.isChecked());

		submit("ann@example.com", "bobble", false);
		Robolectric.buildActivity(Login.class).setup();
		assertEquals("ann@example.com", Login.emailEntry.getText().toString());
		assertEquals("", Login.passwordEntry.getText().toString());
		assertFalse(Login.checkBox.isChecked());
	}

	@Test
	public void md5KeepsLeadingZero() {
		// The expected digest begins with a 0 digit, so it passes only if every byte is written as
		// two hex digits.
		assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", Login.getMd5Hash("27"));
	}
}
