/*
 * Static helper for the RecoveryCoordinatorLocator interface type. It provides the repository id,
 * a lazily built interface TypeCode, narrowing, and Any insert and extract built on read and
 * write. extract first compares the Any's TypeCode with type(), and insert sets that TypeCode
 * before writing.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RecoveryCoordinatorLocatorHelper {
    private static TypeCode _type;

    /**
     * ORB.init() with no arguments returns the singleton ORB, which is used here only to build the
     * TypeCode.
     */
    public static ORB _orb() {
        return ORB.init();
    }

    public static RecoveryCoordinatorLocator extract(Any any) {
        if ( any.type().equal(type()) ) {
            return read(any.create_input_stream());
        }
        else {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
    }

    public static String id() { 
        return "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorLocator:1.0";
    }

    public static void insert(Any any, RecoveryCoordinatorLocator value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream,value);
    }

    /**
     * Narrowing succeeds only for an object that already implements the interface. Null yields
     * null, and any other object, including a remote reference, gets BAD_PARAM because no stub
     * path is tried.
     */
    public static RecoveryCoordinatorLocator narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {  
        RecoveryCoordinatorLocator result = null;
        if(_obj == null) return null;
        if(_obj instanceof RecoveryCoordinatorLocator) {
            result = (RecoveryCoordinatorLocator)_obj;
        }
        else {
            
            throw new BAD_PARAM();
        }
        return result;
    }

    public static RecoveryCoordinatorLocator read(InputStream _stream) {
        throw new MARSHAL();
    }

    public static TypeCode type() {
        // The TypeCode is built on first use and then reused by every later call.
        if ( _type == null ) {
            _type = _orb().create_interface_tc(id(),"RecoveryCoordinatorLocator");
        }
        return _type;
    }

    public static void write(OutputStream _stream, RecoveryCoordinatorLocator value) {
        throw new MARSHAL();
    }
}
