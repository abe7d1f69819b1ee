package com.gallerel.corba.IT_PortableServer;

/**
 * Whether a persistent POA publishes its own address (direct) or that of the locator (indirect).
 */
public class PersistenceModePolicyValue implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * The int constants are the wire ordinals and must match the member order in
     * PersistenceModePolicyValueHelper.type().
     */
    public static final int _DIRECT_PERSISTENCE = 0;
    public static final PersistenceModePolicyValue DIRECT_PERSISTENCE = new PersistenceModePolicyValue(_DIRECT_PERSISTENCE);

    public static final int _INDIRECT_PERSISTENCE = 1;
    public static final PersistenceModePolicyValue INDIRECT_PERSISTENCE = new PersistenceModePolicyValue(_INDIRECT_PERSISTENCE);

    /**
     * Returns the shared constant, so results compare with ==. Any other ordinal, such as 2,
     * raises BAD_PARAM.
     */
    public static PersistenceModePolicyValue from_int(int value)
    {
        switch (value)
        {
        case _DIRECT_PERSISTENCE:
            return DIRECT_PERSISTENCE;
        case _INDIRECT_PERSISTENCE:
            return INDIRECT_PERSISTENCE;
        default:
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

    public int value()
    {
        return __value;
    }

    protected PersistenceModePolicyValue(int value)
    {
        __value = value;
    }

    private int __value;
}
