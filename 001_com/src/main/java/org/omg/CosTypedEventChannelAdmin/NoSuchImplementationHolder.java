/*
 * Holds a NoSuchImplementation in a public field so it can be streamed as a Streamable, with
 * reads, writes and the TypeCode handled by NoSuchImplementationHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class NoSuchImplementationHolder
  implements org.omg.CORBA.portable.Streamable
{
  public NoSuchImplementation value;
  public NoSuchImplementationHolder()
  {
  }
  public NoSuchImplementationHolder( final NoSuchImplementation that )
  {
    this.value = that;
  }
  public void _read( final org.omg.CORBA.portable.InputStream in )
  {
    // Each read replaces value with a newly built exception.
    this.value = org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.read ( in ) ;
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.type ( ) ;
  }
  public void _write( final org.omg.CORBA.portable.OutputStream out )
  {
    // Only the id is written, so a null value does not stop the write.
    org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.write ( out, this.value ) ;
  }
}
