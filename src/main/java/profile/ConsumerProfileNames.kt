package profile

/** First and family name, as far as the profile has them; empty when it has neither. */
fun ConsumerProfile.fullName(): String = listOfNotNull(firstName, familyName)
    .filter { it.isNotBlank() }
    .joinToString(" ")

/** How the member is reached: the phone, or the e-mail when there is no phone. */
val ConsumerProfile.contactInfo: String?
    get() = phone ?: email

/** The name of the member's city. */
val ConsumerProfile.city: String?
    get() = cityName
