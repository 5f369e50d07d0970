/*
 * Wraps the libGDX BitmapFont so each draw call is skipped when the text's rectangle fails
 * Misc.inCameraFrustum. Every draw variant builds a Rectangle at (x, y) sized by getBounds or
 * getWrappedBounds, tests it, and only then delegates to the superclass. A culled call returns
 * null instead of TextBounds, so callers must handle null.
 */
package com.sylelor.airport;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class MyBitmapFont extends BitmapFont {

	public MyBitmapFont(FileHandle fontFile, TextureAtlas.AtlasRegion region, boolean flip) {
		super(fontFile, region, flip);
	}
	
	@Override
	public TextBounds draw (SpriteBatch spriteBatch, CharSequence sequence, float x, float y) {
		if(Misc.inCameraFrustum(getBoundingRectangle(sequence, x, y)))
			return super.draw(spriteBatch, sequence, x, y);
		else
			return null;
	}
	
	/**
	 * obliczanie prostokąta otaczającego wyświetlany string
	 * @param sequence
	 * @param x
	 * @param y
	 * @return Rectangle
	 */
	private Rectangle getBoundingRectangle(CharSequence sequence, float x, float y) {
		// Width and height come from the font's measurement of the whole sequence, and the
		// rectangle's corner is placed at the draw position as given.
		TextBounds bounds = this.getBounds(sequence);
		return new Rectangle(x, y, bounds.width, bounds.height);
	}
	
	public TextBounds draw(SpriteBatch spriteBatch, CharSequence sequence, float x, float y, int start, int end) {
		if(Misc.inCameraFrustum(getBoundingRectangle(sequence, x, y, start, end)))
			return super.draw(spriteBatch, sequence, x, y, start, end);
		else 
			return null;
	}
	
	private Rectangle getBoundingRectangle(CharSequence sequence, float x, float y, int start, int end) {
		// Only the start..end slice is measured, matching the characters the ranged draw renders;
		// start 2 and end 5 measure three characters.
		return getBoundingRectangle(sequence.subSequence(start, end), x, y);
	}
	
	public TextBounds drawMultiLine (SpriteBatch spriteBatch, CharSequence sequence, float x, float y) {
		// The multi-line variants are tested with the single-line measurement of the whole
		// sequence.
		if(Misc.inCameraFrustum(getBoundingRectangle(sequence, x, y)))
			return super.drawMultiLine(spriteBatch, sequence, x, y);
		else
			return null;
	}
	
	public TextBounds drawMultiLine (SpriteBatch spriteBatch, CharSequence sequence, float x, float y, float alignmentWidth,
		HAlignment alignment) {
		if(Misc.inCameraFrustum(getBoundingRectangle(sequence, x, y)))
			return super.drawMultiLine(spriteBatch, sequence, x, y, alignmentWidth,	alignment);
		else
			return null;
	}

	public TextBounds drawWrapped (SpriteBatch spriteBatch, CharSequence sequence, float x, float y, float wrapWidth) {
		if(Misc.inCameraFrustum(getWrappedBoundingRectangle(sequence, x, y, wrapWidth)))
			return super.drawWrapped(spriteBatch, sequence, x, y, wrapWidth);
		else
			return null;
	}
	
	private Rectangle getWrappedBoundingRectangle(CharSequence sequence, float x, float y, float wrapWidth) {
		// Measured with wrapping at wrapWidth, so the height covers every wrapped line; the
		// alignment variant below reuses this same test.
		TextBounds bounds = this.getWrappedBounds(sequence, wrapWidth);
		return new Rectangle(x, y, bounds.width, bounds.height);
	}
	
	public TextBounds drawWrapped (SpriteBatch spriteBatch, CharSequence sequence, float x, float y, float wrapWidth,
		HAlignment alignment) {
		if(Misc.inCameraFrustum(getWrappedBoundingRectangle(sequence, x, y, wrapWidth)))
			return super.drawWrapped(spriteBatch, sequence, x, y, wrapWidth, alignment);
		else
			return null;
	}
}
