/*
 * Converts UseExternalCertStorePolicy references to and from CORBA Any values and streams,
 * provides its interface TypeCode and repository id, and narrows generic CORBA objects to the
 * type. read and write always throw MARSHAL, so insert and extract never complete; type(), id()
 * and narrow work without touching a stream.
 */
package com.gallerel.corba.IT_TLS_API;

public class UseExternalCertStorePolicyHelper
{

  public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy that)
    {
        a.type(type());
        // The Any's type is set before write runs, so when write throws MARSHAL the Any already
        // reports this interface's TypeCode.
        write(a.create_output_stream(), that);
    }

  public static com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy extract(final org.omg.CORBA.Any a)
    {
       if (!a.type().equal(type()))
           throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
       return read(a.create_input_stream());
    }

  private static org.omg.CORBA.TypeCode _type;

  /**
   * The TypeCode is created from id() and the name on the first call and cached in _type; later
   * calls return that same instance.
   */
  public static org.omg.CORBA.TypeCode type()
    {
       if(_type == null)
         _type = _orb().create_interface_tc(id(), "UseExternalCertStorePolicy");

       return _type;
    }

  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

  public static String id()
    {
       return "IDL:iona.com/IT_TLS_API/UseExternalCertStorePolicy:1.0";
    }

  public static com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy read(org.omg.CORBA.portable.InputStream _in)
    {
       throw new org.omg.CORBA.MARSHAL();
    }


  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

  public static com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null. A non-null object that does not implement the
        // interface as a local Java instance gets BAD_PARAM, because only an instanceof check is
        // made.
        if(obj == null)
            return null;
        if (obj instanceof com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy)
            return (com.gallerel.corba.IT_TLS_API.UseExternalCertStorePolicy) obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
