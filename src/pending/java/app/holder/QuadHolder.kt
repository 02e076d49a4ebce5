/*
 * Holds a nullable value and three nullable AgeCallback references, and only third has a default.
 */
package app.holder

import app.callbacks.AgeCallback

class QuadHolder(
    private val value: Any?,
    private val first: AgeCallback?,
    private val second: AgeCallback?,
    private val third: AgeCallback? = null
) : ValueHolder
