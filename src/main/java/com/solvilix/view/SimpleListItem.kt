/*
 * Describes one list row: an image, a title, a subtitle and a click callback that receives the row
 * itself.
 */
package com.solvilix.view

import com.solvilix.model.ImageResource
import common.text.format.FormattedText

data class SimpleListItem(
    @get:JvmName("getImage") val image: ImageResource,
    val title: FormattedText,
    val subtitle: FormattedText,
    val onClick: (item: SimpleListItem) -> Unit
)
