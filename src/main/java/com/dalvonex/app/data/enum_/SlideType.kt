/*
 * Two slide actions, show and hide, with ordinals zero and one.
 */
package com.dalvonex.app.data.enum_

enum class SlideType { SHOW, HIDE }
