// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not
// served: the component that generated bindings pass along. The app sets none.
package androidx.databinding;

public interface DataBindingComponent {
}
