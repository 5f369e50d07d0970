/*
 * Draws a string with a MyBitmapFont on a SpriteBatch at a world-space anchor, either as one run
 * or word-wrapped into lines, optionally centered on the anchor. setText, setCentered and
 * setWrapped re-measure through recalculatePositionAndSize, which sets the offset curX/curY, the
 * public width and height and, for wrapped text, the lines list. render then draws at anchor plus
 * offset, converted by Misc into text-camera units. Assigning font, batch or wordSpacing directly
 * re-measures nothing, so such a change shows only after the next setter that triggers a
 * measurement.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

// ###################################################################################
// MyText
// ###################################################################################
public class MyText implements IDrawable
{
	// const
	private static final float LINE_SEPARATION_DISTANCE = 0.02f;

	// members
	public MyBitmapFont font;
	public SpriteBatch batch;

	private String text;

	// position
	private float x;
	private float y;
	/**
	 * Offset from the anchor chosen by centering, in world units; rebuilt from zero on each
	 * measurement and added to x and y when drawing.
	 */
	private float curX;
	private float curY;
	/**
	 * Width and height are in world units, converted back from text-camera units; they are only
	 * refreshed while the text, font and batch are set.
	 */
	public float width;
	public float height;

	private boolean centered;

	private boolean wrapped;
	/**
	 * Wrap width in world units; line widths are compared against it after XtoTextCamera converts
	 * it.
	 */
	private float widthWrap;
	public float wordSpacing;
	/**
	 * Lines built by the wrap measurement, each ending in a space; render reads them only while
	 * wrapped is set.
	 */
	public Array<String> lines;

	// visibility
	public boolean visible;

	// ###################################################################################
	// MyText::setText
	// ###################################################################################
	public void setText(String text)
	{
		// Re-measures only on a real change, since measuring queries getBounds for the whole text
		// and, when wrapped, several times per word.
		if (!this.text.equals(text))
		{
			this.text = text;
			recalculatePositionAndSize();
		}
	}

	// ###################################################################################
	// MyText::getText
	// ###################################################################################
	public String getText()
	{
		return text;
	}

	// ###################################################################################
	// MyText::setX
	// ###################################################################################
	public void setX(float x)
	{
		// Only the anchor moves; curX and curY are relative to it, so no re-measuring is needed.
		if (this.x != x)
			this.x = x;
	}

	// ###################################################################################
	// MyText::getX
	// ###################################################################################
	public float getX()
	{
		return x;
	}

	// ###################################################################################
	// MyText::setY
	// ###################################################################################
	public void setY(float y)
	{
		if (this.y != y)
			this.y = y;
	}

	// ###################################################################################
	// MyText::getY
	// ###################################################################################
	public float getY()
	{
		return y;
	}

	// ###################################################################################
	// MyText::setCentered
	// ###################################################################################
	public void setCentered(boolean centered)
	{
		if (this.centered != centered)
		{
			this.centered = centered;
			recalculatePositionAndSize();
		}
	}

	// ###################################################################################
	// MyText::getCentered
	// ###################################################################################
	public boolean getCentered()
	{
		return centered;
	}

	// ###################################################################################
	// MyText::setWrapped
	// ###################################################################################
	public void setWrapped(boolean wrapped)
	{
		// Passes a wrap width of 0f, so this also drops any width set earlier through the
		// two-argument form.
		setWrapped(wrapped, 0f);
	}

	// ###################################################################################
	// MyText::setWrapped
	// ###################################################################################
	public void setWrapped(boolean wrapped, float width)
	{
		if (this.wrapped != wrapped || this.widthWrap != width)
		{
			this.wrapped = wrapped;
			this.widthWrap = width;
			recalculatePositionAndSize();
		}
	}

	// ###################################################################################
	// MyText::getWrapped
	// ###################################################################################
	public boolean getWrapped()
	{
		return wrapped;
	}

	// ###################################################################################
	// MyText::MyText
	// ###################################################################################
	public MyText(MyBitmapFont font, SpriteBatch batch)
	{
		this.font = font;
		this.batch = batch;
		// Text starts empty, so nothing is measured or drawn until setText supplies a string.
		text = "";
		x = 0f;
		y = 0f;
		curX = 0f;
		curY = 0f;
		centered = false;
		wrapped = false;
		widthWrap = 0f;
		wordSpacing = 0.05f;
		visible = true;
		lines = new Array<String>();
	}

	// ###################################################################################
	// MyText::update
	// ###################################################################################
	@Override
	public void update()
	{
	}

	// ###################################################################################
	// MyText::render
	// ###################################################################################
	@Override
	public void render()
	{
		if (canRender())
		{
			if (!wrapped)
			{
				font.draw(batch, text, Misc.XtoTextCamera(x + curX), Misc.YtoTextCamera(y + curY));
			}
			else
			{

				float curTextCameraX = Misc.XtoTextCamera(x + curX);
				float curTextCameraY = Misc.YtoTextCamera(y + curY);
				for (int j = 0; j < lines.size; j++)
				{
					String line = lines.get(j);
					font.draw(batch, line, curTextCameraX, curTextCameraY);
					// Steps to the next line by this line's own measured height plus the
					// separation, so the spacing drawn can differ from the height
					// recalculatePositionAndSize reports.
					curTextCameraY -= font.getBounds(lines.get(j)).height + Misc.YtoTextCamera(LINE_SEPARATION_DISTANCE);
				}

			}
		}
	}

	// ###################################################################################
	// MyText::recalculatePositionAndSize
	// ###################################################################################
	private void recalculatePositionAndSize()
	{
		// A hidden text is measured too, so it shows right once made visible again; when empty,
		// curX, width, height and lines keep their old values.
		if (batch != null && font != null && text != "")
		{
			// The unwrapped bounds of the full text give the unwrapped size and, for wrapped text,
			// the height counted per line.
			BitmapFont.TextBounds flatTextMetrics = font.getBounds(text);
			float flatTextWidth = Misc.TextCameraToX(flatTextMetrics.width);
			float flatTextHeight = Misc.TextCameraToY(flatTextMetrics.height);

			// Offsets restart from zero so the centering shifts below never pile up over repeated
			// measurements.
			curX = 0f;
			curY = 0f;

			if (wrapped)
			{
				// Two spaces in a row yield an empty word that still adds one wordSpacing to its
				// line.
				String[] words = text.split(" ");

				lines.clear();
				String line = "";
				// lineWidth and width stay in text-camera units through the loop and are converted
				// back afterwards.
				float lineWidth = 0f;
				width = 0f;
				for (int i = 0; i < words.length; i++)
				{
					// A line already at or past the wrap width, possible after an oversized word
					// started it, always ends before the next word.
					if (lineWidth < Misc.XtoTextCamera(widthWrap))
					{
						if (font.getBounds(words[i]).width + lineWidth + Misc.XtoTextCamera(wordSpacing) <= Misc.XtoTextCamera(widthWrap))
						{
							line = String.format("%s%s ", line, words[i]);
							lineWidth += font.getBounds(words[i]).width + Misc.XtoTextCamera(wordSpacing);
						}
						else
						{
							// A first word wider than the wrap starts the first line itself.
							if (i > 0)
								lines.add(line);
							if (lineWidth > width)
								width = lineWidth;
							line = String.format("%s ", words[i]);
							// The new line's width counts the word without the spacing, though the
							// stored string already ends in a space.
							lineWidth = font.getBounds(words[i]).width;
						}
					}
					else
					{
						// The line is pushed before this word is measured, so the word always
						// starts the next line.
						lines.add(line);
						if (lineWidth > width)
							width = lineWidth;
						line = String.format("%s ", words[i]);
						lineWidth = font.getBounds(words[i]).width;
					}
				}
				// The loop never pushes the line still being built, so the last one is added here.
				if (line != "")
				{
					lines.add(line);
					if (lineWidth > width)
						width = lineWidth;
				}

				// Width back in world units, as for unwrapped text. Height assumes every line is as
				// tall as the whole unwrapped text, and leaves out LINE_SEPARATION_DISTANCE.
				width = Misc.TextCameraToX(width);
				height = lines.size * flatTextHeight;

				// Wrapped text shifts left by half the wrap width, not by the widest line, and
				// curY stays 0, so it is centered horizontally only; wrap 0.6 gives curX -0.3.
				if (centered)
					curX -= widthWrap / 2f;
			}
			else
			{
				// Unwrapped centering shifts by half the measured size; width 0.4 and height 0.1
				// give curX -0.2 and curY 0.05.
				if (centered)
				{
					width = flatTextWidth;
					height = flatTextHeight;
					curX -= flatTextWidth / 2f;
					curY += flatTextHeight / 2f;
				}
				else
				{
					width = flatTextWidth;
					height = flatTextHeight;
				}
			}
		}
	}

	// ###################################################################################
	// MyText::canRender
	// ###################################################################################
	private boolean canRender()
	{
		return (batch != null && font != null && text != "" && visible);
	}

	// ###################################################################################
	// MyText::setAlpha
	// ###################################################################################
	public void setAlpha(float alpha)
	{
		// The alpha is written into the font's colour, so every text drawn with this same font
		// object takes it on.
		Color c = font.getColor();
		c.a = alpha;
		font.setColor(c);
	}

	// ###################################################################################
	// MyText::getAlpha
	// ###################################################################################
	public float getAlpha()
	{
		return font.getColor().a;
	}
}
