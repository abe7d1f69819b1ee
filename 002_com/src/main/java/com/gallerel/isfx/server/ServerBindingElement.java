/*
 * Marker interface that extends BindingElement and declares no members of its own.
 */
package com.gallerel.isfx.server;

import com.gallerel.isfx.common.BindingElement;

public interface ServerBindingElement extends BindingElement
{
    // marker interface
}
