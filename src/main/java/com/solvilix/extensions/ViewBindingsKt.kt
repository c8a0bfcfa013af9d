package com.solvilix.extensions

import android.widget.ImageView
import android.widget.TextView
import b.b.a.a_2

fun setImage(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}

fun TextView.bindTextRef(ref: a_2?) {
    text = ref?.a(context) ?: ""
}
