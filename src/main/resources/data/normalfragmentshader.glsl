#ifdef GL_ES
#define LOWP lowp
precision mediump float;
#else
#define LOWP
#endif
varying LOWP vec4 vColor;
varying vec2 vTexCoord;
uniform sampler2D u_texture;   // diffuse, unit 0
uniform sampler2D u_normals;   // normal map, unit 1
uniform vec2 Resolution;       // screen size in pixels
uniform vec3 LightPos;         // light position, x and y in 0..1 of the screen
uniform vec4 LightColor;       // alpha is intensity
uniform vec4 AmbientColor;     // alpha is intensity
uniform vec3 Falloff;          // attenuation coefficients

void main() {
	vec4 diffuse = texture2D(u_texture, vTexCoord);
	vec3 normal = normalize(texture2D(u_normals, vTexCoord).rgb * 2.0 - 1.0);
	vec3 toLight = vec3(LightPos.xy - gl_FragCoord.xy / Resolution.xy, LightPos.z);
	toLight.x *= Resolution.x / Resolution.y;
	float d = length(toLight);
	float lambert = max(dot(normal, normalize(toLight)), 0.0);
	float attenuation = 1.0 / (Falloff.x + Falloff.y * d + Falloff.z * d * d);
	vec3 intensity = AmbientColor.rgb * AmbientColor.a + LightColor.rgb * LightColor.a * lambert * attenuation;
	gl_FragColor = vColor * vec4(diffuse.rgb * intensity, diffuse.a);
}
