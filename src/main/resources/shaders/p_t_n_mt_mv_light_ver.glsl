attribute vec4 a_position;
attribute vec2 a_texCoord0;
attribute vec3 a_normal;
uniform mat4 u_projView;
uniform mat4 u_modelView;
varying vec2 v_texCoord;
varying vec3 v_normal;

void main() {
	vec4 world = u_modelView * a_position;
	v_texCoord = a_texCoord0;
	v_normal = mat3(u_modelView) * a_normal;
	gl_Position = u_projView * world;
}
