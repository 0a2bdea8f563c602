package androidx.databinding;

/**
 * Normally generated for an app by the data binding compiler: the app's bindings use no
 * component-provided adapters, so it is empty.
 */
public interface DataBindingComponent {
}
