/*
 * Draws a short-lived lightning bolt. create turns start and end points, given as fractions of the
 * screen, into pixels; it builds a jagged, branching set of segments into a bolt's mesh and starts
 * a 400-unit countdown. update counts each bolt down and marks it drawable while time is left.
 * render draws drawable bolts as GL lines whose alpha fades with the remaining time. Bolt
 * generation reuses the shared segments, newSegments, vector and verticesPOOL scratch buffers.
 */
package com.sylelor.airport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public final class Lightning
{
	public static final int LIGHTNING_COUNT = 1;
	private int last = 0;
	private final LightningBoltEffect[] lightingBoltEffect = new LightningBoltEffect[ LIGHTNING_COUNT ];
	private final boolean[] drawable = new boolean[ LIGHTNING_COUNT ];
	public void create(final float x1, final float y1, final float x2, final float y2)
	{
		last = (last < 0)?++last:0;
		// scale relative coordinates to screen coordinates

		final float vec1X = x1 * Gdx.graphics.getWidth();
		final float vec1Y = y1 * Gdx.graphics.getHeight();
		final float vec2X = x2 * Gdx.graphics.getWidth();
		final float vec2Y = y2 * Gdx.graphics.getHeight();

		generateLightningBolt(new Vector2(vec1X, vec1Y), new Vector2(vec2X, vec2Y), 400, lightingBoltEffect[last]);
	}
	public void update(int deltaTime)
	{
		for ( int i=0; i < LIGHTNING_COUNT; i++ )
		{
			drawable[i] = !lightingBoltEffect[i].update(deltaTime);
		}
	}
	public void render()
	{
		// Additive blending makes overlapping branches brighter instead of covering each other.
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); // additive blending
        Gdx.gl.glLineWidth(1.0f);
		// just draw to screen
		for ( int i=0; i < LIGHTNING_COUNT; i++ )
		{
			if ( drawable[i] )
			{
				lightingBoltEffect[i].renderMesh();
			}
		}
	}

	private class LightningBoltEffect
	{
		int currentTime;
		int totalTime;
		int size = 0;
		final Mesh mesh = new Mesh(false, MAX2, MAX2, new VertexAttribute(Usage.Position, 2, "line_positions"));
		/**
		 * Subtracts deltaTime while time is positive; once it reaches or passes zero it is pinned
		 * to 0 on the next call. It returns true only at exactly 0, which the caller inverts to
		 * hide the bolt.
		 */
		final boolean update(int deltaTime)
		{
			currentTime = (currentTime > 0)?currentTime - deltaTime:0;
			return (currentTime == 0);
		}
		final void renderMesh()
		{
			// Fades from 1 down to 0, e.g. 200 left of 400 gives alpha 0.5; the random factor
			// makes red, green and alpha flicker between 0.45 and 0.95 times their base.
			float alpha = (float)currentTime/totalTime;
			float blue = 0.5f * (0.9f + random.nextFloat());
			Gdx.gl10.glColor4f(blue, blue, 1f , blue * alpha);
			mesh.render(GL10.GL_LINES, 0, size);
		}
	}

	protected final Vector2 tmpVec = new Vector2();
	protected final Vector2 midPoint = new Vector2();
	protected final Vector2 direction = new Vector2();
	protected final Vector2 perpendicular = new Vector2();
	private static final int MAX = 128;
	private static final int MAX2 = MAX * 2;

	private class Beam {
		final Vector2 vec1 = new Vector2();
		final Vector2 vec2 = new Vector2();
		final void create(Vector2 vec1, Vector2 vec2)
		{
			this.vec1.set(vec1);
			this.vec2.set(vec2);
		}
	}
	private Beam segment;
	private final Beam[] segments = new Beam[MAX];
	private final Beam[] newSegments = new Beam[MAX2];
	private final Random random = new Random();
	/**
	 * Runs five passes of midpoint displacement. Each segment is split at its midpoint, pushed
	 * sideways by up to half of offsetAmount. offsetAmount halves each pass: 128, 64, 32, 16, 8.
	 * Sometimes a branch is also added, with a chance per split between 0.25 and 0.5.
	 */
	protected void generateLightningBolt(Vector2 _start, Vector2 _end, int _duration, LightningBoltEffect bolt) {
		int cnt = 0;
		segments[cnt++].create(_start, _end);

		int offsetAmount = MAX;
		float branches = 0.25f * (1 + random.nextFloat());
		for (int i = 0, n = 5; i < n; i++) {
			int currentCount = cnt;
			cnt=0;
			for (int j = 0; j < currentCount; j++) {
				segment = segments[j];
				midPoint.set((segment.vec1.x + segment.vec2.x) / 2, (segment.vec1.y + segment.vec2.y) / 2);
				// Offset is taken across the segment, perpendicular to its direction.
				perpendicular.set(segment.vec1.y - segment.vec2.y, segment.vec2.x - segment.vec1.x);
				perpendicular.nor().mul((random.nextFloat() - 0.5f) * offsetAmount);
				midPoint.add(perpendicular);

				//split to new branch?
				if (random.nextFloat() < branches) {
					//the direction & length of the new branch
					tmpVec.set(midPoint);
					// sub changes tmpVec in place, so direction becomes midpoint minus vec1.
					// tmpVec is then reset so the branch ends at midpoint plus direction, rotated
					// up to ±30 degrees.
					direction.set(tmpVec.sub(segment.vec1));
					tmpVec.set(midPoint);
					direction.rotate((random.nextFloat() - 0.5f) * 60);
					newSegments[cnt++].create(midPoint, tmpVec.add(direction));
				}
				newSegments[cnt++].create(segment.vec1, midPoint);
				newSegments[cnt++].create(midPoint, segment.vec2);
			}
			int count;
			// Only the first MAX new segments are copied back, capping the working set at 128.
			if (cnt < MAX) {
				count = cnt;
			} else {
				count = MAX;
			}
			for (int k = 0; k < count; k++) {
				segments[k].create(newSegments[k].vec1, newSegments[k].vec2);
			}
			offsetAmount >>= 1;
		}
		bolt.currentTime = _duration;
		bolt.totalTime = _duration;

		// Divides by screen size to turn coordinates back into 0–1 fractions; each segment fills
		// four floats and two indices. For 10 segments that is 20 vertices, 40 floats and 20
		// indices.
		if (cnt >= MAX) cnt = MAX;
		short[] indices = new short[cnt << 1];
		for (int i=0; i < cnt; i++) {
			verticesPOOL[i << 2] 		= segments[i].vec1.x / Gdx.graphics.getWidth();
			verticesPOOL[(i << 2) + 1] 	= segments[i].vec1.y / Gdx.graphics.getHeight();
			verticesPOOL[(i << 2) + 2] 	= segments[i].vec2.x / Gdx.graphics.getWidth();
			verticesPOOL[(i << 2) + 3] 	= segments[i].vec2.y / Gdx.graphics.getHeight();
			indices[i << 1] = (short)(i << 1);
			indices[(i << 1) + 1] = (short)((i << 1) + 1);
		}
		cnt <<= 1;
		bolt.size = cnt;
		bolt.mesh.setVertices(verticesPOOL, 0, cnt << 1);
		bolt.mesh.setIndices(indices, 0, cnt);
	}

	/**
	 * Holds 256 two-float vertices, enough for MAX segments of two points each.
	 */
	private final float[] verticesPOOL = new float[MAX2 << 1];
	private void polygonFast(Mesh mesh, float[] _vX, float[] _vY, int _num) {
		short[] indices = new short[_num];
		for (short a=0; a < _num; a++)
		{
			verticesPOOL[(a<<1)] = _vX[a];
			verticesPOOL[(a<<1) + 1] = _vY[a];
			indices[a] = a;
		}
		mesh.setVertices(verticesPOOL, 0, _num << 1);
		mesh.setIndices(indices, 0, _num);
	}

	/**
	 * Each bolt mesh is first filled with MAX2 zero vertices, and all Beam objects are
	 * preallocated, so generation only overwrites existing objects.
	 */
	public Lightning() {
		final float[] vX = new float[MAX2];
		final float[] vY = new float[MAX2];
		int a;
		for (a = 0; a < LIGHTNING_COUNT; a++) {
			lightingBoltEffect[a] = new LightningBoltEffect();
			polygonFast(lightingBoltEffect[a].mesh, vX, vY, MAX2);
		}
		for (a = 0; a < MAX; a++) {
			segments[a] = new Beam();
		}
		for (a = 0; a < MAX2; a++) {
			newSegments[a] = new Beam();
		}
	}
}
