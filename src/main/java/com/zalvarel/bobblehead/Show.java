/*
 * Shows one gallery entry as a 3D model the user can turn. onCreate reads the entry from the
 * intent and starts a background task that downloads the .obj model, parses it with parseObj into
 * 16.16 fixed-point arrays, and decodes the .jpg texture. Back on the UI thread, the task either
 * closes the activity when a file is missing or adds a GLSurfaceView whose ShowRenderer draws the
 * model. Drags change angleX and angleY, which the renderer reads on its own thread.
 */
package com.zalvarel.bobblehead;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Show extends Activity {

	private String showText; // gallery entry: "androidgallery/pgallery_NN" or "email/name"
	private ProgressDialog progressDialog;
	ModelData3D modelData3D; // parsed model (.obj)
	Bitmap texture; // model texture (.jpg)
	GLSurfaceView glView;
	ShowRenderer renderer;
	private float angleX, angleY; // model rotation in degrees, set by dragging
	private float lastX, lastY; // last touch position

	View.OnClickListener getBackBtnOnClick = new View.OnClickListener() {
		public void onClick(View backBtn) {
			back();
		}
	};

	View.OnClickListener getHelpBtnOnClick = new View.OnClickListener() {
		public void onClick(View helpBtn) {
			help();
		}
	};

	View.OnTouchListener getDragOnTouch = new View.OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			// Only moves turn the model, by half the pixel distance in degrees: horizontal
			// movement turns it about the Y axis and vertical movement about the X axis, so a move
			// from x 100 to 140 adds 20 to angleY.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				angleY += (event.getX() - lastX) / 2;
				angleX += (event.getY() - lastY) / 2;
			}
			// Every event, ACTION_DOWN included, records the position, so the first move after a
			// touch is measured from where the finger landed.
			lastX = event.getX();
			lastY = event.getY();
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show);

		findViewById(R.id.ab_back).setOnClickListener(getBackBtnOnClick);
		findViewById(R.id.ab_help).setOnClickListener(getHelpBtnOnClick);

		showText = getIntent().getStringExtra(PublicGallery.PASSED_TEXT);
		progressDialog = ProgressDialog.show(this, "", getString(R.string.show_progress));

		// Fetch the model (.obj) and texture (.jpg) of the entry
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// Both files share this base of assets path, entry and "_android", and differ only
				// in the .obj or .jpg ending.
				String name = "http://www.gallery-host.example/assets/" + showText + "_android";
				try {
					InputStream modInputStream = (InputStream) new URL(name + ".obj").getContent();
					modelData3D = parseObj(modInputStream);
					InputStream texInputStream = (InputStream) new URL(name + ".jpg").getContent();
					texture = BitmapFactory.decodeStream(texInputStream);
				}
				catch (IOException e) {}
				return null;
			}

			protected void onPostExecute(Void result) {
				progressDialog.dismiss();
				if (modelData3D == null || texture == null) { // files not found
					back();
					return;
				}
				// The GL view is built only here, after both fields are set, because the renderer
				// reads them when its surface is created.
				renderer = new ShowRenderer();
				glView = new GLSurfaceView(Show.this);
				glView.setRenderer(renderer);
				glView.setOnTouchListener(getDragOnTouch);
				((ViewGroup) findViewById(R.id.show)).addView(glView);
				Toast.makeText(Show.this, getString(R.string.show_controls), Toast.LENGTH_LONG).show();
			}
		}.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// glView is null until loading succeeds; once it exists, GLSurfaceView needs these calls
		// to pause and resume its render thread.
		if (glView != null) { glView.onResume(); }
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (glView != null) { glView.onPause(); }
	}

	// Read v, vt and triangle f v/vt lines; values in 16.16 fixed point, faces unrolled for rendering
	static ModelData3D parseObj(InputStream objInputStream) throws IOException {
		ArrayList<Integer> vertices = new ArrayList<Integer>(), tex = new ArrayList<Integer>();
		ArrayList<Integer> indices = new ArrayList<Integer>(), texIndices = new ArrayList<Integer>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(objInputStream));
		String line;
		while ((line = reader.readLine()) != null) {
			// Splitting the trimmed line on whitespace runs puts the keyword in parts[0]; a blank
			// line gives one empty part, so the loop does nothing, and other keywords are skipped.
			String[] parts = line.trim().split("\\s+");
			for (int k = 1; k < parts.length; k++) {
				// Each number is scaled by 65536 and truncated, so 0.5 becomes 32768 and -1
				// becomes -65536.
				if (parts[0].equals("v") || parts[0].equals("vt")) {
					(parts[0].equals("v") ? vertices : tex).add((int) (Float.parseFloat(parts[k]) * 65536));
				} else if (parts[0].equals("f")) {
					// Each face corner must read index/texindex; OBJ counts from 1, so both are
					// shifted to 0-based.
					String[] corner = parts[k].split("/");
					indices.add(Integer.parseInt(corner[0]) - 1);
					texIndices.add(Integer.parseInt(corner[1]) - 1);
				}
			}
		}
		objInputStream.close();

		ModelData3D m = new ModelData3D();
		m.vertexCount = vertices.size() / 3;
		m.texCount = tex.size() / 2;
		m.faceCount = indices.size() / 3;
		m.vertices = new int[vertices.size()];
		m.tex = new int[tex.size()];
		m.indices = new short[indices.size()];
		m.texIndices = new short[indices.size()];
		m.renderVerts = new int[indices.size() * 3];
		m.renderTex = new int[indices.size() * 2];
		m.renderIndices = new short[indices.size()];
		for (int i = 0; i < vertices.size(); i++) { m.vertices[i] = vertices.get(i); }
		for (int i = 0; i < tex.size(); i++) { m.tex[i] = tex.get(i); }
		// Unrolling gives every corner its own copy of position and texture coordinate, so a
		// shared vertex can carry different texture coordinates, and renderIndices is just 0, 1, 2
		// and so on; for corner 5 with vertex index 3, renderVerts[15..17] gets vertices[9..11].
		for (int i = 0; i < indices.size(); i++) {
			m.indices[i] = (short) (int) indices.get(i);
			m.texIndices[i] = (short) (int) texIndices.get(i);
			System.arraycopy(m.vertices, m.indices[i] * 3, m.renderVerts, i * 3, 3);
			System.arraycopy(m.tex, m.texIndices[i] * 2, m.renderTex, i * 2, 2);
			m.renderIndices[i] = (short) i;
		}
		return m;
	}

	// Draws the model, textured, in perspective, turned by the drag angles
	class ShowRenderer implements GLSurfaceView.Renderer {
		private Model model;

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			// Building the model and uploading the texture need a live GL context, so they run
			// here on the GL thread.
			model = new Model(modelData3D);
			model.loadGLTexture(gl, texture);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glClearColor(0, 0, 0, 1);
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// A 45-degree field of view with the surface's aspect (480 by 800 gives 0.6) and depth
			// from 0.1 to 100, which contains the model at z -4.
			GLU.gluPerspective(gl, 45, (float) width / height, 0.1f, 100);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}

		public void onDrawFrame(GL10 gl) {
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glLoadIdentity();
			gl.glTranslatef(0, 0, -4);
			// The Y turn acts on the vertices first, then the X turn, both about the model's
			// centre before the shift to z -4.
			gl.glRotatef(angleX, 1, 0, 0);
			gl.glRotatef(angleY, 0, 1, 0);
			model.draw(gl, modelData3D);
		}
	}

	// Open the help, closed by its close button
	private void help() {
		final Dialog helpDialog = new Dialog(this);
		helpDialog.setContentView(R.layout.show_help);
		helpDialog.findViewById(R.id.show_help_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View closeBtn) {
				helpDialog.dismiss();
			}
		});
		helpDialog.show();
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
}
