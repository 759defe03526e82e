package androidx.databinding;

/**
 * The binding component type the runtime and the binding classes pass around. No binding asks it
 * for an adapter instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
