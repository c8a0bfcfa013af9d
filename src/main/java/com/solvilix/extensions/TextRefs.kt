/*
 * Extension that wraps a plain string in a FormattedText.
 */
package com.solvilix.extensions

import common.text.format.FormattedText

fun String.toTextRef() = FormattedText(this)
