/*
 * Holds an NVList for out and inout parameters, handing its stream reads, writes and TypeCode to
 * NVListHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NVListHolder implements Streamable  {
  public NVListHolder() {}
  
  public NVListHolder(NVPair[] initial) {
    value = initial;
  }
  
  /**
   * _read replaces this array with a newly read one.
   */
  public NVPair[] value;
  
  public void _read(InputStream _stream) {
    value = NVListHelper.read(_stream);
  }
  
  public TypeCode _type() {
    return NVListHelper.type();
  }
  
  public void _write(OutputStream _stream) {
    NVListHelper.write(_stream,value);
  }
}
