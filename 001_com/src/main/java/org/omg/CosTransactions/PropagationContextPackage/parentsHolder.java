/*
 * Holds a TransIdentity array in a public mutable field so it can act as an out or inout argument,
 * delegating reads, writes and the TypeCode to parentsHelper.
 */
package org.omg.CosTransactions.PropagationContextPackage;

final public class parentsHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTransactions.TransIdentity[] value;
  public parentsHolder()
  {
  }
  public parentsHolder( final org.omg.CosTransactions.TransIdentity[] that )
  {
    this.value = that;
  }
  public void _read( final org.omg.CORBA.portable.InputStream in )
  {
    // Replaces value with a freshly read array instead of filling the old one.
    this.value = org.omg.CosTransactions.PropagationContextPackage.parentsHelper.read ( in ) ;
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return org.omg.CosTransactions.PropagationContextPackage.parentsHelper.type ( ) ;
  }
  public void _write( final org.omg.CORBA.portable.OutputStream out )
  {
    // value must be non-null here, because the helper reads its length.
    org.omg.CosTransactions.PropagationContextPackage.parentsHelper.write ( out, this.value ) ;
  }
}
