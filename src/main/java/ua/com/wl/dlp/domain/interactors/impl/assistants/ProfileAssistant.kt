package ua.com.wl.dlp.domain.interactors.impl.assistants

import androidx.room.withTransaction
import app.data.dao.ProfileRankDao
import entities.ConsumerProfile
import events.ConsumerEvent
import events.InviteEvent
import events.ProfileEvent
import events.RatingEvent
import invites.InviteResponse
import mappers.toCity
import responses.ProfileResponse
import responses.QrCodeResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender

class ProfileAssistant(
    private val database: UployalDatabase,
    private val eventEmitter: suspend (ProfileEvent) -> Unit
) {
    private val profileDao: ProfileRankDao get() = database.profileRankDao

    /**
     * Emits one event per field that differs from the stored profile. With no previous profile,
     * every non-null field counts as changed. Each of the three name fields emits its own Name
     * event, so one update can emit up to three.
     */
    private suspend fun notifyAboutProfileChanges(updatedProfile: ConsumerProfile, prevProfile: ConsumerProfile?) {
        if (updatedProfile.firstName != prevProfile?.firstName) {
            eventEmitter(ConsumerEvent.Profile.Name(updatedProfile.userId))
        }
        if (updatedProfile.lastName != prevProfile?.lastName) {
            eventEmitter(ConsumerEvent.Profile.Name(updatedProfile.userId))
        }
        if (updatedProfile.patronymic != prevProfile?.patronymic) {
            eventEmitter(ConsumerEvent.Profile.Name(updatedProfile.userId))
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
        if (updatedProfile.registrationStatus != prevProfile?.registrationStatus) {
            eventEmitter(InviteEvent.RegistrationStatus(updatedProfile.registrationStatus))
        }
        if (updatedProfile.inviteTime != prevProfile?.inviteTime) {
            eventEmitter(InviteEvent.InviteTime(updatedProfile.inviteTime))
        }
        if (updatedProfile.avatar != prevProfile?.avatar) {
            eventEmitter(ConsumerEvent.Profile.Avatar(updatedProfile.avatar))
        }
        if (updatedProfile.about != prevProfile?.about) {
            eventEmitter(ConsumerEvent.Profile.About(updatedProfile.about))
        }
        if (updatedProfile.rating != prevProfile?.rating) {
            eventEmitter(ConsumerEvent.Profile.Rating(updatedProfile.rating))
        }
        if (updatedProfile.ratingCount != prevProfile?.ratingCount) {
            eventEmitter(RatingEvent.RatingCount(updatedProfile.ratingCount))
        }
    }

    /**
     * Without a stored profile, nothing is written and no event is emitted. Only inviteTime and
     * about are replaced; other fields keep their stored values.
     */
    suspend fun processInviteResponse(inviteResponse: InviteResponse) = database.withTransaction {
        val prevProfile = profileDao.getProfile() ?: return@withTransaction
        val actualProfile = prevProfile.copy(
            inviteTime = inviteResponse.inviteTime,
            about = inviteResponse.about
        )
        profileDao.insertProfile(actualProfile)
        notifyAboutProfileChanges(actualProfile, prevProfile)
    }

    suspend fun processProfileResponse(profileResponse: ProfileResponse) = database.withTransaction {
        val prevProfile = profileDao.getProfile()
        // Replaces the whole stored profile. A negative ratingCount is stored as 0 (for example,
        // -3 becomes 0). Gender.valueOf throws if the response gender name has no matching Gender
        // constant, which aborts the transaction.
        val actualProfile = ConsumerProfile(
            firstName = profileResponse.firstName,
            lastName = profileResponse.lastName,
            patronymic = profileResponse.middleName,
            birthDate = profileResponse.birthDate,
            phone = profileResponse.phone,
            cityId = profileResponse.city?.id,
            cityName = profileResponse.city?.name,
            email = profileResponse.email,
            address = profileResponse.address,
            gender = profileResponse.gender?.name?.let { Gender.valueOf(it) },
            description = profileResponse.description,
            height = profileResponse.height,
            weight = profileResponse.weight,
            interests = profileResponse.hobbies,
            registrationStatus = profileResponse.status,
            inviteTime = profileResponse.inviteTime,
            // not part of the profile response, so the stored value is kept
            avatar = prevProfile?.avatar,
            about = profileResponse.about,
            rating = profileResponse.rating,
            ratingCount = profileResponse.ratingCount.coerceAtLeast(0),
        )
        profileDao.insertProfile(actualProfile)
        // City tables are touched only when the city id changed and the response carries a city.
        if (actualProfile.cityId != prevProfile?.cityId) {
            profileResponse.city?.let { response ->
                val city = response.toCity(defIsNative = true)
                with(database) {
                    if (cityDao.existsCityById(city.id)) {
                        cityDao.deleteCity(city)
                    } else {
                        cityDao.insertCity(city)
                    }
                    cityDao.updateNativeCity(city.id)
                }
            }
        }
        // Runs inside the transaction, after the write, so listeners are called before it commits.
        notifyAboutProfileChanges(actualProfile, prevProfile)
    }

    /**
     * Without a stored profile, nothing is written. The QR code value is stored as the avatar, so
     * a change emits an Avatar event.
     */
    suspend fun processQrCodeResponse(qrCodeResponse: QrCodeResponse) = database.withTransaction {
        val prevProfile = profileDao.getProfile() ?: return@withTransaction
        val actualProfile = prevProfile.copy(
            barcode = qrCodeResponse.barcode,
            avatar = qrCodeResponse.qrCode
        )
        profileDao.insertProfile(actualProfile)
        notifyAboutProfileChanges(actualProfile, prevProfile)
    }

}
