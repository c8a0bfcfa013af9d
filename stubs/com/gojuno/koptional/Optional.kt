// Stand-in for com.gojuno.koptional, which no registry serves here: a small working
// replacement holding only the members that Solvilix calls.
package com.gojuno.koptional

/** A value that is there ([Some]) or not ([None]). */
sealed class Optional<out T : Any> {
    abstract fun toNullable(): T?
}

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null
}

fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)
