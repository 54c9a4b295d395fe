/*
 * Sets a TimePicker's hour and minute through whichever setter pair the running Android version
 * offers.
 */
package ua.com.wl.presentation.screens.cart.ordering;

import android.os.Build;
import android.widget.TimePicker;

public final class TimePickerUtils {
    public static final void setTime(TimePicker picker, int hours, int minutes) {
        // setHour/setMinute exist from API 23; older versions use the deprecated setters
        if (Build.VERSION.SDK_INT >= 23) {
            // Both setter pairs expect the hour in 24-hour form, 0 to 23.
            picker.setMinute(minutes);
            picker.setHour(hours);
        } else {
            picker.setCurrentHour(hours);
            picker.setCurrentMinute(minutes);
        }

    }
}
