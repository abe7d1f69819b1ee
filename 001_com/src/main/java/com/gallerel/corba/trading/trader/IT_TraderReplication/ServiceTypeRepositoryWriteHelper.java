/*
 * Converts ServiceTypeRepositoryWrite object references to and from CORBA streams and Any values,
 * and narrows generic references to that interface. read and write carry the value as a plain
 * object reference. insert and extract go through an Any tagged with a type code that is built
 * from the repository id on first use and then cached.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServiceTypeRepositoryWriteHelper
{

  /**
   * Each call initializes a default ORB through ORB.init(); here it is used only to build the type
   * code.
   */
  public static ORB _orb()
  {
    return ORB.init();
  }

  private static TypeCode _type;
  public ServiceTypeRepositoryWriteHelper () {
  }

  public static ServiceTypeRepositoryWrite extract (Any a)
  {
		// An Any carrying a different type code is rejected before anything is read from it.
		if (!a.type ().equal (type ()))
		  throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_TraderReplication/ServiceTypeRepositoryWrite:1.0";
  }

  public static void insert( Any a, ServiceTypeRepositoryWrite that ) {
    a.type( type() );
    OutputStream _stream = a.create_output_stream();
    write( _stream, that );
  }

  public static ServiceTypeRepositoryWrite narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    // Handles three cases: null stays null, and an object already implementing the interface is
    // cast. A reference that confirms the repository id through _is_a is wrapped in a new stub
    // sharing its delegate. Anything else raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof ServiceTypeRepositoryWrite)
      return (ServiceTypeRepositoryWrite)obj;
    // might be a delegate object.
    else if ( obj._is_a( id() ) ) {
      com.gallerel.corba.trading.trader.IT_TraderReplication._ServiceTypeRepositoryWriteStub _obj = new _ServiceTypeRepositoryWriteStub();
      _obj._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate () );
      return (com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite) _obj;
    }
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

  public static ServiceTypeRepositoryWrite read( InputStream _stream )
  {
    Object _ref = _stream.read_Object();
    return narrow((org.omg.CORBA.Object)_ref);
  }

  public static TypeCode type ()
  {
    // Built on the first call and reused on every later one.
    if (_type == null) { 
      _type = _orb().create_interface_tc( id(), "ServiceTypeRepositoryWrite" );
    }
    return _type;
  }

  public static void write( OutputStream _stream, ServiceTypeRepositoryWrite that )
  {
    _stream.write_Object((org.omg.CORBA.Object)that);
  }

}
