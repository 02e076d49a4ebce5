/*
 * Wraps a list of domain-layer Interests under the user_interests_v2 field.
 */
package com.dalvonex.app.data.model.applicationFields

import com.dalvonex.app.domain.model.applicationFields.Interests

data class UserInterests ( val user_interests_v2 : List<Interests>)
