/*
 * Marshals the recursive ScopeContents struct. write and read handle the five fields in the order
 * name, parent, root_namespace, full_bindings, subscope_contents, passing each non-string field to
 * its own helper. insert and extract move a value in and out of an Any tagged with the struct
 * TypeCode, which type() builds once and caches.
 */
package com.gallerel.corba.IT_CFR;

import com.gallerel.corba.IT_CFR.ScopeContentsPackage.subscope_contentsHelper;

public class ScopeContentsHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert (org.omg.CORBA.Any any, ScopeContents s)
  {
    any.type (type ());
    write (any.create_output_stream (), s);
  }

  public static ScopeContents extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Member order here must match the field order in read and write, because the TypeCode
      // describes the same layout the stream carries.
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [5];

      org.omg.CORBA.TypeCode string_tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
      _members[0] = new org.omg.CORBA.StructMember("name",string_tc,null);

      org.omg.CORBA.TypeCode ConfigScope2_tc = ConfigScope2Helper.type ();
      _members[1] = new org.omg.CORBA.StructMember("parent",ConfigScope2_tc,null);

      org.omg.CORBA.TypeCode Namespace_tc = NamespaceHelper.type ();
      _members[2] = new org.omg.CORBA.StructMember("root_namespace",Namespace_tc,null);

      org.omg.CORBA.TypeCode FullBindingsList_tc = FullBindingsListHelper.type ();
      _members[3] = new org.omg.CORBA.StructMember("full_bindings",FullBindingsList_tc,null);

      // the subscope sequence refers back to this struct type
      org.omg.CORBA.TypeCode subscope_contents_tc = _orb().create_recursive_tc ( ScopeContentsHelper.id() );
      // A bound of 0 makes the sequence unbounded.
      org.omg.CORBA.TypeCode sequence_subscope_contents_tc = _orb().create_sequence_tc(0,subscope_contents_tc);
      _members[4] = new org.omg.CORBA.StructMember("subscope_contents",sequence_subscope_contents_tc,null);

      _type = _orb().create_struct_tc (ScopeContentsHelper.id(), "ScopeContents", _members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
      return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/ScopeContents:1.0";
  }

  /**
   * Fields are read in exactly the order write emits them; reading any field out of order would
   * misread every field after it.
   */
  public static ScopeContents read (org.omg.CORBA.portable.InputStream istream)
  {
    ScopeContents value = new ScopeContents ();
    value.name = istream.read_string ();
    value.parent = ConfigScope2Helper.read (istream);
    value.root_namespace = NamespaceHelper.read (istream);
    value.full_bindings = FullBindingsListHelper.read (istream);

    value.subscope_contents = subscope_contentsHelper.read( istream );
    return value;
  }


  public static void write (org.omg.CORBA.portable.OutputStream ostream, ScopeContents value)
  {
    ostream.write_string (value.name);
    ConfigScope2Helper.write (ostream, value.parent);
    NamespaceHelper.write (ostream, value.root_namespace);
    FullBindingsListHelper.write (ostream, value.full_bindings);

    subscope_contentsHelper.write( ostream, value.subscope_contents );
  }

}
