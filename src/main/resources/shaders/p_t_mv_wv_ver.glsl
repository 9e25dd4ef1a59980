attribute vec4 a_position;
attribute vec2 a_texCoord0;
uniform mat4 u_projView;
uniform mat4 u_modelView;
varying vec2 v_texCoord;
varying vec3 v_world;

void main() {
	vec4 world = u_modelView * a_position;
	v_texCoord = a_texCoord0;
	v_world = world.xyz;
	gl_Position = u_projView * world;
}
