/*
 * Provides Any, stream and narrow support for CertValidatorState, with a lazily cached interface
 * TypeCode. read and write always throw MARSHAL, so insert and extract cannot complete, which
 * leaves type(), id() and narrow as the usable operations.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class CertValidatorStateHelper
{

  public static void insert(org.omg.CORBA.Any a, CertValidatorState that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

  public static CertValidatorState extract(final org.omg.CORBA.Any a)
    {
       // The TypeCode is checked first: a mismatched Any gets BAD_TYPECODE, while a matching one
       // reaches read and gets MARSHAL.
       if (!a.type().equal(type()))
           throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
       return read(a.create_input_stream());
    }

  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type()
    {
       if(_type == null)
         _type = _orb().create_interface_tc(id(), "CertValidatorState");

       return _type;
    }

  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

  public static String id()
    {
       return "IDL:iona.com/IT_TLS_API_INT/CertValidatorState:1.0";
    }

  public static CertValidatorState read(org.omg.CORBA.portable.InputStream _in)
    {
       throw new org.omg.CORBA.MARSHAL();
    }


  public static void write(org.omg.CORBA.portable.OutputStream out, CertValidatorState value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

  public static CertValidatorState narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null; a non-null object that does not implement
        // CertValidatorState locally gets BAD_PARAM.
        if(obj == null)
            return null;
        if (obj instanceof CertValidatorState)
            return (CertValidatorState) obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
