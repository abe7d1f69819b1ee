/*
 * Moves SequenceProxyPullConsumer object references in and out of CORBA Any values and CDR
 * streams, and narrows generic references to this type. insert and extract use write and read, and
 * read narrows each decoded reference. The methods share a single interface TypeCode built on
 * first use from the repository id in id().
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class SequenceProxyPullConsumerHelper{

    /**
     * Stays null until type() first runs, then holds the TypeCode that every later call reuses.
     */
    private static TypeCode _type = null;

    public SequenceProxyPullConsumerHelper(){

    }
    public static void insert(org.omg.CORBA.Any any, SequenceProxyPullConsumer val){

        any.type(type());
        org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
        write(_os,val);

    }

    public static SequenceProxyPullConsumer extract(org.omg.CORBA.Any any){

        // The strict equal test means only an Any carrying this interface TypeCode is read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
        // read narrows, so a correctly typed Any whose reference fails _is_a still ends in
        // BAD_PARAM.
        return read(_is);

    }

    public static org.omg.CORBA.TypeCode type(){

        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"SequenceProxyPullConsumer");
        }
        return _type;

    }

    public static org.omg.CORBA.ORB _orb(){

        // The no-argument ORB.init() returns the singleton ORB, which only builds TypeCodes here.
        return org.omg.CORBA.ORB.init();

    }

    public static String id(){

        return "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPullConsumer:1.0";

    }

    public static SequenceProxyPullConsumer read(org.omg.CORBA.portable.InputStream _is){

        return narrow(_is.read_Object ());

    }

    public static void write(org.omg.CORBA.portable.OutputStream _os,SequenceProxyPullConsumer val){

        _os.write_Object(val);

    }

    public static SequenceProxyPullConsumer narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM{

        if (obj == null){
            return null;
        }
    // A local object that already implements the interface needs no stub and no remote call.
    if(obj instanceof SequenceProxyPullConsumer){
            return (SequenceProxyPullConsumer) obj;
        }   else if (obj._is_a(id())) {
            _SequenceProxyPullConsumerStub stub = new _SequenceProxyPullConsumerStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
            return (SequenceProxyPullConsumer) stub;
        }
        // A non-null reference whose target rejects this repository id ends here.
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
