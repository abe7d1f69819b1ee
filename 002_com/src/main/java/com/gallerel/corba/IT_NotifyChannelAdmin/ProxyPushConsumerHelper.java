/*
 * Moves ProxyPushConsumer object references in and out of CORBA Any values and CDR streams, and
 * narrows generic references to this type. insert and extract run through write and read. read
 * always narrows what read_Object returns. All of these share one interface TypeCode that is built
 * lazily from the repository id in id().
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class ProxyPushConsumerHelper{

    /**
     * Cache for type(). It stays null until the first call that needs a TypeCode.
     */
    private static TypeCode _type = null;

    public ProxyPushConsumerHelper(){

    }
    public static void insert(org.omg.CORBA.Any any, ProxyPushConsumer val){

        any.type(type());
        org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
        write(_os,val);

    }

    public static ProxyPushConsumer extract(org.omg.CORBA.Any any){

        // Uses strict equal rather than equivalent, so the Any must carry this interface TypeCode
        // before any bytes are read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
        return read(_is);

    }

    public static org.omg.CORBA.TypeCode type(){

        if (_type == null) {
            // The no-argument ORB.init() returns the singleton ORB, which serves here only as a
            // TypeCode factory.
            _type = _orb().create_interface_tc(id(),"ProxyPushConsumer");
        }
        return _type;

    }

    public static org.omg.CORBA.ORB _orb(){

        return org.omg.CORBA.ORB.init();

    }

    public static String id(){

        return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPushConsumer:1.0";

    }

    public static ProxyPushConsumer read(org.omg.CORBA.portable.InputStream _is){

        return narrow(_is.read_Object ());

    }

    public static void write(org.omg.CORBA.portable.OutputStream _os,ProxyPushConsumer val){

        _os.write_Object(val);

    }

    public static ProxyPushConsumer narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM{

        if (obj == null){
            return null;
        }
    // A local object that already implements the interface is returned as it is, with no remote
    // call.
    if(obj instanceof ProxyPushConsumer){
            return (ProxyPushConsumer) obj;
        }   else if (obj._is_a(id())) {
            _ProxyPushConsumerStub stub = new _ProxyPushConsumerStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
            return (ProxyPushConsumer) stub;
        }
        // Reached for a non-null reference whose target does not support this repository id.
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
