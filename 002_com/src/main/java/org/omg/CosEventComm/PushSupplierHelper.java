package org.omg.CosEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for : PushSupplier
*/ 
public class PushSupplierHelper
{
    /**
     * Insert PushSupplier into an any
     * @param a an any
     * @param t PushSupplier value
     */
    public static void insert(Any a, PushSupplier t)
    {
        // The TypeCode is set before marshalling so the Any records its type.
        a.type(type());
        OutputStream ostream = a.create_output_stream();
        write(ostream, t);
    }

    /**
     * Extract PushSupplier from an any
     * @param a an any
     * @return the extracted PushSupplier value
     */
    public static PushSupplier extract(
            Any a)
    {
        // Uses TypeCode equality, so an Any holding any other interface type is rejected.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static TypeCode _type;
    /**
     * Return the PushSupplier TypeCode
     * @return a TypeCode
     */
    public static TypeCode type()
    {
        // Lazily created and unsynchronized; concurrent first calls may each build an equal
        // TypeCode.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "PushSupplier");
        return _type;
    }

	public static ORB _orb(){
	    // Each call initializes a singleton ORB, used here only as a TypeCode factory.
	    return org.omg.CORBA.ORB.init();
	}

    /**
     * Return the PushSupplier IDL ID
     * @return an ID
     */
    public static String id()
    {
        return "IDL:omg.org/CosEventComm/PushSupplier:1.0";
    }

    /**
     * Read PushSupplier from a marshalled stream
     * @param istream the input stream
     * @return the readed PushSupplier value
     */
    public static PushSupplier read(
            InputStream istream)
    {
       // A nil reference on the stream yields null via narrow.
       return narrow(istream.read_Object());
    }

    /**
     * Write PushSupplier into a marshalled stream
     * @param ostream the output stream
     * @param value PushSupplier value
     */
    public static void write(
            OutputStream ostream,
            PushSupplier value)
    {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    /**
     * Narrow CORBA::Object to PushSupplier
     * @param obj the CORBA Object
     * @return PushSupplier Object
     */
    public static PushSupplier narrow(
            org.omg.CORBA.Object obj)
            throws BAD_PARAM
    {
        if (obj == null)
           return null;
        // Local implementations and existing stubs are returned as they are, with no remote call.
        if (obj instanceof PushSupplier)
            return(PushSupplier)obj;
        // Remote type check; this may contact the object.
        if (obj._is_a(id()))
        {
            _PushSupplierStub stub = new _PushSupplierStub();
            // The new stub shares the delegate, and thus the connection, of the given object.
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }
        // A non-null object that is not a PushSupplier is rejected.
        throw new BAD_PARAM();
    }

}
