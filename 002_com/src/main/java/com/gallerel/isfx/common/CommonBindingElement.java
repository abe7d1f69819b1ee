/*
 * Marker interface that extends BindingElement and declares no members of its own.
 */
package com.gallerel.isfx.common;

public interface CommonBindingElement extends BindingElement
{
    // marker interface
}
