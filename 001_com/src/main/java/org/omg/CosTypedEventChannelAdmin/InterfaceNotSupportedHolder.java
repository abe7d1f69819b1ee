/*
 * Wraps an InterfaceNotSupported in a public field so it can travel as a Streamable, routing
 * reads, writes and the TypeCode through InterfaceNotSupportedHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class InterfaceNotSupportedHolder
  implements org.omg.CORBA.portable.Streamable
{
  public InterfaceNotSupported value;
  public InterfaceNotSupportedHolder()
  {
  }
  public InterfaceNotSupportedHolder( final InterfaceNotSupported that )
  {
    this.value = that;
  }
  public void _read( final org.omg.CORBA.portable.InputStream in )
  {
    // Each read puts a new exception object in place of the old value.
    this.value = org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.read ( in ) ;
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.type ( ) ;
  }
  public void _write( final org.omg.CORBA.portable.OutputStream out )
  {
    // The helper writes only the id, so this works even while value is null.
    org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.write ( out, this.value ) ;
  }
}
