/*
 * Bundles a list of intro questions with a list of image prompts.
 */
package com.dalvonex.app.data.response.home.edit_profile

data class IntroQuestionResponse(
    val intro_questions: List<IntroQuestion>,
    val image_prompts: List<ImagePrompts>
)
