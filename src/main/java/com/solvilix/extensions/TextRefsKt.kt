package com.solvilix.extensions

import b.b.a.a_2

fun String.toTextRef() = a_2(this)
