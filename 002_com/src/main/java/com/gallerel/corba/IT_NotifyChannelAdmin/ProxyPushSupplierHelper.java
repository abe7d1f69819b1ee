/*
 * Moves ProxyPushSupplier object references in and out of CORBA Any values and CDR streams, and
 * narrows generic references to this type. insert and extract run through write and read, and read
 * always narrows the reference it decodes. A single lazily built interface TypeCode, keyed by the
 * repository id in id(), is shared by these methods and by the holder.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class ProxyPushSupplierHelper{

    /**
     * Stays null until type() first runs; after that it holds the TypeCode reused by every call.
     */
    private static TypeCode _type = null;

    public ProxyPushSupplierHelper(){

    }
    public static void insert(org.omg.CORBA.Any any, ProxyPushSupplier val){

        any.type(type());
        org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
        write(_os,val);

    }

    public static ProxyPushSupplier extract(org.omg.CORBA.Any any){

        // Strict equal is used, so an Any holding any other TypeCode raises BAD_TYPECODE before
        // the stream is opened.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
        // Because read narrows, a reference whose target fails the _is_a check raises BAD_PARAM
        // even when the TypeCode matched.
        return read(_is);

    }

    public static org.omg.CORBA.TypeCode type(){

        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"ProxyPushSupplier");
        }
        return _type;

    }

    public static org.omg.CORBA.ORB _orb(){

        // The no-argument ORB.init() gives the singleton ORB, used here only to build TypeCodes.
        return org.omg.CORBA.ORB.init();

    }

    public static String id(){

        return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPushSupplier:1.0";

    }

    public static ProxyPushSupplier read(org.omg.CORBA.portable.InputStream _is){

        return narrow(_is.read_Object ());

    }

    public static void write(org.omg.CORBA.portable.OutputStream _os,ProxyPushSupplier val){

        _os.write_Object(val);

    }

    public static ProxyPushSupplier narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM{

        if (obj == null){
            return null;
        }
    // A local object that already implements the interface is returned unchanged, with no remote
    // call.
    if(obj instanceof ProxyPushSupplier){
            return (ProxyPushSupplier) obj;
        }   else if (obj._is_a(id())) {
            _ProxyPushSupplierStub stub = new _ProxyPushSupplierStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
            return (ProxyPushSupplier) stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
