/*
 * Keeps a TypedConsumerAdmin reference in a public field for out and inout use, delegating reads,
 * writes and the TypeCode to TypedConsumerAdminHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class TypedConsumerAdminHolder
  implements org.omg.CORBA.portable.Streamable
{
  public TypedConsumerAdmin value;
  public TypedConsumerAdminHolder()
  {
  }
  public TypedConsumerAdminHolder( final TypedConsumerAdmin that )
  {
    this.value = that;
  }
  public void _read( final org.omg.CORBA.portable.InputStream in )
  {
    // The read reference is narrowed by the helper, so value is either null or typed.
    this.value = org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminHelper.read ( in ) ;
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminHelper.type ( ) ;
  }
  public void _write( final org.omg.CORBA.portable.OutputStream out )
  {
    org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminHelper.write ( out, this.value ) ;
  }
}
