/*
 * Marker interface that extends BindingElement and declares no members of its own.
 */
package com.gallerel.isfx.client;

import com.gallerel.isfx.common.BindingElement;

public interface ClientBindingElement extends BindingElement
{
    // marker interface
}
