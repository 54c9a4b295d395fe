package lb

/** A callback of one argument, handed around as a plain function. */
interface ConfirmHandler : (Any?) -> Any?
