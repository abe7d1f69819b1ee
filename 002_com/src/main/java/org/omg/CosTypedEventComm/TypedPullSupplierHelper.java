package org.omg.CosTypedEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Static helper for marshalling TypedPullSupplier references and for putting them into and taking
 * them out of an Any. It holds only the cached type code.
 */
public class TypedPullSupplierHelper
{

  /**
  *This method inserts the specified object reference into 
  *the specified Any object.
  *@param a an Any into which the 
  *object reference is to be inserted.
  *@param that the object reference to be inserted into 
  *the Any object.
  */

  public static void insert(Any a, TypedPullSupplier that)
  {
    // The type code is set before the reference is written, so that extract on the same Any passes
    // its type check.
    a.type(type());
    OutputStream out = a.create_output_stream();

    write(out, that);

  }

  /**
  *This method extracts the specified object reference object from the 
  *specified Any object.
  *@param a an Any from which to extract the object reference.
  *@return the  object reference contained in the Any.
  */

  public static TypedPullSupplier extract(Any a)
  {
    // An Any holding any other type code is refused with BAD_TYPECODE rather than read as this
    // type.
    if ( !a.type().equal(type()) )
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());

  }

  private static TypeCode _type;
  /**
  *This method returns the  the TypeCode object associated with 
  *this class.
  *@return the TypeCode object for this class.
  */

  public static TypeCode type()
  {
    // Built on first use and reused after that.
    if ( _type == null ) {
      _type = _orb().create_interface_tc( id(), "TypedPullSupplier" );
    }
    return _type;

  }

  public static ORB _orb()
  {
    // The argument-free ORB.init() returns the singleton ORB, which is enough for creating type
    // codes.
    return ORB.init();

  }

  /**
  *This method returns the  the repository id for this class.
  *@return the repository id for this class.
  */
  public static String id()
  {
    return "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0";

  }

  /**
  *This method reads the object reference from the specified 
  *InputStream parameter into which it is streamed.
  *@param IS the InputStream object from which 
  *to read the object reference.
  *@return the object reference read from the InputStream object.
  */

  public static TypedPullSupplier read(InputStream IS)
  {
    // A nil reference read from the stream comes back as null, because narrow passes null through.
    return(narrow(IS.read_Object()));

  }


  /**
  *This method writes the object reference specified by 
  *the first parameter into 
  *the OutputStream specified by the second parameter.
  *@param OS the OutputStream object to which to write 
  *the object reference.
  *@param value the object reference to be written to the OutputStream 
  *object.
  */
  public static void write(OutputStream OS, TypedPullSupplier value)
  {
    OS.write_Object(value);

  }

  /**
  *This method checks to make sure the object reference specified
  *is an object reference of type TypedPullSupplier.

  * @param obj the Object reference object to check.
  * @return the narrowed object reference.
  *@exception BAD_PARAM when on an invalid object.
  */

  public static TypedPullSupplier narrow(org.omg.CORBA.Object obj)
    throws BAD_PARAM
  {
    // Null passes through, so a nil reference survives a read and write round trip.
    if (obj==null) {
      return null;
    }
    // An object that already implements the interface is returned as is, with no remote _is_a
    // call.
    if (obj instanceof org.omg.CosTypedEventComm.TypedPullSupplier) {
      return (TypedPullSupplier)obj;
    }
    // Otherwise the object itself is asked. On success a new stub shares its delegate, so both
    // refer to the same target. Anything else is BAD_PARAM.
    if (obj._is_a(id())) {
      _TypedPullSupplierStub stub = new _TypedPullSupplierStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }
    else throw new BAD_PARAM();

  }
}
