/*
 * Describes a background by file name, with lights, runways and the accepted types per runway,
 * looked up by number.
 */
package com.sylelor.airport;

import com.badlogic.gdx.utils.IntArray;

public interface IBackground {
	public String getFilename();
	public float[] getLightsCoords(int number);
	public MySprite getLight(int number);
	public IntArray getAcceptedTypes(int runway);
	public float[] getRunways(int number);
}
