package toolbar

/** A screen whose toolbar leads back (its navigation icon goes up). */
interface ToolbarNavigation
