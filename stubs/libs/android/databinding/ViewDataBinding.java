/*
 * Stand-in for the Android data binding runtime's ViewDataBinding, the base of generated
 * bindings: holds the root view, maps the layout's views, and runs pending bindings at once.
 */
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /** The layouts a binding includes; the bindings here include none and pass null. */
    protected static class IncludedLayouts {
    }

    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Maps the layout's views into an array: the root and views tagged "binding_N" by their
     * index, views with an id by the index viewsWithIds gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
                                          int numBindings, IncludedLayouts includes,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
                                    boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID
                && viewsWithIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Ties the root view to this binding. */
    protected void setRootTag(View root) {
        root.setTag(this);
    }

    /** Property change notice: this stand-in keeps no observers. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Runs the pending bindings at once. */
    protected void requestRebind() {
        // Runs at once on the calling thread, while the real runtime defers the rebind to the next
        // frame.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();
}
