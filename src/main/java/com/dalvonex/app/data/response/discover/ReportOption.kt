/*
 * Pairs an integer id with a name, both defaulted, so it can be built with no arguments.
 */
package com.dalvonex.app.data.response.discover

data class ReportOption (
        val id: Int = 0,
        val name: String = "")
