/*
 * Marshals ExceptionHolder valuetypes by delegating to the CORBA 2.3 value stream operations,
 * keyed by the repository id that id() returns. insert and extract wrap write and read around an
 * Any, and extract first demands a TypeCode exactly equal to type(). type() lazily builds a value
 * TypeCode from three state members and caches it in a static field. getValueFactory resolves the
 * factory registered for the same repository id in a given ORB.
 */
package org.omg.Messaging;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ValueFactory;

public class ExceptionHolderHelper {

  private static ExceptionHolderHelper _instance = new ExceptionHolderHelper();

  public static void insert(Any any, ExceptionHolder exceptionHolder) {
    any.type(type());
    write(any.create_output_stream(), exceptionHolder);
  }

  public static ExceptionHolder extract(Any any) {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  private static org. omg.CORBA.TypeCode _type;
  /**
   * The members are listed as is_system_exception and byte_order, both booleans, then
   * marshaled_exception, whose TypeCode comes from marshaled_exceptionHelper; the null concrete
   * base in create_value_tc means the value has no base valuetype.
   */
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.ValueMember[] aValueMember = new org.omg.CORBA.ValueMember[3];
      org.omg.CORBA.TypeCode tcOfMember1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
      aValueMember[0] = new org.omg.CORBA.ValueMember("is_system_exception",
        "IDL:omg.org/Messaging/ExceptionHolder/is_system_exception:1.0",
        "IDL:omg.org/Messaging/ExceptionHolder:1.0",
        "1.0", tcOfMember1, null, (short) 0);
      org.omg.CORBA.TypeCode tcOfMember2 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
      aValueMember[1] = new org.omg.CORBA.ValueMember("byte_order",
        "IDL:omg.org/Messaging/ExceptionHolder/byte_order:1.0",
        "IDL:omg.org/Messaging/ExceptionHolder:1.0",
        "1.0", tcOfMember2, null, (short) 0);
      org.omg.CORBA.TypeCode tcOfMember3 = org.omg.Messaging.ExceptionHolderPackage.
        marshaled_exceptionHelper.type();
      aValueMember[2] = new org.omg.CORBA.ValueMember("marshaled_exception",
        "IDL:omg.org/Messaging/ExceptionHolder/marshaled_exception:1.0",
        "IDL:omg.org/Messaging/ExceptionHolder:1.0",
        "1.0", tcOfMember3, null, (short) 0);
      _type =
        _orb().create_value_tc("IDL:omg.org/Messaging/ExceptionHolder:1.0",
        "ExceptionHolder", org.omg.CORBA.VM_NONE.value, null, aValueMember);
    }
    return _type;
  }

  /**
   * The no-argument ORB.init() returns the process-wide singleton ORB, which is enough for
   * building TypeCodes.
   */
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static java.lang.String id() {
    return "IDL:omg.org/Messaging/ExceptionHolder:1.0";
  }

  public static ExceptionHolder read(InputStream is) {
    // The stream must really be a CORBA_2_3 InputStream; any other portable stream makes this cast
    // throw ClassCastException, and the same holds for write.
    return (ExceptionHolder) ( (org.omg.CORBA_2_3.portable.InputStream) is).read_value(id());
  }

  public static void write(OutputStream os, ExceptionHolder exceptionHolder) {
    ( (org.omg.CORBA_2_3.portable.OutputStream) os).write_value(exceptionHolder, id());
  }

  private static ExceptionHolderValueFactory getValueFactory(org.omg.CORBA_2_3. ORB orb) {
    // A missing factory comes back as null, which fails the instanceof test, so both an
    // unregistered id and a factory of another class end in BAD_PARAM.
    ValueFactory factory = orb.lookup_value_factory(id());
    if (factory instanceof ExceptionHolderValueFactory)
      return (ExceptionHolderValueFactory) factory;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }
}
