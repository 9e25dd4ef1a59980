/*
 * Draws one full-view quad textured with a diffuse image and lit per pixel from a normal map by a
 * point light whose x,y come from values read each frame. The constructor builds the shader
 * program from two asset files, fills a four-vertex, six-index quad, loads both textures and
 * uploads the lighting uniforms that stay fixed. render then writes only the light position,
 * passes unit numbers to both textures and draws the quad. Colours are packed as RGB plus an
 * intensity in the fourth slot. dispose releases the shader, textures and mesh.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;

public class NormalMapRenderer  {
	
	/** The Constant DEFAULT_LIGHT_Z. */
	public final static float DEFAULT_LIGHT_Z = 0.075f;
	
	/** The Constant AMBIENT_INTENSITY. */
	public final static float AMBIENT_INTENSITY = 0.2f;
	
	/** The Constant DIFFUSE_INTENSITY. */
	public final static float DIFFUSE_INTENSITY = 1.0f;
	
	/** The Constant LIGHT_START_POSITION. */
	public final static Vector3 LIGHT_START_POSITION = new Vector3( 0,0, DEFAULT_LIGHT_Z );
	
	/** The Constant LIGHT_COLOR. */
	public final static Vector3 LIGHT_COLOR = new Vector3( 1,.8f,.6f );
	
	/** The Constant AMBIENT_COLOR. */
	public final static Vector3 AMBIENT_COLOR = new Vector3( .6f,.6f,1f );
	
	/** The Constant FALLOFF. */
	public final static Vector3 FALLOFF = new Vector3( .4f,3,20 );

	/** The vertex source. */
	final String vertexSource;
	
	/** The frag shader. */
	final String fragmentSource;

	/** The shader. */
	ShaderProgram shader;
	
	/** The quad. */
	Mesh quad;

	/** The diffuse and normal textures. */
	Texture diffuseTexture, normalTexture;

	/**
	 * Instantiates a new normal map renderer.
	 */
	public NormalMapRenderer()
	{
		vertexSource =

						"attribute vec4 a_position;\n" +
										"attribute vec4 a_color;\n" +
										"attribute vec2 a_texCoord0;\n" +
										"uniform mat4 u_projTrans;\n" +
										" \n" +
										"varying vec4 vColor;\n" +
										"varying vec2 vTexCoord;\n" +
										"void main() {\n" +
										" vColor = a_color;\n" +
										" vTexCoord = a_texCoord0;\n" +
										" gl_Position = u_projTrans * a_position;\n" +
										"}";

		// The inline source lights each pixel as diffuse colour times (ambient + N·L diffuse times
		// attenuation), with attenuation 1/(x + y·D + z·D²) from Falloff. With FALLOFF (0.4, 3,
		// 20), distance D = 0.1 gives 1/(0.4+0.3+0.2) ≈ 1.11, while D = 0.5 gives 1/(0.4+1.5+5) ≈
		// 0.145, so light fades fast with distance.
		fragmentSource =

						"#ifdef GL_ES\n" +
										"#define LOWP lowp\n" +
										"precision mediump float;\n" +
										"#else\n" +
										"#define LOWP \n" +
										"#endif\n" +
										"//attributes from vertex shader\n" +
										"varying LOWP vec4 vColor;\n" +
										"varying vec2 vTexCoord;\n" +
										"\n" +
										"//our texture samplers\n" +
										"uniform sampler2D u_texture; //diffuse map\n" +
										"uniform sampler2D u_normals; //normal map\n" +
										"\n" +
										"//values used for shading algorithm...\n" +
										"uniform vec2 Resolution; //resolution of screen\n" +
										"uniform vec3 LightPos; //light position, normalized\n" +
										"uniform LOWP vec4 LightColor; //light RGBA -- alpha is intensity\n" +
										"uniform LOWP vec4 AmbientColor; //ambient RGBA -- alpha is intensity \n" +
										"uniform vec3 Falloff; //attenuation coefficients\n" +
										"\n" +
										"void main() {\n" +
										" //RGBA of our diffuse color\n" +
										" vec4 DiffuseColor = texture2D(u_texture, vTexCoord);\n" +
										" \n" +
										" //RGB of our normal map\n" +
										" vec3 NormalMap = texture2D(u_normals, vTexCoord).rgb;\n" +
										" \n" +
										" //The delta position of light\n" +
										" vec3 LightDir = vec3(LightPos.xy - (gl_FragCoord.xy / Resolution.xy), LightPos.z);\n" +
										" \n" +
										" //Correct for aspect ratio\n" +
										" LightDir.x *= Resolution.x / Resolution.y;\n" +
										" \n" +
										" //Determine distance (used for attenuation) BEFORE we normalize our LightDir\n" +
										" float D = length(LightDir);\n" +
										" \n" +
										" //normalize our vectors\n" +
										" vec3 N = normalize(NormalMap * 2.0 - 1.0);\n" +
										" vec3 L = normalize(LightDir);\n" +
										" \n" +
										" //Pre-multiply light color with intensity\n" +
										" //Then perform \"N dot L\" to determine our diffuse term\n" +
										" vec3 Diffuse = (LightColor.rgb * LightColor.a) * max(dot(N, L), 0.0);\n" +
										"\n" +
										" //pre-multiply ambient color with intensity\n" +
										" vec3 Ambient = AmbientColor.rgb * AmbientColor.a;\n" +
										" \n" +
										" //calculate attenuation\n" +
										" float Attenuation = 1.0 / ( Falloff.x + (Falloff.y*D) + (Falloff.z*D*D) );\n" +
										" \n" +
										" //the calculation which brings it all together\n" +
										" vec3 Intensity = Ambient + Diffuse * Attenuation;\n" +
										" vec3 FinalColor = DiffuseColor.rgb * Intensity;\n" +
										" gl_FragColor = vColor * vec4(FinalColor, DiffuseColor.a);\n" +
										"}";
		shader = new ShaderProgram(
						Gdx.e.b( "data/defaultvertex.glsl" ),
						Gdx.e.b( "data/normalfragmentshader.glsl" ));
		// On a false result only a message is logged, and construction goes on with this same
		// program.
		if ( !shader.c() )
		{
			Gdx.a.a_( "Test3d3 ", "Shader Not Compiled" );
		}
		// Four vertices and six indices match the arrays filled below.
		quad = new Mesh( true, 4, 6,
						VertexAttribute.b(), VertexAttribute.e(), VertexAttribute.a( 0 ) );

		// per vertex: position (xyz), color (rgba), texture coordinates (uv)
		final float[] verts = new float[ 36 ];
		// Write cursor into verts; each vertex takes 9 floats (3 position, 4 colour, 2 UV), so 4
		// vertices fill all 36.
		int i = 0;

		verts[ i++ ] = -1; // x1
		verts[ i++ ] = -1; // y1
		verts[ i++ ] = 0;
		// The colour is opaque white for every vertex, so multiplying by vColor in the inline
		// shader leaves the lit colour unchanged.
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 0; // u1
		// V is 2 at y = -1 and 0 at y = 1, and U runs 0 to 2, so the quad spans twice the unit
		// texture range on each axis.
		verts[ i++ ] = 2; // v1

		verts[ i++ ] = 1f; // x2
		verts[ i++ ] = -1f; // y2
		verts[ i++ ] = 0;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 2; // u2
		verts[ i++ ] = 2; // v2

		verts[ i++ ] = 1f; // x3
		verts[ i++ ] = 1f; // y3
		verts[ i++ ] = 0;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 2; // u3
		verts[ i++ ] = 0; // v3

		verts[ i++ ] = -1f; // x4
		verts[ i++ ] = 1f; // y4
		verts[ i++ ] = 0;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 1;
		verts[ i++ ] = 0f; // u4
		verts[ i++ ] = 0f; // v4
		quad.b( verts );
		final short[] indices = new short[ 6 ];
		i = 0;

		// Triangles 0-1-2 and 2-3-0 share the diagonal from (-1,-1) to (1,1); both wind the same
		// way as the vertex order.
		indices[ i++ ] = 0;
		indices[ i++ ] = 1;
		indices[ i++ ] = 2;
		indices[ i++ ] = 2;
		indices[ i++ ] = 3;
		indices[ i++ ] = 0;
		quad.a( indices );

		/*
		*
		* textures
		* */
		diffuseTexture = new Texture( Gdx.e.b( "data/road-tileable-256-2.png" ) );
		normalTexture = new Texture( Gdx.e.b( "data/road-tileable-256-normal-map-1.tga" ) );

		/*
		*
		* configure
		* */
		diffuseTexture.b( Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat );
		normalTexture.b( Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat );
		diffuseTexture.b( Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );

		//defaults
		shader.d();
		// Sampler u_normals gets 1, the same number render later passes to normalTexture.a;
		// diffuseTexture gets 0 there.
		shader.a( "u_normals", 1 );
		// The fourth argument is the intensity the inline shader multiplies into RGB, so the light
		// is (1, 0.8, 0.6) and the ambient becomes 0.6·0.2 = 0.12, 0.12, 1·0.2 = 0.2.
		shader.a( "LightColor", LIGHT_COLOR.a, LIGHT_COLOR.b, LIGHT_COLOR.c, DIFFUSE_INTENSITY );
		shader.a( "AmbientColor", AMBIENT_COLOR.a, AMBIENT_COLOR.b, AMBIENT_COLOR.c, AMBIENT_INTENSITY );
		shader.a( "Falloff", FALLOFF.a, FALLOFF.b, FALLOFF.c );
		// Resolution is taken once here; render never updates it, and the inline shader uses it
		// both to scale gl_FragCoord to 0..1 and for the width/height aspect correction.
		shader.a( "Resolution", (float) Gdx.b.d(), (float) Gdx.b.e() );
		shader.f();

	}

	/**
	 * Render.
	 */
	public void render ()
	{

		// mouse position relative to the screen, y flipped
		float x = ( Gdx.d.h() ) / (float)Gdx.b.d();
		// Dividing by the two dimensions maps the reading to 0..1, e.g. 400 of 800 gives 0.5.
		float y = ( Gdx.d.j() ) / (float)Gdx.b.e();

		// LIGHT_START_POSITION is static, so every instance writes the same vector.
		LIGHT_START_POSITION.a = x;
		// y is stored as 1 - y, so a reading of 0 becomes 1.0; z keeps DEFAULT_LIGHT_Z.
		LIGHT_START_POSITION.b = 1f - y;

		shader.d();
		// The whole vector goes up, including z = 0.075, which sets the light height in the
		// shader's LightDir.
		shader.a( "LightPos", LIGHT_START_POSITION );
		// bind normal texture to image unit 1
		normalTexture.a( 1 );

		// bind decal image to image unit 0
		diffuseTexture.a( 0 );
		// All six indices are drawn, starting at offset 0.
		quad.a( shader, 4, 0, 6 );
		shader.f();

	}

	/**
	 * Update.
	 *
	 * @param dt the dt
	 */
	public void update( float dt ){

	}
	/**
	 * Frees the shader, both textures and the mesh; render must not be called afterwards.
	 */
	public void dispose( ) {
		shader.h();
		diffuseTexture.h();
		normalTexture.h();
		quad.h();

	}
}
