/*
 * Holds a ConstraintIDSeq int array in a public mutable field so it can serve as an out or inout
 * parameter. _read replaces value, and all three Streamable methods delegate to
 * ConstraintIDSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConstraintIDSeqHolder implements Streamable
{
  public int[] value;
  public ConstraintIDSeqHolder() {
  }
  public ConstraintIDSeqHolder(int[] initial) 
  {
    value = initial;
  }
  public void _read(final InputStream input) 
  {
    value = ConstraintIDSeqHelper.read(input);
  }
  public void _write(final OutputStream output) 
  {
    ConstraintIDSeqHelper.write(output, value);
  }
  public TypeCode _type() 
  {
    return ConstraintIDSeqHelper.type();
  }
}
