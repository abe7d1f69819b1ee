/*
 * Static marshalling helpers for PushSupplier references. insert and extract move a reference in
 * and out of an Any, and read and write go through narrow and write_Object. type lazily builds the
 * interface TypeCode that both insert and extract rely on.
 */
package org.omg.CosNotifyComm;

public class PushSupplierHelper {

private static org.omg.CORBA.TypeCode _type;

  // Helper methods

  public static org.omg.CORBA.ORB _orb() {
        // ORB.init() with no arguments returns the process-wide singleton ORB, used here only to
        // build the TypeCode.
        return org.omg.CORBA.ORB.init();
    }

  // Insert/extract

  public static PushSupplier extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

  public static String id() {
        return "IDL:omg.org/CosNotifyComm/PushSupplier:1.0";
    }

  public static void insert(org.omg.CORBA.Any any, PushSupplier value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

  // Narrow

  public static PushSupplier narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
      // A null reference narrows to null, and a local PushSupplier is returned as it is. Anything
      // else is asked through _is_a; if it supports the repository ID it is wrapped in a new stub
      // sharing its delegate, otherwise BAD_PARAM is thrown.
      if ( _obj == null ) return null;
      else if ( _obj instanceof PushSupplier ) return (PushSupplier)_obj;
      else if ( _obj._is_a(id()) ) {
            _PushSupplierStub _ref = new _PushSupplierStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        throw new org.omg.CORBA.BAD_PARAM();
    }

  // Read

  public static PushSupplier read(org.omg.CORBA.portable.InputStream _stream) {
        return narrow(_stream.read_Object());
    }

  // Type

  public static org.omg.CORBA.TypeCode type() {
        if (_type == null)
          _type = _orb().create_interface_tc(id(), "PushSupplier");
        return _type;
    }

  // Write

  public static void write(org.omg.CORBA.portable.OutputStream _stream, PushSupplier value) {
        _stream.write_Object(value);
    }

}
