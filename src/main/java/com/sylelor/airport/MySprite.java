/*
 * Extends the libGDX Sprite with sizing by a howManyObjectsPerHeight factor, culled drawing,
 * centre-based positioning, and frame-driven alpha and scale animations. Most region setters rerun
 * setBaseScale so the size follows the new region. The fade methods share fadeTrabka, tempAlpha,
 * fadeDirection and cyclesCount. A fade starts on a call where fadeTrabka is set, and finishing it
 * flips fadeDirection so the fadeInOut variants alternate. scaleUpDown alternates in the same way
 * on the sign of scaleModifier, and these animations step by V.deltaTime, once per call.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class MySprite extends Sprite {
	
	public static  int spriteCount;
	/**
	 * Set by inc from the static spriteCount, so each sprite holds the running count at its
	 * creation; initStatics restarts that count.
	 */
	public int trabka = 0;
	
	public static void initStatics() {
		spriteCount = 0;
	}
	
	public MySprite(float howManyObjectsPerHeight) {
		this.howManyObjectsPerHeight = howManyObjectsPerHeight;
		inc();
	}

	public MySprite() {
		this(1.0f);
	}
	public MySprite(float howManyObjectsPerHeight, TextureRegion picture) {
		super(picture);
		this.howManyObjectsPerHeight = howManyObjectsPerHeight;
		// Rerun once the factor is set, so the size comes from this sprite's own
		// howManyObjectsPerHeight.
		setBaseScale();
		inc();
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch) {
		// Skips drawing when Misc.inCameraFrustum rejects the sprite's bounding rectangle.
		if(Misc.inCameraFrustum(getBoundingRectangle()))
			super.draw(spriteBatch);
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch, float alphaModulation) {
		if(Misc.inCameraFrustum(getBoundingRectangle()))
			super.draw(spriteBatch, alphaModulation);
	}
	
	public void inc() {
		spriteCount++;
		trabka = spriteCount;
	}
	
	public void showId(String who) {
	}
	
	public void setBaseScale() {
		// Size is the region's pixel size times the factor from Misc.getScaleForGraphic. The
		// origin moves to the centre so rotation and scaling pivot there, and the current x and y
		// are kept.
		float scale = Misc.getScaleForGraphic(this.howManyObjectsPerHeight, this.getRegionHeight());
		float width = this.getRegionWidth() * scale;
		float height = this.getRegionHeight() * scale;
		setOrigin(width / 2, height / 2);
		setBounds(getX(), getY(), width, height);
	}
	
	/**
	 * ustawia pozycję Sprite tak, aby jego środek znalazł się na podanych współrzędnych
	 * @param x
	 * @param y
	 */
	public void setMiddlePosition(float x, float y) {
		 // Offsets by half the current size; a 40 by 20 sprite centred at (100, 50) gets its
		 // corner at (80, 40).
		 super.setPosition(x - (this.getWidth() / 2), y - (this.getHeight() / 2));
	}
	
	public void setMiddlePosition(Vector2 position) {
		super.setPosition(position.x - (this.getWidth() / 2), position.y - (this.getHeight() / 2));
	}
	
	public float getMiddleX() {
		return (super.getX() + (this.getWidth() / 2)); 
	}
	public void setMiddleX(float x) {
		setMiddlePosition(x, getMiddleY());
	}
	public float getMiddleY() {
		return (super.getY() + (this.getHeight() / 2));
	}
	
	public void setMiddleY(float y) {
		setMiddlePosition(getMiddleX(), y);
	}
	
	public Vector2 getMiddlePosition(Vector2 vector) {
		// Fills the vector passed in and returns it, allocating nothing.
		vector.x = getMiddleX();
		vector.y = getMiddleY();
		return vector;
	}
	
	/**
	 * ustawia obrót tak, aby uwzględniał specyficzną konstrukcję OpenGL (ujemna wartość)
	 * @param rotation
	 */
	public void setRotation360(float rotation) {
		// Values outside 0..360 are wrapped first: -90 gives ((-90 % 360) + 360) % 360 = 270,
		// which is stored as rotation -270.
		if(rotation > 360.0f || rotation < 0.0f)
			rotation = ((rotation % 360.0f) + 360.0f) % 360.0f;
		this.setRotation(-1.0f * rotation);
	}
	
	/**
	 * odwraca wartość uzyskaną z klasowej funkcji getRotation(spowodowaną specyficzną implementacją w OpenGL)
	 * @return rotacja w zakresie 0 - 360
	 */
	public float getRotation360() {
		// Matches the setRotation360 input only for rotations set through that method.
		return this.getRotation() * -1.0f;
	}
	
	public void setAlpha(float alpha) {
		// Keeps the current colour channels and replaces only alpha.
		setColor(getColor().r, getColor().g, getColor().b, alpha);
	}

	/**
	 * fadeIn i fadeOut z timerem: przesunięcie alfy względem fromAlfa trzymane jest w timer.val,
	 * a po osiągnięciu granicy przełączana jest flaga timer.up
	 */
	public void fadeIn(float step, float fromAlfa, float toAlfa, MyTimer timer) {
		Color color = this.getColor();
		// timer.val holds the offset from fromAlfa across calls. With step 0.25 from 0 toward 0.5,
		// the second call reaches 0.5, clamps there and clears timer.up.
		timer.val += step;
		color.a = fromAlfa + timer.val;
		if(color.a < toAlfa)
			this.setColor(color);
		else {
			this.setAlpha(toAlfa);
			timer.up = false;
		}
	}

	public void fadeOut(float step, float fromAlfa, float toAlfa, MyTimer timer) {
		Color color = this.getColor();
		// Moves timer.val back down; the end branch sets alpha to fromAlfa and sets timer.up.
		timer.val -= step;
		color.a = fromAlfa + timer.val;
		if(color.a > fromAlfa)
			this.setColor(color);
		else {
			this.setAlpha(fromAlfa);
			timer.up = true;
		}
	}
	
	/**
	 * zmniejsza alfę od max do min z prędkością zależną od V.deltaTime
	 * @param slow
	 * @param min
	 * @param max
	 * @return true po osiągnięciu min
	 */
	public boolean fadeOut(float slow, float min, float max) {
		boolean fadeFinished = false;
		// fadeTrabka marks the first call of a fade, which loads tempAlpha from max; later calls
		// continue from tempAlpha.
		if(fadeTrabka) {
			fadeTrabka = false;
			tempAlpha = max;
		}
		Color color = this.getColor();
		// With slow 2 and deltaTime 0.1 from 1 toward 0.5, alpha goes 0.8, then 0.6, then 0.4,
		// which clamps to 0.5 and ends the fade.
		tempAlpha -= slow * V.deltaTime;
		color.a = tempAlpha;
		if(tempAlpha > min)
			this.setColor(color);
		else {
			this.setAlpha(min);
			this.fadeTrabka = true;
			// Finishing re-arms fadeTrabka for the next fade and points fadeDirection at fading
			// in.
			this.fadeDirection = true;
			fadeFinished = true;
		}
		return fadeFinished;
	}
	
	//trabka** para do 3param
	public boolean fadeOut(float slow, float min) {
		// The current alpha is used as the start value only on a call where fadeTrabka is set.
		return fadeOut(slow, min, this.getColor().a);
	}

	public boolean fadeIn(float quick, float min, float max) {
		boolean fadeFinished = false;
		if(fadeTrabka) {
			fadeTrabka = false;
			// Mirrors fadeOut: the first call starts from min, and finishing points fadeDirection
			// at fading out.
			tempAlpha = min;
		}
		Color color = this.getColor();
		tempAlpha += quick * V.deltaTime;
		color.a = tempAlpha;
		if(tempAlpha < max)
			this.setColor(color);
		else {
			this.setAlpha(max);
			this.fadeTrabka = true;
			this.fadeDirection = false;
			fadeFinished = true;
		}
		return fadeFinished;
	}
	
	//trabka** para do 3param
	public boolean fadeIn(float quick, float max) {
		return fadeIn(quick, this.getColor().a, max);
	}
	
	public void fadeInOut(float setAlphaTo, float setAlphaBackTo, float slow) {
		if(fadeDirection)
			fadeIn(slow, setAlphaBackTo);
		else
			fadeOut(slow, setAlphaTo);
	}
	
	public void fadeInOut(float setAlphaTo, float setAlphaBackTo, float quick, float slow) {
		if(fadeDirection)
			fadeIn(quick, setAlphaBackTo);
		else
			fadeOut(slow, setAlphaTo);
	}
	
	// pulsowanie alfy; zwraca true po wykonaniu pulseCount pełnych cykli
	public boolean fadeInOut(float setAlphaTo, float setAlphaBackTo, float quick, float slow, float pulseCount) {
		boolean pulsationFinished = false;
		// Each finished half-fade counts 0.5, so pulseCount 2 needs four half-fades before true is
		// returned and the count restarts at 0.
		if(fadeDirection) {
			if((this.fadeIn(quick, setAlphaBackTo)) == true) {
				this.cyclesCount += 0.5f;
			}
		} else {
			if((this.fadeOut(slow, setAlphaTo)) == true) {
				this.cyclesCount += 0.5f;
			}
		}
		if(this.cyclesCount >= pulseCount) {
			this.cyclesCount = 0;
			pulsationFinished = true;
		}
			
		return pulsationFinished;
	}

	// przywraca początkowy stan animacji zanikania
	public void resetFadeSettings() {
		// fadeDirection true means the next fadeInOut fades in, and tempAlpha is reloaded on that
		// first call.
		cyclesCount = 0;
		fadeTrabka = true;
		tempAlpha = 0;
		fadeDirection = true;
	}
	
	public boolean fadeDirection = true;
	boolean fadeTrabka = true;
	public float tempAlpha = 0;
	
	public float cyclesCount = 0; 
	
	public void scaleIn(float step, float setAlphaFrom, float setAlphaTo, MyTimer timer) {
		
		float scale = this.getScaleX();

		timer.val += step;
		// The parameters here are scale values: scale is setAlphaFrom plus the accumulated
		// timer.val, clamped at setAlphaTo, which also clears timer.up.
		scale = timer.val + setAlphaFrom;
		if(scale < setAlphaTo)
			this.setScale(scale);
		else {
			this.setScale(setAlphaTo);
			timer.up = false;
		}
		
		
	}
	
	public void scaleOut(float step, float setAlphaFrom, float setAlphaTo, MyTimer timer) {
		float scale = this.getScaleX(); 
		
		// Shrinks timer.val; the end branch resets scale to setAlphaFrom and sets timer.up.
		timer.val -= step;
		scale = timer.val + setAlphaFrom;
		if(scale > setAlphaFrom)
			this.setScale(scale);
		else {
			this.setScale(setAlphaFrom);
			timer.up = true;
		}
		
	}
	
	//trabka** kołysanie; rosnie i maleje
	private float scaleModifier = 0;
	public boolean scaleUp(float maxScale, float slow) {
		boolean topFinished = true;
		float scale = this.getScaleX();
		// At maxScale the stored modifier is negated, so after growing, scaleUpDown turns to
		// scaleDown. Below maxScale the scale grows by slow times deltaTime and false is returned.
		if(scale >= maxScale) {
			scaleModifier = -scaleModifier;
		} else {
			topFinished = false;
			scaleModifier = slow;
			scale += scaleModifier * V.deltaTime;
			this.setScale(scale);
		}
		return topFinished;
	}
	public boolean scaleDown(float minScale, float quick) {
		boolean bottomFinished = true;
		float scale = this.getScaleX();
		// Mirror of scaleUp: shrinking stores -quick, and at minScale negating it makes it
		// positive so scaleUpDown turns back up.
		if(scale <= minScale) {
			scaleModifier = -scaleModifier;
		} else {
			bottomFinished = false;
			scaleModifier = -quick;
			scale += scaleModifier * V.deltaTime;
			this.setScale(scale);
		}
		return bottomFinished;
	}
	
	public void scaleUpDown(float minScale, float maxScale, float slow) {
		if(scaleModifier >= 0 )
			scaleUp(maxScale, slow);
		else
			scaleDown(minScale, slow);
	}
	/**
	 * quick is used for growth and slow for shrinking.
	 */
	public void scaleUpDown(float minScale, float maxScale, float quick, float slow) {
		if(scaleModifier >= 0 )
			scaleUp(maxScale, quick);
		else
			scaleDown(minScale, slow);
	}
	
	/**
	 * Objects-per-height factor passed to Misc.getScaleForGraphic with the region height;
	 * setRegion(region, factor) replaces it.
	 */
	public float howManyObjectsPerHeight;
	
    /**
     * Unlike the other region setters, this one does not rerun setBaseScale, so the size stays as
     * it was.
     */
    public void setRegion (float u, float v, float u2, float v2) {
        super.setRegion(u, v, u2, v2);
    }
	
	/**
	 * Each setter from here on resizes through setBaseScale after changing the region.
	 */
	public void setRegion(Texture texture) {
        super.setRegion(texture);
        setBaseScale();		
	}
	
	public void setRegion(TextureRegion region) {
        super.setRegion(region);
        setBaseScale();
	}
	
	public void setRegion(TextureRegion region, float factor) {
        super.setRegion(region);
        howManyObjectsPerHeight = factor;
        setBaseScale();
	}
	
	public void setRegion(TextureRegion region, int x, int y, int width, int height) {
		super.setRegion(region, x, y, width, height);
		setBaseScale();
	}
	
	public void setRegion(int x, int y, int width, int height) {
		super.setRegion(x, y, width, height);
		setBaseScale();
	}
	
	public void setRegionHeight(int height) {
		super.setRegionHeight(height);
		setBaseScale();
	}
	
	public void setRegionWidth(int width) {
		super.setRegionWidth(width);
		setBaseScale();
	}

	public void setRegionX(int x) {
		super.setRegionX(x);
		setBaseScale();
	}
	
	public void setRegionY(int y) {
		super.setRegionY(y);
		setBaseScale();
	}
}
