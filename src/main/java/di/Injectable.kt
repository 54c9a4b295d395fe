package di

/** Marks a fragment whose members are injected by its activity's component. */
@Target(AnnotationTarget.CLASS)
annotation class Injectable
