attribute vec4 a_position;
attribute vec4 a_color;
attribute vec3 a_normal;
uniform mat4 u_projView;
uniform mat4 u_modelView;
varying vec4 v_color;
varying vec3 v_normal;
varying vec3 v_world;

void main() {
	vec4 world = u_modelView * a_position;
	v_color = a_color;
	v_normal = mat3(u_modelView) * a_normal;
	v_world = world.xyz;
	gl_Position = u_projView * world;
}
