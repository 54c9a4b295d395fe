/*
 * Keeps the locally stored consumer profile in step with server responses and emits an event for
 * each field that changed. Each public method runs in one Room transaction: it reads the stored
 * profile, writes a new one, then passes old and new to notifyAboutProfileChanges, which calls the
 * injected emitter. Because the emitter runs inside the transaction block, an exception thrown
 * from it rolls back the write. A full profile response can also update the city table when the
 * city id changes.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import androidx.room.withTransaction
import app.data.dao.ProfileRankDao
import profile.ConsumerProfile
import events.ConsumerEvent
import events.InviteEvent
import events.ProfileEvent
import referral.ReferLeadResponse as InviteResponse
import mappers.toCity
import profile.ProfileResponse
import profile.QrCode as QrCodeResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender

class ProfileAssistant(
    private val database: UployalDatabase,
    private val eventEmitter: suspend (ProfileEvent) -> Unit
) {
    /**
     * A getter rather than a stored field, so database.profileRankDao() is called on every access.
     */
    private val profileDao: ProfileRankDao get() = database.profileRankDao()

    /**
     * With no previous profile, every field that is non-null in the new profile counts as changed,
     * while null fields match the null default and emit nothing. Each name part is checked
     * separately, so a change to both firstName and familyName emits two identical Name events
     * carrying the uuid.
     */
    private suspend fun notifyAboutProfileChanges(updatedProfile: ConsumerProfile, prevProfile: ConsumerProfile?) {
        if (updatedProfile.firstName != prevProfile?.firstName) {
            eventEmitter(ConsumerEvent.Profile.Name(updatedProfile.uuid))
        }
        if (updatedProfile.familyName != prevProfile?.familyName) {
            eventEmitter(ConsumerEvent.Profile.Name(updatedProfile.uuid))
        }
        if (updatedProfile.patronymic != prevProfile?.patronymic) {
            eventEmitter(ConsumerEvent.Profile.Name(updatedProfile.uuid))
        }
        if (updatedProfile.birthDate != prevProfile?.birthDate) {
            eventEmitter(ConsumerEvent.Profile.BirthDate(updatedProfile.birthDate))
        }
        if (updatedProfile.phone != prevProfile?.phone) {
            eventEmitter(ConsumerEvent.Profile.Phone(updatedProfile.phone))
        }
        if (updatedProfile.cityId != prevProfile?.cityId) {
            eventEmitter(ConsumerEvent.Profile.CityId(updatedProfile.cityId))
        }
        if (updatedProfile.inviteCode != prevProfile?.inviteCode) {
            eventEmitter(InviteEvent.InviteCode(updatedProfile.inviteCode))
        }
        if (updatedProfile.qrCode != prevProfile?.qrCode) {
            eventEmitter(ConsumerEvent.Profile.QrCode(updatedProfile.qrCode))
        }
        if (updatedProfile.comment != prevProfile?.comment) {
            eventEmitter(ConsumerEvent.Profile.Comment(updatedProfile.comment))
        }
    }

    /**
     * Without a stored profile, nothing is written and no event is emitted. Only inviteCode is
     * replaced; other fields keep their stored values.
     */
    suspend fun processInviteResponse(inviteResponse: InviteResponse) = database.withTransaction {
        // The labelled return leaves the transaction lambda with Unit, so the transaction finishes
        // with nothing written.
        val prevProfile = profileDao.getProfile() ?: return@withTransaction
        val actualProfile = prevProfile.copy(
            inviteCode = inviteResponse.inviteCode
        )
        profileDao.insertProfile(actualProfile)
        notifyAboutProfileChanges(actualProfile, prevProfile)
    }

    suspend fun processProfileResponse(profileResponse: ProfileResponse) = database.withTransaction {
        // May be null on first load; the new profile is still written in that case.
        val prevProfile = profileDao.getProfile()
        // Replaces the whole stored profile. Gender.valueOf throws if the response gender name has
        // no matching Gender constant, which aborts the transaction.
        val actualProfile = ConsumerProfile(
            isBlocked = profileResponse.isBlocked,
            firstName = profileResponse.firstName,
            familyName = profileResponse.familyName,
            patronymic = profileResponse.middleName,
            birthDate = profileResponse.birthDate,
            phone = profileResponse.phone,
            cityId = profileResponse.city?.id,
            cityName = profileResponse.city?.name,
            email = profileResponse.email,
            address = profileResponse.address,
            gender = profileResponse.gender?.name?.let { Gender.valueOf(it) },
            isMarried = profileResponse.isMarried,
            comment = profileResponse.comment,
            language = profileResponse.language,
            timezone = profileResponse.timezone,
            moneyBalance = profileResponse.moneyBalance,
            bonusesBalance = profileResponse.bonusesBalance,
            // when the profile response leaves it out, the stored value is kept
            qrCode = profileResponse.qrCode ?: prevProfile?.qrCode,
            inviteCode = profileResponse.inviteCode,
            referralCode = profileResponse.referralCode,
            unreadNotificationCount = profileResponse.unreadNotificationCount,
        )
        profileDao.insertProfile(actualProfile)
        // Runs whenever the id differs, including the first load. Example: no stored profile and a
        // response with city id 5 gives 5 != null, so the city block runs.
        if (actualProfile.cityId != prevProfile?.cityId) {
            // If the response has no city, cityId is null and nothing happens here even though it
            // differs from a stored id.
            profileResponse.city?.let { response ->
                val city = response.toCity(defIsNative = true)
                with(database) {
                    if (cityDao().existsCityById(city.id)) {
                        cityDao().deleteCity(city)
                    } else {
                        cityDao().insertCity(city)
                    }
                    // Called in both branches, so the response city is marked native whether or
                    // not it already existed.
                    cityDao().updateNativeCity(city.id)
                }
            }
        }
        // Compares against the profile read before the insert, so events describe the difference
        // this response made.
        notifyAboutProfileChanges(actualProfile, prevProfile)
    }

    /**
     * Without a stored profile, nothing is written. A changed QR code emits a QrCode event.
     */
    suspend fun processQrCodeResponse(qrCodeResponse: QrCodeResponse) = database.withTransaction {
        val prevProfile = profileDao.getProfile() ?: return@withTransaction
        val actualProfile = prevProfile.copy(
            qrCode = qrCodeResponse.qrCode
        )
        // A response with the same QR code as the stored one still writes the copy but emits no
        // event.
        profileDao.insertProfile(actualProfile)
        notifyAboutProfileChanges(actualProfile, prevProfile)
    }

}
