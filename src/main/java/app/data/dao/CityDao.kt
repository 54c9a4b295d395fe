package app.data.dao

import androidx.paging.PagingSource
import city.City
import kotlinx.coroutines.flow.Flow

/** The cities table; one city at most is the consumer's native city. */
interface CityDao {
    suspend fun existsCityById(id: Int): Boolean

    suspend fun getCityById(id: Int): City?

    suspend fun isNativeCityById(id: Int): Boolean

    suspend fun getNativeCity(): City?

    suspend fun insertCity(city: City)

    /** Writes a stored city over its row (callers name it so). */
    suspend fun deleteCity(city: City)

    /** Makes the city with this id the only native one. */
    suspend fun updateNativeCity(id: Int)

    suspend fun deleteCities()

    fun getCities(): PagingSource<Int, City>

    /** The native city as it changes. */
    fun observeNativeCity(): Flow<City?>
}
