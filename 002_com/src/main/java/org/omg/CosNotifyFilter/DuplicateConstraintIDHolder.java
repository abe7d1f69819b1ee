/*
 * Holds a DuplicateConstraintID in a public mutable field so it can be passed as an out or inout
 * parameter. _read replaces value with a freshly read exception, and _write and _type both
 * delegate to DuplicateConstraintIDHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DuplicateConstraintIDHolder implements Streamable
{
  public DuplicateConstraintID value;
  public DuplicateConstraintIDHolder() {
  }
  public DuplicateConstraintIDHolder(DuplicateConstraintID initial) 
  {
    value = initial;
  }
  public void _read(final InputStream input) 
  {
    value = DuplicateConstraintIDHelper.read(input);
  }
  public void _write(final OutputStream output) 
  {
    DuplicateConstraintIDHelper.write(output, value);
  }
  public TypeCode _type() 
  {
    return DuplicateConstraintIDHelper.type();
  }
}
