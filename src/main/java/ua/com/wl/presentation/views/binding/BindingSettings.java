/*
 * Holds one mutable static flag, enabled, which starts as true.
 */
package ua.com.wl.presentation.views.binding;

public final class BindingSettings {

    public static boolean enabled = true;
}
