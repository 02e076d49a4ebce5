/*
 * Serializable perk entry with text variants, an icon, a blur flag, three tier flags and a nested
 * PaymentInfo, which must stay serializable for a Perks to serialize.
 */
package com.dalvonex.app.data.response.subscriptions

data class Perks(
  val text: String,
  val is_aisle_plus: Boolean,
  val is_premium: Boolean,
  val is_concierge: Boolean,
  val info: PaymentInfo,
  val short_text_one: String,
  val short_text_two: String,
  val short_text: String,
  val icon: String,
  val is_blur: Boolean
) : java.io.Serializable
