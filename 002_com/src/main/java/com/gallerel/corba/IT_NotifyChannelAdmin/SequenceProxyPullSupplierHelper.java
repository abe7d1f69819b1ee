/*
 * Moves SequenceProxyPullSupplier object references in and out of CORBA Any values and CDR
 * streams, and narrows generic references to this type. insert and extract go through write and
 * read, and read always narrows. One lazily built interface TypeCode, taken from the repository id
 * in id(), is shared by these methods and by the holder.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class SequenceProxyPullSupplierHelper{

    /**
     * Null until type() first builds the TypeCode, then reused by every later call.
     */
    private static TypeCode _type = null;

    public SequenceProxyPullSupplierHelper(){

    }
    public static void insert(org.omg.CORBA.Any any, SequenceProxyPullSupplier val){

        any.type(type());
        org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
        write(_os,val);

    }

    public static SequenceProxyPullSupplier extract(org.omg.CORBA.Any any){

        // Strict equal rejects an Any with any other TypeCode before the stream is opened.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
        // Since read narrows, a reference that fails _is_a raises BAD_PARAM even after the
        // TypeCode check passed.
        return read(_is);

    }

    public static org.omg.CORBA.TypeCode type(){

        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"SequenceProxyPullSupplier");
        }
        return _type;

    }

    public static org.omg.CORBA.ORB _orb(){

        // The no-argument ORB.init() returns the singleton ORB, used here only as a TypeCode
        // factory.
        return org.omg.CORBA.ORB.init();

    }

    public static String id(){

        return "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPullSupplier:1.0";

    }

    public static SequenceProxyPullSupplier read(org.omg.CORBA.portable.InputStream _is){

        return narrow(_is.read_Object ());

    }

    public static void write(org.omg.CORBA.portable.OutputStream _os,SequenceProxyPullSupplier val){

        _os.write_Object(val);

    }

    public static SequenceProxyPullSupplier narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM{

        if (obj == null){
            return null;
        }
    // Local objects that already implement the interface are returned directly, with no remote
    // call.
    if(obj instanceof SequenceProxyPullSupplier){
            return (SequenceProxyPullSupplier) obj;
        }   else if (obj._is_a(id())) {
            _SequenceProxyPullSupplierStub stub = new _SequenceProxyPullSupplierStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
            return (SequenceProxyPullSupplier) stub;
        }
        // Reached when a non-null reference does not support this repository id.
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
