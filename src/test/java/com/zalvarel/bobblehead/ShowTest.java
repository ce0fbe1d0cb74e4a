/*
 * Opens Show for an entry, lets the load finish, and checks the parsed model, the GL calls its
 * renderer makes through a recording GL10 proxy, drag rotation, the close on a missing model and
 * the help dialog.
 */
package com.zalvarel.bobblehead;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

	@Before
	public void runTasksInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private Show open(String entry) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show.class).putExtra(PublicGallery.PASSED_TEXT, entry);
		Show show = Robolectric.buildActivity(Show.class, intent).setup().get();
		// Idling the looper runs onPostExecute, which either adds the GL view or finishes Show.
		shadowOf(getMainLooper()).idle();
		return show;
	}

	// 3D viewer: the host's model is parsed, drawn textured, and turned by a drag
	@Test
	public void showParsesDrawsAndTurnsTheModel() {
		Show show = open("androidgallery/pgallery_03");
		ModelData3D model = show.modelData3D;
		assertEquals(4, model.vertexCount);
		assertEquals(3, model.texCount);
		assertEquals(4, model.faceCount);
		// Face indices are the file's 1-based ones minus one: four triangles over four vertices.
		assertArrayEquals(new short[] {0, 1, 2, 0, 2, 3, 0, 3, 1, 1, 3, 2}, model.indices);
		assertArrayEquals(new short[] {0, 1, 2, 0, 1, 2, 0, 1, 2, 1, 2, 0}, model.texIndices);
		// Corner 5 uses vertex 3, so renderVerts[15..17] holds that vertex's (0, -1, -1) times
		// 65536.
		assertArrayEquals(new int[] {0, -65536, -65536}, Arrays.copyOfRange(model.renderVerts, 15, 18));
		// Corner 0 uses texture coordinate 0, (0.5, 1.0) in 16.16 form.
		assertArrayEquals(new int[] {32768, 65536}, Arrays.copyOfRange(model.renderTex, 0, 2));
		assertEquals(show.getString(R.string.show_controls), ShadowToast.getTextOfLatestToast());

		// Nothing can draw here: a GL10 stand-in records the renderer's calls
		List<String> calls = new ArrayList<String>();
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			// glGenTextures writes its id into args[1]; setting it to 7 lets the bind check look
			// for that id.
			if (method.getName().equals("glGenTextures")) { ((int[]) args[1])[0] = 7; }
			// Each call is recorded as its name followed by its argument list, which the checks
			// below match as text.
			calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
			return null;
		});
		show.renderer.onSurfaceCreated(gl, null);
		show.renderer.onSurfaceChanged(gl, 480, 800);
		show.renderer.onDrawFrame(gl);
		assertTrue(calls.contains("glBindTexture" + Arrays.asList(GL10.GL_TEXTURE_2D, 7)));
		// Twelve corners, four faces of three, drawn as triangles.
		assertTrue(calls.toString().contains("glDrawElements[" + GL10.GL_TRIANGLES + ", 12,"));
		// No drag yet, so the Y rotation is 0.
		assertTrue(calls.contains("glRotatef" + Arrays.asList(0f, 0f, 1f, 0f)));

		show.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The move ends 40 pixels right of the down point, and half of that, 20 degrees, is added
		// to angleY.
		show.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 140, 100, 0));
		calls.clear();
		show.renderer.onDrawFrame(gl);
		assertTrue(calls.contains("glRotatef" + Arrays.asList(20f, 0f, 1f, 0f)));
	}

	@Test
	public void missingModelClosesShow() {
		// Entry 09 has no files on the host, so the load fails and Show finishes itself.
		assertTrue(open("androidgallery/pgallery_09").isFinishing());
	}

	@Test
	public void helpOpensAndCloses() {
		Show show = open("androidgallery/pgallery_01");
		show.findViewById(R.id.ab_help).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.show_help_close).performClick();
		assertFalse(help.isShowing());
	}
}
