/*
 * Stand-in for the data binding runtime's OnClickListener that hands a click to its binding
 * with the callback's source id.
 */
package android.databinding.a.a;

import android.view.View;

public final class a implements View.OnClickListener {

    private final b listener;
    private final int sourceId;

    public a(b listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.a(sourceId, view);
    }
}
