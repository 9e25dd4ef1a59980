attribute vec4 a_position;
attribute vec4 a_color;
uniform mat4 u_projView;
uniform mat4 u_modelView;
varying vec4 v_color;

void main() {
	vec4 world = u_modelView * a_position;
	v_color = a_color;
	gl_Position = u_projView * world;
}
