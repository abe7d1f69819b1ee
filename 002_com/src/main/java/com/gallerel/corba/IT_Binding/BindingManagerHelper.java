/*
 * Static helper that wraps BindingManager references for putting into and taking out of an Any,
 * gives the interface TypeCode under the repository id from id(), and narrows generic CORBA
 * objects. Every path through an Any or a stream ends in read or write, and both throw MARSHAL, so
 * BindingManager values cannot be carried on a stream.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class BindingManagerHelper  {

    private static TypeCode _type;

    public BindingManagerHelper() {}

    public static void insert(Any any, BindingManager value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static BindingManager extract(Any any) {
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        // The TypeCode is created lazily on the first call and then cached in _type, so later
        // calls skip ORB.init().
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "BindingManager");
        return _type;
    }

    public static ORB _orb() {
       return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Binding/BindingManager:1.0";
    }

    public static BindingManager read(InputStream stream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream stream, BindingManager value) {
        throw new MARSHAL();
    }

    public static BindingManager narrow( org.omg.CORBA.Object obj )
        throws BAD_PARAM
    {
        // A null reference narrows to null instead of raising BAD_PARAM.
        if( obj == null )
            return null;

        if (obj instanceof BindingManager) {
            return (BindingManager) obj;
        }

        throw new BAD_PARAM();
    }

}
