/*
 * Supports ExceptionHolder values for Any insertion, extraction and stream marshaling. type()
 * lazily builds a value TypeCode describing the three private members. read and write hand the
 * whole value to the CORBA 2.3 stream's valuetype support, keyed by the repository id, and insert
 * and extract route an Any through those two. A private lookup returns the value factory
 * registered for the same id.
 */
package org.omg.Messaging;


public class ExceptionHolderHelper
{
  private static ExceptionHolderHelper _instance = new ExceptionHolderHelper ();
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, org.omg.Messaging.ExceptionHolder that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static org.omg.Messaging.ExceptionHolder extract (org.omg.CORBA.Any a)
  {
    if (a.type ().equal (type ()))
      return read (a.create_input_stream ());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Members are listed in the order ExceptionHolder._write emits them: is_system_exception,
      // byte_order, marshaled_exception. Each names this holder as its defining type, with version
      // 1.0 and PRIVATE_MEMBER visibility.
      org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[3];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
      _members0[0] = new org.omg.CORBA.ValueMember (
        "is_system_exception",
        "IDL:omg.org/Messaging/ExceptionHolder/is_system_exception:1.0",
        org.omg.Messaging.ExceptionHolderHelper.id (),
        "1.0",
        _tcOf_members0,
        null,
        org.omg.CORBA.PRIVATE_MEMBER.value);
      _tcOf_members0 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
      _members0[1] = new org.omg.CORBA.ValueMember (
        "byte_order",
        "IDL:omg.org/Messaging/ExceptionHolder/byte_order:1.0",
        org.omg.Messaging.ExceptionHolderHelper.id (),
        "1.0",
        _tcOf_members0,
        null,
        org.omg.CORBA.PRIVATE_MEMBER.value);
      _tcOf_members0 = org.omg.Messaging.ExceptionHolderPackage.marshaled_exceptionHelper.type ();
      _members0[2] = new org.omg.CORBA.ValueMember (
        "marshaled_exception",
        "IDL:omg.org/Messaging/ExceptionHolder/marshaled_exception:1.0",
        org.omg.Messaging.ExceptionHolderHelper.id (),
        "1.0",
        _tcOf_members0,
        null,
        org.omg.CORBA.PRIVATE_MEMBER.value);
      // VM_NONE marks a plain concrete valuetype, and the null base means it has no concrete base
      // type.
      _type = _orb ().create_value_tc (org.omg.Messaging.ExceptionHolderHelper.id (), "ExceptionHolder", org.omg.CORBA.VM_NONE.value, null, _members0);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/Messaging/ExceptionHolder:1.0";
  }

  public static org.omg.Messaging.ExceptionHolder read (org.omg.CORBA.portable.InputStream istream)
  {
    // The cast needs a CORBA 2.3 stream, so a plain portable InputStream raises
    // ClassCastException; read_value is given id() as the expected repository id.
    return (org.omg.Messaging.ExceptionHolder)((org.omg.CORBA_2_3.portable.InputStream) istream).read_value (id ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.Messaging.ExceptionHolder value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value (value, id ());
  }

  private static org.omg.Messaging.ExceptionHolderValueFactory getValueFactory (org.omg.CORBA_2_3.ORB orb)
  {
    // Returns the factory registered under id() only when it implements
    // ExceptionHolderValueFactory; a missing (null) or foreign factory gives BAD_PARAM.
    org.omg.CORBA.portable.ValueFactory f = ((org.omg.CORBA_2_3.ORB) orb).lookup_value_factory (id ());

    if (f instanceof org.omg.Messaging.ExceptionHolderValueFactory)
    {
      return (org.omg.Messaging.ExceptionHolderValueFactory) f;
    }
    else
    {
      throw new org.omg.CORBA.BAD_PARAM ();
    }
  }
}
