/*
 * Wraps a String array so UTCTime values can be passed as out or inout parameters, with reading,
 * writing and typing all done through UTCTimeHelper.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class UTCTimeHolder implements Streamable {
  public String[] value;

  public UTCTimeHolder() {}

  public UTCTimeHolder(String[] initial) {
    value = initial;
  }

  /**
   * Replaces value with a newly read array and leaves the previous array untouched.
   */
  public void _read(InputStream in) {
    value = UTCTimeHelper.read(in);
  }

  public void _write(OutputStream out) {
    UTCTimeHelper.write(out, value);
  }

  public TypeCode _type() {
    return UTCTimeHelper.type();
  }
}
