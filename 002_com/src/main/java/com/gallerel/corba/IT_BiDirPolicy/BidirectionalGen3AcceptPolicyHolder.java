/*
 * Holds a BidirectionalGen3AcceptPolicy for out and inout parameters. _read, _write and _type each
 * delegate to BidirectionalGen3AcceptPolicyHelper, and the helper's read and write throw MARSHAL.
 */
package com.gallerel.corba.IT_BiDirPolicy;

public final class BidirectionalGen3AcceptPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Set by the second constructor or by _read; the no-argument constructor leaves it null.
     */
    public BidirectionalGen3AcceptPolicy value;
    public BidirectionalGen3AcceptPolicyHolder() 
    {
    }
    public BidirectionalGen3AcceptPolicyHolder(BidirectionalGen3AcceptPolicy initial)
    {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = BidirectionalGen3AcceptPolicyHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        BidirectionalGen3AcceptPolicyHelper.write(out, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return BidirectionalGen3AcceptPolicyHelper.type();
    }
}
