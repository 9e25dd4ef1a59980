#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
varying vec2 v_texCoord;
varying vec3 v_normal;

void main() {
	vec4 base = texture2D(u_texture, v_texCoord);
	float lambert = max(dot(normalize(v_normal), normalize(vec3(0.3, 1.0, 0.5))), 0.0);
	gl_FragColor = vec4(base.rgb * (0.4 + 0.6 * lambert), base.a);
}
