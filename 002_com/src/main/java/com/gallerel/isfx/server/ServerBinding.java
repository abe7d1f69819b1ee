/*
 * Marker interface that extends Binding and declares no members of its own.
 */
package com.gallerel.isfx.server;

import com.gallerel.isfx.common.Binding;

public interface ServerBinding extends Binding
{
    // marker interface
}
