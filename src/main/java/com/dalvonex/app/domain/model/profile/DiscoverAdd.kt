/*
 * Four constants; their exact names, spelling included, are what name() returns.
 */
package com.dalvonex.app.domain.model.profile

enum class DiscoverAdd {
    photos,
    audio_prompt,
    written_prommpt,
    settle,
}
