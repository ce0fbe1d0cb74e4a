package com.zalvarel.bobblehead;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

class Model{
	private IntBuffer mVertexBuffer; // Buffer for vertex-array
	private IntBuffer mTextureBuffer;	// Buffer for texture-array
	private ShortBuffer mIndexBuffer; // Buffer for indices-array
	
	private int[] textures = new int[1]; // Array for 1 texture-pointer	
	
	public Model(ModelData3D modelData3D) {
		// Buffers to be passed to gl*Pointer() functions
		// must be direct (i.e., constructed with
		// ByteBuffer.allocateDirect)

		ByteBuffer vbb = ByteBuffer.allocateDirect(modelData3D.renderVerts.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = vbb.asIntBuffer();
		mVertexBuffer.put (modelData3D.renderVerts);
		mVertexBuffer.position(0);

		ByteBuffer tbb = ByteBuffer.allocateDirect(modelData3D.renderTex.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		mTextureBuffer = tbb.asIntBuffer();
		mTextureBuffer.put (modelData3D.renderTex);
		mTextureBuffer.position(0);

		// short is 16 bits
		ByteBuffer vibb = ByteBuffer.allocateDirect(modelData3D.renderIndices.length * 2);
		vibb.order(ByteOrder.nativeOrder());
		mIndexBuffer = vibb.asShortBuffer();
		mIndexBuffer.put (modelData3D.renderIndices);
		mIndexBuffer.position(0);
	}
	
	// Generate textures[0] and load the bitmap into it
	public void loadGLTexture(GL10 gl, Bitmap bitmap) {
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}
	
	public void draw(GL10 gl, ModelData3D modelData3D) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		// Enable arrays and define their layout
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// Counter-clockwise front faces, fixed-point vertex and texture coordinates
		gl.glFrontFace(GL10.GL_CCW);
		gl.glVertexPointer(3 , GL10.GL_FIXED , 0 , mVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);

		// Drawing
		gl.glDrawElements(GL10.GL_TRIANGLES, modelData3D.indices.length, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);

		// Disable arrays
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

}
