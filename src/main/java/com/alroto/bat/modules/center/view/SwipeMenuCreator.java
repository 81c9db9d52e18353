package com.alroto.bat.modules.center.view;

/**
 * Creates the menu items of a {@link SwipeMenu}.
 */
public interface SwipeMenuCreator {
     /**
      * Implementations add their items to the given menu.
      */
     void create(SwipeMenu menu);
}
