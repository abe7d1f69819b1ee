/*
 * Models an IDL enumeration as a class with one shared instance per value: STANDARD, PROXY and
 * OPTIMIZED for 0, 1 and 2, plus IT_ENUM_MAX as the catch-all. from_int maps an int back to its
 * shared instance, and clone also goes through from_int, so each known value keeps a single
 * instance.
 */
package com.gallerel.corba.ots;

//
//Define the IDL type OTSInterpositionStyle.
//
//This is an enumerated type
public final class OTSInterpositionStyle
{
    public static final int _STANDARD = 0;
    public static final OTSInterpositionStyle STANDARD =
        new OTSInterpositionStyle(_STANDARD);
    public static final int _PROXY = 1;
    public static final OTSInterpositionStyle PROXY =
        new OTSInterpositionStyle(_PROXY);
    public static final int _OPTIMIZED = 2;
    public static final OTSInterpositionStyle OPTIMIZED =
        new OTSInterpositionStyle(_OPTIMIZED);

    public static final OTSInterpositionStyle IT_ENUM_MAX =
        new OTSInterpositionStyle(Integer.MAX_VALUE);

    public static OTSInterpositionStyle from_int(int value)
    {
        switch (value) {
        case _STANDARD: return STANDARD;
        case _PROXY: return PROXY;
        case _OPTIMIZED: return OPTIMIZED;
        // Any other int, such as 7 or -1, yields IT_ENUM_MAX, whose value() is Integer.MAX_VALUE,
        // so the number that was passed in is lost.
        default: return IT_ENUM_MAX;
        }
    }

    public int value()
    {
        return ___value;
    }

    //
    //Private internal implementation detail
    //
    private int ___value;

    //
    //Private internal implementation detail
    //
    private OTSInterpositionStyle(int value)
    {
        ___value = value;
    }

    public Object clone()
    {
        return from_int(___value);
    }

    public String toString()
    {
        switch (___value)
        {
        case _STANDARD:
            return new String("[OTSInterpositionStyle:_value=STANDARD]");
        case _PROXY:
            return new String("[OTSInterpositionStyle:_value=PROXY]");
        case _OPTIMIZED:
            return new String("[OTSInterpositionStyle:_value=OPTIMIZED]");
        default:
            // Reached only for IT_ENUM_MAX, the one instance whose value lies outside 0 to 2.
            return new String("[OTSInterpositionStyle:_value=????]");
        }
    }
};
