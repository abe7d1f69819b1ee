/*
 * Moves Certificate object references through streams and Any values, and narrows generic
 * references. write emits a reference with write_Object; read decodes one and passes it to narrow.
 * type() builds an interface typecode once and caches it. narrow returns null for null, casts
 * objects that already implement Certificate, and rejects references failing _is_a with BAD_PARAM.
 * Otherwise it builds a _CertificateStub that shares the source's delegate.
 */
package com.gallerel.corba.IT_Certificate;


public class CertificateHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, Certificate that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static Certificate extract (org.omg.CORBA.Any a)
  {
    // equal is used, so an Any of any other interface typecode raises BAD_TYPECODE.
    if ( ! a.type ().equal (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc( com.gallerel.corba.IT_Certificate.CertificateHelper.id (), "Certificate");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {

	return org.omg.CORBA.ORB.init();

}

  public static String id()
  {
    return _id;
  }
  private static String _id = "IDL:iona.com/IT_Certificate/Certificate:1.0";

  public static Certificate read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Certificate value)
  {
    ostream.write_Object((org.omg.CORBA.Object)value);
  }

  public static Certificate narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof Certificate)
      return(Certificate)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // Sharing the delegate makes the stub reach the same target as obj; obj must be an
      // ObjectImpl for this cast.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _CertificateStub stub = new _CertificateStub();
      stub._set_delegate(delegate);
      return (Certificate)stub;
    }
  }

}
