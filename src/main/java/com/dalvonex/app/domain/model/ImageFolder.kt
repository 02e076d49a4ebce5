package com.dalvonex.app.domain.model

import android.net.Uri

/** A gallery folder: its name, the image shown as its cover and how many images it holds. */
data class ImageFolder(val name: String, val firstImageUri: Uri, val imageCount: Int)
