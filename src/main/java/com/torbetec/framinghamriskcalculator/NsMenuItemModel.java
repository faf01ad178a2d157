/*
 * A plain mutable record that NsMenuAdapter stores and reads; isHeader starts false, so a row is
 * an item unless it is marked.
 */
package com.torbetec.framinghamriskcalculator;

/**
 * One row of the drawer menu: a string resource id for its title and a drawable id for its icon
 * (0 for none). Header rows are marked by NsMenuAdapter.addHeader.
 */
public class NsMenuItemModel {
	public int title;
	public int iconRes;
	public boolean isHeader;

	public NsMenuItemModel(int title, int iconRes) {
		this.title = title;
		this.iconRes = iconRes;
	}
}
