package reservation

import com.google.gson.annotations.SerializedName

/** The server's answer to a new table reservation. */
class CreatedReservation(
    @SerializedName("id") val bookingId: Int
)
