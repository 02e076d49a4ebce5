/*
 * Four slide directions whose ordinals run up, down, left, right.
 */
package com.dalvonex.app.data.enum_

enum class SlideDirection{
    UP, DOWN, LEFT, RIGHT
}
