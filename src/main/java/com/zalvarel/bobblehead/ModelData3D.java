package com.zalvarel.bobblehead;

public class ModelData3D {
	// how many faces does the model have?
	public int faceCount;
		
	// vertices data
	public int vertexCount; 	// how many vertices?
	public int[] vertices;
	public short[] indices;
		
	// texture coordinate data
	public int texCount;		// how many texture coordinates?
	public int[] tex;
	public short[] texIndices;
	
	// new data for rendering
	public int[] renderVerts;
	public int[] renderTex;
	public short[] renderIndices;
}
