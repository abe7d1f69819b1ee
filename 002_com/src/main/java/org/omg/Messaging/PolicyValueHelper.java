/*
 * Maps the PolicyValue struct, a policy type paired with its value, to and from streams and Any
 * values. read and write handle the fields in the fixed order ptype then pvalue, delegating to
 * PolicyTypeHelper and pvalueHelper. type() lists the struct members in that same order so the
 * TypeCode matches the encoding, and builds it only once.
 */
package org.omg.Messaging;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.Messaging.PolicyValuePackage.pvalueHelper;

public class PolicyValueHelper {

  //insert
  public static void insert(Any any, PolicyValue P) {
    any.type(type());
    write(any.create_output_stream(), P);
  }

  //extract
  public static PolicyValue extract(Any any) {
    // equal requires an exact TypeCode match; any other type in the Any raises BAD_TYPECODE before
    // the stream is touched.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  //TypeCode
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      StructMember[] aStructMember = new StructMember[2];
      // ptype
      org.omg.CORBA.TypeCode stTC = org.omg.CORBA.PolicyTypeHelper.type();
      aStructMember[0] = new StructMember("ptype", stTC, null);
      // pvalue
      org.omg.CORBA.TypeCode pTC = pvalueHelper.type();
      aStructMember[1] = new StructMember("pvalue", pTC, null);
      _type = _orb().create_struct_tc("IDL:omg.org/Messaging/PolicyValue:1.0",
        "PolicyValue", aStructMember);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  //id
  public static java.lang.String id() {
    return "IDL:omg.org/Messaging/PolicyValue:1.0";
  }

  // read
  public static PolicyValue read(InputStream inputStream) {
    PolicyValue p = new PolicyValue();
    // The stream carries no field names, so the fields must be read in exactly the order write
    // emits them.
    p.ptype = org.omg.CORBA.PolicyTypeHelper.read(inputStream);
    p.pvalue = pvalueHelper.read(inputStream);
    return p;
  }

  // write
  public static void write(OutputStream outputStream, PolicyValue policyValue) {
    // A null policyValue throws NullPointerException on the first field access.
    org.omg.CORBA.PolicyTypeHelper.write(outputStream, policyValue.ptype);
    pvalueHelper.write(outputStream, policyValue.pvalue);
  }
}
