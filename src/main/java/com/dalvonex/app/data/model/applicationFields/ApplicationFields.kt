/*
 * Bundles the option lists for many profile categories, each a List of ItemValues, together with
 * one SettingsModel, into a single data class with generated equals, hashCode, copy and toString.
 */
package com.dalvonex.app.data.model.applicationFields

import com.dalvonex.app.data.model.SettingsModel

/**
 * All twenty-four properties are non-null vals, so a caller must supply every one at construction,
 * and changing a value means building a new instance, for example with copy.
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
    val preferences: List<ItemValues>
)
