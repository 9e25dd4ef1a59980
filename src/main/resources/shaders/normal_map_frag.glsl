#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
uniform sampler2D u_normal_map;
uniform vec3 lightPos;
uniform vec4 lightColor;
uniform vec3 fallOff;
uniform vec4 AmbientColor;
varying vec2 v_texCoord;
varying vec3 v_world;

void main() {
	vec4 base = texture2D(u_texture, v_texCoord);
	vec3 normal = normalize(texture2D(u_normal_map, v_texCoord).rgb * 2.0 - 1.0);
	float lambert = max(dot(normal, normalize(lightPos - v_world)), 0.0);
	float d = length(lightPos - v_world);
	float attenuation = 1.0 / (fallOff.x + fallOff.y * d + fallOff.z * d * d);
	vec3 light = AmbientColor.rgb * AmbientColor.a + lightColor.rgb * lightColor.a * lambert * attenuation;
	gl_FragColor = vec4(base.rgb * light, base.a);
}
