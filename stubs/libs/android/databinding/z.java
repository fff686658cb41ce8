/*
 * Stand-in for the data binding runtime's base of generated bindings, under the names the
 * bindings call: a(...) maps views by tag and id, f() runs the pending bindings at once.
 */
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class z extends ViewDataBinding {

    protected z(e bindingComponent, View root, int localFieldCount) {
        super(root);
    }

    /**
     * Maps the layout's views into an array: the root and views tagged "binding_N" by their
     * index, views with an id by the index viewsWithIds gives it.
     */
    protected static Object[] a(e bindingComponent, View root, int numBindings, ai includes,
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
    protected void a(View root) {
        root.setTag(this);
    }

    /** Property change notice: this stand-in keeps no observers. */
    public void a(int fieldId) {
    }

    /** Runs the pending bindings at once. */
    protected void f() {
        if (c()) {
            b();
        }
    }

    /** Executes the pending bindings. */
    protected abstract void b();

    /** Whether bindings are pending. */
    public abstract boolean c();
}
