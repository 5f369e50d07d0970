/*
 * Lays out a column of package items that occupies one slot in a horizontal scroller.
 * refreshLayout stacks the items from the top, making the package as wide as its widest item and
 * of fixed height, and stores each item's offset from the package origin in itemVectors, which is
 * kept index-aligned with items. setX and setY move the package and place every item at its stored
 * offset. Touch handling and rendering happen only while renderAllowed is set, and touches go to
 * the items in order until one of them handles it.
 */
package com.sylelor.airport;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class VerticalPackage implements IHorizontalScrollerItem {
	
	public static final int INITIAL_ITEMS_COUNT = 3;
	public final Rectangle boundingRectangle;
	
	private static final float ITEMS_PADDING = 0.05f;
	public static final float VERTICAL_PACKAGE_HEIGHT = 0.95f;
	private static final float TOP_PADDING = 0.00f;
	private final Array<IPackageItem> items;
	/**
	 * Entries match items by index. The list starts with INITIAL_ITEMS_COUNT vectors, so it can
	 * hold more entries than there are items.
	 */
	private final Array<Vector2> itemVectors;
	
	private boolean renderAllowed;
	@Override
	public void setRenderAllowed(boolean renderAllowed) {
		for (int i = 0; i < this.items.size; i++) {
			items.get(i).setRenderAllowed(renderAllowed);
		}
		this.renderAllowed = renderAllowed;
	}
	
	public VerticalPackage() {
		super();
		this.boundingRectangle = new Rectangle();
		this.items = new Array<IPackageItem>(VerticalPackage.INITIAL_ITEMS_COUNT); // size of initial item count
		this.itemVectors = new Array<Vector2>(VerticalPackage.INITIAL_ITEMS_COUNT); // offsets of items relative to the package
		for (int i = 0; i < VerticalPackage.INITIAL_ITEMS_COUNT; i++) {
			this.itemVectors.add(new Vector2());
		}
		
		this.renderAllowed = false;
	}
	
	@Override
	public Rectangle getBoundingRectangle() {
		return this.boundingRectangle;
	}
	
	@Override
	public void setX(float x) {
		this.boundingRectangle.setX(x);
		for (int i = 0; i < this.items.size; i++) {
			items.get(i).setX(this.itemVectors.get(i).x + x);
		}
	}
	
	@Override
	public float getX() {
		return this.boundingRectangle.x;
	}
	
	@Override
	public void setY(float y) {
		this.boundingRectangle.setY(y); 
		for (int i = 0; i < this.items.size; i++) {
			this.items.get(i).setY(this.itemVectors.get(i).y + y);
		}
	}
	
	@Override
	public float getY() {
		return this.boundingRectangle.y;
	}
	
	@Override
	public void setPosition(float x, float y) {
		this.setX(x);
		this.setY(y);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer) {
		if (this.renderAllowed) {
			for (int i = 0; i < this.items.size; i++) {
				if (this.items.get(i).touchDown(screenX, screenY, pointer)) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (this.renderAllowed) {
			for (int i = 0; i < this.items.size; i++) {
				if (this.items.get(i).touchDragged(screenX, screenY, pointer)) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer) {
		if (this.renderAllowed) {
			for (int i = 0; i < this.items.size; i++) {
				if (this.items.get(i).touchUp(screenX, screenY, pointer)) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	@Override
	public void update() {
		for (int i = 0; i < this.items.size; i++) {
			this.items.get(i).update();
		}
	
	}

	@Override
	public void render() {
		// the package itself is not rendered, only items inside
		if (this.renderAllowed) {
			for (int i = 0; i < this.items.size; i++) {
				// An item can opt out of being drawn here through getRenderInPackage.
				if (this.items.get(i).getRenderInPackage()) {
					this.items.get(i).render();
				}
			}
		}
	}
	
	// returns index of added item (position in this package, not in horizontal scroller)
	public int add(IPackageItem item) {
		this.items.add(item);
		this.refreshLayout();
		
		return this.items.size - 1;
	}
	
	// computes the package size and the offsets of its items
	public void refreshLayout() {
		float x = 0;
		// find maximal width
		for(int i = 0; i < this.items.size; i++) {
			Rectangle itemRect = this.items.get(i).getBoundingRectangle();
			if (itemRect.width > x) {
				x = itemRect.width;
			}
		}
		this.boundingRectangle.height = 2 * VerticalPackage.VERTICAL_PACKAGE_HEIGHT;
		this.boundingRectangle.width = x;
		
		float startY = 2 * VerticalPackage.VERTICAL_PACKAGE_HEIGHT;
		Vector2 vector;
		// function starts from TOP
		for(int i = 0; i < this.items.size; i++) {
			// Stored offsets are reused; an item beyond them gets a new vector, stored below.
			if (i<this.itemVectors.size) {
				vector = this.itemVectors.get(i);
			}
			else {
				vector = new Vector2();
			}
			vector.x = 0;
			if (i == 0) {
				startY -= VerticalPackage.TOP_PADDING;
			}
			startY -= this.items.get(i).getBoundingRectangle().height;
			vector.y = startY;
			// Because i only grows by one, a new vector is appended exactly when i reaches the
			// list's size, which keeps it aligned with items.
			if (i==this.itemVectors.size) {
				this.itemVectors.add(vector);
			}
			startY -= 2 * VerticalPackage.ITEMS_PADDING;
		}
	}
	
	/**
	 * Array.get throws for an index outside the added items.
	 */
	public IHorizontalScrollerItem get(int index) {
		return this.items.get(index);
	}

}
