package androidx.databinding;

/**
 * The component data binding hands to generated bindings; the app declares no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
