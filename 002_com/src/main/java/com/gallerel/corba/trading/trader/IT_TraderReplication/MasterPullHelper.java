/*
 * Moves MasterPull object references through Any values and CORBA streams, and converts generic
 * references to the MasterPull type. Streams carry only the reference. read passes what it gets to
 * narrow, which returns the object as it is, wraps it in a _MasterPullStub that shares its
 * delegate, or rejects it. type() caches an interface TypeCode built from id().
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class MasterPullHelper
{
    private static TypeCode _type;
    public MasterPullHelper()
    {
    }

    public static void insert(Any any, MasterPull masterpull)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullHelper.write(outputstream, masterpull);
    }

    public static MasterPull extract(Any any)
    {
        if(!any.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            InputStream inputstream = any.create_input_stream();
            return com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullHelper.read(inputstream);
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            _type = _orb().create_interface_tc(com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullHelper.id(), "MasterPull");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/MasterPull:1.0";
    }

    public static MasterPull read(InputStream inputstream)
    {
        // A null reference read from the stream narrows to null.
        return narrow(inputstream.read_Object());
    }

    public static void write(OutputStream outputstream, MasterPull masterpull)
    {
        outputstream.write_Object(masterpull);
    }

    public static MasterPull narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        if(obj == null)
            return null;
        // Objects that already implement MasterPull are returned without building a new stub.
        if(obj instanceof MasterPull)
            return (MasterPull)obj;
        // _is_a asks the object whether it supports this repository id; a yes yields a new stub
        // sharing the original's delegate, so both refer to the same target.
        if(obj._is_a(id()))
        {
            _MasterPullStub masterpullstub = new _MasterPullStub();
            masterpullstub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return masterpullstub;
        } else
        {
            // Any object that does not support the MasterPull id is rejected with BAD_PARAM.
            throw new BAD_PARAM();
        }
    }
}
