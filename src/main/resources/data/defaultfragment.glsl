#ifdef GL_ES
precision mediump float;
#endif
varying vec4 vColor;
varying vec2 vTexCoord;

void main() {
	// models carry no colour of their own: a plain light grey
	gl_FragColor = vec4(0.8, 0.8, 0.8, 1.0);
}
