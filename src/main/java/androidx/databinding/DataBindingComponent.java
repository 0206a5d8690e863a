package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app. This app's layouts use
 * no binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
