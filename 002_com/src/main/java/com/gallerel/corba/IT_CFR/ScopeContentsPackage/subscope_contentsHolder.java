/*
 * Wraps a ScopeContents array so it can be passed as an out or inout parameter, delegating
 * reading, writing and the TypeCode to subscope_contentsHelper.
 */
package com.gallerel.corba.IT_CFR.ScopeContentsPackage;

import com.gallerel.corba.IT_CFR.ScopeContents;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class subscope_contentsHolder
  implements Streamable
{
  public ScopeContents[] value;

  public subscope_contentsHolder()
  {
  }
  public subscope_contentsHolder(ScopeContents[] initial) {
    this.value = initial; } 
  /**
   * Replaces value with a newly decoded array instead of filling the existing one.
   */
  public void _read(InputStream in) {
    this.value = subscope_contentsHelper.read(in); } 
  public void _write(OutputStream out) {
    subscope_contentsHelper.write(out, this.value); } 
  public TypeCode _type() {
    return subscope_contentsHelper.type();
  }
}
