package androidx.databinding;

/** Written by the data binding compiler in other builds; this app has no binding adapters of its own here. */
public interface DataBindingComponent {
}
