/*
 * Stores fragment properties in the fragment's arguments bundle under the property name and reads
 * them back, keeping an in-memory copy after the first read or write. Writes choose the typed
 * Bundle putter that matches the value's runtime type.
 */
package com.solvilix.settings

import android.annotation.SuppressLint
import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import androidx.core.util.Preconditions.checkNotNull
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A [ReadWriteProperty] Fragment argument delegate.
 *
 * Reads and writes the fragment's arguments, using the property name as the key.
 *
 * @param T Type of property, stored in the [Fragment.getArguments] bundle
 */
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

  /** Cached value of property */
  private var cachedValue: T? = null

  @SuppressLint("RestrictedApi")
  override operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
    // Only the first read touches the bundle; later reads return the cached value even if the
    // arguments are replaced. A missing bundle or key throws with the given message.
    if (cachedValue == null) {
      cachedValue = checkNotNull(checkNotNull(thisRef.arguments) { "Arguments must not be null" }.get(property.name)) {
                "Arguments must contain key: ${property.name}"
            } as T
    }
    return checkNotNull<T>(cachedValue) { "Property ${property.name} could not be read" }
  }

  override operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
    // Creates the arguments bundle on first write so that later writes and reads share it.
    if (thisRef.arguments == null) {
      thisRef.arguments = Bundle()
    }
      val args = thisRef.arguments!!
      val key = property.name

    // The first matching branch wins, so order matters. String is checked before CharSequence and
    // Serializable, and Bundle before Parcelable, so each is stored with its most specific putter.
    // A value such as Boolean that matches no earlier branch goes through putSerializable.
    when (value) {
      is String -> args.putString(key, value)
      is Int -> args.putInt(key, value)
      is Short -> args.putShort(key, value)
      is Long -> args.putLong(key, value)
      is Byte -> args.putByte(key, value)
      is ByteArray -> args.putByteArray(key, value)
      is Char -> args.putChar(key, value)
      is CharArray -> args.putCharArray(key, value)
      is CharSequence -> args.putCharSequence(key, value)
      is Float -> args.putFloat(key, value)
      is Bundle -> args.putBundle(key, value)
      is Binder -> BundleCompat.putBinder(args, key, value)
      is Parcelable -> args.putParcelable(key, value)
      is Serializable -> args.putSerializable(key, value)
      else -> error("Type ${value::class.java.canonicalName} of property ${property.name} is not supported")
    }
    cachedValue = value
  }
}
