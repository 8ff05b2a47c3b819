/*
 * Stand-in for the data-binding library's DataBindingComponent, which the data-binding compiler
 * generates for an app. The app declares no binding adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
