/*
 * Draws and drives the in-game pause and game-over overlay: a dimmed background that eases open
 * and shut, a row of icon buttons, a title and points line, and the V.upgrades panel that comes
 * into view when the icons slide down. Two byte state machines run it: statePause controls the
 * background open/close ease and the static active flag, while stateIcons controls the vertical
 * slide of the icons between offset 0 and offset -2, with the upgrades panel kept 2 units above
 * them. Input methods mostly set target states, and update advances the animations each frame by
 * V.deltaTimePause and rebuilds the touch rectangles; render draws only while renderAllowed is
 * set. newPause must run before the first switchActive, because statePause starts at 0, which
 * neither branch of switchActive matches.
 */
package com.sylelor.airport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Acts as both a touch handler and a drawable; every touch method returns true whenever the
 * overlay is active and rendering, so the touch counts as handled.
 */
public class Pause implements ITouchHandler, IDrawable {

	/**
	 * Static state outlives any one Pause instance, so this clears the shared active flag; it
	 * leaves the instance states alone.
	 */
	public static void initStatics() {
		active = false;
	}

	/**
	 * Textures are loaded first because each sprite below is built from a static region that
	 * loadTextures assigns; if the "data/pack" atlas is not yet loaded in V.assetManager,
	 * construction fails there. statePause keeps its default 0 until newPause sets it.
	 */
	public Pause() {
		this.loadTextures();

		this.backgroundSprite = new MySprite(10.0F, Pause.backgroundRegion);
		this.resumeSprite = new MySprite(6.0F, Pause.resumeRegion);
		this.retrySprite = new MySprite(6.0F, Pause.retryRegion);
		this.nextLevelSprite = new MySprite(6.0F, Pause.nextLevelRegion);
		this.quitSprite = new MySprite(6.0F, Pause.quitRegion);
		this.backSprite = new MySprite(6.0F, Pause.backRegion);
		this.upgradesSprite = new MySprite(6.0F, Pause.upgradesRegion);
		this.tapJoySprite = new MySprite(5.0F, Pause.tapJoyRegion);
		this.tapJoyConvertSprite = new MySprite(5.0F, Pause.tapJoyConvertRegion);
		this.tapJoyGetMorePointsSprite = new MySprite(5.0F, Pause.tapJoyGetMorePointsRegion);
		this.tapJoyFeaturedOfferSprite = new MySprite(5.0F, Pause.tapJoyFeaturedOfferRegion);

		// Scratch vector for unprojected touch coordinates; touchDown overwrites it before any
		// read, so the NaN start value is never used.
		this.tempVector = new Vector3(V.VECTOR3_NaN);

		this.resumeTouchRectangle = new Rectangle();
		this.retryTouchRectangle = new Rectangle();
		this.nextLevelTouchRectangle = new Rectangle();
		this.quitTouchRectangle = new Rectangle();
		this.backTouchRectangle = new Rectangle();
		this.upgradesTouchRectangle = new Rectangle();
		this.tapJoyTouchRectangle = new Rectangle();
		this.tapJoyConvertTouchRectangle = new Rectangle();
		this.tapJoyGetMorePointsTouchRectangle = new Rectangle();
		this.tapJoyFeaturedOfferTouchRectangle = new Rectangle();

		this.screenTitleText = new MyText(Misc.getBestFontSize(Misc.FONT_CALIBRI, 39), V.batch);
		this.pointsText = new MyText(Misc.getBestFontSize(Misc.FONT_CALIBRI, 25), V.batch);

		// Icons begin at their start position, and nothing is drawn until rendering is allowed.
		this.stateIcons = Pause.STATE_ACTIVE;
		this.renderAllowed = false;
	}

	/**
	 * Forwards the flag to V.upgrades so the upgrades panel is shown and hidden together with this
	 * overlay.
	 */
	@Override
	public void setRenderAllowed(boolean allowed) {
		V.upgrades.setRenderAllowed(allowed);
		this.renderAllowed = allowed;
	}

	/**
	 * Closes the overlay at once, skipping the ease in update: it collapses the background to zero
	 * height at y 0, sets both state machines to not active, zeroes every alpha and resets the
	 * icon heights. renderSidebar decides whether the sidebar is drawn afterwards; backKeyPressed
	 * passes false when it leaves a game-over screen.
	 */
	public void turnOffNow(boolean renderSidebar) {
		this.backgroundSprite.setBounds(V.camera.viewportWidth * -1.0F, 0.0F, V.camera.viewportWidth * 2.0F, 0.0F);
		this.statePause = Pause.STATE_NOT_ACTIVE;
		this.stateIcons = Pause.STATE_NOT_ACTIVE;
		Pause.active = false;
		this.screenTitleText.setAlpha(0.0F);
		this.pointsText.setAlpha(0.0F);
		this.backgroundSprite.setAlpha(0.0F);
		this.resumeSprite.setAlpha(0.0F);
		this.retrySprite.setAlpha(0.0F);
		this.nextLevelSprite.setAlpha(0.0F);
		this.quitSprite.setAlpha(0.0F);
		this.backSprite.setAlpha(0.0F);
		this.upgradesSprite.setAlpha(0.0F);
		this.tapJoySprite.setAlpha(0.0F);
		this.tapJoyConvertSprite.setAlpha(0.0F);
		this.tapJoyGetMorePointsSprite.setAlpha(0.0F);
		this.tapJoyFeaturedOfferSprite.setAlpha(0.0F);
		// Icons go back to iconsStartPositionY without TAPJOY_SHIFTER, and the three lower buttons
		// sit 0.5 below the row, as in setIconsBasePositions.
		this.resumeSprite.setMiddlePosition(this.resumeSprite.getX(), this.iconsStartPositionY);
		this.retrySprite.setMiddlePosition(this.retrySprite.getX(), this.iconsStartPositionY);
		this.nextLevelSprite.setMiddlePosition(this.nextLevelSprite.getX(), this.iconsStartPositionY);
		this.quitSprite.setMiddlePosition(this.quitSprite.getX(), this.iconsStartPositionY);
		this.backSprite.setMiddlePosition(this.backSprite.getX(), this.iconsStartPositionY);
		this.upgradesSprite.setMiddlePosition(this.upgradesSprite.getX(), this.iconsStartPositionY);
		this.tapJoySprite.setMiddlePosition(this.tapJoySprite.getX(), this.iconsStartPositionY);
		this.tapJoyConvertSprite.setMiddlePosition(this.tapJoyConvertSprite.getX(), this.iconsStartPositionY - 0.5F);
		this.tapJoyGetMorePointsSprite.setMiddlePosition(this.tapJoyGetMorePointsSprite.getX(), this.iconsStartPositionY
				- 0.5F);
		this.tapJoyFeaturedOfferSprite.setMiddlePosition(this.tapJoyFeaturedOfferSprite.getX(), this.iconsStartPositionY
				- 0.5F);
		this.setRenderAllowed(false);
		V.sidebar.setRenderAllowed(renderSidebar);
		V.requestHandler.showAdsInstant();
		V.requestHandler.hideTapJoy();
		this.gameOverMode = false;
	}

	/**
	 * Toggles the overlay and always returns true. Opening from rest (NOT_ACTIVE) runs both
	 * blocks: the first lays out icons and touch rectangles and hides ads, and the second restores
	 * alphas and starts the opening ease. Opening while still closing (WILL_NOT_BE_ACTIVE) skips
	 * the layout and reverses the ease from the current background height. An open or opening
	 * overlay turns to closing, and its cleanup happens in update once the background has
	 * collapsed.
	 */
	public boolean switchActive() {
		if (this.statePause == Pause.STATE_NOT_ACTIVE) {
			this.setRenderAllowed(true);
			V.sidebar.setRenderAllowed(false);
			// Set to NOT_ACTIVE here only for the layout pass; the second block below sets it back
			// to ACTIVE in the same call.
			this.stateIcons = Pause.STATE_NOT_ACTIVE;

			this.setBasePositions();

			this.updateTouchRectangles();

			V.requestHandler.hideAdsInstant();
			V.requestHandler.showTapJoy();
		}

		if (this.statePause == Pause.STATE_ACTIVE || this.statePause == Pause.STATE_WILL_BE_ACTIVE) {
			this.statePause = Pause.STATE_WILL_NOT_BE_ACTIVE;

		}
		else if (this.statePause == Pause.STATE_NOT_ACTIVE || this.statePause == Pause.STATE_WILL_NOT_BE_ACTIVE) {
			Pause.active = true;
			// The closing fade or turnOffNow may have left these alphas at 0, so they are restored
			// before the background starts opening.
			this.backgroundSprite.setAlpha(Pause.BACKGROUND_ALPHA);
			this.screenTitleText.setAlpha(Pause.ICON_ALPHA);
			this.pointsText.setAlpha(Pause.ICON_ALPHA);
			this.resumeSprite.setAlpha(Pause.ICON_ALPHA);
			this.retrySprite.setAlpha(Pause.ICON_ALPHA);
			this.nextLevelSprite.setAlpha(Pause.ICON_ALPHA);
			this.backSprite.setAlpha(Pause.ICON_ALPHA);
			this.quitSprite.setAlpha(Pause.ICON_ALPHA);
			this.upgradesSprite.setAlpha(Pause.ICON_ALPHA);
			this.tapJoySprite.setAlpha(Pause.ICON_ALPHA);
			this.tapJoyConvertSprite.setAlpha(Pause.ICON_ALPHA);
			this.tapJoyGetMorePointsSprite.setAlpha(Pause.ICON_ALPHA);
			this.tapJoyFeaturedOfferSprite.setAlpha(Pause.ICON_ALPHA);

			this.statePause = Pause.STATE_WILL_BE_ACTIVE;
			this.stateIcons = Pause.STATE_ACTIVE;
			this.setRenderAllowed(true);
			V.sidebar.setRenderAllowed(false);
		}

		// The fade counters restart from full on both opening and closing, so the next close fades
		// over the whole range.
		Pause.this.backgroundTempAlpha = Pause.BACKGROUND_ALPHA;
		Pause.this.iconTempAlpha = Pause.ICON_ALPHA;

		// Cleared on every toggle; switchGameOverActive sets it again after this call.
		this.gameOverMode = false;
		return true;
	}

	/**
	 * Shows the overlay as a game-over screen. It relies on switchActive to open it, then
	 * overrides the title and puts the icons straight at their start position (stateIcons ACTIVE,
	 * no slide). gameOverMode is set last because switchActive clears it. With it set, render and
	 * touchDown offer retry after a failed level or next level after a pass, in place of resume.
	 */
	public void switchGameOverActive(boolean levelPassed) {
		this.switchActive();

		if (levelPassed) {
			this.screenTitleText.setText("Congratulations!");
		}
		else {
			this.screenTitleText.setText("Game over!");
		}
		// The title sits at a fixed 0.6 here instead of the PAUSE_TITLE_Y_POSITION used for the
		// pause title.
		this.screenTitleText.setY(0.6F);

		this.stateIcons = Pause.STATE_ACTIVE;
		this.gameOverMode = true;
	}

	/**
	 * Looks up each region by name in the "data/pack" TextureAtlas held by V.assetManager.
	 * AssetManager.get throws if that atlas is not loaded, and findRegion returns null for a
	 * missing name. It also assigns the static icon regions on Upgrades.
	 */
	public void loadTextures() {
		Pause.backgroundRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseBackground");
		Pause.resumeRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseResume");
		Pause.retryRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseRetry");
		Pause.nextLevelRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseNextLevel");
		Pause.quitRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseQuit");
		Pause.backRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseBack");
		Pause.upgradesRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseUpgrade");
		Pause.tapJoyRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseTapJoy");
		Pause.tapJoyConvertRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pauseTapJoyConvert");
		Pause.tapJoyGetMorePointsRegion = V.assetManager.get("data/pack", TextureAtlas.class)
				.findRegion("pauseTapJoyGetMorePoints");
		Pause.tapJoyFeaturedOfferRegion = V.assetManager.get("data/pack", TextureAtlas.class)
				.findRegion("pauseTapJoyFeaturedOffer");

		Upgrades.slowerTimeIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("clockNormal");
		Upgrades.stopAircraftsIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("stopNormal");
		Upgrades.noCollisionsIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("nocollisionsNormal");
		Upgrades.removeThreatsIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("cleanNormal");
		Upgrades.removeAircraftsIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("deleteNormal");
		Upgrades.manaForLandingIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("upgradesManaForLanding");
		Upgrades.maxManaIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("upgradesMaxMana");
		Upgrades.startManaIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("upgradesStartMana");
		Upgrades.livesIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("life");
		Upgrades.goldForLandingIconRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("upgradesGoldForLanding");
	}

	/**
	 * Resets the overlay for a new round: closed state, the pause title, the points text from
	 * V.TapJoyValues, the base layout, a zero-height background at y 0 with alpha
	 * BACKGROUND_ALPHA, and the icon destination of -2. It calls V.upgrades.newUpgrades and leaves
	 * rendering off until switchActive turns it on.
	 */
	public void newPause() {
		this.gameOverMode = false;
		Pause.active = false;

		this.statePause = Pause.STATE_ACTIVE;
		this.statePause = Pause.STATE_NOT_ACTIVE;
		this.screenTitleText.setX(0.0F);
		// With the extra buttons shown, every element is raised by TAPJOY_SHIFTER (0.2); the
		// title, for example, goes from 0.5 to 0.7.
		this.screenTitleText.setY(Pause.PAUSE_TITLE_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.screenTitleText.setCentered(true);
		this.screenTitleText.setText("Pause");
		this.pointsText.setX(0.0F);
		this.pointsText.setY(Pause.TAPJOY_POINTS_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.pointsText.setCentered(true);
		this.pointsText.setText(
				String.format("%s: %d", V.TapJoyValues.currencyName, V.TapJoyValues.pointsTotal));

		this.setBasePositions();
		// Zero height at y 0 is the collapsed start that the opening ease in update grows from;
		// the width is twice the viewport, starting one viewport to the left.
		this.backgroundSprite.setBounds(V.camera.viewportWidth * -1.0F, 0.0F, V.camera.viewportWidth * 2.0F, 0.0F);

		Color color = this.backgroundSprite.getColor();
		this.backgroundSprite.setColor(color.r, color.g, color.b, Pause.BACKGROUND_ALPHA);

		this.updateTouchRectangles();

		this.iconsDestinationPositionY_base = -2.0F;
		this.iconsDestinationPositionY = this.iconsDestinationPositionY_base;

		V.upgrades.newUpgrades();
		this.renderAllowed = false;
	}

	/**
	 * Touch tests use these rectangles, not the sprite bounds, so this must run after every icon
	 * move; update calls it on each slide frame, and switchActive calls it after layout. Each
	 * rectangle copies its sprite's bounding rectangle, and the field is then reassigned to
	 * whatever Misc.scaleBoundingRectangle returns for TOUCH_BUTTON_SCALE_FACTOR 1.5.
	 */
	private void updateTouchRectangles() {
		this.resumeTouchRectangle.set(this.resumeSprite.getBoundingRectangle());
		this.resumeTouchRectangle = Misc.scaleBoundingRectangle(this.resumeTouchRectangle, Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.retryTouchRectangle.set(this.retrySprite.getBoundingRectangle());
		this.retryTouchRectangle = Misc.scaleBoundingRectangle(this.retryTouchRectangle, Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.nextLevelTouchRectangle.set(this.nextLevelSprite.getBoundingRectangle());
		this.nextLevelTouchRectangle = Misc.scaleBoundingRectangle(this.nextLevelTouchRectangle, Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.quitTouchRectangle.set(this.quitSprite.getBoundingRectangle());
		this.quitTouchRectangle = Misc.scaleBoundingRectangle(this.quitTouchRectangle, Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.backTouchRectangle.set(this.backSprite.getBoundingRectangle());
		this.backTouchRectangle = Misc.scaleBoundingRectangle(this.backTouchRectangle, Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.upgradesTouchRectangle.set(this.upgradesSprite.getBoundingRectangle());
		this.upgradesTouchRectangle = Misc.scaleBoundingRectangle(this.upgradesTouchRectangle, Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.tapJoyTouchRectangle.set(this.tapJoySprite.getBoundingRectangle());
		this.tapJoyTouchRectangle = Misc.scaleBoundingRectangle(this.tapJoyTouchRectangle, Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.tapJoyConvertTouchRectangle.set(this.tapJoyConvertSprite.getBoundingRectangle());
		this.tapJoyConvertTouchRectangle = Misc.scaleBoundingRectangle(this.tapJoyConvertTouchRectangle,
				Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.tapJoyGetMorePointsTouchRectangle.set(this.tapJoyGetMorePointsSprite.getBoundingRectangle());
		this.tapJoyGetMorePointsTouchRectangle = Misc.scaleBoundingRectangle(this.tapJoyGetMorePointsTouchRectangle,
				Pause.TOUCH_BUTTON_SCALE_FACTOR);

		this.tapJoyFeaturedOfferTouchRectangle.set(this.tapJoyFeaturedOfferSprite.getBoundingRectangle());
		this.tapJoyFeaturedOfferTouchRectangle = Misc.scaleBoundingRectangle(this.tapJoyFeaturedOfferTouchRectangle,
				Pause.TOUCH_BUTTON_SCALE_FACTOR);
	}

	/**
	 * Places the upgrades panel at middle (0, 2), 2 units above the icon row at offset 0, matching
	 * the + 2.0F that update keeps during slides. pointsText is placed relative to
	 * iconsStartPositionY here, unlike in newPause.
	 */
	private void setBasePositions() {
		V.upgrades.setMiddlePosition(0.0F, 2.0F);

		this.pointsText.setX(0.0F);
		this.pointsText.setY(this.iconsStartPositionY + Pause.TAPJOY_POINTS_Y_POSITION
				+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));

		this.setIconsBasePositions();
	}

	/**
	 * The horizontal slots are -1, -0.5, 0, 0.5 and 1. Retry, next level and resume share slot -1
	 * because render draws at most one of them, and the three extra buttons sit 0.5 below the row.
	 * Every height gets TAPJOY_SHIFTER while showTapJoyButtons is set.
	 */
	private void setIconsBasePositions() {
		this.retrySprite.setMiddlePosition(-1.0F, this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.nextLevelSprite.setMiddlePosition(-1.0F, this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.resumeSprite.setMiddlePosition(-1.0F, this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.upgradesSprite.setMiddlePosition(-0.5F, this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.tapJoySprite
				.setMiddlePosition(0.0F, this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.tapJoyConvertSprite.setMiddlePosition(-0.5F, this.iconsStartPositionY - 0.5F
				+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.tapJoyGetMorePointsSprite.setMiddlePosition(0.0F, this.iconsStartPositionY - 0.5F
				+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.tapJoyFeaturedOfferSprite.setMiddlePosition(0.5F, this.iconsStartPositionY - 0.5F
				+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.backSprite.setMiddlePosition(0.5F, this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
		this.quitSprite.setMiddlePosition(1.0F, this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
	}

	//------------------------------------------------------------------- ITOUCHHANDLER

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer) {
		// Touch release and drag are only forwarded to V.upgrades; the icon buttons react on touch
		// down.
		if (Pause.active && this.renderAllowed) {
			V.upgrades.touchUp(screenX, screenY, pointer);
			return true;
		}
		return false;
	}

	/**
	 * Converts the screen point to world space and lets V.upgrades try it first. Only if the
	 * upgrades panel does not handle the touch are the buttons tested, in a fixed order where the
	 * first hit wins. Returns true for every touch while the overlay is active and rendering, even
	 * when no button is hit.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer) {
		this.tempVector.set(screenX, screenY, 0.0F);
		// Unprojected through V.camera because the touch rectangles are in world units, not
		// pixels.
		V.camera.unproject(this.tempVector);

		if (Pause.active && this.renderAllowed) {
			if (!V.upgrades.touchDown(screenX, screenY, pointer)) {
				// Next level responds only in game-over mode after a pass, and only while
				// V.Level.number + 1 is below 9. render uses the same test, so a button that is
				// not drawn at slot -1 is never hit.
				if (this.gameOverMode && V.Level.passed && V.Level.number + 1 < 9 && OverlapTester.pointInRectangle(this.nextLevelTouchRectangle, this.tempVector.x, this.tempVector.y)) {
					V.Level.start(V.Level.number + 1);
				}
				else if (this.gameOverMode && !V.Level.passed && OverlapTester.pointInRectangle(this.retryTouchRectangle, this.tempVector.x, this.tempVector.y)) {
					V.Level.start(V.Level.number);
				}
				else if (OverlapTester.pointInRectangle(this.resumeTouchRectangle, this.tempVector.x, this.tempVector.y)
						|| OverlapTester.pointInRectangle(V.sidebar.pauseTouchRectangle, this.tempVector.x, this.tempVector.y)) {
					// Resume and the sidebar's pause rectangle do nothing on a game-over screen.
					// Otherwise the overlay starts closing and the icons slide back to their start
					// position, taking the upgrades panel away with them.
					if (!V.pause.gameOverMode) {
						this.switchActive();
						this.stateIcons = Pause.STATE_WILL_BE_ACTIVE;
					}
				}
				else if (OverlapTester.pointInRectangle(this.quitTouchRectangle, this.tempVector.x, this.tempVector.y)) {
					V.requestHandler.Quit();
				}
				else if (OverlapTester.pointInRectangle(this.backTouchRectangle, this.tempVector.x, this.tempVector.y)) {
					// Back-key catching is turned off before handing over, so the platform handles
					// the back key again.
					Gdx.input.setCatchBackKey(false);
					V.requestHandler.GoBack();
				}
				else if (OverlapTester.pointInRectangle(this.upgradesTouchRectangle, this.tempVector.x, this.tempVector.y)) {
					// The hint toast appears only once per Pause instance.
					if (!this.msgSlideFingerWasShown) {
						V.requestHandler.ShowToast("Slide finger horizontally to see more upgrades.");
						this.msgSlideFingerWasShown = true;
					}

					// Starts the slide that moves the icons down to -2 and brings the upgrades
					// panel into view, unless the overlay is already closing.
					if (this.statePause != Pause.STATE_WILL_NOT_BE_ACTIVE) {
						this.stateIcons = Pause.STATE_WILL_NOT_BE_ACTIVE;
					}
				}
				else if (OverlapTester.pointInRectangle(this.tapJoyTouchRectangle, this.tempVector.x, this.tempVector.y)) {
					// Toggles the extra buttons and forces a relayout. With tempProgressY at 0 and
					// stateIcons WILL_BE_ACTIVE, the next update pushes the offset above 0 (to
					// 0.205 with deltaTimePause 0.02). Everything then snaps to the start position
					// with the new TAPJOY_SHIFTER, and the touch rectangles are rebuilt.
					V.requestHandler.showGetMoreGold();
					this.showTapJoyButtons = !this.showTapJoyButtons;
					this.stateIcons = Pause.STATE_WILL_BE_ACTIVE;
					this.tempProgressY = 0.0F;
				}
				else if (this.showTapJoyButtons) {
					if (OverlapTester.pointInRectangle(this.tapJoyConvertTouchRectangle, this.tempVector.x, this.tempVector.y)) {
						// While the button is enabled, a tap always sends the convert request. It
						// disables the button only when V.TapJoyValues.pointsTotal has reached
						// POINTS_TO_CONVERT, and render then draws it at alpha 0.25.
						if (this.convertPointsEnabled) {
							if (V.TapJoyValues.pointsTotal >= V.TapJoyValues.POINTS_TO_CONVERT) {
								this.convertPointsEnabled = false;
							}
							V.requestHandler.ShowShortToast("Please wait...");
							V.requestHandler.convertPointsToGold();
						}
					}
					else if (OverlapTester.pointInRectangle(this.tapJoyGetMorePointsTouchRectangle, this.tempVector.x,
							this.tempVector.y)) {
						V.requestHandler.showGetMorePoints();
					}
					else if (OverlapTester.pointInRectangle(this.tapJoyFeaturedOfferTouchRectangle, this.tempVector.x,
							this.tempVector.y)) {
						V.requestHandler.showSpecialOffer();
					}
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (Pause.active && this.renderAllowed) {
			V.upgrades.touchDragged(screenX, screenY, pointer);
			return true;
		}
		return false;
	}

	//------------------------------------------------------------------- IDRAWABLE

	@Override
	public void update() {
		// The points line is rebuilt every frame while it is visible, reading the current total
		// from V.TapJoyValues.
		if (this.showTapJoyButtons) {
			this.pointsText.setText(
					String.format("%s: %d", V.TapJoyValues.currencyName, V.TapJoyValues.pointsTotal));
		}

		// Opening ease: each frame the background's bottom y moves a fraction deltaTimePause*5 of
		// its remaining distance toward -1.3333334, and the height is -2y so the background stays
		// centred on 0. From y 0 with deltaTimePause 0.02, k is 1.3333334*0.1 = 0.1333, giving y
		// -0.1333 and height 0.2667. The step shrinks with the distance, so the check stops at
		// -1.3233334 and snaps to full size instead of approaching the target endlessly.
		if (this.statePause == Pause.STATE_WILL_BE_ACTIVE) {
			// background eases open towards the full height
			float y = this.backgroundSprite.getY();
			float k = (y + 1.3333334F) * (V.deltaTimePause * 5.0F);
			y -= k;

			if (y < -1.3233334F) {
				this.backgroundSprite.setBounds(V.camera.viewportWidth * -1.0F, -1.3233334F,
						V.camera.viewportWidth * 2.0F, 2.6466668F);
				this.statePause = Pause.STATE_ACTIVE;
			}
			else {
				this.backgroundSprite.setBounds(V.camera.viewportWidth * -1.0F, y, V.camera.viewportWidth * 2.0F, y * -2.0F);
			}
		}
		else if (this.statePause == Pause.STATE_WILL_NOT_BE_ACTIVE) {
			// background eases closed towards zero height
			float y = this.backgroundSprite.getY();
			// Closing ease: y moves a fraction deltaTimePause*5 of its distance toward 0, for
			// example from -1.3233 to -1.191 with deltaTimePause 0.02, and snaps once it is above
			// -0.01.
			float k = (0.0f - y) * (V.deltaTimePause * 5.0F);
			y += k;

			// The close finishes only here: the static active flag drops, rendering passes to the
			// sidebar, ads come back and gameOverMode clears. Until then touches still reach this
			// overlay.
			if (y > -0.01f) {
				this.backgroundSprite.setBounds(V.camera.viewportWidth * -1.0F, 0.0f, V.camera.viewportWidth * 2.0F, 0.0f);
				this.statePause = Pause.STATE_NOT_ACTIVE;
				Pause.active = false;
				this.setRenderAllowed(false);
				V.sidebar.setRenderAllowed(true);
				V.requestHandler.showAdsInstant();
				V.requestHandler.hideTapJoy();
				this.gameOverMode = false;
			}
			else {
				this.backgroundSprite.setBounds(V.camera.viewportWidth * -1.0F, y, V.camera.viewportWidth * 2.0F, y * -2.0F);
			}

			// Fading starts only in the last part of the close, once y is above -0.5. Background
			// alpha falls by 1.6 per second of deltaTimePause from 0.9, and icon alpha by 1.8 from
			// 1.0, so at 0.02 per frame they lose 0.032 and 0.036 each frame. Once a value drops
			// to zero or below, alpha 0 is set directly.
			if (y > -0.5f) {
				Color color = this.backgroundSprite.getColor();
				this.backgroundTempAlpha -= (V.deltaTimePause * Pause.BACKGROUND_FADE_OUT_BY);
				color.a = this.backgroundTempAlpha;

				if (this.backgroundTempAlpha > 0.0F) {
					this.backgroundSprite.setColor(color);
				}
				else {
					this.backgroundSprite.setAlpha(0.0F);
				}

				// The resume sprite's colour with the new alpha is applied to every icon, so they
				// all take its tint as well as its alpha.
				color = this.resumeSprite.getColor();
				this.iconTempAlpha -= (V.deltaTimePause * Pause.ICON_FADE_OUT_BY);
				color.a = this.iconTempAlpha;

				if (this.iconTempAlpha > 0.0F) {
					this.screenTitleText.setAlpha(color.a);
					this.pointsText.setAlpha(color.a);
					this.resumeSprite.setColor(color);
					this.retrySprite.setColor(color);
					this.nextLevelSprite.setColor(color);
					this.quitSprite.setColor(color);
					this.backSprite.setColor(color);
					this.upgradesSprite.setColor(color);
					this.tapJoySprite.setColor(color);
					this.tapJoyConvertSprite.setColor(color);
					this.tapJoyGetMorePointsSprite.setColor(color);
					this.tapJoyFeaturedOfferSprite.setColor(color);
				}
				else {
					this.screenTitleText.setAlpha(0.0F);
					this.pointsText.setAlpha(0.0F);
					this.resumeSprite.setAlpha(0.0F);
					this.retrySprite.setAlpha(0.0F);
					this.nextLevelSprite.setAlpha(0.0F);
					this.quitSprite.setAlpha(0.0F);
					this.backSprite.setAlpha(0.0F);
					this.upgradesSprite.setAlpha(0.0F);
					this.tapJoySprite.setAlpha(0.0F);
					this.tapJoyConvertSprite.setAlpha(0.0F);
					this.tapJoyGetMorePointsSprite.setAlpha(0.0F);
					this.tapJoyFeaturedOfferSprite.setAlpha(0.0F);
				}
			}
		}

		// Both icon targets are reset to their bases every frame, so a slide always runs between 0
		// and -2.
		this.iconsStartPositionY = Pause.ICONS_STARTPOSITIONY_BASE;
		this.iconsDestinationPositionY = this.iconsDestinationPositionY_base;

		// Slide down: each step is proportional to the current offset plus a constant 0.005, so
		// the motion starts slowly and speeds up. From tempProgressY 0 with deltaTimePause 0.02, y
		// is 0, so the offset becomes -0.005; on the next frame y is -0.005*0.1 = -0.0005 and the
		// offset becomes -0.0105.
		if (this.stateIcons == Pause.STATE_WILL_NOT_BE_ACTIVE) {
			float y = this.iconsStartPositionY + this.tempProgressY;
			y *= (V.deltaTimePause * Pause.ICONS_SPEED);
			this.tempProgressY += y - 0.005F;
			this.screenTitleText.setY(this.tempProgressY + Pause.PAUSE_TITLE_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.pointsText.setY(this.tempProgressY + Pause.TAPJOY_POINTS_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.resumeSprite.setMiddlePosition(this.resumeSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.retrySprite.setMiddlePosition(this.retrySprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.nextLevelSprite.setMiddlePosition(this.nextLevelSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.quitSprite.setMiddlePosition(this.quitSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.upgradesSprite.setMiddlePosition(this.upgradesSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.backSprite.setMiddlePosition(this.backSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.tapJoySprite.setMiddlePosition(this.tapJoySprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.tapJoyConvertSprite.setMiddlePosition(this.tapJoyConvertSprite.getMiddleX(), this.tempProgressY - 0.5F + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.tapJoyGetMorePointsSprite.setMiddlePosition(this.tapJoyGetMorePointsSprite.getMiddleX(), this.tempProgressY - 0.5F
					+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.tapJoyFeaturedOfferSprite.setMiddlePosition(this.tapJoyFeaturedOfferSprite.getMiddleX(), this.tempProgressY - 0.5F
					+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));

			// dontAnimate stays set while the panel follows the icons, and is cleared only when a
			// slide ends with the overlay still open or opening.
			V.upgrades.dontAnimate = true;
			V.upgrades.setMiddlePosition(V.upgrades.getMiddleX(), this.tempProgressY + 2.0F);

			// Once the offset passes -2, every element snaps to exactly the destination, so the
			// slide does not overshoot.
			if (this.tempProgressY < this.iconsDestinationPositionY) {
				this.stateIcons = Pause.STATE_NOT_ACTIVE;
				this.screenTitleText.setY(this.iconsDestinationPositionY + Pause.PAUSE_TITLE_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.pointsText.setY(this.iconsDestinationPositionY + Pause.TAPJOY_POINTS_Y_POSITION
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.resumeSprite.setMiddlePosition(this.resumeSprite.getMiddleX(), this.iconsDestinationPositionY
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.retrySprite.setMiddlePosition(this.retrySprite.getMiddleX(), this.iconsDestinationPositionY
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.nextLevelSprite.setMiddlePosition(this.nextLevelSprite.getMiddleX(), this.iconsDestinationPositionY
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.quitSprite.setMiddlePosition(this.quitSprite.getMiddleX(), this.iconsDestinationPositionY
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.upgradesSprite.setMiddlePosition(this.upgradesSprite.getMiddleX(), this.iconsDestinationPositionY
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.backSprite.setMiddlePosition(this.backSprite.getMiddleX(), this.iconsDestinationPositionY
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.tapJoySprite.setMiddlePosition(this.tapJoySprite.getMiddleX(), this.iconsDestinationPositionY
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.tapJoyConvertSprite.setMiddlePosition(this.tapJoyConvertSprite.getMiddleX(), this.iconsDestinationPositionY - 0.5F
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.tapJoyGetMorePointsSprite.setMiddlePosition(this.tapJoyGetMorePointsSprite.getMiddleX(), this.iconsDestinationPositionY
						- 0.5F + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.tapJoyFeaturedOfferSprite.setMiddlePosition(this.tapJoyFeaturedOfferSprite.getMiddleX(),
						this.iconsDestinationPositionY - 0.5F + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				V.upgrades.setMiddlePosition(V.upgrades.getMiddleX(), this.iconsDestinationPositionY + 2.0F);

				this.tempProgressY = this.iconsDestinationPositionY;

				// The upgrades-visited event is posted only when the slide ends while the overlay
				// is open or opening, not during a close.
				if (this.statePause != Pause.STATE_NOT_ACTIVE && this.statePause != Pause.STATE_WILL_NOT_BE_ACTIVE) {
					V.upgrades.dontAnimate = false;
					V.ServerData.postGameEvent(V.ServerData.UPGRADES_VISITED_EVENT);
				}
			}

			// Rebuilt every frame of the slide, so taps land on the icons' current positions.
			this.updateTouchRectangles();
		}
		else if (this.stateIcons == Pause.STATE_WILL_BE_ACTIVE) {
			// Slide up mirrors the slide down: each step is proportional to the remaining distance
			// to -2 plus 0.005. From -2 with deltaTimePause 0.02, the offset goes to -1.995; then
			// y is -0.005*0.1 = -0.0005 and the offset becomes -1.9895. It snaps to 0 once it
			// passes above it.
			float y = this.iconsDestinationPositionY - this.tempProgressY;
			y *= (V.deltaTimePause * Pause.ICONS_SPEED);
			this.tempProgressY -= y - 0.005F;
			this.screenTitleText.setY(this.tempProgressY + Pause.PAUSE_TITLE_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.pointsText.setY(this.tempProgressY + Pause.TAPJOY_POINTS_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.resumeSprite.setMiddlePosition(this.resumeSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.retrySprite.setMiddlePosition(this.retrySprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.nextLevelSprite.setMiddlePosition(this.nextLevelSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.quitSprite.setMiddlePosition(this.quitSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.upgradesSprite.setMiddlePosition(this.upgradesSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.backSprite.setMiddlePosition(this.backSprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.tapJoySprite.setMiddlePosition(this.tapJoySprite.getMiddleX(), this.tempProgressY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.tapJoyConvertSprite.setMiddlePosition(this.tapJoyConvertSprite.getMiddleX(), this.tempProgressY - 0.5F + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.tapJoyGetMorePointsSprite.setMiddlePosition(this.tapJoyGetMorePointsSprite.getMiddleX(), this.tempProgressY - 0.5F
					+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
			this.tapJoyFeaturedOfferSprite.setMiddlePosition(this.tapJoyFeaturedOfferSprite.getMiddleX(), this.tempProgressY - 0.5F
					+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));

			V.upgrades.dontAnimate = true;
			V.upgrades.setMiddlePosition(V.upgrades.getMiddleX(), this.tempProgressY + 2.0F);

			if (this.tempProgressY > this.iconsStartPositionY) {
				this.stateIcons = Pause.STATE_ACTIVE;
				this.screenTitleText.setY(this.iconsStartPositionY + Pause.PAUSE_TITLE_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.pointsText.setY(this.iconsStartPositionY + Pause.TAPJOY_POINTS_Y_POSITION + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.resumeSprite.setMiddlePosition(this.resumeSprite.getMiddleX(), this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.retrySprite.setMiddlePosition(this.retrySprite.getMiddleX(), this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.nextLevelSprite.setMiddlePosition(this.nextLevelSprite.getMiddleX(), this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.quitSprite.setMiddlePosition(this.quitSprite.getMiddleX(), this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.upgradesSprite.setMiddlePosition(this.upgradesSprite.getMiddleX(), this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.backSprite.setMiddlePosition(this.backSprite.getMiddleX(), this.iconsStartPositionY + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.tapJoySprite.setMiddlePosition(this.tapJoySprite.getMiddleX(), this.iconsStartPositionY
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.tapJoyConvertSprite.setMiddlePosition(this.tapJoyConvertSprite.getMiddleX(), this.iconsStartPositionY - 0.5F
						+ (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.tapJoyGetMorePointsSprite.setMiddlePosition(this.tapJoyGetMorePointsSprite.getMiddleX(), this.iconsStartPositionY
						- 0.5F + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				this.tapJoyFeaturedOfferSprite.setMiddlePosition(this.tapJoyFeaturedOfferSprite.getMiddleX(), this.iconsStartPositionY
						- 0.5F + (this.showTapJoyButtons ? Pause.TAPJOY_SHIFTER : 0.0F));
				V.upgrades.setMiddlePosition(V.upgrades.getMiddleX(), this.iconsStartPositionY + 2.0F);

				this.tempProgressY = this.iconsStartPositionY;

				// Same rule as for the slide down, but this posts the upgrades-left event.
				if (this.statePause != Pause.STATE_NOT_ACTIVE && this.statePause != Pause.STATE_WILL_NOT_BE_ACTIVE) {
					V.upgrades.dontAnimate = false;
					V.ServerData.postGameEvent(V.ServerData.UPGRADES_LEFT_EVENT);
				}
			}

			this.updateTouchRectangles();
		}

		// The upgrades panel updates every frame, even while the overlay is closed.
		V.upgrades.update();
	}

	@Override
	public void render() {
		// Draws nothing unless renderAllowed is set. The order matters: the background goes first,
		// the texts are drawn under the text camera, and the sprite camera is restored before the
		// icons. The upgrades panel is drawn last, on top.
		if (this.renderAllowed) {
			this.backgroundSprite.draw(V.batch);

			Misc.switchToTextCamera();
			this.screenTitleText.render();

			if (this.showTapJoyButtons) {
				this.pointsText.render();
			}

			Misc.switchToSpriteCamera();

			this.quitSprite.draw(V.batch);

			// At most one sprite uses slot -1: retry after a failed level, next level after a pass
			// while V.Level.number + 1 is below 9, and resume outside game-over mode. After a pass
			// with no next level, none is drawn.
			if (this.gameOverMode && !V.Level.passed) {
				this.retrySprite.draw(V.batch);
			}
			else if (this.gameOverMode && V.Level.passed && V.Level.number + 1 < 9) {
				this.nextLevelSprite.draw(V.batch);
			}
			else if (!this.gameOverMode) {
				this.resumeSprite.draw(V.batch);
			}

			this.backSprite.draw(V.batch);
			this.upgradesSprite.draw(V.batch);
			this.tapJoySprite.draw(V.batch);

			if (this.showTapJoyButtons) {
				if (this.convertPointsEnabled) {
					this.tapJoyConvertSprite.draw(V.batch);
				}
				else {
					// A disabled convert button stays visible at alpha 0.25, but touchDown ignores
					// it.
					this.tapJoyConvertSprite.draw(V.batch, 0.25f);
				}
				this.tapJoyGetMorePointsSprite.draw(V.batch);
				this.tapJoyFeaturedOfferSprite.draw(V.batch);
			}

			V.upgrades.render();
		}
	}

	/**
	 * Returns whether the back key was handled; the key is ignored unless V.playing or a game-over
	 * screen is up. In order, it closes the detailed upgrades list, opens a closed overlay, or
	 * slides the icons back up if the upgrades panel is showing or sliding in. Failing those, it
	 * closes the overlay, or on a game-over screen turns it off at once, calls showAndroidMenu and
	 * releases the back key.
	 */
	public boolean backKeyPressed() {
		boolean response = false;
		if (V.playing || this.gameOverMode) {
			// Closes the upgrades panel first if it shows the detailed list.
			if (V.upgrades.mode == Upgrades.MODE_DETAILED_LIST) {
				V.upgrades.mode = Upgrades.MODE_GENERAL_LIST;
				response = true;
			}
			else {
				// Pause.active stays true during the closing ease, so a back press then reaches
				// the branch below, where switchActive reverses the close.
				if (!Pause.active) {
					this.switchActive();
					response = true;
				}
				else {
					if (this.stateIcons == Pause.STATE_NOT_ACTIVE || this.stateIcons == Pause.STATE_WILL_NOT_BE_ACTIVE) {
						this.stateIcons = Pause.STATE_WILL_BE_ACTIVE;
					}
					else {
						if (this.gameOverMode) {
							Misc.log1("AndroidRuntime", "klikniecie back w gameOver");
							this.turnOffNow(false);
							V.requestHandler.showAndroidMenu();
							Gdx.input.setCatchBackKey(false);
						}
						else {
							this.switchActive();
						}
					}
					response = true;
				}
			}
		}
		return response;
	}

	/**
	 * Opens the overlay when focus is lost during play, and also reverses a close in progress. It
	 * never does so on a game-over screen or outside play.
	 */
	public void turnOnPauseBecauseOfLostFocus() {
		if (((this.statePause == Pause.STATE_NOT_ACTIVE) || (this.statePause == Pause.STATE_WILL_NOT_BE_ACTIVE)) && V.playing && !this.gameOverMode) {
			this.switchActive();
		}
	}

	/**
	 * Full alphas that the background and icons return to when opening; the close fades from
	 * these.
	 */
	private static final float BACKGROUND_ALPHA = 0.9F;
	private static final float ICON_ALPHA = 1.0F;

	/**
	 * ICONS_SPEED scales the slide step; ICONS_STARTPOSITIONY_BASE is the icon offset used while
	 * the upgrades panel is away.
	 */
	private static final float ICONS_SPEED = 5.0F;
	private static final float ICONS_STARTPOSITIONY_BASE = 0.0F;

	/**
	 * Shared by statePause and stateIcons. For statePause they mean open, opening, closed and
	 * closing. For stateIcons, ACTIVE means the icons are at offset 0, NOT_ACTIVE means they are
	 * at -2 with the upgrades panel in view, and the other two are the slides toward those
	 * positions.
	 */
	private static final byte STATE_ACTIVE = 1;
	private static final byte STATE_WILL_BE_ACTIVE = 2;
	private static final byte STATE_NOT_ACTIVE = 3;
	private static final byte STATE_WILL_NOT_BE_ACTIVE = 4;

	/**
	 * Alpha lost per second of deltaTimePause during the last part of the close.
	 */
	private static final float BACKGROUND_FADE_OUT_BY = 1.6F;
	private static final float ICON_FADE_OUT_BY = 1.8F;

	/**
	 * Vertical lift applied to every element while showTapJoyButtons is set.
	 */
	private static final float TAPJOY_SHIFTER = 0.2f;
	private static final float TAPJOY_POINTS_Y_POSITION = -0.8f;
	private static final float TAPJOY_ICONS_Y_POSITION = 0.5f;
	private static final float PAUSE_TITLE_Y_POSITION = 0.5f;

	/**
	 * Each touch rectangle is its sprite's bounds passed through Misc.scaleBoundingRectangle with
	 * this factor.
	 */
	private static final float TOUCH_BUTTON_SCALE_FACTOR = 1.5F;

	/**
	 * Public static flag shared with the rest of the game. It is true from the start of opening
	 * until the close ease finishes, or until turnOffNow or newPause clears it.
	 */
	public static boolean active = false;

	/**
	 * Assigned by loadTextures and shared by all instances.
	 */
	private static TextureRegion backgroundRegion;
	private static TextureRegion resumeRegion;
	private static TextureRegion retryRegion;
	private static TextureRegion nextLevelRegion;
	private static TextureRegion quitRegion;
	private static TextureRegion backRegion;
	private static TextureRegion upgradesRegion;
	private static TextureRegion tapJoyRegion;
	private static TextureRegion tapJoyConvertRegion;
	private static TextureRegion tapJoyGetMorePointsRegion;
	private static TextureRegion tapJoyFeaturedOfferRegion;

	public static TextureRegion livesIconRegion;
	public static TextureRegion startManaIconRegion;
	public static TextureRegion maxManaIconRegion;
	public static TextureRegion manaForLandingIconRegion;
	public static TextureRegion goldForLandingIconRegion;

	/**
	 * Its bounds carry the open/close animation: y is the bottom edge and the height is always
	 * -2y.
	 */
	public final MySprite backgroundSprite;
	private final MySprite resumeSprite;
	private final MySprite retrySprite;
	private final MySprite nextLevelSprite;
	private final MySprite quitSprite;
	private final MySprite backSprite;
	private final MySprite upgradesSprite;
	private final MySprite tapJoySprite;
	private final MySprite tapJoyConvertSprite;
	private final MySprite tapJoyGetMorePointsSprite;
	private final MySprite tapJoyFeaturedOfferSprite;

	private final Vector3 tempVector;

	/**
	 * Reassigned in updateTouchRectangles, which is why these fields are not final.
	 */
	private Rectangle resumeTouchRectangle;
	private Rectangle retryTouchRectangle;
	private Rectangle nextLevelTouchRectangle;
	private Rectangle quitTouchRectangle;
	private Rectangle backTouchRectangle;
	private Rectangle upgradesTouchRectangle;
	private Rectangle tapJoyTouchRectangle;
	private Rectangle tapJoyConvertTouchRectangle;
	private Rectangle tapJoyGetMorePointsTouchRectangle;
	private Rectangle tapJoyFeaturedOfferTouchRectangle;

	private final MyText screenTitleText;
	private final MyText pointsText;

	/**
	 * statePause drives the background and the active flag; stateIcons drives the icon slide.
	 */
	private byte statePause;
	private byte stateIcons;

	/**
	 * Gates render and the touch methods; setRenderAllowed keeps V.upgrades in step with it.
	 */
	private boolean renderAllowed;
	/**
	 * Toggled by the tapJoy touch button. It decides whether the extra buttons and the points line
	 * appear, and whether TAPJOY_SHIFTER is added to every height.
	 */
	public boolean showTapJoyButtons;

	/**
	 * Running alphas for the close fade, reset to full by switchActive.
	 */
	float backgroundTempAlpha = Pause.BACKGROUND_ALPHA;
	float iconTempAlpha = Pause.ICON_ALPHA;

	/**
	 * Reset to ICONS_STARTPOSITIONY_BASE on every update.
	 */
	private float iconsStartPositionY = 0.0F;
	private final float iconsStartPositionY_base = Pause.ICONS_STARTPOSITIONY_BASE;
	/**
	 * Reset from iconsDestinationPositionY_base, which is -2, on every update.
	 */
	private float iconsDestinationPositionY;
	private float iconsDestinationPositionY_base = -2.0F;

	/**
	 * Set by switchGameOverActive. It swaps resume for retry or next level and changes how the
	 * back key is handled.
	 */
	boolean gameOverMode;

	/**
	 * Cleared by a convert tap once enough points are held.
	 */
	public boolean convertPointsEnabled = true;
	public boolean convertPointsEnoughPoints;
	boolean msgSlideFingerWasShown = false;

	boolean adsSwitcher = true;

	/**
	 * Current icon offset during slides, between -2 and 0 after each snap; the upgrades panel sits
	 * at this value plus 2.
	 */
	float tempProgressY = 0.0F;

}
