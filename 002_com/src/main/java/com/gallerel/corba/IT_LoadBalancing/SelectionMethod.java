/*
 * Models the load-balancing selection choice as a fixed set of shared instances, each pairing a
 * name with an int code (0, 1 or 2); SelectionMethodHelper writes that code as a ulong and reads
 * it back through from_int.
 */
package com.gallerel.corba.IT_LoadBalancing;

/**
 * Helper class : SelectionMethod generated from IDL enum
 */
public class SelectionMethod implements org.omg.CORBA.portable.IDLEntity
{

    public static final int _ROUND_ROBIN_METHOD     = 0;
    public static final SelectionMethod ROUND_ROBIN_METHOD	= new SelectionMethod(_ROUND_ROBIN_METHOD);
    public static final int _RANDOM_METHOD     = 1;
    public static final SelectionMethod RANDOM_METHOD	= new SelectionMethod(_RANDOM_METHOD);
    public static final int _ACTIVE_METHOD     = 2;
    public static final SelectionMethod ACTIVE_METHOD	= new SelectionMethod(_ACTIVE_METHOD);
    public static final SelectionMethod IT_ENUM_MAX	= new SelectionMethod(0x7fffffff);

    /**
     * Maps a code back to its shared instance, so == comparison works after unmarshalling; any
     * other code, e.g. from_int(5), yields the sentinel IT_ENUM_MAX.
     */
    public static SelectionMethod from_int(int value)
    {

        switch (value) {

        case _ROUND_ROBIN_METHOD :

            return ROUND_ROBIN_METHOD;

        case _RANDOM_METHOD :

            return RANDOM_METHOD;

        case _ACTIVE_METHOD :

            return ACTIVE_METHOD;

        default:

            return IT_ENUM_MAX;

        }

    }

    public int value()
    {

        return ___value;

    }

    /**
     * Private, so the four constants above are the only instances.
     */
    private SelectionMethod(int value)
    {

        ___value = value;

    }

    /**
     * Returns the shared constant for this code rather than a new object.
     */
    public Object clone()
    {

        return from_int(___value);

    }

    private int ___value;

}
