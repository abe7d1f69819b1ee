/*
 * Static helper for the TwoPhaseTransaction interface that converts between generic object
 * references, Any values and streams. read and extract both end in narrow, which returns a local
 * implementation as it is or wraps a remote one in a _TwoPhaseTransactionStub. write and insert
 * send the value as a plain object reference, and insert first tags the Any with the cached
 * interface TypeCode.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TwoPhaseTransactionHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static TwoPhaseTransaction extract(Any any) {
        // TypeCode equality guards extraction, so an Any holding another type gets BAD_TYPECODE
        // instead of a misread stream.
        if ( any.type().equal(type()) ) {
            return read(any.create_input_stream());
        }
        else {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
    }

    public static String id() { 
        return "IDL:iona.com/IT_CosTransactions/TwoPhaseTransaction:1.0";
    }

    public static void insert(Any any, TwoPhaseTransaction value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream,value);
    }

    public static TwoPhaseTransaction narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {  
        TwoPhaseTransaction result = null;
        if(_obj == null) return null;
        if(_obj instanceof TwoPhaseTransaction) {
            result = (TwoPhaseTransaction)_obj;
        }
        else { 
            // _is_a may contact the remote object to check the repository id. For example, a
            // reference whose object reports this id becomes a stub sharing its delegate, and one
            // that does not gets BAD_PARAM.
            if(_obj._is_a(id())) {
              
                _TwoPhaseTransactionStub s = new _TwoPhaseTransactionStub();
                s._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
                result = (TwoPhaseTransaction)s;
            } else {
                
                throw new BAD_PARAM();
            }
        }
        return result;
    }

    public static TwoPhaseTransaction read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static TypeCode type() {
        // The TypeCode is created on first use and reused for every later call.
        if ( _type == null ) {
            _type = _orb().create_interface_tc(id(),"TwoPhaseTransaction");
        }
        return _type;
    }

    public static void write(OutputStream _stream, TwoPhaseTransaction value) {
        _stream.write_Object(value);
    }
}
