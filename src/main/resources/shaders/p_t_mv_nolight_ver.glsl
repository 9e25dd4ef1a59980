attribute vec4 a_position;
attribute vec2 a_texCoord0;
uniform mat4 u_projView;
uniform mat4 u_modelView;
varying vec2 v_texCoord;

void main() {
	vec4 world = u_modelView * a_position;
	v_texCoord = a_texCoord0;
	gl_Position = u_projView * world;
}
