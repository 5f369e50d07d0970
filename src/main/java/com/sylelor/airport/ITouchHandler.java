/*
 * Touch callbacks; returning true marks the event as consumed, and HorizontalScroller then stops
 * handling it.
 */
package com.sylelor.airport;

public interface ITouchHandler {
	public boolean touchDown(int x, int y, int pointer);
	public boolean touchDragged(int x, int y, int pointer);
	public boolean touchUp(int x, int y, int pointer);
	public void setRenderAllowed(boolean newValue);
}
