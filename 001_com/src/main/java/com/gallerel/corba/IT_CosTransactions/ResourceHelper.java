/*
 * Static helper for the Resource interface. It supplies the repository id and a cached TypeCode,
 * converts a generic object reference into a Resource, and marshals a Resource as an object
 * reference. read narrows whatever read_Object yields, and insert and extract wrap write and read
 * with a TypeCode check on the Any.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ResourceHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static Resource extract(Any any) {
        if ( any.type().equal(type()) ) {
            return read(any.create_input_stream());
        }
        else {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
    }

    public static String id() { 
        return "IDL:iona.com/IT_CosTransactions/Resource:1.0";
    }

    public static void insert(Any any, Resource value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream,value);
    }

    /**
     * There are three cases. A null reference returns null, and an object that already implements
     * Resource is cast. Otherwise _is_a asks the object whether it supports this id: if so, a new
     * _ResourceStub takes over its delegate, and if not, BAD_PARAM is thrown.
     */
    public static Resource narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {  
        Resource result = null;
        if(_obj == null) return null;
        if(_obj instanceof Resource) {
            result = (Resource)_obj;
        }
        else { 
            if(_obj._is_a(id())) {
              
                _ResourceStub s = new _ResourceStub();
                // Treats any non-Resource object reaching here as an ObjectImpl; the stub reuses
                // the same delegate, so both refer to the same target.
                s._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
                result = (Resource)s;
            } else {
                
                throw new BAD_PARAM();
            }
        }
        return result;
    }

    public static Resource read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        if ( _type == null ) {
            _type = _orb().create_interface_tc(id(),"Resource");
        }
        return _type;
    }

    public static void write(OutputStream _stream, Resource value) {
        _stream.write_Object(value);
    }
}
