/*
 * Single-method callback interface that is handed a SwipeMenu through create.
 */
package com.jalveza.swipemenulistview;

public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);
}
