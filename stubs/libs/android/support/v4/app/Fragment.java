/*
 * Stand-in for support-v4's Fragment, handing on to the platform's Fragment.
 */
package android.support.v4.app;

/**
 * Unlike support-v4, extends the platform Fragment.
 */
public class Fragment extends android.app.Fragment {
}
