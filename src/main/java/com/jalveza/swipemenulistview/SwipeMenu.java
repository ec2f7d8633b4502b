package com.jalveza.swipemenulistview;

/**
 * The menu that a SwipeMenuCreator fills; no member of it is used.
 */
public class SwipeMenu {
}
