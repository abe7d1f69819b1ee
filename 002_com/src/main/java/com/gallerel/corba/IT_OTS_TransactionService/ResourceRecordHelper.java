/*
 * Marshals ResourceRecord structs. write emits the resource reference and then the status, and
 * read consumes them in that same order. That order must match the member order of the struct
 * TypeCode built by type(). The TypeCode is assembled once from the Resource helper's type and the
 * ResourceStatus alias, then cached.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ResourceRecordHelper {
  private static TypeCode _type;
  
  public static void insert(org.omg.CORBA.Any a, ResourceRecord that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }
  
  public static ResourceRecord extract(org.omg.CORBA.Any a) {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }
  
  public static TypeCode type() {
    if (_type == null) {
      // The order of the members here fixes the layout that read and write follow, so reordering
      // one side alone breaks the other.
      StructMember[] _members = new StructMember[2];
      
      TypeCode _tc;
      _tc = org.omg.CosTransactions.ResourceHelper.type();
      _members[0] = new StructMember("resource", _tc, null);
      _tc = ResourceStatusHelper.type();
      _members[1] = new StructMember("status", _tc, null);
      _type = _orb().create_struct_tc(id(), "ResourceRecord", _members);
    }
    return _type;
  }
  
  public static org.omg.CORBA.ORB _orb() {
    return ORB.init();
  }
  
  public static String id() {
    return "IDL:iona.com/IT_OTS_TransactionService/ResourceRecord:1.0";
  }
  
  public static ResourceRecord read(InputStream _is) {
    // A fresh record is built on each call, so decoded results are never shared between callers.
    ResourceRecord that = new ResourceRecord();
    that.resource = org.omg.CosTransactions.ResourceHelper.read(_is);
    that.status = ResourceStatusHelper.read(_is);
    return that;
  }
  
  public static void write(OutputStream _os, ResourceRecord that) {
    org.omg.CosTransactions.ResourceHelper.write(_os, that.resource);
    // The status goes out as an unsigned long through the alias helper, so a negative int such as
    // -1 is sent as 4294967295.
    ResourceStatusHelper.write(_os, that.status);
  }
}
