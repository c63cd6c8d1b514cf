package androidx.databinding;

/**
 * The app's binding component, which the binding compiler would generate: every binding adapter of
 * this app is static, so it carries no instance adapters.
 */
public interface DataBindingComponent {
}
