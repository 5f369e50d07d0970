/*
 * Extends the libGDX ParticleEffect with setters that retune every emitter at once. setScale
 * resizes emitters for a howManyObjectsPerHeight factor and remembers, per emitter index, the
 * factor last applied. Because of this, repeated calls replace the factor rather than compound it.
 * The other setters overwrite angle, transparency or life ranges.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

public class MyParticleEffect extends ParticleEffect {
	
	/**
	 * Factor last applied to each emitter, by index; an entry not yet present is added as 1 before
	 * use.
	 */
	public Array<Float> scales;
	
	public MyParticleEffect() {
		scales = new Array<Float>();
	}
	
	public void setScale (float howManyObjectsPerHeight) {
		Array<ParticleEmitter> emitters = getEmitters();
		ParticleEmitter emitter;
		float newScale;//o ile zwiększyć, aby dostosować do ilości objektów na wysokość
		for(int i = 0; i < emitters.size; i++) {
			if(scales.size < (i + 1)) {
				scales.add(1f);
			}
			emitter = emitters.get(i);
			newScale = Misc.getScaleForGraphic(howManyObjectsPerHeight, (float)emitter.getSprite().getRegionHeight());
			
			scaleEmitterValue(i, newScale, emitter.getScale());
			scaleEmitterValue(i, newScale, emitter.getVelocity());
			scaleEmitterValue(i, newScale, emitter.getGravity());
			scaleEmitterValue(i, newScale, emitter.getWind());
			
			scales.set(i, newScale);
		}
	}
	private void scaleEmitterValue(int i, float newScale, ParticleEmitter.ScaledNumericValue obj) {
		// Undoes the old factor before applying the new one: with a stored 2, a new 3 and highMin
		// 10, the value becomes 10 / 2 * 3 = 15.
		obj.setHigh(obj.getHighMin() / scales.get(i) * newScale, obj.getHighMax() / scales.get(i) * newScale);
		obj.setLow(obj.getLowMin() / scales.get(i) * newScale, obj.getLowMax() / scales.get(i) * newScale);
	}
	
	public void setHeading(float heading) {
		
		heading = Misc.normalizeHeading(heading);
		// For headings in (0, 360] both branches give 360 minus the heading, reversing its
		// direction; 90 becomes 270, then 360 after adding 90.
		if(heading == 0)
			heading = 0.0f;
		else if(heading > 0 && heading <= 180)
			heading = 360.0f - heading;
		else if(heading > 180 && heading <= 360.0f)
			heading = 360.0f %  heading;
		
		
		heading += 90;
		
		Array<ParticleEmitter> emitters = this.getEmitters();
		for(int i = 0; i < emitters.size; i++) {
			// Each emitter's high angle range becomes 20 degrees either side of the result, for
			// example 340 to 380.
			emitters.get(i).getAngle().setHighMax(heading + 20);
			emitters.get(i).getAngle().setHighMin(heading - 20);
		}
	}

	public void setTransparency(float transparency) {
		Array<ParticleEmitter> emitters = this.getEmitters();
			for(int i = 0; i < emitters.size; i++) {
				// Only the high range is set, collapsing it to one value; the low range is left as
				// loaded, and setLife below works the same way.
				emitters.get(i).getTransparency().setHighMax(transparency);
				emitters.get(i).getTransparency().setHighMin(transparency);
			}
	}
	
	public void setLife(float life) {
		Array<ParticleEmitter> emitters = this.getEmitters();
		for(int i = 0; i < emitters.size; i++) {
			emitters.get(i).getLife().setHighMax(life);
			emitters.get(i).getLife().setHighMin(life);
		}
	}
}
