package com.gallerel.corba.IT_Binding;

/**
 * An element of the chain of interceptors of a binding.
 */
public interface Interceptor extends org.omg.CORBA.LocalInterface
{
    /**
     * The name by which this element of the chain is known.
     */
    String name();
} // interface Interceptor
