/*
 * Streamable wrapper for one DynamicProp struct in a public field; reading replaces it with a
 * newly built struct, and writing and the type code come from DynamicPropHelper.
 */
package org.omg.CosTradingDynamic;

public final class DynamicPropHolder implements org.omg.CORBA.portable.Streamable {
  public DynamicProp value = null;
  public DynamicPropHolder() {
  }

  public DynamicPropHolder(DynamicProp value) {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream) {
    value = DynamicPropHelper.read(_stream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
    DynamicPropHelper.write(_stream,value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return DynamicPropHelper.type();
  }
}
