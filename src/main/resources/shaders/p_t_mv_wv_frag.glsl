#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
uniform vec3 lightPos;
uniform vec4 lightColor;
uniform vec3 fallOff;
uniform vec4 AmbientColor;
varying vec2 v_texCoord;
varying vec3 v_world;

void main() {
	vec4 base = texture2D(u_texture, v_texCoord);
	float d = length(lightPos - v_world);
	float attenuation = 1.0 / (fallOff.x + fallOff.y * d + fallOff.z * d * d);
	vec3 light = AmbientColor.rgb * AmbientColor.a + lightColor.rgb * lightColor.a * attenuation;
	gl_FragColor = vec4(base.rgb * light, base.a);
}
