package toolbar

/** Marks a screen that shows the activity's toolbar with the content its [ToolbarHost] gives. */
interface ToolbarScreen
