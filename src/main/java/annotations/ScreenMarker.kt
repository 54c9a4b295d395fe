package annotations

/** Marks a screen whose members are injected by its activity's component. */
@Target(AnnotationTarget.CLASS)
annotation class ScreenMarker
