#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
uniform sampler2D u_overlay;
varying vec2 v_texCoord;

void main() {
	vec4 base = texture2D(u_texture, v_texCoord);
	vec4 over = texture2D(u_overlay, v_texCoord);
	gl_FragColor = vec4(mix(base.rgb, over.rgb, over.a), max(base.a, over.a));
}
