/*
 * Java mapping of an IDL enumeration with two values, AND_OP (0) and OR_OP (1), plus a sentinel
 * IT_ENUM_MAX that from_int returns for any other integer.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.IDLEntity;

public class InterFilterGroupOperator 
	implements IDLEntity
{

    public static final int _AND_OP = 0;
    /**
     * The constructor is private and from_int returns these shared instances, so every 0 or 1 maps
     * to the same object and == compares them.
     */
    public static final InterFilterGroupOperator AND_OP = new InterFilterGroupOperator(_AND_OP);
    public static final int _OR_OP = 1;
    public static final InterFilterGroupOperator OR_OP = new InterFilterGroupOperator(_OR_OP);
    public static final InterFilterGroupOperator IT_ENUM_MAX = new InterFilterGroupOperator(2147483647);

    public Object clone()
    {
	// Returns the shared instance rather than a new copy.
	return from_int(___value);
    }

    /**
     * For example from_int(1) gives OR_OP, while from_int(7) gives IT_ENUM_MAX, whose value() is
     * 2147483647.
     */
    public static InterFilterGroupOperator from_int(int value)
    {
        switch(value)
        {
            case 0:
                return AND_OP;
            case 1:
                return OR_OP;
            default:
                return IT_ENUM_MAX;
        }
    }

    public int value()
    {
	return ___value;
    }

    private InterFilterGroupOperator(int value)
    {
	___value = value;
    }

    private int ___value;

}
