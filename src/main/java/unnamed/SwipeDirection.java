package unnamed;

/** Which way a CustomViewPager may be swiped. */
public enum SwipeDirection { all, left, right, none }
