/*
 * Contract for recording supported bindings and checking whether a given binding is allowed.
 */
package com.gallerel.isfx.common;

public interface BindingManager
{
    void registerSupportedBinding(Binding binding);

    boolean isBindingAllowed(Binding binding);
}
