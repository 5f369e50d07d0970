/*
 * Things that are advanced by update() and then drawn by render() each frame.
 */
package com.sylelor.airport;

public interface IDrawable {
	public void update();
	public void render();
}
