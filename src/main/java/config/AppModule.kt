package config

import java.util.Locale

/** App-wide request settings. */
object AppModule {

    /** The language the shop's rubrics are asked in: the device's. */
    fun getRubricQuery(): String = Locale.getDefault().language
}
