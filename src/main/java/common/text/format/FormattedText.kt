package common.text.format

import android.content.Context
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * A text resolved for a [Context]: a plain string, a string resource,
 * or a format whose arguments are formatted texts too.
 */
@ConsistentCopyVisibility
data class FormattedText private constructor(
    private val text: String?,
    private val res: Int,
    private val args: List<FormattedText>
) : Serializable {

    constructor(text: String) : this(text, 0, emptyList())

    constructor(@StringRes res: Int) : this(null, res, emptyList())

    constructor(format: String, vararg args: FormattedText) : this(format, 0, args.toList())

    fun resolve(context: Context): String {
        // The resource is read only when there is no plain text.
        val base = text ?: context.getString(res)
        // With no arguments, the base is returned without formatting, so "100%" stays as it is.
        // Arguments are resolved first, inner formats before outer ones.
        return if (args.isEmpty()) base else base.format(*args.map { it.resolve(context) }.toTypedArray())
    }

    companion object {
        val PAUSED = FormattedText("Paused")
    }
}
