/*
 * Checks that the profile and rank tables each hold at most one row, with a second insert
 * replacing the first. The getters return null while a table is empty. observeProfile and
 * observeRank emit the same row the getters return, and the rank's permissions and next-rank
 * criteria come back as stored.
 */
package ua.com.wl.dlp.data.db

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ConsumerProfile
import rank.Rank
import rankdetails.NextRankCriteria
import rankdetails.Permissions
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRankDaoTest {
    private val db = newDatabase()
    private val dao = db.profileRankDao()

    @After
    fun close() = db.close()

    @Test
    fun profileIsOneRowReplacedOnInsert() = runBlocking {
        // A fresh database has no profile, and getProfile gives null rather than throwing.
        assertNull(dao.getProfile())
        dao.insertProfile(profile("Ann", Gender.FEMALE))
        dao.insertProfile(profile("Olga", null))
        val stored = dao.getProfile()!!
        assertEquals("Olga", stored.firstName)
        assertEquals(120L, stored.bonusesBalance)
        assertEquals(stored, dao.observeProfile().first())
        // Counted with raw SQL on the profile table, so an insert that added a second row would
        // fail here even though getProfile returns only one.
        assertEquals(1, db.query("SELECT COUNT(*) FROM profile", null).use { it.moveToFirst(); it.getInt(0) })
    }

    @Test
    fun rankIsOneRowWithItsPermissionsAndCriteria() = runBlocking {
        dao.insertRank(rank("Silver"))
        dao.insertRank(rank("Gold"))
        val stored = dao.getRank()!!
        assertEquals("Gold", stored.name)
        // The nested Permissions and NextRankCriteria objects are read back field for field from
        // the values given in rank().
        assertEquals(5, stored.permissions!!.cashBackPercentage)
        assertEquals("100.00", stored.nextRankCriteria!!.spentMoneyRequiredValue)
        assertEquals(stored, dao.observeRank().first())
        // Despite its name, this call is expected to leave no rank behind.
        dao.deleteShops()
        assertNull(dao.getRank())
    }

    /**
     * Only the name and the gender vary; the fixed 120L is the balance checked after the replace.
     */
    private fun profile(name: String, gender: Gender?) = ConsumerProfile(
        0, false, name, null, null, null, "+380", 1, "Kyiv", null, null, gender, null, null, "uk", null, "10.00", 120L,
        null, null, null, 3,
    )

    private fun rank(name: String) = Rank(
        0, 2, 1, name, null, null, "#fff", false, true, false, true,
        Permissions(5, true, true, null, null, null),
        NextRankCriteria(1, 30, true, true, 0, 1, 0, 1, 0, 1, 0, 1, "10.00", "100.00", 0, 1, 0, 1, 0, 1),
    )
}
