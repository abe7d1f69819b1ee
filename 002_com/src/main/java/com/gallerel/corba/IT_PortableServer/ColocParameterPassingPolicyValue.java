package com.gallerel.corba.IT_PortableServer;

/**
 * How parameters pass between a collocated client and servant.
 */
public class ColocParameterPassingPolicyValue implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * These int codes must match the member order in the helper's enum TypeCode: 0, 1, 2.
     */
    public static final int _PASS_BY_REFERENCE = 0;
    public static final ColocParameterPassingPolicyValue PASS_BY_REFERENCE = new ColocParameterPassingPolicyValue(_PASS_BY_REFERENCE);

    public static final int _PASS_BY_REFERENCE_NON_SERIALIZABLE = 1;
    public static final ColocParameterPassingPolicyValue PASS_BY_REFERENCE_NON_SERIALIZABLE = new ColocParameterPassingPolicyValue(_PASS_BY_REFERENCE_NON_SERIALIZABLE);

    public static final int _PASS_BY_VALUE = 2;
    public static final ColocParameterPassingPolicyValue PASS_BY_VALUE = new ColocParameterPassingPolicyValue(_PASS_BY_VALUE);

    /**
     * Maps a code to its shared constant; any value outside 0 to 2 raises BAD_PARAM.
     */
    public static ColocParameterPassingPolicyValue from_int(int value)
    {
        switch (value)
        {
        case _PASS_BY_REFERENCE:
            return PASS_BY_REFERENCE;
        case _PASS_BY_REFERENCE_NON_SERIALIZABLE:
            return PASS_BY_REFERENCE_NON_SERIALIZABLE;
        case _PASS_BY_VALUE:
            return PASS_BY_VALUE;
        default:
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

    public int value()
    {
        return __value;
    }

    /**
     * Protected so that outside code uses the constants; from_int never creates new instances.
     */
    protected ColocParameterPassingPolicyValue(int value)
    {
        __value = value;
    }

    private int __value;
}
