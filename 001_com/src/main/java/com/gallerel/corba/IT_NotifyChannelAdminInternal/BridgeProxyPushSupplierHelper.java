/*
 * Converts BridgeProxyPushSupplier references to and from CORBA Anys and marshalling streams,
 * narrowing generic references on the way in. Every Any operation checks or assigns the TypeCode
 * returned by type(). Streams carry only the object reference, and read always narrows what it
 * decodes.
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

public class BridgeProxyPushSupplierHelper {

    
    /**
     * Null until type() runs for the first time, then reused by every later insert and extract.
     */
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }

    public static BridgeProxyPushSupplier extract(Any any) {
        // A TypeCode mismatch raises BAD_TYPECODE. Nothing is read from the Any in that case.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdminInternal/BridgeProxyPushSupplier:1.0";
    }  
    
    public static void insert(Any any, BridgeProxyPushSupplier value) {
        // Assigning the TypeCode first means the Any describes its contents correctly once write
        // finishes.
        any.type(type());
        OutputStream stream = any.create_output_stream();
        write(stream, value);
    }
    
    public static BridgeProxyPushSupplier narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM {
        if (obj == null) {
            return null;
        }
        
        // Objects that already implement the interface are cast directly, so no remote call is
        // made.
        if (obj instanceof BridgeProxyPushSupplier) {
            return (BridgeProxyPushSupplier) obj;
        }
        
        // When _is_a confirms the repository id, a new stub reuses the object's delegate. Failing
        // that check ends in BAD_PARAM.
        if (obj._is_a(id())) {
            _BridgeProxyPushSupplierStub ref = new _BridgeProxyPushSupplierStub();
            ref._set_delegate(((ObjectImpl) obj)._get_delegate());
            return ref;
        }
        
        throw new BAD_PARAM();
    }

    public static BridgeProxyPushSupplier read(InputStream stream) {
        return narrow(stream.read_Object());
    }
    
    public static TypeCode type() {
        // Created on the first call using the ORB from ORB.init(), then cached for every later
        // call.
        if (typeCode == null) {
            typeCode = _orb().create_interface_tc(id(), "BridgeProxyPushSupplier");
        }
        
        return typeCode;
    }
    
    public static void write(OutputStream stream, BridgeProxyPushSupplier value) {
        stream.write_Object(value);
    }

};
