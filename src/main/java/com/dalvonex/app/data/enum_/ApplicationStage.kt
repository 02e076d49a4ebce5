/*
 * Lists a photos step and four numbered general-information stages, in ordinal order.
 */
package com.dalvonex.app.data.enum_

enum class ApplicationStage {
    photos, general_information_stage_1, general_information_stage_2, general_information_stage_3, general_information_stage_4
}
