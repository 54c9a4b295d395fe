package business;

import com.google.gson.annotations.SerializedName;
import java.util.Calendar;

/** What the server tells about the business: its name, contacts and the features it offers. */
public final class BusinessInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("reservations_enabled")
    private boolean reservationsEnabled;

    @SerializedName("support_email")
    private String supportEmail;

    @SerializedName("support_phone")
    private String supportPhone;

    /** The business-lunch hours, "HH:mm" to "HH:mm", or null when there is none. */
    @SerializedName("business_lunch")
    private Period businessLunch;

    @SerializedName("warn_schedule")
    private boolean warnSchedule;

    public String getName() {
        return name;
    }

    public boolean getReservationsEnabled() {
        return reservationsEnabled;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    /** Whether the shop's working hours are to be shown when something is added outside them. */
    public boolean shouldWarnSchedule() {
        return warnSchedule;
    }

    /** Whether the device's clock is inside the business-lunch hours. */
    public boolean isBusinessLunchAvailableNow() {
        if (businessLunch == null || businessLunch.from == null || businessLunch.to == null) return false;
        Calendar now = Calendar.getInstance();
        String time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        return time.compareTo(businessLunch.from) >= 0 && time.compareTo(businessLunch.to) < 0;
    }

    /** Hours of the day, each "HH:mm". */
    public static final class Period {
        @SerializedName("from")
        String from;

        @SerializedName("to")
        String to;
    }
}
