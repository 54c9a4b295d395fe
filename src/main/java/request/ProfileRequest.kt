/*
 * Builds a profile change through a small DSL: profileRequest applies a block to a fresh Builder,
 * whose setters each run a lambda and store its result, and build() hands the stored values to
 * ProfileRequest. Several setter names write one field, so the last call under any of its names
 * wins. A field no setter touches stays null.
 */
package request

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum

/** The profile fields to change; fields left null are not sent. */
class ProfileRequest(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("family_name") val familyName: String?,
    @SerializedName("patronymic") val patronymic: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("gender") val gender: GenderEnum?,
    @SerializedName("birth_date") val birthDate: String?,
    @SerializedName("shop_id") val shopId: Int?,
) {
    /** Sets fields by name; the screens use several names for one field. */
    class Builder {
        /**
         * Private, so these are set only through the setter functions below.
         */
        private var firstNameValue: String? = null
        private var familyNameValue: String? = null
        private var patronymicValue: String? = null
        private var emailValue: String? = null
        private var genderValue: GenderEnum? = null
        private var birthDateValue: String? = null

        /** The shop the consumer came through. */
        var shopId: Int? = null

        /**
         * Runs the lambda once, at once; its result replaces any earlier value, and a null result
         * clears the field again.
         */
        fun firstName(value: () -> String?) { firstNameValue = value() }
        fun setFirstName(value: () -> String?) = firstName(value)
        fun familyName(value: () -> String?) { familyNameValue = value() }
        fun lastName(value: () -> String?) = familyName(value)
        fun setLastName(value: () -> String?) = familyName(value)
        fun middleName(value: () -> String?) { patronymicValue = value() }
        fun setMiddleName(value: () -> String?) = middleName(value)
        fun email(value: () -> String?) { emailValue = value() }
        fun emailAddress(value: () -> String?) = email(value)
        fun setEmail(value: () -> String?) = email(value)
        fun gender(value: () -> GenderEnum?) { genderValue = value() }
        fun setGender(value: () -> GenderEnum?) = gender(value)
        fun birthDate(value: () -> String?) { birthDateValue = value() }
        /**
         * Writes the same shopId as the public property, so assigning shopId directly and calling
         * this overwrite each other.
         */
        fun shopDetailsId(value: () -> Int?) { shopId = value() }

        /**
         * The arguments are positional and must follow the constructor's order: first name, family
         * name, patronymic, email, gender, birth date, shop id. Several of these are String?, so
         * swapping two of them still compiles.
         */
        fun build() = ProfileRequest(
            firstNameValue, familyNameValue, patronymicValue, emailValue, genderValue, birthDateValue, shopId
        )
    }
}

/** Builds a [ProfileRequest] from the fields set in [block]. */
fun profileRequest(block: ProfileRequest.Builder.() -> Unit): ProfileRequest =
    ProfileRequest.Builder().apply(block).build()
