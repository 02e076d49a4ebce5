/*
 * Holds, as read-only properties, 26 lists of ItemValues (one per profile option category)
 * together with one SettingsModel and one PhotoTips object.
 */
package com.dalvonex.app.domain.model.applicationFields

import com.dalvonex.app.domain.model.SettingsModel

/**
 * As a data class it derives equals, hashCode, toString and copy from all 28 constructor
 * properties. None is nullable, so every list and both objects must be supplied, though any list
 * may be empty.
 */
data class ApplicationFields(
    val drinkings: List<ItemValues>,
    val experiences: List<ItemValues>,
    val faiths: List<ItemValues>,
    val incomes: List<ItemValues>,
    val industries: List<ItemValues>,
    val languages: List<ItemValues>,
    val qualifications: List<ItemValues>,
    val relationship_goals: List<ItemValues>,
    val smokings: List<ItemValues>,
    val smokings_v2: List<ItemValues>,
    val drinkings_v2: List<ItemValues>,
    val marital_statuses: List<ItemValues>,
    val studies: List<ItemValues>,
    val countries: List<ItemValues>,
    val settings: SettingsModel,
    val kids: List<ItemValues>,
    val politics: List<ItemValues>,
    val pets: List<ItemValues>,
    val tags: List<ItemValues>,
    val sun_signs: List<ItemValues>,
    val settles: List<ItemValues>,
    val interests_v2: List<ItemValues>,
    val traits: List<ItemValues>,
    val mbti_list: List<ItemValues>,
    val diets: List<ItemValues>,
    val workout: List<ItemValues>,
    val preferences: List<ItemValues>,
    val photo_tips: PhotoTips
)
