package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Holder class for : AddLinkSeq
 */
final public class AddLinkSeqHolder implements org.omg.CORBA.portable.Streamable
{
     /**
     * Internal AddLinkInfo[] value
     */
    public AddLinkInfo[] value;

    /**
     * Default constructor
     */
    public AddLinkSeqHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AddLinkSeqHolder(final AddLinkInfo[] initial)
    {
        // The array is stored without copying, so later changes by the caller are visible here.
        value = initial;
    }

    /**
     * Read AddLinkInfo[] from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The array is replaced by one freshly read from the stream.
        value = AddLinkSeqHelper.read(istream);
    }

    /**
     * Write AddLinkInfo[] into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // Writing fails if the value is still null.
        AddLinkSeqHelper.write(ostream,value);
    }

    /**
     * Return the AddLinkInfo[] TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // This delegates to the helper's cached alias TypeCode.
        return AddLinkSeqHelper.type();
    }

}
