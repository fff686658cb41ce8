/*
 * Stand-in for the Android data binding runtime's ViewDataBinding: holds the root view of an
 * inflated binding layout.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
