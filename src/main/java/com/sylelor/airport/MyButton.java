/*
 * Base class for a sprite-backed on-screen button that turns touch events into onClick or
 * onClickWhenDisabled callbacks. Screen coordinates are unprojected through V.camera and tested
 * against touchRectangle, which is rebuilt from the sprite's bounds whenever the button moves.
 * touchDown records the pressing pointer. In CLICK_INSTANT mode it fires at once, while in
 * CLICK_WITH_UP mode touchUp fires only if that same pointer is released inside the rectangle.
 * While rendering is disallowed the button neither draws nor reacts to touches.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public abstract class MyButton implements ITouchHandler, IDrawable{

	public Object object;
	/**
	 * Pointer that pressed this button, or -1 when there is none; touchUp and touchDragged claim
	 * events only for this pointer.
	 */
	public int touchedDownPointer = -1;
	
	public int id = 0;
	private static int staticId;
	
	/**
	 * Resets the counter that hands out ids, so the next button built gets id 0.
	 */
	public static void initStatics() {
		staticId = 0;
	}
		
	
	
	public static final byte
		CLICK_INSTANT = 1,
		CLICK_WITH_UP = 2;
	
	private boolean renderAllowed = false;
	
	public void setRenderAllowed(boolean renderAllowed) {
		// Clearing the pointer when hiding stops a press made while visible from firing a click on
		// a later release.
		if(!renderAllowed)
			touchedDownPointer = -1;
		this.renderAllowed = renderAllowed;
	}
	
	public String name;
	public MySprite sprite;
	public Rectangle touchRectangle;
	public Vector3 tempVector3;
	
	public float scaleTouchRectangle;

	public byte touchMode = CLICK_INSTANT;
	
	/**
	 * wyłączenie enabled spowoduje że button:
	 * a) będzie wyświetlany w trybie przyciemnionym
	 * b) zamiast metody onClick wywoła onClickWhenDisabled
	 */
	public boolean enabled;

	public MyButton(String name, float howManyObjectsPerHeight, TextureRegion picture, float scaleTouchRectangle) {
		id = staticId++;
		sprite = new MySprite(howManyObjectsPerHeight, picture);
		tempVector3 = new Vector3(V.VECTOR3_NaN);
		newMyButton(name, howManyObjectsPerHeight, picture, scaleTouchRectangle);
		// Overrides the true set by newMyButton, so a newly constructed button stays hidden and
		// untouchable until setRenderAllowed(true). Calling newMyButton again later does re-enable
		// it.
		renderAllowed = false;
	}
	
	public MyButton(byte touchMode, String name, float howManyObjectsPerHeight, TextureRegion picture, float scaleTouchRectangle) {
		this(name, howManyObjectsPerHeight, picture, scaleTouchRectangle);
		this.touchMode = touchMode;
	}
	
	/**
	 * Reinitialises an existing instance with a new name, picture and touch scale; the sprite is
	 * resized before touchRectangle is derived from its bounds.
	 */
	public void newMyButton(String name, float howManyObjectsPerHeight, TextureRegion picture, float scaleTouchRectangle) {
		this.name = name;
		sprite.howManyObjectsPerHeight = howManyObjectsPerHeight;
		sprite.setRegion(picture);
		this.scaleTouchRectangle = scaleTouchRectangle;
		touchRectangle = Misc.scaleBoundingRectangle(sprite.getBoundingRectangle(), this.scaleTouchRectangle);
		tempVector3.set(V.VECTOR3_NaN);
		enabled = true;
		renderAllowed = true;
	}
	
	public void scaleTouchRectangle(float scale) {
		// Does not store scale, so setPosition and setMiddlePosition later rebuild the rectangle
		// with the scaleTouchRectangle field instead.
		touchRectangle = Misc.scaleBoundingRectangle(sprite.getBoundingRectangle(), scale);
	}
	

	
	public void update() {
	}
	
	public void render() {
		if(renderAllowed) {
			// Disabled buttons are drawn greyed out at 0.3 alpha.
			if(enabled)
				sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			else
				sprite.setColor(0.6f, 0.6f, 0.6f, 0.3f);
			sprite.draw(V.batch);
		}
	}
	@Override
	public boolean touchDown (int x, int y, int pointer) {
		boolean affected = true;
		
		if(renderAllowed) {
			tempVector3.set(x, y, 0f);
			V.camera.unproject(tempVector3);
			// A miss returns false so other handlers can take the touch. A hit returns true in
			// either mode, and an unknown touchMode throws.
			if (OverlapTester.pointInRectangle(touchRectangle, tempVector3.x, tempVector3.y)) {
				touchedDownPointer = pointer;
				if(touchMode == CLICK_INSTANT) {
					if(enabled)
						onClick();
					else
						onClickWhenDisabled();
				} else if(touchMode == CLICK_WITH_UP) {
					
				} else throw new RuntimeException("nie obsluzony tryb");
			} else
				affected = false;
		} else
			affected = false;
		return affected;
	}
	
	public abstract void onClick();
	public abstract void onClickWhenDisabled();
	
	@Override
	public boolean touchUp (int x,int y, int pointer) {
		boolean dealedWithUp = false;
		
		if(renderAllowed) {
			tempVector3.set(x, y, 0f);
			V.camera.unproject(tempVector3);
			// Any release of the pressing pointer is consumed and clears the press, even outside
			// the rectangle, where CLICK_WITH_UP simply fires nothing.
			if(touchedDownPointer == pointer) {
				touchedDownPointer = -1;
				if(touchMode == CLICK_WITH_UP) {
					if (OverlapTester.pointInRectangle(touchRectangle, tempVector3.x, tempVector3.y)) {
						if(enabled)
							onClick();
						else
							onClickWhenDisabled();
					} else {
						//nie nastąpiła akcja kliknięcia
					}
				}
				dealedWithUp = true;
			}
		} else
			dealedWithUp = false;
			
		return dealedWithUp;
	}
	
	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		
		// Drags are claimed only by the pointer that pressed this button, and only while it is
		// visible.
		return (renderAllowed && (touchedDownPointer == pointer));
	}
	
	public void setX(float x) {
		setPosition(x, sprite.getY());
	}
	
	public void setY(float y) {
		setPosition(sprite.getX(), y);
	}
	
	public void setPosition(float x, float y) {
		sprite.setPosition(x, y);
		scaleTouchRectangle(scaleTouchRectangle);
	}
	
	public void setMiddleX(float x) {
		setMiddlePosition(x, sprite.getMiddleY());
	}
	
	public void setMiddleY(float y) {
		setMiddlePosition(sprite.getMiddleX(), y);
	}
	
	public void setMiddlePosition(float x, float y) {
		sprite.setMiddlePosition(x, y);
		scaleTouchRectangle(scaleTouchRectangle);
	}
}
