package util

/** The photo step's listener that HomeViewModel holds (imageCallbacks); no caller invokes a member. */
interface PhotoCallbacks
