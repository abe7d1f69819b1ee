/*
 * Static marshalling helpers for SequencePullSupplier references. insert writes a reference into
 * an Any under this interface's TypeCode, and extract checks that TypeCode and reads the reference
 * back. read and write move references over CORBA streams.
 */
package org.omg.CosNotifyComm;

public class SequencePullSupplierHelper {

private static org.omg.CORBA.TypeCode _type;

  // Helper methods

  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

  // Insert/extract

  public static SequencePullSupplier extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

  public static String id() {
        return "IDL:omg.org/CosNotifyComm/SequencePullSupplier:1.0";
    }

  public static void insert(org.omg.CORBA.Any any, SequencePullSupplier value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

  // Narrow

  public static SequencePullSupplier narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
      // null stays null, and a local SequencePullSupplier is cast. A remote object that answers
      // _is_a for the repository ID gets a new stub sharing its delegate, and any other object
      // raises BAD_PARAM.
      if ( _obj == null ) return null;
      else if ( _obj instanceof SequencePullSupplier ) return (SequencePullSupplier)_obj;
      else if ( _obj._is_a(id()) ) {
            _SequencePullSupplierStub _ref = new _SequencePullSupplierStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        throw new org.omg.CORBA.BAD_PARAM();
    }

  // Read

  public static SequencePullSupplier read(org.omg.CORBA.portable.InputStream _stream) {
        // Runs the read reference through narrow, so a null reference comes back as null.
        return narrow(_stream.read_Object());
    }

  // Type

  public static org.omg.CORBA.TypeCode type() {
        if (_type == null)
          _type = _orb().create_interface_tc(id(), "SequencePullSupplier");
        return _type;
    }

  // Write

  public static void write(org.omg.CORBA.portable.OutputStream _stream, SequencePullSupplier value) {
        _stream.write_Object(value);
    }

}
