/*
 * Converts MasterPull object references to and from CORBA streams and Any values, and narrows
 * plain references to the MasterPull interface. Both read and extract end in narrow, so every
 * reference taken off the wire is checked against the repository id from id(). The interface
 * TypeCode built from that id is cached in a static field after its first use.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class MasterPullHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /**
     * This method returns the singleton ORB
     */
    public static org.omg.CORBA.ORB _orb()
    {
        // The argument-free ORB.init() returns the process-wide singleton ORB, which is used here
        // only as a TypeCode factory.
        org.omg.CORBA.ORB _orb = org.omg.CORBA.ORB.init();
        return _orb;
    }

    public MasterPullHelper()
    {
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull extract(final org.omg.CORBA.Any any)
    {
        // equal demands an identical TypeCode rather than an equivalent one, so an Any typed
        // through an alias of MasterPull is refused with BAD_TYPECODE.
        if (any.type().equal(type()))
        {
            return read(any.create_input_stream());
        }
        else
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/MasterPull:1.0";
    }

    public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream,s);
    }

    /**
     * Narrow method to convert  org.omg.CORBA.Object references to the
     * interface com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull.
     * @param _obj the CORBA Object reference
     * @return a <code>MasterPull</code> object reference, or null for a null reference
     * @exception BAD_PARAM Raised to indicate that the object is not a MasterPull
     */
    public static com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull narrow (org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
    {
        // The checks run cheapest first. A null stays null, and a local object already of the type
        // is simply cast. Only otherwise does _is_a query the object, possibly remotely, and a
        // match gets a fresh stub that shares the original delegate.
        if (_obj == null)
            return null;
        else if (_obj instanceof com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull)
            return (com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull)_obj;
        else if (_obj._is_a(id()))
        {
            _MasterPullStub _stub;
              _stub = new _MasterPullStub();
            ((org.omg.CORBA.portable.ObjectImpl)_stub)._set_delegate(
                ((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _stub;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    public static com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull read(org.omg.CORBA.portable.InputStream _stream)
    {
        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(),"MasterPull");
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull s)
    {
        _stream.write_Object(s);
    }
}
