package com.gallerel.servlet.IT_ServletPolicy;

/**
 * A Policy that carries details of filters to be invoked with the servlet.
 */
public interface FilterPolicy extends org.omg.CORBA.Policy
{

    /**
     * The list of filters to apply
     */
    FilterDetails [] filters();
}
