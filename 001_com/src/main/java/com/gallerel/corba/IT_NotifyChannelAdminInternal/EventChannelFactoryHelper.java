/*
 * Converts EventChannelFactory references to and from CORBA Anys and streams, and narrows generic
 * references to this type. insert and extract depend on the cached TypeCode from type(). read
 * decodes a reference and narrows it, while write sends the reference unchanged.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class EventChannelFactoryHelper {

    
    /**
     * Holds the interface TypeCode after type() first builds it; null before then.
     */
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }

    public static EventChannelFactory extract(Any any) {
        // Only an Any whose TypeCode equals this interface's TypeCode is decoded. Any other raises
        // BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdminInternal/EventChannelFactory:1.0";
    }  
    
    public static void insert(Any any, EventChannelFactory value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        write(stream, value);
    }
    
    public static EventChannelFactory narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        
        // A local implementation is returned unchanged, with no stub created.
        if (obj instanceof EventChannelFactory) {
            return (EventChannelFactory) obj;
        }
        
        // _is_a tests the repository id. A match produces a stub bound to the same delegate, and a
        // mismatch throws BAD_PARAM.
        if (obj._is_a(id())) {
            _EventChannelFactoryStub ref = new _EventChannelFactoryStub();
            ref._set_delegate(((ObjectImpl) obj)._get_delegate());
            return ref;
        }
        
        throw new BAD_PARAM();
    }

    public static EventChannelFactory read(InputStream stream) {
        return narrow(stream.read_Object());
    }
    
    public static TypeCode type() {
        // The first call builds the TypeCode from id() and the name, and each later call returns
        // that same object.
        if (typeCode == null) {
            typeCode = _orb().create_interface_tc(id(), "EventChannelFactory");
        }
        
        return typeCode;
    }
    
    public static void write(OutputStream stream, EventChannelFactory value) {
        stream.write_Object(value);
    }

};
