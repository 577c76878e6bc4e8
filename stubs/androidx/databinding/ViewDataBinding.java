// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding): the base of generated bindings.
package androidx.databinding;

/**
 * Empty in this stub, unlike the library's class, which offers getRoot and executePendingBindings.
 */
public abstract class ViewDataBinding {
}
