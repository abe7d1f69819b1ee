/*
 * Holds a ConstraintInfo array in a public mutable field so it can serve as an out or inout
 * parameter. _read replaces the whole array, and _write and _type delegate to
 * ConstraintInfoSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConstraintInfoSeqHolder implements Streamable
{
  public ConstraintInfo[] value;
  public ConstraintInfoSeqHolder() {
  }
  public ConstraintInfoSeqHolder(ConstraintInfo[] initial) 
  {
    value = initial;
  }
  public void _read(final InputStream input) 
  {
    value = ConstraintInfoSeqHelper.read(input);
  }
  public void _write(final OutputStream output) 
  {
    ConstraintInfoSeqHelper.write(output, value);
  }
  public TypeCode _type() 
  {
    return ConstraintInfoSeqHelper.type();
  }
}
