/*
 * Holds a list of apps; the list reference is mutable, so it can be swapped wholesale.
 */
package com.dalvonex.app.domain.model

data class CompetitorApps(
    var apps: List<Apps>
)
