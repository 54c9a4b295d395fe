package od

/** Asks for an SMS code to be sent to [phoneNumber]. */
class SmsCodeRequest(val phoneNumber: String) {

    class Builder {
        lateinit var phoneNumber: String
    }
}
