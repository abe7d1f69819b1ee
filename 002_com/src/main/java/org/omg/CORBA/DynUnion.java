package org.omg.CORBA;

/**
 * Pseudo interface DynUnion of the CORBA 2.2 dynamic any API, the result type of the ORB's
 * create_dyn_* operations; callers use it only as a type.
 */
public interface DynUnion extends DynAny
{
}
