/*
 * Stand-in for the data binding runtime's DataBindingUtil: inflates a layout and builds the
 * binding class that its root tag "layout/<name>_0" names (<Name>Binding in the app's
 * databinding package).
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        String tag = (String) root.getTag();
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        StringBuilder className = new StringBuilder(inflater.getContext().getPackageName())
                .append(".databinding.");
        for (String part : name.split("_")) {
            className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            // The public library looks bindings up by layout id in its generated mapper; this stub
            // derives the class from the root tag.
            return (T) Class.forName(className.append("Binding").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("no binding for " + tag, ex);
        }
    }
}
