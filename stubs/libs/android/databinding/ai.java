/*
 * Stand-in for the data binding runtime's included-layouts table; the bindings pass null.
 */
package android.databinding;

public class ai {
}
