/*
 * Converts SequenceProxyPullSupplier references to and from CORBA streams and Any values, and
 * narrows generic object references to the typed interface. When needed, narrowing creates a stub
 * that shares the original's delegate. The interface TypeCode is built on first use and cached.
 */
package org.omg.CosNotifyChannelAdmin;

public class SequenceProxyPullSupplierHelper{

    private static org.omg.CORBA.TypeCode _type;

	
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init(); 
    }

	
    public static  SequenceProxyPullSupplier extract(org.omg.CORBA.Any any) {
        // The Any's TypeCode is checked first, so a value of another type raises BAD_TYPECODE
        // instead of being misread.
        if ( !any.type().equal(type()) ) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream()); 
    }

	
    public static String id() {
        return "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullSupplier:1.0"; 
    }

	
    public static void insert(org.omg.CORBA.Any any,SequenceProxyPullSupplier new_value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out,new_value);
    }

	
    /**
     * Null stays null, and an object already of the interface type is returned unchanged;
     * otherwise an _is_a check against this id decides between a new stub and BAD_PARAM.
     */
    public static SequenceProxyPullSupplier narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM{
        if ( _obj == null ) {
            return null;
        }
        if ( _obj instanceof SequenceProxyPullSupplier ) {
            return(SequenceProxyPullSupplier)_obj;
        }
        if ( _obj._is_a(id()) ) {
            _SequenceProxyPullSupplierStub stub = new _SequenceProxyPullSupplierStub();
            ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return(SequenceProxyPullSupplier)stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

	
    public static SequenceProxyPullSupplier read(org.omg.CORBA.portable.InputStream is) {
        org.omg.CORBA.Object _obj = is.read_Object();
        return narrow(_obj); 
    }

	
    public static org.omg.CORBA.TypeCode type() {
        // Built once from the repository id, then reused on every call.
        if ( _type == null ) {
            _type = _orb().create_interface_tc(id(),"SequenceProxyPullSupplier");
        }
        return _type; 
    }

	
    public static void write(org.omg.CORBA.portable.OutputStream out,SequenceProxyPullSupplier obj) {
        out.write_Object(obj);
    }

}
