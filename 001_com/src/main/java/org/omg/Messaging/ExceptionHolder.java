/*
 * Abstract valuetype that stores an exception in marshaled form: a system-exception flag, a
 * byte-order flag and the raw bytes. Subclasses supply get_exception and get_exception_with_list.
 * _write and _read stream the three fields in declaration order, and _type and _truncatable_ids
 * report this valuetype's TypeCode and repository id.
 */
package org.omg.Messaging;


/* * This is the valuetype used for a marshaled exception and its body. * <br> 
 */
abstract public class ExceptionHolder implements org.omg.CORBA.portable.StreamableValue
{
  abstract public org.omg.CORBA.Any get_exception ()
    
    ;
  abstract public org.omg.CORBA.Any get_exception_with_list (org.omg.CORBA.ExceptionList exceptions)
    ;

  protected boolean is_system_exception;
  protected boolean byte_order;
  protected byte[] marshaled_exception;

  private static String[] __ids = {
    "IDL:omg.org/Messaging/ExceptionHolder:1.0"};

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    // This order must match _read and the member order in ExceptionHolderHelper.type(); otherwise
    // the fields would be read into the wrong slots.
    ostream.write_boolean (is_system_exception);
    ostream.write_boolean (byte_order);
    org.omg.Messaging.ExceptionHolderPackage.marshaled_exceptionHelper.write (ostream, marshaled_exception);
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    is_system_exception = istream.read_boolean ();
    byte_order = istream.read_boolean ();
    marshaled_exception = org.omg.Messaging.ExceptionHolderPackage.marshaled_exceptionHelper.read (istream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.Messaging.ExceptionHolderHelper.type ();
  }

  public String[] _truncatable_ids() {
    return __ids;
  }

} // class ExceptionHolder
