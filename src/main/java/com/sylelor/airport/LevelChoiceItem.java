/*
 * A level card for HorizontalScroller. refreshLayout lays out the card's parts in local
 * coordinates and keeps their offsets in vectors. setX and setY add those offsets to the card's
 * position. When enabled, a press highlights the card, a drag cancels the press, and a release
 * inside the bounds starts the level with V.Level.start. newLevelChoiceItem must run before use;
 * it sets the level, the texts and renderAllowed, and resets enabled to false.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class LevelChoiceItem implements IHorizontalScrollerItem {
	public int levelNumber;
	public TextureRegion background;
	private String title;
	private String description;
	
	private int pointer = -1;
	/**
	 * Set while an owned press is active; the background is then drawn at full alpha.
	 */
	private boolean checked;
	
	public final Rectangle boundingRectangle;
	
	private final static float ITEM_HEIGHT = 0.5f;
	private final static float ITEM_WIDTH = 0.6f;
	
	public final MySprite backgroundSprite;
	/**
	 * Offset of the background's middle from the card's bottom-left corner.
	 */
	public Vector2 backgroundVector;
	
	private final MyBitmapFont fontTitle;
	public final MyText titleText;
	public Vector2 titleTextVector;
	
	private final MyBitmapFont fontDescription;
	public final MyText descriptionText;
	public Vector2 descriptionTextVector;
	
	/**
	 * Only enabled cards react to touch; a disabled card is drawn with a 0.35-alpha background
	 * over its text.
	 */
	public boolean enabled;
	
	private final Vector3 tempVector;
	
	private boolean renderAllowed;
	
	@Override
	public void setRenderAllowed(boolean newValue) {
		if(!newValue) {
			pointer = -1;
		}
		
		// Re-enabling rebuilds the layout from the stored level, title and description, keeping
		// the item's enabled state and its place in the scroller.
		if(!renderAllowed && newValue) {
			boolean wasEnabled = enabled;
			float x = getX(), y = getY();
			newLevelChoiceItem(levelNumber, title, description);
			enabled = wasEnabled;
			setPosition(x, y);
		}
		
		renderAllowed = newValue;
	}
	
	public LevelChoiceItem() {
		boundingRectangle = new Rectangle();
		backgroundSprite = new MySprite();
		backgroundVector = new Vector2(V.VECTOR2_NaN);
		
		fontTitle = Misc.getBestFontSize(Misc.FONT_CALIBRI, 23, 480);
		fontTitle.setColor(1f, 1f, 220f/255f, 1f);
		titleText = new MyText(fontTitle, V.batch);
		titleTextVector = new Vector2(V.VECTOR2_NaN);
		
		fontDescription = Misc.getBestFontSize(Misc.FONT_CALIBRI, 20, 480);
		fontDescription.setColor(1f, 1f, 220f/255f, 1f);
		descriptionText = new MyText(fontDescription, V.batch);
		descriptionTextVector = new Vector2(V.VECTOR2_NaN);
		
		enabled = false;
		
		tempVector = new Vector3(V.VECTOR3_NaN);
		
		renderAllowed = false;
	}
	
	public void newLevelChoiceItem(int level, String initialTitle, String initialDescription) {
		levelNumber = level;
		title = initialTitle;
		description = initialDescription;
		
		background = V.CommonGraphics.scrollerItemBigBackgroundRegion;
		checked = false;
		enabled = false;
		renderAllowed = true;
		
		refreshLayout();
	}
	
	private void refreshLayout() {
		// The card's local size is 1.2 by 1 world units, placed at the origin.
		boundingRectangle.set(0, 0, 1.2f, 1f);
		
		backgroundSprite.setRegion(background);
		backgroundSprite.setBounds(0, 0, boundingRectangle.width, boundingRectangle.height);
		backgroundVector.set(boundingRectangle.width / 2, boundingRectangle.height / 2);
		
		float lastY = boundingRectangle.height;
		
		// The title goes one title height plus 10% of the card height below the top, and the
		// description 10% lower. Example: height 1 and title height h put them at 0.9 - h and 0.8
		// - h.
		lastY -= titleText.height + boundingRectangle.height * 0.1f;
		
		titleText.setText(title);
		titleText.setCentered(true);
		titleTextVector.set(boundingRectangle.width /2, lastY);
		lastY -= boundingRectangle.height * 0.1f;
		
		descriptionText.setText(description);
		descriptionText.setWrapped(true, boundingRectangle.width);
		// The description wraps to the card width and is inset by 5% of that width.
		descriptionTextVector.set(boundingRectangle.width * 0.05f, lastY);
	}
	
	@Override
	public void update() {			
	}
	
	@Override
	public void render(){
		if(!renderAllowed) {
			return;
		}
		
		if (enabled) {
			backgroundSprite.draw(V.batch, checked?1f:0.75f);
		}
		
		Misc.switchToTextCamera();
		titleText.render();
		descriptionText.render();
		Misc.switchToSpriteCamera();
		
		if(!enabled) {
			backgroundSprite.draw(V.batch, 0.35f);
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer) {
		if(!renderAllowed) {
			return false;
		}
		if (enabled) {
			tempVector.set(x, y, 0);
			V.camera.unproject(tempVector);
			if (OverlapTester.pointInRectangle(boundingRectangle, tempVector.x, tempVector.y)) {
				this.pointer = pointer;
				checked = true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if(!renderAllowed) {
			return false;
		}
		
		if (enabled) {
			if (this.pointer == pointer){
				this.pointer = -1;
				checked = false;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer) {
		if(!renderAllowed) {
			return false;
		}
		
		if (enabled) {
			if (this.pointer == pointer){
				
				tempVector.set(x, y, 0);
				V.camera.unproject(tempVector);
				if (OverlapTester.pointInRectangle(boundingRectangle, tempVector.x, tempVector.y)) {
					V.Level.start(levelNumber);
				}
				
				this.pointer = -1;
				checked = false;
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public Rectangle getBoundingRectangle() {
		return boundingRectangle;
	}

	@Override
	public void setX(float x) {
		boundingRectangle.setX(x);
		
		backgroundSprite.setMiddleX(backgroundVector.x + x);	
		titleText.setX(titleTextVector.x + x);
		descriptionText.setX(descriptionTextVector.x + x);
	}

	@Override
	public float getX() {
		return boundingRectangle.x;
	}

	@Override
	public void setY(float y) {
		boundingRectangle.setY(y);
		
		backgroundSprite.setMiddleY(backgroundVector.y + y);
		
		titleText.setY(titleTextVector.y + y);

		descriptionText.setY(descriptionTextVector.y + y);	
	}

	@Override
	public float getY() {
		return boundingRectangle.y;
	}

	@Override
	public void setPosition(float x, float y) {
		setX(x);
		setY(y);
	}
}
