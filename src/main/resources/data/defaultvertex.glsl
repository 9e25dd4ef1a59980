attribute vec4 a_position;
attribute vec4 a_color;
attribute vec2 a_texCoord0;
uniform mat4 u_projView;
uniform mat4 u_modelView;
varying vec4 vColor;
varying vec2 vTexCoord;

void main() {
	vColor = a_color;
	vTexCoord = a_texCoord0;
	// no matrix set (the normal-map quad): the position is already in clip space
	if (u_projView[0] == vec4(0.0) && u_projView[1] == vec4(0.0)) {
		gl_Position = a_position;
	} else {
		gl_Position = u_projView * u_modelView * a_position;
	}
}
