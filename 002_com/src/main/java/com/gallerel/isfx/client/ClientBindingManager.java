/*
 * Marker interface that extends BindingManager and declares no members of its own.
 */
package com.gallerel.isfx.client;

import com.gallerel.isfx.common.BindingManager;

public interface ClientBindingManager extends BindingManager
{
    // marker interface
}
