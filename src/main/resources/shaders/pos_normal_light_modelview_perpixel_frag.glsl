#ifdef GL_ES
precision mediump float;
#endif
uniform vec3 lightPos;
uniform vec4 lightColor;
uniform vec3 fallOff;
uniform vec4 AmbientColor;
varying vec3 v_normal;
varying vec3 v_world;

void main() {
	float lambert = max(dot(normalize(v_normal), normalize(lightPos - v_world)), 0.0);
	float d = length(lightPos - v_world);
	float attenuation = 1.0 / (fallOff.x + fallOff.y * d + fallOff.z * d * d);
	vec3 light = AmbientColor.rgb * AmbientColor.a + lightColor.rgb * lightColor.a * lambert * attenuation;
	gl_FragColor = vec4(vec3(0.8) * light, 1.0);
}
