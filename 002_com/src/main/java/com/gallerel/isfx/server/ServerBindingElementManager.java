/*
 * Marker interface that extends BindingElementManager and declares no members of its own.
 */
package com.gallerel.isfx.server;

import com.gallerel.isfx.common.BindingElementManager;

public interface ServerBindingElementManager extends BindingElementManager
{
    // marker interface
}
