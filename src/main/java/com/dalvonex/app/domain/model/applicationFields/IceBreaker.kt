/*
 * Mutable question-and-answer holder whose defaults give an empty instance, except answer_id,
 * which starts at -1.
 */
package com.dalvonex.app.domain.model.applicationFields

data class IceBreaker(
    var question_id: Int = 0,
    var question: String = "",
    var answer: String = "",
    var answer_id: Int = -1,
    var hint: String = ""
)
