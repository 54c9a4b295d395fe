package app.di

import android.content.Context
import io.uployal.juicebar.BuildConfig
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/** What the build decides: logging, the debug-only interceptor, the version the app reports. */
class PresentationModule {
    fun provideLoggingLevel(): HttpLoggingInterceptor.Level =
        if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

    fun provideDebugInterceptorEnabled(): Boolean = BuildConfig.DEBUG

    /** Logs whole requests and responses; added to the client only in debug builds. */
    fun provideDebugInterceptor(context: Context): Interceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    fun provideVersion(): String = BuildConfig.VERSION_NAME
}
