/*
 * Holds a FilterAdmin reference in a public mutable field so it can be passed as an out or inout
 * parameter. _read stores the narrowed reference, and _write and _type delegate to
 * FilterAdminHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FilterAdminHolder implements Streamable
{
  public FilterAdmin value;
  public FilterAdminHolder() {
  }
  public FilterAdminHolder(FilterAdmin initial) 
  {
    value = initial;
  }
  public void _read(final InputStream input) 
  {
    value = FilterAdminHelper.read(input);
  }
  public void _write(final OutputStream output) 
  {
    FilterAdminHelper.write(output, value);
  }
  public TypeCode _type() 
  {
    return FilterAdminHelper.type();
  }
}
