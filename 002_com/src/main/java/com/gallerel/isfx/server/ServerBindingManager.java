/*
 * Marker interface that extends BindingManager and declares no members of its own.
 */
package com.gallerel.isfx.server;

import com.gallerel.isfx.common.BindingManager;

public interface ServerBindingManager extends BindingManager
{
    // marker interface
}
