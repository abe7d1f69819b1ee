/*
 * Holder for an AttributeServicePolicy out or inout parameter. Because it delegates to
 * AttributeServicePolicyHelper, _read and _write always throw MARSHAL, and only value and _type
 * are usable.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AttributeServicePolicyHolder implements Streamable {
     public AttributeServicePolicy value;

     public AttributeServicePolicyHolder() {}
     public AttributeServicePolicyHolder(AttributeServicePolicy initial) { value = initial; }
     public void _read(InputStream i) { value = AttributeServicePolicyHelper.read(i); }
     public void _write(OutputStream o) { AttributeServicePolicyHelper.write(o,value); }
     public TypeCode _type() { return AttributeServicePolicyHelper.type(); }
}
