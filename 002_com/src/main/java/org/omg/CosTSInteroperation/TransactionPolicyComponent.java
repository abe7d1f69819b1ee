package org.omg.CosTSInteroperation;

/**
 * IDL struct TransactionPolicyComponent, the body of the transaction policy IOR component: the
 * policy value, an unsigned short carried in a Java short.
 */
public final class TransactionPolicyComponent implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Unsigned on the wire: 65535 arrives here as -1, and -1 goes out as 65535.
     */
    public short tpv;

    public TransactionPolicyComponent()
    {
    }

    public TransactionPolicyComponent(short tpv)
    {
        this.tpv = tpv;
    }
}
