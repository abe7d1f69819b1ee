/*
 * A closed set of values, all with code 0 and since with code 1, each a single shared instance
 * that can be compared by reference; value() gives the integer code sent on the wire.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class ListOption implements org.omg.CORBA.portable.IDLEntity
{

    //Instance Variables
    private int code;

    public static ListOption from_int(int value)
    {
        switch(value)
        {
        case _all: 
            return all;
        case _since: 
            return since;
        default:
            // Any other integer, negatives included, maps to IT_ENUM_MAX, whose code is
            // 0x7fffffff.
            return IT_ENUM_MAX;
        }
    }

    public int value()
    {
        return code;
    }

    public Object clone()
    {
        return from_int(code);
    }


    private ListOption(int value)
    {
        code = value;
    }

    
    public static final int _all = 0;
    public static final ListOption all = new ListOption(0);
    public static final int _since = 1;
    public static final ListOption since = new ListOption(1);
    public static final ListOption IT_ENUM_MAX = new ListOption(0x7fffffff);

}
