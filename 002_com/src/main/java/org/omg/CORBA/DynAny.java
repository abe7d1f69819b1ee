package org.omg.CORBA;

/**
 * Pseudo interface DynAny of the CORBA 2.2 dynamic any API, the result type of the ORB's
 * create_dyn_* operations; callers use it only as a type.
 */
public interface DynAny extends org.omg.CORBA.Object
{
}
