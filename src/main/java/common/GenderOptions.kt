package common

import android.content.Context
import android.text.InputFilter
import io.uployal.juicebar.R
import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum

/** One choice of the gender dialogs: the value sent and the text shown. */
class GenderOption(val gender: GenderEnum, val label: String)

/** The gender choices in dialog order: male first, then female. */
fun genderOptions(context: Context): List<GenderOption> = listOf(
    GenderOption(GenderEnum.MALE, context.getString(R.string.MALE)),
    GenderOption(GenderEnum.FEMALE, context.getString(R.string.FEMALE)),
)

/** Lets through only what a name holds: letters, spaces, hyphens and apostrophes. */
val nameInputFilter = InputFilter { source, start, end, _, _, _ ->
    val kept = source.subSequence(start, end).filter { it.isLetter() || it == ' ' || it == '-' || it == '\'' }
    if (kept.length == end - start) null else kept
}
