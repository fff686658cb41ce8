/*
 * Stand-in for the data binding runtime's DataBindingComponent; the bindings here get null.
 */
package android.databinding;

public interface DataBindingComponent {
}
