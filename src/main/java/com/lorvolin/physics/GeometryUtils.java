/*
 * Static helpers that convert between pixel and normalized screen units, build rotations from
 * direction vectors, and read or write plain-text geometry and record files. The readers split the
 * file text into lines and act on lines beginning with v, l, o or f. Index pairs from l lines are
 * 1-based in the file and are reduced by one before use. Results become vertex lists, index pairs,
 * PoseData points or ModelTransform instances, and the writers join serialized records with
 * caller-given separators. The rotation helpers and several loaders share the static tmpQuat and
 * tmpVecA to tmpVecC, so a returned object is the same instance on every call and changes on the
 * next one.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.y;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.editor2.PoseData;
import com.lorvolin.editor2.TrackObject;
import com.lorvolin.editor2.TrackSpec;
import com.lorvolin.model.Platform;

import java.io.IOException;
import java.io.Writer;

public class GeometryUtils {

	public static final int MAX_SAMPLES = 8;
	public static final short TYPE_VERTEX = 0x0001;
	public static final short TYPE_EDGE = 0x0002;
	public static final short TYPE_FACE = 0x0004;
	public static final short TYPE_BODY = 0x0008;

	/**
	 * Equals the four TYPE_ bits 1, 2, 4 and 8 combined.
	 */
	public static final short TYPE_ALL_MASK = 15;

	public static final short LAYER_BASE = 1 << 0;
	public static final short LAYER_ONE = 1 << 0;
	public static final short LAYER_TWO = 1 << 0;
	public static final short LAYER_THREE = 1 << 0;
	public static final short LAYER_FOUR = 1 << 1;
	public static final short LAYER_FIVE = 1 << 2;
	public static final short LAYER_SIX = 1 << 3;

	/**
	 * Evaluates to 2 | 4 | 8 = 14, so it leaves out bit 1, which LAYER_BASE through LAYER_THREE
	 * share.
	 */
	public static final short LAYER_MASK = (short) (LAYER_FOUR | LAYER_FIVE | LAYER_SIX);

	public static final short GROUP_A = 1 << 0;
	public static final short GROUP_B = 1 << 0;
	public static final short GROUP_C = 1 << 0;

	public static final int STATE_ONE = 1;
	public static final int STATE_ACTIVE = 2;
	public static final int STATE_DONE = 3;
	public static final int STATE_FOUR = 4;
	public static final int STATE_FIVE = 5;
	public static final int STATE_SIX = 6;
	public static final int STATE_SEVEN = 7;

	static final float NDC_SPAN = 2f;
	static final float NDC_SPAN_Y = 2f;
	public static final float EPSILON = 0.000001f;
	public static final float MIN_ANGLE = 0f;
	public static final float ZERO_X = 0f;
	public static final float ZERO_Y = 0f;
	public static final float MARGIN = 20f;

	public static final float MAX_LENGTH = 21.89f;

	public static final float PERCENT_MAX = 100;
	public static final float OFFSET_Y = 67f;
	public static final float SMOOTHING = 0.1f;
	public static final float DOUBLE = 2f;
	public static final float ZERO_Z = 0f;

	public static final int COUNT_TWO = 2;
	public static final int COUNT_THREE = 3;
	public static final int COUNT_FOUR = 4;
	public static final int COUNT_FIVE = 5;
	public static final int COUNT_SIX = 6;
	public static final int COUNT_SEVEN = 7;

	/**
	 * These read GameConfig once when the class initializes. The derived scales keep those values
	 * even if screenWidth or screenHeight change later.
	 */
	static final float SCREEN_WIDTH = GameConfig.screenWidth;
	static final float SCREEN_HEIGHT = GameConfig.screenHeight;
	/**
	 * Example: with a width of 800, NDC_SCALE_X is 2/800 = 0.0025, so 200 pixels map to 0.5.
	 */
	static final float NDC_SCALE_X = NDC_SPAN / SCREEN_WIDTH;
	static final float NDC_SCALE_Y = NDC_SPAN_Y / SCREEN_HEIGHT;
	static final float HALF_WIDTH = SCREEN_WIDTH / 2f;
	static final float HALF_HEIGHT = SCREEN_HEIGHT / 2f;
	public static final float COS_LIMIT_ANGLE = (float) Math.cos(1.1693705320358276);

	/**
	 * Shared scratch objects. The rotation helpers return tmpQuat itself and directionAlong
	 * returns tmpVecA, so a caller that keeps a result must copy it before calling any helper here
	 * again. Calls from several threads also share these same instances.
	 */
	private static y tmpQuat = new y();

	private static Vector3 tmpVecA = new Vector3();
	private static Vector3 tmpVecB = new Vector3();
	private static Vector3 tmpVecC = new Vector3();

	public static final float pixelsToNdcX(float dx) {
		return dx * NDC_SCALE_X;

	}

	/**
	 * Maps -1..1 onto 0..range. With range 100, value 0 gives 50 and value 0.5 gives 75.
	 */
	public static float scaleFromUnit(float value, float range) {
		return ((value + 1f) / 2f) * range;
	}

	/**
	 * Returns the second index of the first pair whose first index equals currentIndex, or -1 when
	 * none does. With duplicate starts, the earlier pair wins.
	 */
	static int findEdgeTarget(int currentIndex, Array<IntPair> edges) {
		for (int i = 0; i < edges.size; i++) {
			if (edges.a(i).first == currentIndex) {
				return edges.a(i).second;
			}
		}
		return -1;
	}

	/**
	 * A vertex within EPSILON of start takes priority. The fallback returns first only after
	 * checking that it equals 0, so the result is a matching vertex index, 0, or -1.
	 */
	static int findStartIndex(Vector3 start, Array<Vector3> vertices, Array<IntPair> edges) {
		// 1. Buscar si hay un vértice prácticamente en 'start'
		for (int i = 0; i < vertices.size; i++) {
			Vector3 vertCoord = vertices.a(i);
			if (start.g(vertCoord) < EPSILON) {
				return i;
			}
		}
		// 2. Si no, buscar el primer borde que empiece en el índice 0
		for (int i = 0; i < edges.size; i++) {
			if (edges.a(i).first == 0) {
				return edges.a(i).first;
			}
		}

		return -1;
	}

	/**
	 * Resets tmpQuat with m() and then writes into it. The angle comes from the acos of
	 * tmpVecC.h(tmpVecB), with tmpVecB fixed at (0, 0, -1).
	 */
	public static y rotationFromNormal(Vector3 normal) {
		tmpVecA.a(ZERO_X, ZERO_Y, -1f);
		tmpVecB.a(ZERO_X, ZERO_Y, -1f);
		tmpVecC.a(normal).k();
		tmpQuat.m();
		tmpVecA.i(tmpVecC);
		tmpVecA.k();
		float dotProduct = (float) Math.acos(tmpVecC.h(tmpVecB));
		float degreesAngle = dotProduct * 57.295776f;
		tmpQuat.a(tmpVecA, degreesAngle);
		return tmpQuat;
	}

	/**
	 * Works against a fixed reference held in tmpVecB, (0, -1, 0). tmpVecC is set from p2 and p1
	 * again after tmpVecA.i has used it, and the angle is then taken from it.
	 */
	public static y rotationAlongEdge(Vector3 p1, Vector3 p2) {
		tmpVecA.a(ZERO_X, -1f, ZERO_Z);
		tmpVecB.a(ZERO_X, -1f, ZERO_Z);
		tmpVecC.a(p2).c(p1).k();
		tmpQuat.m();
		tmpVecA.i(tmpVecC);
		tmpVecA.k();
		tmpVecC.a(p2).c(p1).k();
		float radians = (float) Math.acos(tmpVecC.h(tmpVecB));
		float degrees = radians * 57.295776f;
		// degrees == degrees is false only for NaN, which Math.acos returns for an argument
		// outside -1..1. In that case tmpQuat keeps the state m() gave it.
		if (degrees == degrees) { // Validación de NaN
			tmpQuat.a(tmpVecA, degrees);
		}
		return tmpQuat;
	}

	/**
	 * Relies on directionAlong leaving its result in tmpVecA. The return value is ignored and
	 * tmpVecA is read directly, so nothing may write tmpVecA between the two calls. angle reaches
	 * tmpQuat.a as given, with no acos step.
	 */
	public static y rotationWithAngle(Vector3 p1, Vector3 p2, float angle) {
		directionAlong(p1, p2);
		tmpQuat.m();
		tmpQuat.a(tmpVecA, angle);
		return tmpQuat;
	}

	/**
	 * Builds samples points on the p1 side, a copy of p2, then samples points on the p3 side,
	 * 2*samples+1 in total (17 for samples 8). samples must be above zero, since both step sizes
	 * divide by it.
	 */
	public static Array<Vector3> smoothCurvePoints(Vector3 p1, Vector3 p2, Vector3 p3, float smoothing, int samples) {
		Array<Vector3> result = new Array<Vector3>();
		tmpVecA.a(p2).c(p1).k();
		tmpVecB.a(p3).c(p2).k();

		float distPre = p1.f(p2);
		float distPost = p3.f(p2);

		// Reach on each side is capped at smoothing*samples. With smoothing 0.1 and samples 8 the
		// cap is 0.8, so distPre 2 gives stepPre 0.1, while distPre 0.4 gives 0.05.
		float maxSafeDist = smoothing * samples;
		float stepPre = (distPre > maxSafeDist ? maxSafeDist : distPre) / samples;
		float stepPost = (distPost > maxSafeDist ? maxSafeDist : distPost) / samples;

		// i runs from samples down to 1, so the first point built uses the largest offset,
		// samples*stepPre, and the last uses stepPre.
		for (int i = samples; i > 0; i--) {
			Vector3 point = new Vector3(ZERO_Z, ZERO_Z, ZERO_Z);
			tmpVecC.a(tmpVecA).j((float) i * stepPre).j(-1f);
			point.a(p2).b(tmpVecC);
			result.a(point);
		}

		result.a(new Vector3(p2));

		for (int i = 1; i <= samples; i++) {
			Vector3 point = new Vector3(ZERO_Z, ZERO_Z, ZERO_Z);
			tmpVecC.a(tmpVecB).j((float) i * stepPost);
			point.a(p2).b(tmpVecC);
			result.a(point);
		}

		// Suavizado mediante promedio de cada punto con sus vecinos
		for (int i = 0; i < result.size; i++) {
			int prev = i - 1;
			int next = i + 1;

			// Ignora los extremos para evitar ArrayOutOfBounds
			if (prev < 0 || next > result.size - 1) {
				continue;
			}

			// Promedio de 3 vecinos
			tmpVecA.a(result.a(prev)).b(result.a(i)).b(result.a(next)).j(0.33333334f);
			result.a(i).a(tmpVecA);
		}

		return result;
	}

	/**
	 * Keeps only edges that cross the index boundary value, storing the end at or below value
	 * first. With value 5, "l 3 9" and "l 9 3" both become (2, 8), while "l 2 4" and "l 7 9" are
	 * dropped. Returns null when the handle check fails, and an empty list for empty text.
	 */
	public static Array<IntPair> loadEdgesFromFile(String path, String sep, String nomos,
			int value) {
		FileHandle handle;
		// Only the Android branch puts sep between path and nomos, and it opens the file through a
		// different accessor from the other platforms.
		if (GameConfig.platform == Platform.ANDROID) {
			handle = Gdx.files.b(path + sep + nomos);
		} else {
			handle = Gdx.files.d(path + nomos);
		}
		if (!handle.e()) {
			return null;
		}
		String content = handle.q();
		Array<IntPair> outputList = new Array<IntPair>();
		IntPair auxEdge;
		if (content.length() > 0) {
			String[] lines = content.split("\n");
			for (int i = 0; i < lines.length; i++) {
				// startsWith also accepts any longer tag beginning with l.
				if (lines[i].startsWith("l")) {
					String[] fields = lines[i].split(" ");
					// Parsing + -1 en una sola instrucción
					int a = GeometryUtil.parseIntOr(fields, 1, 0) - 1;
					int b = GeometryUtil.parseIntOr(fields, 2, 0) - 1;

					// Normalizamos: el primer elemento siempre debe ser <= value
					if (a <= value && b > value) {
						auxEdge = new IntPair(a, b);
					} else if (a > value && b <= value) {
						auxEdge = new IntPair(b, a);
					} else {
						continue; // No es una arista de interés para este contexto
					}
					outputList.a(auxEdge);
				}
			}
		}
		return outputList;
	}

	/**
	 * Every v line is kept, so 0-based edge indices still point at the right vertices, but only
	 * edges with both ends above maxVertexIdx take part in the walk. Returns null when the handle
	 * check fails.
	 */
	public static Array<Vector3> loadVerticesOrdered(String path, String sep, String nomos, int maxVertexIdx,
			Vector3 startCoord) {
		FileHandle handle;
		// 1. Carga de archivo
		if (GameConfig.platform == Platform.ANDROID) {
			handle = Gdx.files.b(path + sep + nomos);
		} else {
			handle = Gdx.files.d(path + nomos);
		}

		if (!handle.e())
			return null;

		String content = handle.q();
		Array<Vector3> rawVertices = new Array<>();
		Array<IntPair> rawEdges = new Array<>();

		if (content.length() > 0) {
			String[] lines = content.split("\n");
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];

				if (line.startsWith("v")) {
					String[] fields = line.split(" ");
					Vector3 p = new Vector3(GeometryUtil.parseFloatOr(fields, 1, ZERO_X),
							GeometryUtil.parseFloatOr(fields, 2, ZERO_Y), GeometryUtil.parseFloatOr(fields, 3, ZERO_Z));
					rawVertices.a(p);
				}

				if (line.startsWith("l")) {
					String[] fields = line.split(" ");
					int idxA = GeometryUtil.parseIntOr(fields, 1, 0) - 1;
					int idxB = GeometryUtil.parseIntOr(fields, 2, 0) - 1;

					// Filtro: Solo aristas que conecten vértices relevantes (> maxVertexIdx)
					if (idxA > maxVertexIdx && idxB > maxVertexIdx) {
						rawEdges.a(new IntPair(idxA, idxB));
					}
				}
			}
		}

		// 2. Ordenamiento de la silueta (Walk the Edges)
		Array<Vector3> orderedList = new Array<>();
		// When no vertex lies within EPSILON of startCoord, findStartIndex can only fall back to
		// 0. That needs a kept edge starting at 0, so with maxVertexIdx at 0 or above the walk
		// then yields an empty list.
		int currentIndex = findStartIndex(startCoord, rawVertices, rawEdges);

		// The walk emits at most one vertex per kept edge and stops when no edge leads on. From
		// each index it follows the first edge that starts there.
		for (int i = 0; i < rawEdges.size; i++) {
			if (currentIndex < 0) {
				break;
			}
			orderedList.a(rawVertices.a(currentIndex));
			currentIndex = findEdgeTarget(currentIndex, rawEdges);
		}

		return orderedList;

	}

	/**
	 * module.f() runs only after the handle check passes, so a failed check leaves module as it
	 * was. Each v line becomes a PoseData whose angle is its 1-based order among v lines, so the
	 * third v line gets angle 3. The path is always path+sep+nomos through one accessor, whatever
	 * the platform.
	 */
	public static void loadPointsFromFile(Array<PoseData> module, String path, String sep, String nomos) {
		FileHandle handle = Gdx.files.d(path + sep + nomos);

		if (!handle.e())
			return;
		String content = handle.q();
		module.f();
		PoseData joint;
		if (content.length() > 0) {
			String[] lines = content.split("\n");
			int idx = 1;
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];
				if (line.startsWith("v")) {
					joint = new PoseData();
					String[] fields = line.split(" ");

					joint.position.a(GeometryUtil.parseFloatOr(fields, 1, ZERO_X),
							GeometryUtil.parseFloatOr(fields, 2, ZERO_Y), GeometryUtil.parseFloatOr(fields, 3, ZERO_Z));

					joint.angle = idx++;
					module.a(joint);
				}
			}
		}
	}

	/**
	 * Reads the file at path+sep only. Vertices and pairs are gathered over the whole file first,
	 * so v lines may follow the l lines that refer to them. Each l line gives one ModelTransform,
	 * placed from both endpoints with factor 0.5, turned by GeometryUtil.rotationBetween from
	 * GeometryUtil.RIGHT toward the pair's direction, and tagged with value.
	 */
	public static void buildQuadsFromEdges(String path, String sep, int value, Array<ModelTransform> output) {
		FileHandle handle = Gdx.files.d(path + sep);

		if (!handle.e()) {
			return;
		}

		String content = handle.q();
		Array<Vector3> tmpNodes = new Array<>();
		Array<IntPair> tmpEdges = new Array<>();

		if (content.length() > 0) {
			String[] lines = content.split("\n");

			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];

				if (line.startsWith("v")) {
					String[] parts = line.split(" ");
					Vector3 position = new Vector3();
					position.a(GeometryUtil.parseFloatOr(parts, 1, 0f), GeometryUtil.parseFloatOr(parts, 2, 0f),
							GeometryUtil.parseFloatOr(parts, 3, 0f));
					tmpNodes.a(position);
				}

				if (line.startsWith("l")) {
					String[] parts = line.split(" ");
					tmpEdges.a(new IntPair(GeometryUtil.parseIntOr(parts, 1, 0) - 1,
							GeometryUtil.parseIntOr(parts, 2, 0) - 1));
				}
			}
		}

		for (int i = 0; i < tmpEdges.size; i++) {
			ModelTransform tmpTransform = new ModelTransform();
			tmpVecA.a(tmpNodes.a(tmpEdges.a(i).second)).b(tmpNodes.a(tmpEdges.a(i).first)).j(0.5f);

			tmpTransform.setPosition(tmpVecA);
			tmpVecA.a(tmpNodes.a(tmpEdges.a(i).second)).c(tmpNodes.a(tmpEdges.a(i).first)).k();
			tmpTransform.setRotation(GeometryUtil.rotationBetween(GeometryUtil.RIGHT, tmpVecA));
			tmpTransform.setScale(1f, 1f, 1f);
			tmpTransform.setUserData(value);
			tmpTransform.refreshMatrix();
			output.a(tmpTransform);
		}
	}

	/**
	 * Each entry's serialize(firtsSuffix) is joined with lastSuffix between entries only. Three
	 * entries give s0 + lastSuffix + s1 + lastSuffix + s2, and an empty input writes an empty
	 * string. An IOException is rethrown as RuntimeException.
	 */
	public static void saveFacesToFile(String path, String nomos, Array<ModelTransform> input, String firtsSuffix,
			String lastSuffix) {
		Writer writer = Gdx.files.d(path + nomos).b(false);
		String tmpString = "";
		for (int i = 0; i < input.size; i++) {
			tmpString += input.a(i).serialize(firtsSuffix);
			if (i < input.size - 1) {
				tmpString += lastSuffix;
			}
		}
		try {
			writer.write(tmpString);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads path+sep, and nomos picks which objects count. An o line whose name contains nomos
	 * resets center and vertexCount and turns reading on, while any other o line turns it off.
	 * reading starts true, so face lines before any o line count. Each counted f line adds one
	 * point built from center with factor 1/vertexCount, so a matching object with 8 v lines and
	 * then 6 f lines yields 6 transforms, all from the same center and 1/8.
	 */
	public static void loadFacesFromObj(String path, String sep, String nomos, int value, Array<ModelTransform> output) {

		FileHandle tmpFh = Gdx.files.d(path + sep);

		if (!tmpFh.e()) {
			return;
		}

		String tmpString = tmpFh.q();
		Array<Vector3> tmpPairs = new Array<Vector3>();
		Vector3 coord = new Vector3();
		
		Vector3 center = new Vector3();
		
		if (tmpString.length() > 0) {
			String[] stringList = tmpString.split("\n");
			boolean reading = true;
			int vertexCount = 0;
			
			for (int i = 0; i < stringList.length; i++) {
				if (stringList[i].startsWith("o")) {
					String[] parts = stringList[i].split(" ");
					// Needs a name after a space, because a bare o line has no parts[1] and throws
					// ArrayIndexOutOfBoundsException.
					if (parts[1].contains(nomos)) {
						center.a(ZERO_X, ZERO_X, ZERO_X);
						reading = true;
						vertexCount = 0;
					} else {
						reading = false;
					}
				}

				// v lines add to center and vertexCount whether or not reading is on, until the
				// next matching o line resets them.
				if (stringList[i].startsWith("v")) {
					String[] parts = stringList[i].split(" ");
					coord.a(GeometryUtil.parseFloatOr(parts, 1, 0), GeometryUtil.parseFloatOr(parts, 2, 0),
							GeometryUtil.parseFloatOr(parts, 3, 0));
					vertexCount = vertexCount + 1;
					center.b(coord);

				}

				// An f line that comes before any v line since the last reset meets a vertexCount
				// of 0, which makes the factor 1f/0 infinite.
				if (reading && stringList[i].startsWith("f")) {
					tmpPairs.a(new Vector3(center).j(1f / vertexCount));
				}
			}
		}

		for (int i = 0; i < tmpPairs.size; i++) {
			ModelTransform tmpTransform = new ModelTransform();
			tmpTransform.setPosition(tmpPairs.a(i));
			tmpTransform.setScale(1f, 1f, 1f);
			tmpTransform.setUserData(value);
			tmpTransform.refreshMatrix();
			output.a(tmpTransform);
		}

	}

	/**
	 * Joins each TrackObject's serialize() with separator between entries and writes the result to
	 * filePath+filename, rethrowing an IOException as RuntimeException.
	 */
	public static void savePointRecords(String filePath, String unused, String filename, Array<TrackObject> singleList,
			String separator) {
		Writer writer = Gdx.files.d(filePath + filename).b(false);
		String accumulatedData = "";
		for (int i = 0; i < singleList.size; i++) {
			accumulatedData += singleList.a(i).serialize();

			if (i < singleList.size - 1) {
				accumulatedData += separator;
			}
		}
		try {
			writer.write(accumulatedData);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes to path+fileName, joining each TrackSpec's serialize(firstSuffix, lastSuffix) with
	 * separator between entries.
	 */
	public static void saveSegmentRecords(String path, String nomos, String fileName, Array<TrackSpec> trackList,
			String firstSuffix, String lastSuffix, String separator) {
		Writer writer = Gdx.files.d(path + fileName).b(false);

		String fullOutput = "";
		for (int i = 0; i < trackList.size; i++) {
			fullOutput += trackList.a(i).serialize(firstSuffix, lastSuffix);

			if (i < trackList.size - 1) {
				fullOutput += separator;
			}
		}
		try {
			writer.write(fullOutput);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads src+srcNomos+outNomos and writes src+srcNomos+newNomos, so both files share the same
	 * prefix. All v and l lines are gathered before any output is built.
	 */
	public static void saveSplitSegments(String src, String srcNomos, String outNomos, String newLine, String newNomos) {
		FileHandle tmpFh = Gdx.files.d(src + srcNomos + outNomos);

		if (!tmpFh.e()) {
			return;
		}

		String tmpString = tmpFh.q();
		Array<PoseData> segmentList = new Array<PoseData>();
		PoseData segment;
		Array<Vector3> vertexList = new Array<Vector3>();
		Vector3 vertex;
		Array<IntPair> indexPairs = new Array<IntPair>();
		IntPair auxPair;
		segmentList.f();
		
		if (tmpString.length() > 0) {
			String[] stringList = tmpString.split("\n");

			for (int i = 0; i < stringList.length; i++) {
				if (stringList[i].startsWith("v")) {
					String[] str = stringList[i].split(" ");
					vertex = new Vector3();
					vertex.a(GeometryUtil.parseFloatOr(str, 1, ZERO_X), GeometryUtil.parseFloatOr(str, 2, ZERO_Y),
							GeometryUtil.parseFloatOr(str, 3, ZERO_Z));
					vertexList.a(vertex);
				}

				if (stringList[i].startsWith("l")) {
					String[] str = stringList[i].split(" ");
					auxPair = new IntPair(GeometryUtil.parseIntOr(str, 1, 0) - 1, GeometryUtil.parseIntOr(str, 2, 0) - 1);
					indexPairs.a(auxPair);
				}
			}
		}
		
		int k = 1;
		// Takes the first index of every pair, then the second index of the last pair, so n pairs
		// give n + 1 points numbered 1..n+1. This assumes the pairs form a chain in
		// file order. At least one "l" line is needed, or the lookup at index -1 fails.
		for (int i = 0; i < indexPairs.size; i++) {
			segment = new PoseData();
			segment.angle = k;
			vertex = vertexList.a(indexPairs.a(i).first);
			segment.position.a(vertex);
			segmentList.a(segment);
			k++;
		}
		segment = new PoseData();
		segment.angle = k;
		vertex = vertexList.a(indexPairs.a(indexPairs.size - 1).second);
		segment.position.a(vertex);
		segmentList.a(segment);
		// Entries are joined with newLine between them, never after the last one.
		Writer writer = Gdx.files.d(src + srcNomos + newNomos).b(false);
		String fullOutput = "";
		for (int i = 0; i < segmentList.size; i++) {
			fullOutput += segmentList.a(i).serialize();
			if (i < segmentList.size - 1) {
				fullOutput += newLine;
			}
		}

		try {
			writer.write(fullOutput);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				writer.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Bounds are exclusive, so a point exactly on minX or maxZ counts as outside. Note the order:
	 * minX, maxX, then maxZ before minZ. point.a is checked against the X pair and point.b against
	 * the Z pair.
	 */
	public static boolean isInsideBounds(Vector3 point, float minX, float maxX, float maxZ, float minZ) {
		return point.a < maxX && point.a > minX && point.b < maxZ && point.b > minZ;
	}

	/**
	 * Returns true at the first point GeometryUtil.isSamePoint accepts, and false for an empty
	 * list.
	 */
	public static boolean containsPoint(Array<Vector3> points, Vector3 target) {
		for (int i = 0; i < points.size; i++) {
			if (GeometryUtil.isSamePoint(points.a(i), target)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNearAnyPoint(Array<Vector3> points, Vector3 point, float threshold) {
		for (int i = 0; i < points.size; i++) {
			// Compares against threshold squared, so threshold 0.5 tests against 0.25.
			if (points.a(i).g(point) < threshold * threshold) {
				return true;
			}
		}
		return false;
	}

	// --- Bloque de Matemáticas ---

	public static final float ndcToPixels(float dx) {
		// Inverse of pixelsToNdcX. With a width of 800, 0.5 gives 200 pixels.
		return dx * 1 / NDC_SCALE_X;
	}

	public static final float pixelsToNdcY(float dy) {
		// Uses the height-based scale. With a height of 600, 300 pixels give 1.
		return dy * NDC_SCALE_Y;
	}

	public static final float scaleToNdcAxis(float u) {
		// Gives the same result as pixelsToNdcX, since both multiply by the width-based scale.
		return u * NDC_SCALE_X;
	}

	/**
	 * Returns tmpVecA itself, which rotationWithAngle reads directly afterward.
	 */
	public static Vector3 directionAlong(Vector3 p1, Vector3 p2) {
		tmpVecA.a(ZERO_X, -1f, ZERO_Z);
		tmpVecB.a(ZERO_X, -1f, ZERO_Z);
		tmpVecC.a(p2).c(p1).k();
		tmpVecA.i(tmpVecC);
		tmpVecA.k();
		return tmpVecA;
	}

	/**
	 * Follows the steps of rotationAlongEdge using a single direction in place of a p1, p2 pair,
	 * including the NaN check before tmpQuat.a.
	 */
	public static y rotationFromDirection(com.badlogic.gdx.math.ae direction) {
		tmpVecA.a(ZERO_X, -1f, ZERO_Z);
		tmpVecB.a(ZERO_X, -1f, ZERO_Z);
		tmpVecC.a(direction).k();
		tmpQuat.m();
		tmpVecA.i(tmpVecC);
		tmpVecA.k();
		tmpVecC.a(direction).k();
		float degrees = (float) Math.acos(tmpVecC.h(tmpVecB)) * 57.295776f;
		if (degrees == degrees) {
			tmpQuat.a(tmpVecA, degrees);
		}
		return tmpQuat;
	}

	// --- Carga de Geometría ---

	public static void loadFacesAlt(String path, String nomos, String sep, int n, Array<ModelTransform> l) {
		// Opens path+nomos and matches o names against sep, so the argument roles differ from
		// loadFacesFromObj.
		FileHandle tmpFh = Gdx.files.d(path + nomos);
		if (!tmpFh.e())
			return;
		String tmpString = tmpFh.q();
		Array<Vector3> tmpPairs = new Array<Vector3>();
		Vector3 coord = new Vector3();
		Vector3 center = new Vector3();
		if (tmpString.length() > 0) {
			String[] stringList = tmpString.split("\n");
			boolean reading = true;
			int vertexCount = 0;
			for (int i = 0; i < stringList.length; i++) {
				if (stringList[i].startsWith("o")) {
					String[] parts = stringList[i].split(" ");
					if (parts[1].contains(sep)) {
						center.a(ZERO_X, ZERO_X, ZERO_X);
						reading = true;
						vertexCount = 0;
					} else
						reading = false;
				}
				if (stringList[i].startsWith("v")) {
					String[] parts = stringList[i].split(" ");
					coord.a(GeometryUtil.parseFloatOr(parts, 1, 0), GeometryUtil.parseFloatOr(parts, 2, 0),
							GeometryUtil.parseFloatOr(parts, 3, 0));
					vertexCount = vertexCount + 1;
					center.b(coord);
				}
				if (reading && stringList[i].startsWith("f")) {
					tmpPairs.a(new Vector3(center).j(1 / (float) vertexCount));
					// Turning reading off after the first counted face line makes each matching
					// object yield one point, where loadFacesFromObj yields one point per face
					// line.
					reading = false;
				}
			}
		}
		for (int i = 0; i < tmpPairs.size; i++) {
			ModelTransform tmpTransform = new ModelTransform();
			tmpTransform.setPosition(tmpPairs.a(i));
			tmpTransform.setScale(1f, 1f, 1f);
			tmpTransform.setUserData(n);
			tmpTransform.refreshMatrix();
			l.a(tmpTransform);
		}
	}

	/**
	 * tmpVecC comes from p1 and tmpVecB from p2, and the angle is the acos of tmpVecC.h(tmpVecB).
	 * tmpVecA starts from p2 and is combined with tmpVecC through i(). A NaN angle is skipped here
	 * too.
	 */
	public static y rotationFromTo(Vector3 p1, Vector3 p2) {
		tmpVecA.a(p2);
		tmpVecA.k();
		tmpVecB.a(p2);
		tmpVecB.k();
		tmpVecC.a(p1);
		tmpVecC.k();
		tmpQuat.m();
		tmpVecA.i(tmpVecC);
		tmpVecA.k();
		tmpVecC.a(p1).k();
		float radians = (float) Math.acos(tmpVecC.h(tmpVecB));
		float degrees = radians * 57.295776f;
		if (degrees == degrees) {
			tmpQuat.a(tmpVecA, degrees);
		}
		return tmpQuat;
	}

	/**
	 * Reads path+sep. v lines from every object are kept, so 1-based indices stay file-wide. l
	 * lines are taken only while reading, that is, inside objects whose name contains nomos or
	 * before any o line. Each pair becomes a ModelTransform as in buildQuadsFromEdges, but turned
	 * from GeometryUtil.UNIT_Z.
	 */
	public static void loadFacesWithNormals(String path, String sep, String nomos, int value,
			Array<ModelTransform> output) {
		FileHandle tmpFh = Gdx.files.d(path + sep);
		if (!tmpFh.e()) {
			return;
		}

		String tmpString = tmpFh.q();
		Array<Vector3> tmpNodes = new Array<Vector3>();
		Array<IntPair> tmpEdges = new Array<IntPair>();
		Vector3 auxVertex = new Vector3();
		Vector3 center = new Vector3();
		if (tmpString.length() > 0) {
			String[] stringList = tmpString.split("\n");
			boolean reading = true;
			for (int i = 0; i < stringList.length; i++) {
				if (stringList[i].startsWith("o")) {
					String[] parts = stringList[i].split(" ");
					if (parts[1].contains(nomos)) {
						center.a(ZERO_X, ZERO_Y, ZERO_Z);
						reading = true;
					} else
						reading = false;
				}
				if (stringList[i].startsWith("v")) {
					String[] parts = stringList[i].split(" ");
					auxVertex.a(GeometryUtil.parseFloatOr(parts, 1, 0), GeometryUtil.parseFloatOr(parts, 2, 0),
							GeometryUtil.parseFloatOr(parts, 3, 0));
					tmpNodes.a(new Vector3(auxVertex));
				}
				if (reading && stringList[i].startsWith("l")) {
					String[] parts = stringList[i].split(" ");
					tmpEdges.a(new IntPair(GeometryUtil.parseIntOr(parts, 1, 0) - 1,
							GeometryUtil.parseIntOr(parts, 2, 0) - 1));
				}
			}
		}

		for (int i = 0; i < tmpEdges.size; i++) {
			ModelTransform tmpTransform = new ModelTransform();
			tmpVecA.a(tmpNodes.a(tmpEdges.a(i).second)).b(tmpNodes.a(tmpEdges.a(i).first)).j(0.5f);

			tmpTransform.setPosition(tmpVecA);
			tmpVecA.a(tmpNodes.a(tmpEdges.a(i).second)).c(tmpNodes.a(tmpEdges.a(i).first)).k();
			tmpTransform.setRotation(GeometryUtil.rotationBetween(GeometryUtil.UNIT_Z, tmpVecA));
			tmpTransform.setScale(1f, 1f, 1f);
			tmpTransform.setUserData(value);
			tmpTransform.refreshMatrix();
			output.a(tmpTransform);
		}
	}

}
