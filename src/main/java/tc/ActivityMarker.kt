package tc

/** Marks an activity whose members are injected by the app component. */
@Target(AnnotationTarget.CLASS)
annotation class ActivityMarker
