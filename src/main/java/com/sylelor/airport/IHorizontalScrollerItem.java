/*
 * An item HorizontalScroller can place with setPosition; it reads getX and the bounding rectangle
 * for layout and culling.
 */
package com.sylelor.airport;

import com.badlogic.gdx.math.Rectangle;

public interface IHorizontalScrollerItem extends IDrawable, ITouchHandler {
	public void setX(float x);
	public float getX();
	public void setY(float y);
	public float getY();
	public void setPosition(float x, float y);
	public Rectangle getBoundingRectangle();
}
