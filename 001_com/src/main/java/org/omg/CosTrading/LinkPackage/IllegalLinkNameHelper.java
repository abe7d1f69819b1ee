/*
 * Marshals IllegalLinkName exceptions for CDR streams and Any values. write emits the repository
 * id string and then the name through LinkNameHelper, and read skips the id before it reads the
 * name back. type() builds the one-member exception TypeCode on first use and caches it for
 * insert, extract and the holder.
 */
package org.omg.CosTrading.LinkPackage;

public class IllegalLinkNameHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public IllegalLinkNameHelper()
    {
  }
  public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }
  public static org.omg.CosTrading.LinkPackage.IllegalLinkName extract(org.omg.CORBA.Any any)
    {
      // equal must match the cached exception TypeCode, or BAD_TYPECODE is thrown before the
      // stream is touched.
      if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      return read(any.create_input_stream());
    }
  public static String id()
    {
      return "IDL:omg.org/CosTrading/Link/IllegalLinkName:1.0";
    }
  public static void insert(org.omg.CORBA.Any any, org.omg.CosTrading.LinkPackage.IllegalLinkName value)
    {
      any.type(type());
      org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
      write(_stream, value);
    }
  public static org.omg.CosTrading.LinkPackage.IllegalLinkName read(org.omg.CORBA.portable.InputStream _stream)
    {
      // skip the repository id
      _stream.read_string();
      // Created empty and filled in the same order write emits the members.
      org.omg.CosTrading.LinkPackage.IllegalLinkName value = new org.omg.CosTrading.LinkPackage.IllegalLinkName();
      value.name = org.omg.CosTrading.LinkNameHelper.read(_stream);
      return value;
    }
  public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null)
       {
         org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
         org.omg.CORBA.TypeCode _tc_name_0 = org.omg.CosTrading.LinkNameHelper.type();
         _s[0] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
           // Cached in _type, so later calls return this same TypeCode object.
           _type = _orb().create_exception_tc(org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.id(), "IllegalLinkName", _s);
       }
      return _type;
    }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosTrading.LinkPackage.IllegalLinkName value)
    {
      // read drops exactly one leading string, so the name has to come after this id.
      _stream.write_string(id());
      org.omg.CosTrading.LinkNameHelper.write(_stream, value.name);
    }
}
