package com.sylelor.airport;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Touch and collision tests on axis-aligned rectangles given by their bottom-left corner, width and
 * height; points on an edge count as inside.
 */
public class OverlapTester {

	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		// The comparisons are strict, so rectangles that only share an edge do not overlap: x 0..1
		// against x 1..2 gives false.
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x && r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}

	public static boolean pointInRectangle(Rectangle r, Vector2 p) {
		return pointInRectangle(r.x, r.y, r.width, r.height, p.x, p.y);
	}

	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return pointInRectangle(r.x, r.y, r.width, r.height, x, y);
	}

	public static boolean pointInRectangle(float x, float y, float width, float height, float px, float py) {
		// All four edges are inclusive, unlike overlapRectangles, so a point on a zero-width
		// rectangle's line is inside it.
		return x <= px && x + width >= px && y <= py && y + height >= py;
	}
}
