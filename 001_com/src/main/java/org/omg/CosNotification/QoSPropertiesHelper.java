/*
 * Marshals QoSProperties, an alias of the Property sequence. Its wire form is the sequence's own,
 * so read and write go straight to PropertySeqHelper. Only the TypeCode differs: it wraps the
 * sequence TypeCode in an alias carrying the QoSProperties repository id, built once and cached.
 */
package org.omg.CosNotification;

import org.omg.CORBA.ORB;

public class QoSPropertiesHelper
{

  public static void insert (org.omg.CORBA.Any a, Property[] t)
  {
    a.type (type ());
    write (a.create_output_stream (), t);
  }

  public static Property[] extract(org.omg.CORBA.Any a)
  {
    // Uses equivalent rather than equal, which looks through aliases, so an Any typed with the
    // bare Property sequence TypeCode is accepted as well.
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _seqtype = PropertySeqHelper.type();
        // The repository id here is the same literal that id() returns.
        _type = _orb ().create_alias_tc("IDL:omg.org/CosNotification/QoSProperties:1.0", "QoSProperties", _seqtype);
      }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:omg.org/CosNotification/QoSProperties:1.0";
  }

  public static Property[] read (org.omg.CORBA.portable.InputStream is)
  {
    return PropertySeqHelper.read(is);
  }

  public static void write(org.omg.CORBA.portable.OutputStream os,
                           Property[] t)
  {
    PropertySeqHelper.write(os,t);
  }

}
