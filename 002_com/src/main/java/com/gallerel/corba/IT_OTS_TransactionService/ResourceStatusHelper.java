/*
 * Marshals ResourceStatus, an alias of the CORBA unsigned long, as a Java int for streams and Any
 * values. The alias TypeCode is created on first use and kept in _type.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ResourceStatusHelper {
  private static TypeCode _type;
  
  
  public static void insert(org.omg.CORBA.Any any, int val) {
    // The alias TypeCode is set before writing, so the Any is labelled with the named type.
    any.type(type());
    write(any.create_output_stream(), val);
  }
  
  public static int extract(org.omg.CORBA.Any any) {
    // equivalent compares TypeCodes through their aliases, so a plain ulong Any also passes.
    if (!any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    
    return read(any.create_input_stream());
  }
  
  public static TypeCode type() {
    if (_type == null) {
      TypeCode tc = _orb().get_primitive_tc(TCKind.tk_ulong);
      
      _type = _orb().create_alias_tc(id(), "ResourceStatus", tc);
    }
    return _type;
  }
  
  public static org.omg.CORBA.ORB _orb() {
    return ORB.init();
  }
  
  public static String id() {
    return "IDL:iona.com/IT_OTS_TransactionService/ResourceStatus:1.0";
  }
  
  /**
   * Java has no unsigned int, so a wire value of 4294967295 reads back as -1.
   */
  public static int read(InputStream _is) { return _is.read_ulong(); }
  
  public static void write(OutputStream _os, int val) { _os.write_ulong(val); }
}
