/*
 * Shows a row of items as pages that scroll sideways, with one indicator circle per page and a
 * filled circle on the current one. A touch goes to the items first. Only a touch they don't take,
 * inside the viewport-sized area at x, y, starts a one-pointer drag. On release, the drag is added
 * to innerX and a target page is chosen from the distance moved or the fling speed. Each update()
 * then moves innerX toward that page's pageCoordX. updatePositions recomputes the page count, item
 * places and circle places from this shared state. The texture atlas must already be loaded before
 * construction, and newHorizontalScroller must run before use.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class HorizontalScroller implements IDrawable, ITouchHandler {
	public String name;
	public float pagesCirclesPaddingFromTop;
	public float leftPadding;
	public float itemPadding;
	public float topPadding;
	public float middleX;
	public float middleY;
	private float x;
	private float y;
	/**
	 * Offset of the whole row: 0 on page 1 and more negative on later pages; the next page's
	 * offset is one page width lower.
	 */
	public float innerX;
	private float startX;
	/**
	 * Drag of the current touch not yet added to innerX; item positions include it so the row
	 * follows the finger.
	 */
	private float distanceDraggedX;
	/**
	 * Fling speed in world units per second; a positive value moves innerX down, toward later
	 * pages.
	 */
	private float velocity;
	/**
	 * One-based page number, kept as a float so it mixes with maxPageNumber and coordinates.
	 */
	private float pageNumber;
	float maxPageNumber;
	/**
	 * Offset of the last page, the lowest value innerX may settle at.
	 */
	float maxX;
	/**
	 * Offset that innerX moves toward when no touch is active.
	 */
	private float pageCoordX;
	
	private final float DEFAULT_STEP = 1.5f;
	
	private final int ITEMS_COUNT = 20;
	
	/**
	 * The page count must stay at or below this, because render and updatePagesPositions take one
	 * off-circle sprite per page by index.
	 */
	private final int CIRCLES_SPRITE_COUNT = 15;
	
	private final byte MAX_POINTS_X = 5;
	
	public final Array<IHorizontalScrollerItem> items;
	private final Vector3 tempVector;
	private final Vector3 firstTouchVector;
	
	/**
	 * Up to MAX_POINTS_X recent touch x values, oldest first, paired by index with deltaTimeX;
	 * touchUp reads the last two to get velocity.
	 */
	private final float[] pointsX; 
	private final float[] deltaTimeX;
	private byte pointsXSaved = 0;
	
	/**
	 * Id of the touch that owns the drag, or -1 when none does.
	 */
	int pointer;
	
	private TextureRegion offCircleRegion;
	private TextureRegion onCircleRegion;
	
	private final int CIRCLES_SPRITES_PER_HEIGHT = 50;
	private final MySprite onCircleSprite;
	private final Array<MySprite> offCirclesSprites;
	
	private boolean renderAllowed;
	
	boolean wasDragged = false;
	
	@Override
	public void setRenderAllowed(boolean newValue) {
		if(!newValue) {
			pointer = -1;
		}
		
		for (int i = 0; i < items.size; i++){
			items.get(i).setRenderAllowed(newValue);
		}
		
		renderAllowed = newValue;
	}
	
	public boolean getRenderAllowed() {
		return renderAllowed;
	}
	
	private void loadTextures() {
		offCircleRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("upgradesOffCircle");
		onCircleRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("upgradesOnCircle");
	}
	
	public HorizontalScroller() {
		// Runs before the sprites are built, because they take the regions it loads.
		loadTextures();

		this.onCircleSprite = new MySprite(CIRCLES_SPRITES_PER_HEIGHT, onCircleRegion);
		this.offCirclesSprites = new Array<MySprite>(CIRCLES_SPRITE_COUNT);
		for (int i = 0; i < CIRCLES_SPRITE_COUNT; i++) {
			MySprite newSprite = new MySprite(CIRCLES_SPRITES_PER_HEIGHT, offCircleRegion);
			this.offCirclesSprites.add(newSprite);
		}
		this.items = new Array<IHorizontalScrollerItem>(true, ITEMS_COUNT);
		
		this.tempVector = new Vector3(V.VECTOR3_NaN);
		this.firstTouchVector = new Vector3(V.VECTOR3_NaN);
		
		this.pointsX = new float[MAX_POINTS_X];
		for (int i = 0; i < pointsX.length; i++) {
			pointsX[i] = 0;
		}
		
		this.deltaTimeX = new float[MAX_POINTS_X];
		for (int i = 0; i < deltaTimeX.length; i++) {
			deltaTimeX[i] = 0;
		}
		
		this.renderAllowed = false;
	}

	/**
	 * Resets all scroll state to page 1 at offset 0. A topPadding of -1 centres the items
	 * vertically (see updateItemsPositions).
	 */
	public void newHorizontalScroller(float pagesCirclesPositionY, float initialLeftPadding, float initialItemPadding, float initialTopPadding) {
		leftPadding = initialLeftPadding;
		itemPadding = initialItemPadding;
		topPadding = initialTopPadding;
		pagesCirclesPaddingFromTop = pagesCirclesPositionY;
		
		this.innerX = this.middleX = this.middleY = this.x = this.y = this.maxX = this.maxPageNumber = 0;
		this.pointer = -1;
		this.startX = 0;
		distanceDraggedX = 0;
		velocity = 0;
		pointsXSaved = 0;
		
		pageNumber = 1;
		pageCoordX = pageNumberToPageCoordX(pageNumber);
		
		this.renderAllowed = true;
		
		this.updatePositions();
	}
	
	public void newHorizontalScroller(float pagesCirclesPositionY, float initialLeftPadding, float initialItemPadding) {
		// Passes a topPadding of -1, so items are centred vertically.
		newHorizontalScroller(pagesCirclesPositionY, initialLeftPadding, initialItemPadding, -1);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer) {
		if(!renderAllowed) {
			return false;
		}
		tempVector.set(x, y, 0);
		V.camera.unproject(tempVector);
		
		for (int i = 0; i < items.size; i++) {
			if (items.get(i).touchDown(x, y, pointer)) {
				return true;
			}
		}
		
		if (OverlapTester.pointInRectangle(this.x, this.y, V.camera.viewportWidth, V.camera.viewportHeight, tempVector.x, tempVector.y)) {
			if (this.pointer == -1) {
				
				this.pointer = pointer;
				firstTouchVector.set(tempVector);
				wasDragged = false;
				startX = tempVector.x;
				velocity = 0;
				// Starts the sample buffer with this touch as its only entry.
				pointsXSaved = 1;
				pointsX[pointsXSaved - 1] = tempVector.x;
				deltaTimeX[pointsXSaved - 1] = V.deltaTimePause;
				updatePositions();
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer){
		tempVector.set(x, y, 0);
		V.camera.unproject(tempVector);
		
		if(firstTouchVector.dst(tempVector) > dstSmall) {
			wasDragged = true;
		}
		
		if(wasDragged) {
			// Items see drags only after the threshold; LevelChoiceItem uses this to cancel its
			// press.
			for (int i = 0; i < items.size; i++) {
				if (items.get(i).touchDragged(x, y, pointer)) {
					return true;
				}
			}
			
			if(!renderAllowed) {
				return false;
			}
			
			if(this.pointer == pointer) {
				// Rubber band: past page 1, three quarters of the overshoot is dropped. Example:
				// innerX 0, drag +0.8 gives marginX 0.8 and distanceDraggedX 0.2.
				distanceDraggedX = tempVector.x - startX;
				float marginX = (innerX + distanceDraggedX);
				if (marginX > 0) {
					distanceDraggedX -= marginX;
					distanceDraggedX += marginX / 4;
				} else if ((innerX + distanceDraggedX) < maxX) {
					// Past the last page the overshoot is kept at a quarter too.
					distanceDraggedX -= (innerX + distanceDraggedX - maxX) * 3 / 4;
				}
				
				// Appends a sample; once MAX_POINTS_X are held, older samples shift left and the
				// newest goes in the last slot.
				pointsXSaved++;
				if (pointsXSaved > MAX_POINTS_X) {
					pointsXSaved = MAX_POINTS_X;
					
					for (int i = 0; i < pointsXSaved - 1; i++) {
						pointsX[i] = pointsX[i + 1];
						deltaTimeX[i] = deltaTimeX[i + 1];
					}
					
					pointsX[MAX_POINTS_X - 1] = tempVector.x;
					deltaTimeX[MAX_POINTS_X - 1] = V.deltaTimePause;
				} else {
					pointsX[pointsXSaved - 1] = tempVector.x;
					deltaTimeX[pointsXSaved - 1] = V.deltaTimePause;
				}
				
				updatePositions();
				return true;
			} else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer) {
		
		if(!renderAllowed) {
			return false;
		}
		
		for (int i = 0; i < items.size; i++) {
			if (items.get(i).touchUp(x, y, pointer)) {
				return true;
			}
		}
		
		if(this.pointer == pointer) {
			this.pointer = -1;
			innerX += distanceDraggedX;
			distanceDraggedX = 0;
			if (pointsXSaved < 2) {
				velocity = 0;
			} else {
				if (pointsXSaved == MAX_POINTS_X) {
					velocity = (pointsX[MAX_POINTS_X - 2] - pointsX[MAX_POINTS_X - 1]) / deltaTimeX[MAX_POINTS_X - 1];
				} else {
					velocity = (pointsX[pointsXSaved - 2] - pointsX[pointsXSaved - 1]) / deltaTimeX[pointsXSaved - 1];
				}
			}
			
			// Released past either end: go to that end with no fling.
			if (innerX > 0)	{	//to first item
				pageNumber = 1;
				pageCoordX = 0;
				velocity = 0;
			} else if (innerX < maxX) {		//to last item
				pageNumber = maxPageNumber;
				pageCoordX = maxX;
				velocity = 0;
			} else {
				// Slow release: the page changes only if the offset passed the current page's
				// offset by more than 10% of a page width. Example: page width 3, page 2 at -3,
				// innerX -3.4; 3 + 0.3 < 3.4, so it goes to page 3.
				if (Math.abs(velocity) < DEFAULT_STEP) {
					float absoluteSensivityX = getItemsWidthOnPage() * 0.1f;
					
					if (Math.abs(pageCoordX) + absoluteSensivityX < Math.abs(innerX)) {
						if (pageNumber + 1 <= maxPageNumber) { 
							pageNumber++;
						}
					} else if (Math.abs(pageCoordX) - absoluteSensivityX > Math.abs(innerX)) {
						if (pageNumber - 1 > 0) { 
							pageNumber--;
						}
					}
					
					pageCoordX = pageNumberToPageCoordX(pageNumber);
				} else {
					// Fast release: one page in the fling direction, limited to 1..maxPageNumber.
					if (velocity < 0) {
						if (pageNumber - 1 > 0) { 
							pageNumber--;
						} 
					} else {
						if (pageNumber + 1 <= maxPageNumber) { 
							pageNumber++;
						}
					}
					
					pageCoordX = pageNumberToPageCoordX(pageNumber);
				}
			}
			
			updatePositions();
			
			return true;
			
		} else {
			
			for (int i = 0; i < items.size; i++) {
				if (items.get(i).touchUp(x, y, pointer)) {
					return true;
				}
			}
			
			return false;
		}
	}
	
	@Override
	public void update() {
		if (items.size > 0 && renderAllowed && isInCameraFrustum()) {
			
			// Animates only while no finger holds the row.
			if (pointer == -1) {
				float step = V.deltaTimePause;
				// Past page 1, or at low speed, the row moves at the steady DEFAULT_STEP per
				// second, five times that beyond either end. It snaps once it is within a step
				// plus 0.05 of the target.
				if (Math.abs(velocity) < DEFAULT_STEP ||
						innerX > 0) {
					
					step *= DEFAULT_STEP;
					if (innerX > 0 || innerX < maxX){
						step *= 5;
					}
					
					velocity = 0;
					
					if (innerX - step > pageCoordX + 0.05f) { 
						innerX -= step; 
					} else {
						if (innerX + step < pageCoordX - 0.05f){
							innerX += step;
						} else {
							innerX = pageCoordX;
						}
					}
						
				} else {
					
					// Fling: moves at the release velocity, which does not decay, and stops on
					// reaching or passing pageCoordX.
					step *= velocity;
					if (velocity > 0) {
						if (innerX - step > pageCoordX) {
							innerX -= step;
						} else {
							innerX = pageCoordX;
							velocity = 0;
						}
					} else if (velocity < 0) {
						if (innerX - step < pageCoordX) {
							innerX -= step;
						}else {
							innerX = pageCoordX;
							velocity = 0;
						}
					}
				}
			}
			
			updatePositions();
		
			for (int i = 0; i < items.size; i++) {
				IHorizontalScrollerItem tempObject = items.get(i);
				
				// Items fully outside the area's horizontal span are skipped.
				if(tempObject.getX() + tempObject.getBoundingRectangle().width < x ||
						tempObject.getX() >= x + V.camera.viewportWidth) {
					continue;
				}
						
				items.get(i).update();
			}
		}
	}
	
	@Override
	public void render() {
		if(!renderAllowed || !isInCameraFrustum()) {
			return;
		}
		
		for (int i = 0; i < items.size; i++) {
			IHorizontalScrollerItem tempObject = items.get(i);
			
			if(tempObject.getX() + tempObject.getBoundingRectangle().width < x ||
					tempObject.getX() >= x + V.camera.viewportWidth) {
				continue;
			}
			
			items.get(i).render();
		}

		// One off-circle per page, then the on-circle drawn over the current page's circle.
		for (int i = 0; i < maxPageNumber; i++) {
				offCirclesSprites.get(i).draw(V.batch);
		}
		
		onCircleSprite.draw(V.batch);
	}
	
	/**
	 * x and y become the bottom-left corner of a viewport-sized area centred on the given point.
	 * The items move on the next updatePositions.
	 */
	public void setMiddlePosition(float newMiddleX, float newMiddleY) {
		middleX = newMiddleX;
		middleY = newMiddleY;
		
		x = middleX - V.camera.viewportWidth / 2;
		y = middleY - V.camera.viewportHeight / 2;
	}
	
	public boolean isInCameraFrustum() {
		return Misc.inCameraFrustum(x, y, V.camera.viewportWidth, V.camera.viewportHeight);
	}
	
	public void updatePositions() {
		if (items.size > 0) {
			// Page count is items divided by items per page, rounded up. Example: 7 items at 3 per
			// page gives 3 pages and maxX = -2 × page width.
			maxPageNumber = (float)Math.ceil((float)items.size / (float)getItemsCountPerPage());
			maxX = pageNumberToPageCoordX(maxPageNumber);
			
			updateItemsPositions();
			updatePagesPositions();
		}
	}
	
	private float pageNumberToPageCoordX(float pageNumber) {
		// Page n maps to -(n - 1) × page width, so page 1 is 0.
		return getItemsWidthOnPage() * (pageNumber - 1) * (-1);
	}
	
	public void updateItemsPositions() {
		// Items are placed left to right, each after the previous one's width plus itemPadding.
		// All use item 0's height for the vertical placement.
		float tempX = x + leftPadding + innerX + distanceDraggedX;
		float tempY;
		float itemHeight = items.get(0).getBoundingRectangle().height;
		if (topPadding == -1) {
			tempY = (V.camera.viewportHeight - itemHeight) / 2 + y;
		} else {
			// Puts each item's top topPadding below the area's top.
			tempY = y + V.camera.viewportHeight - topPadding - itemHeight;
		}
		
		for (int i = 0; i < items.size; i++) {
			items.get(i).setPosition(tempX, tempY);
			tempX += itemPadding + items.get(i).getBoundingRectangle().width;
		}
	}
	
	public void updatePagesPositions() {
		float spriteWidth = offCirclesSprites.get(0).getWidth();
		// Circles are spaced two sprite widths apart. Example: 4 pages start at middleX - 1.5
		// spacings (-1.5, -0.5, 0.5, 1.5); 3 pages sit at -1, 0, +1 spacing.
		float paddingCircles = spriteWidth * 2;
		
		float addX = 0;
		int countByRow = 0;
		
		if (maxPageNumber % 2 == 0) {
			addX = -paddingCircles / 2;
			countByRow = (int)maxPageNumber / 2 - 1;
		} else if (maxPageNumber % 2 == 1) {
			addX = 0;
			countByRow = (int)Math.ceil(maxPageNumber / 2) - 1;
		}
		
		float tempX = middleX + addX + countByRow * paddingCircles * (-1);
		// The circle row sits pagesCirclesPaddingFromTop below the area's top edge.
		float tempY = middleY + V.camera.viewportHeight / 2 - pagesCirclesPaddingFromTop;
		for (int i = 0; i < maxPageNumber; i++) {
				offCirclesSprites.get(i).setMiddlePosition(tempX, tempY);
				tempX += paddingCircles;
		}
		
		onCircleSprite.setMiddlePosition(offCirclesSprites.get((int)(pageNumber - 1)).getMiddleX(), offCirclesSprites.get((int)(pageNumber - 1)).getMiddleY());
	}
	
	// minimal touch movement before a touch counts as a drag
	float dstSmall = 0.13333334f;
	
	/**
	 * Page width uses item 0's width for every item.
	 */
	private float getItemsWidthOnPage() {
		if (items.size > 0) {
			float itemsCountPerPage = getItemsCountPerPage();
			float itemWidth = items.get(0).getBoundingRectangle().width;
			return (itemWidth + itemPadding) * itemsCountPerPage;
		} else {
			return 0;
		}
	}
	
	private int getItemsCountPerPage() {
		if (items.size > 0) {
			// The padding is added once to the available width because the last item on a page
			// needs none after it. Example: viewport 4.8, left 0.3, padding 0.1, width 1.2 gives
			// 4.6 / 1.3, floored to 3.
			return (int)Math.floor((V.camera.viewportWidth - leftPadding + itemPadding) / (items.get(0).getBoundingRectangle().width + itemPadding));
		} else {
			return 0;
		}
	}
	
	/**
	 * itemNumber is one-based; item 7 at 3 per page gives page 3. The row jumps straight there;
	 * the next update() places the items.
	 */
	public void switchToItem(int itemNumber) {
		pageNumber = (float)Math.ceil((float)itemNumber / getItemsCountPerPage());
		pageCoordX = pageNumberToPageCoordX(pageNumber);
		innerX = pageCoordX;
	}
	
	/**
	 * Sets only the target page; update() then moves the row there at constant speed.
	 */
	public void slideToItem(int itemNumber) {
		pageNumber = (float)Math.ceil((float)itemNumber / getItemsCountPerPage());
		pageCoordX = pageNumberToPageCoordX(pageNumber);
	}
}
