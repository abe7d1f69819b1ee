/*
 * Enumeration of three client kinds as fixed singleton instances, each paired with an int code of
 * 0, 1 or 2.
 */
package org.omg.CosNotifyChannelAdmin;

public class ClientType
    implements org.omg.CORBA.portable.IDLEntity
{
    public static final int _ANY_EVENT = 0;
    public static final ClientType ANY_EVENT = new ClientType(_ANY_EVENT);
    public static final int _STRUCTURED_EVENT = 1;
    public static final ClientType STRUCTURED_EVENT = new ClientType(_STRUCTURED_EVENT);
    public static final int _SEQUENCE_EVENT = 2;
    public static final ClientType SEQUENCE_EVENT = new ClientType(_SEQUENCE_EVENT);
    /**
     * Sentinel with value 2147483647. from_int returns it for any code outside 0 to 2, for example
     * from_int(5).
     */
    public static final ClientType IT_ENUM_MAX = new ClientType(0x7fffffff);
    private int ___value;

    private ClientType(int value)
    {
        ___value = value;
    }

    public Object clone()
    {
        // Returns the shared constant for this code instead of a new object, so == comparisons
        // keep working.
        return from_int(___value);
    }

    public static ClientType from_int(int value)
    {
        switch(value)
        {
        case 0:
            return ANY_EVENT;

        case 1:
            return STRUCTURED_EVENT;

        case 2:
            return SEQUENCE_EVENT;
        }
        return IT_ENUM_MAX;
    }

    public int value()
    {
        return ___value;
    }
}
