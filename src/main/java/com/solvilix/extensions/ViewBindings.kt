/*
 * View helpers: set an image by resource id, or set text resolved from FormattedText, empty when
 * null.
 */
package com.solvilix.extensions

import android.widget.ImageView
import android.widget.TextView
import common.text.format.FormattedText

fun setImage(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}

fun TextView.bindText(ref: FormattedText?) {
    text = ref?.resolve(context) ?: ""
}
