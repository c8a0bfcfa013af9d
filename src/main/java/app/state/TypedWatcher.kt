package app.state

/** Passes to [watch] only the values that are instances of [type]. */
class TypedWatcher<in Type : Any, out T : @UnsafeVariance Type>(
    private val type: Class<@UnsafeVariance T>,
    private val watch: (@UnsafeVariance T) -> Unit
) : (Type) -> Unit {

    override fun invoke(value: Type) {
        // Values of any other type are dropped silently, and the cast below cannot fail.
        if (type.isInstance(value)) {
            watch(type.cast(value))
        }
    }
}
