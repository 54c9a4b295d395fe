package events

/** Events one part of the app publishes for the others through the events center. */
abstract class AppEvent {
    /** The current shop (or chain) changed. */
    object ShopChanged : AppEvent()
}
