/*
 * Static marshalling helpers for SequencePullConsumer references, used by the holder and by code
 * that puts references into an Any. read narrows what the stream yields, and type builds the
 * interface TypeCode once and caches it.
 */
package org.omg.CosNotifyComm;

public class SequencePullConsumerHelper {

private static org.omg.CORBA.TypeCode _type;

  // Helper methods

  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

  // Insert/extract

  public static SequencePullConsumer extract(org.omg.CORBA.Any any) {
        // extract refuses an Any whose TypeCode is not equal to this interface's, throwing
        // BAD_TYPECODE before anything is read.
        if (!any.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

  public static String id() {
        return "IDL:omg.org/CosNotifyComm/SequencePullConsumer:1.0";
    }

  public static void insert(org.omg.CORBA.Any any, SequencePullConsumer value) {
        // The TypeCode is set before the reference is written, so a later extract finds the type
        // it compares against.
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

  // Narrow

  public static SequencePullConsumer narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
      if ( _obj == null ) return null;
      else if ( _obj instanceof SequencePullConsumer ) return (SequencePullConsumer)_obj;
      else if ( _obj._is_a(id()) ) {
            _SequencePullConsumerStub _ref = new _SequencePullConsumerStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        throw new org.omg.CORBA.BAD_PARAM();
    }

  // Read

  public static SequencePullConsumer read(org.omg.CORBA.portable.InputStream _stream) {
        return narrow(_stream.read_Object());
    }

  // Type

  public static org.omg.CORBA.TypeCode type() {
        // Built on the first call and kept in _type; later calls return the same TypeCode.
        if (_type == null)
          _type = _orb().create_interface_tc(id(), "SequencePullConsumer");
        return _type;
    }

  // Write

  public static void write(org.omg.CORBA.portable.OutputStream _stream, SequencePullConsumer value) {
        _stream.write_Object(value);
    }

}
