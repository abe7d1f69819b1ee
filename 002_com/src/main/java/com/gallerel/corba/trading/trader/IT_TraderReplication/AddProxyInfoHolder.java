package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Holder class for : AddProxyInfo
 */
final public class AddProxyInfoHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal AddProxyInfo value
     */
    public AddProxyInfo value;

    /**
     * Default constructor
     */
    public AddProxyInfoHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AddProxyInfoHolder(final AddProxyInfo initial)
    {
        // The initial value is kept without copying, and it may be null.
        value = initial;
    }

    /**
     * Read AddProxyInfo from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The value is replaced with a newly read struct.
        value = AddProxyInfoHelper.read(istream);
    }

    /**
     * Write AddProxyInfo into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // Fails if the value is still null.
        AddProxyInfoHelper.write(ostream,value);
    }

    /**
     * Return the AddProxyInfo TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // The helper's cached TypeCode.
        return AddProxyInfoHelper.type();
    }

}
