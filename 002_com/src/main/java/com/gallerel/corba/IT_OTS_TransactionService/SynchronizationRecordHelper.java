/*
 * Marshals SynchronizationRecord structs. write sends the synchronization reference and then the
 * status, and read takes them back in the same order. That order matches the members of the struct
 * TypeCode built by type(). The TypeCode combines the Synchronization helper's type with the
 * SynchronizationStatus TypeCode, and it is cached after the first call.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SynchronizationRecordHelper {
  private static TypeCode _type;
  
  public static void insert(org.omg.CORBA.Any a, SynchronizationRecord that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }
  
  public static SynchronizationRecord extract(org.omg.CORBA.Any a) {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }
  
  public static TypeCode type() {
    if (_type == null) {
      // The member array order defines the struct layout, and read and write both follow it, so
      // they must change together.
      StructMember[] _members = new StructMember[2];
      
      TypeCode _tc;
      _tc = org.omg.CosTransactions.SynchronizationHelper.type();
      _members[0] = new StructMember("synchronization", _tc, null);
      _tc = SynchronizationStatusHelper.type();
      _members[1] = new StructMember("status", _tc, null);
      _type = _orb().create_struct_tc(id(), "SynchronizationRecord", _members);
    }
    return _type;
  }
  
  public static org.omg.CORBA.ORB _orb() {
    return ORB.init();
  }
  
  public static String id() {
    return "IDL:iona.com/IT_OTS_TransactionService/SynchronizationRecord:1.0";
  }
  
  public static SynchronizationRecord read(InputStream _is) {
    // A new record is created for every read, so callers never share a decoded instance.
    SynchronizationRecord that = new SynchronizationRecord();
    that.synchronization = org.omg.CosTransactions.SynchronizationHelper.read(_is);
    that.status = SynchronizationStatusHelper.read(_is);
    return that;
  }
  
  public static void write(OutputStream _os, SynchronizationRecord that) {
    // The reference must be written first because read expects it before the status.
    org.omg.CosTransactions.SynchronizationHelper.write(_os, that.synchronization);
    SynchronizationStatusHelper.write(_os, that.status);
  }
}
