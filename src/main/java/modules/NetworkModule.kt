package modules

import auth.AuthInterceptor
import com.google.gson.Gson
import errors.ErrorsMapper
import io.uployal.juicebar.BuildConfig
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.AuthDataStore

/** Gson, the errors mapper, the interceptors and the backend's services built on the shared Retrofit. */
class NetworkModule {
    fun provideGson(): Gson = Gson()

    fun provideErrorsMapper(gson: Gson): ErrorsMapper = ErrorsMapper(gson)

    /**
     * The configurator names the backend; the app registers with it under its application id. Its
     * context queues the token refresh.
     */
    fun provideAuthInterceptor(configurator: Configurator, authDataStore: AuthDataStore): AuthInterceptor =
        AuthInterceptor(BuildConfig.APPLICATION_ID, authDataStore, configurator.context)

    fun provideLoggingInterceptor(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(level)

    fun <T> provideApi(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)
}
