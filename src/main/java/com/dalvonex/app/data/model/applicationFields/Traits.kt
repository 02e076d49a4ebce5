/*
 * Holds one trait's name, order, trait id and id; none optional.
 */
package com.dalvonex.app.data.model.applicationFields

data class Traits (val name : String,
                   val order : Int,
                   val trait_id : Int,
                   val id : Int)
