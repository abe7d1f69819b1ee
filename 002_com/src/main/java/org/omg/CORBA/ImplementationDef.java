package org.omg.CORBA;

/**
 * Pseudo interface for an Implementation Repository entry, the result type of
 * Delegate.get_implementation; callers use it only as a type.
 */
public interface ImplementationDef
{
}
