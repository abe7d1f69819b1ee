/*
 * Marker interface that extends Binding and declares no members of its own.
 */
package com.gallerel.isfx.client;

import com.gallerel.isfx.common.Binding;

public interface ClientBinding extends Binding
{
    // marker interface
}
