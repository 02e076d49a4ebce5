package app.util

import unnamed.ScreenDimens

// Screen size in pixels, as the K2 lists size their rows by it.
fun getScreenWidth(): Int = ScreenDimens.screenWidth
fun getScreenHeight(): Int = ScreenDimens.screenHeight
