/*
 * An empty package-private class with no fields or methods.
 */
package com.jaltelio.bobhelper.fragment;

class FragmentPlaceholder {
}
