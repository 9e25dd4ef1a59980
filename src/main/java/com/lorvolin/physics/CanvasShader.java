/*
 * Shader that compiles its program on demand and feeds it the camera and per-renderable
 * transforms. a() builds the program and caches locations by name, so it must run before the
 * camera overload of a and before b(i), both of which use shaderProgram. The camera overload sets
 * u_projView from camera.f plus the render state, and b(i) sets u_modelView for each renderable.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.h.m;
import com.badlogic.gdx.graphics.a.i;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.x;

public class CanvasShader
  implements k
{
  ShaderProgram shaderProgram;
  a_2 camera;
  m renderer;
  int projViewLocation;
  int modelViewLocation;
  int colorLocation;
  int texCoordLocation;
  String vertexSource;
  String fragmentSource;
  boolean depthTest;

  /**
   * Keeps the text from q() of each file; nothing is compiled until a().
   */
  public CanvasShader(com.badlogic.gdx.d.a vertexFile, com.badlogic.gdx.d.a fragmentFile)
  {
    this.vertexSource = vertexFile.q();
    this.fragmentSource = fragmentFile.q();
    this.depthTest = true;
  }

  public CanvasShader(String vertexSource, String fragmentSource)
  {
    this.vertexSource = vertexSource;
    this.fragmentSource = fragmentSource;
    this.depthTest = true;
  }

  /**
   * Returns 0 for every other shader.
   */
  @Override
  public int a(k other)
  {
    return 0;
  }

  @Override
  public void a()
  {
    this.shaderProgram = new ShaderProgram(this.vertexSource, this.fragmentSource);
    // Throws x with the program's b() text when c() is false, so a failed build caches no
    // locations.
    if (!this.shaderProgram.c())
      throw new x(this.shaderProgram.b());
    this.projViewLocation = this.shaderProgram.i("u_projView");
    this.modelViewLocation = this.shaderProgram.i("u_modelView");
    this.texCoordLocation = this.shaderProgram.e("a_texCoord0");
    this.colorLocation = this.shaderProgram.e("a_color");
  }

  @Override
  public void a(a_2 camera, m renderer)
  {
    this.camera = camera;
    this.renderer = renderer;
    this.shaderProgram.d();
    this.shaderProgram.a(this.projViewLocation, camera.f);
    // GL_LEQUAL depth test, GL_BACK face culling
    renderer.a(515);
    renderer.b(1029);
  }

  public void setDepthTest(boolean depthTest)
  {
    this.depthTest = depthTest;
  }

  /**
   * Answers depthTest for every renderable; it is true unless setDepthTest changed it.
   */
  @Override
  public boolean a(i renderable)
  {
    return this.depthTest;
  }

  @Override
  public void b()
  {
    this.shaderProgram.f();
  }

  @Override
  public void b(i renderable)
  {
    // The renderable's a goes into u_modelView before its b is given the program.
    this.shaderProgram.a(this.modelViewLocation, renderable.a);
    renderable.b.a(this.shaderProgram, true);
  }

  @Override
  public void h()
  {
    this.shaderProgram.h();
  }
}
