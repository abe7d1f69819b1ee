package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Holder class for : AddLinkInfo
 */
final public class AddLinkInfoHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal AddLinkInfo value
     */
    public AddLinkInfo value;

    /**
     * Default constructor
     */
    public AddLinkInfoHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AddLinkInfoHolder(final AddLinkInfo initial)
    {
        // The initial value is stored without copying, and it may be null.
        value = initial;
    }

    /**
     * Read AddLinkInfo from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The whole value is replaced, so earlier references keep the old struct.
        value = AddLinkInfoHelper.read(istream);
    }

    /**
     * Write AddLinkInfo into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // Writing a holder whose value is still null fails.
        AddLinkInfoHelper.write(ostream,value);
    }

    /**
     * Return the AddLinkInfo TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // This delegates to the helper, so both report the same cached TypeCode.
        return AddLinkInfoHelper.type();
    }

}
