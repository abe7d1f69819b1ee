package com.gallerel.corba.IT_Binding;

/**
 * Lets a server binding report that it has gone idle.
 */
public interface ServerBindingCallback extends org.omg.CORBA.LocalInterface
{
    /** Called when the binding has no more active invocations. */
    void binding_inactive();
} // interface ServerBindingCallback
