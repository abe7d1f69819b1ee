/*
 * Carries a byte array in a public field for out and inout parameters, taking stream reads, writes
 * and the TypeCode from tidHelper.
 */
package org.omg.CosTransactions.otid_tPackage;

final public class tidHolder
  implements org.omg.CORBA.portable.Streamable
{
  public byte[] value;
  public tidHolder()
  {
  }
  public tidHolder( final byte[] that )
  {
    this.value = that;
  }
  public void _read( final org.omg.CORBA.portable.InputStream in )
  {
    // Assigns a new array read from the stream, dropping the previous reference.
    this.value = org.omg.CosTransactions.otid_tPackage.tidHelper.read ( in ) ;
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return org.omg.CosTransactions.otid_tPackage.tidHelper.type ( ) ;
  }
  public void _write( final org.omg.CORBA.portable.OutputStream out )
  {
    org.omg.CosTransactions.otid_tPackage.tidHelper.write ( out, this.value ) ;
  }
}
