/*
 * Stand-in for the data binding runtime's click listener callback: a(sourceId, view).
 */
package android.databinding.a.a;

import android.view.View;

public interface b {
    void a(int sourceId, View view);
}
