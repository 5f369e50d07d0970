/*
 * A scroller item that also tells whether it is drawn in a package.
 */
package com.sylelor.airport;

public interface IPackageItem extends IHorizontalScrollerItem {
	public boolean getRenderInPackage();
}
