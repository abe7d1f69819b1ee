/*
 * Marshals CascadedObjectPair, a struct of a parent name followed by its child names, for streams
 * and Any values. The TypeCode, built once in type(), declares parent_name with
 * ParentObjectNameHelper's type and child_names with ChildObjectNamesHelper's sequence type. read
 * and write handle the fields in that same order, each through the matching helper, and extract
 * accepts only an Any whose TypeCode is equal to this one.
 */
package com.gallerel.management.JMXRemote;

public class CascadedObjectPairHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert(org.omg.CORBA.Any a, com.gallerel.management.JMXRemote.CascadedObjectPair that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static com.gallerel.management.JMXRemote.CascadedObjectPair extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // The order of the members here defines the struct's layout and must match the field order
      // used by read and write.
      org.omg.CORBA.StructMember[] _members_ = new org.omg.CORBA.StructMember[2];
      org.omg.CORBA.TypeCode _tcOf_members_;
      _tcOf_members_ = com.gallerel.management.JMXRemote.ParentObjectNameHelper.type();
      _members_[0] = new org.omg.CORBA.StructMember("parent_name", _tcOf_members_, null);
      _tcOf_members_ = com.gallerel.management.JMXRemote.ChildObjectNamesHelper.type();
      _members_[1] = new org.omg.CORBA.StructMember("child_names", _tcOf_members_, null);
      _type = _orb().create_struct_tc(id(), "CascadedObjectPair", _members_);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:com.sun.javax.management/JMXRemote/CascadedObjectPair:1.0";
  }

  public static com.gallerel.management.JMXRemote.CascadedObjectPair read(org.omg.CORBA.portable.InputStream in)
  {
    com.gallerel.management.JMXRemote.CascadedObjectPair result = new com.gallerel.management.JMXRemote.CascadedObjectPair();
    // Fields are read in declaration order, parent first, and write below keeps the same order.
    result.parent_name = com.gallerel.management.JMXRemote.ParentObjectNameHelper.read(in);
    result.child_names = com.gallerel.management.JMXRemote.ChildObjectNamesHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.management.JMXRemote.CascadedObjectPair s)
  {
    // A null pair fails at s.parent_name, and a null child_names fails when
    // ChildObjectNamesHelper.write reads its length.
    com.gallerel.management.JMXRemote.ParentObjectNameHelper.write(out, s.parent_name);
    com.gallerel.management.JMXRemote.ChildObjectNamesHelper.write(out, s.child_names);
  }
}
