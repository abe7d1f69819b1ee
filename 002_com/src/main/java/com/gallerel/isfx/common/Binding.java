/*
 * Contract for a binding that exposes its elements as an array.
 */
package com.gallerel.isfx.common;

public interface Binding
{
    BindingElement[] getBindingElements();
}
