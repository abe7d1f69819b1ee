package com.gallerel.corba.IT_PortableServer;

/**
 * What happens to requests for an object that is being deactivated.
 */
public class ObjectDeactivationPolicyValue implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * The int constants are the wire ordinals and must match the member order in
     * ObjectDeactivationPolicyValueHelper.type().
     */
    public static final int _DISCARD = 0;
    public static final ObjectDeactivationPolicyValue DISCARD = new ObjectDeactivationPolicyValue(_DISCARD);

    public static final int _DELIVER = 1;
    public static final ObjectDeactivationPolicyValue DELIVER = new ObjectDeactivationPolicyValue(_DELIVER);

    public static final int _HOLD = 2;
    public static final ObjectDeactivationPolicyValue HOLD = new ObjectDeactivationPolicyValue(_HOLD);

    /**
     * Returns the shared constant, so results compare with ==. Any other ordinal, for example 3,
     * raises BAD_PARAM.
     */
    public static ObjectDeactivationPolicyValue from_int(int value)
    {
        switch (value)
        {
        case _DISCARD:
            return DISCARD;
        case _DELIVER:
            return DELIVER;
        case _HOLD:
            return HOLD;
        default:
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

    public int value()
    {
        return __value;
    }

    protected ObjectDeactivationPolicyValue(int value)
    {
        __value = value;
    }

    private int __value;
}
