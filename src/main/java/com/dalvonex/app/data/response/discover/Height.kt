/*
 * Keeps a height range in whole inches (default 48 to 96) and offers string views that convert
 * each bound to and from feet-and-inches.
 */
package com.dalvonex.app.data.response.discover

data class Height(
    var max_height: Int  = 96,
    var min_height: Int  = 48
){
    // Height as feet'inches", stored in inches
    var minHeight:String
    get() = "${min_height/12}'${min_height%12}\""
    set(value) {
        // Text before the apostrophe is feet and text up to the double quote is inches, so "5'7\""
        // stores 5*12+7 = 67.
        val feet = value.substring(0,value.indexOf("'")).toInt()
        val inches = value.substring(value.indexOf("'")+1,value.indexOf("\"")).toInt()
        min_height = feet*12+inches
    }

    var maxHeight:String
        get() = "${max_height/12}'${max_height%12}\""
        set(value) {
            // Parses the same way, and throws if either marker is missing or the digits don't
            // parse.
            val feet = value.substring(0,value.indexOf("'")).toInt()
            val inches = value.substring(value.indexOf("'")+1,value.indexOf("\"")).toInt()
            max_height = feet*12+inches
        }
}
