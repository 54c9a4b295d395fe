package toolbar

/** A screen whose toolbar content carries a menu and its item clicks. */
interface ToolbarMenuHost
