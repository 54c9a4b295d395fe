package events

/** A change to the stored profile, published to the parts of the app that follow it. */
sealed class ProfileEvent : AppEvent()

/** Changes to the consumer's own data. */
sealed class ConsumerEvent : ProfileEvent() {
    sealed class Profile : ConsumerEvent() {
        /** One of the name fields changed in the profile row [uuid]. */
        data class Name(val uuid: Int) : Profile()
        data class BirthDate(val birthDate: String?) : Profile()
        data class Phone(val phone: String?) : Profile()
        data class CityId(val cityId: Int?) : Profile()
        data class QrCode(val qrCode: String?) : Profile()
        data class Comment(val comment: String?) : Profile()
    }
}

/** Changes to what the consumer invites friends with. */
sealed class InviteEvent : ProfileEvent() {
    data class InviteCode(val inviteCode: String?) : InviteEvent()
}
