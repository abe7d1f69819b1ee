/*
 * Holder for an AttributeServiceProtocolClientPolicy out or inout parameter. Every call delegates
 * to AttributeServiceProtocolClientPolicyHelper, whose read and write always throw MARSHAL, so
 * only value and _type work.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AttributeServiceProtocolClientPolicyHolder implements Streamable {
     public AttributeServiceProtocolClientPolicy value;

     public AttributeServiceProtocolClientPolicyHolder() {}
     public AttributeServiceProtocolClientPolicyHolder(AttributeServiceProtocolClientPolicy initial) { value = initial; }
     public void _read(InputStream i) { value = AttributeServiceProtocolClientPolicyHelper.read(i); }
     public void _write(OutputStream o) { AttributeServiceProtocolClientPolicyHelper.write(o,value); }
     public TypeCode _type() { return AttributeServiceProtocolClientPolicyHelper.type(); }
}
