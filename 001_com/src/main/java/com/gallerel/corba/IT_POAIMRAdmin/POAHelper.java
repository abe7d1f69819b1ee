/*
 * Marshals object references to the POA administration interface and converts generic CORBA
 * objects to that type. write sends the reference as a plain object. read takes one back and
 * passes it through narrow so callers get a typed POA. type lazily builds an interface TypeCode
 * that insert and extract use for Any values.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

//
// Administration object for a POA
//
public class POAHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POA extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POA:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_POAIMRAdmin.POA that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POA read (org.omg.CORBA.portable.InputStream istream)
  {
    // A nil reference on the stream ends as null through narrow.
    return narrow (istream.read_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb().create_interface_tc (com.gallerel.corba.IT_POAIMRAdmin.POAHelper.id (), "POA");
      }
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_POAIMRAdmin.POA value)
  {
    ostream.write_Object ((org.omg.CORBA.Object)value);
  }

  /**
   * Returns null for null and the object itself if it already implements POA. Otherwise, when
   * _is_a confirms the repository id, it returns a new _POAStub that shares the object's delegate;
   * anything else raises BAD_PARAM.
   */
  public static com.gallerel.corba.IT_POAIMRAdmin.POA narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    com.gallerel.corba.IT_POAIMRAdmin.POA result = null;
    if (obj == null)
      return null;
    else
      if (obj instanceof com.gallerel.corba.IT_POAIMRAdmin.POA)
        return (com.gallerel.corba.IT_POAIMRAdmin.POA)obj;
    else if (obj._is_a (id ()))
      {
        _POAStub stub = new _POAStub ();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
        result = (com.gallerel.corba.IT_POAIMRAdmin.POA) stub;
      }
    else
        throw new org.omg.CORBA.BAD_PARAM ();
    return result;
  }

}
