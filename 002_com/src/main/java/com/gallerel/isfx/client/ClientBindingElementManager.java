/*
 * Marker interface that extends BindingElementManager and declares no members of its own.
 */
package com.gallerel.isfx.client;

import com.gallerel.isfx.common.BindingElementManager;

public interface ClientBindingElementManager extends BindingElementManager
{
    // marker interface
}
