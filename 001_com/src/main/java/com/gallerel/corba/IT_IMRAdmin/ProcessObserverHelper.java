/*
 * Converts between generic CORBA object references and the ProcessObserver interface type. Values
 * travel as object references through read_Object and write_Object. read passes each received
 * reference to narrow, which returns it unchanged when it already implements the interface, or
 * wraps its delegate in a _ProcessObserverStub after a remote _is_a check.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ProcessObserverHelper
{
private static org.omg.CORBA.TypeCode _type;
public static com.gallerel.corba.IT_IMRAdmin.ProcessObserver extract (org.omg.CORBA.Any any)
{
// equal, unlike the equivalent check used for sequences, also compares names, so the Any must
// carry exactly this interface type code.
if( !any.type ().equal (type ()))
  throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
return read (any.create_input_stream ());
}
public static org.omg.CORBA.ORB _orb ()
{
return org.omg.CORBA.ORB.init ();
}

public static String id ()
{
return "IDL:iona.com/IT_IMRAdmin/ProcessObserver:1.0";
}
public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.ProcessObserver that)
{
any.type (type ());
org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
write (out, that);
}
public static com.gallerel.corba.IT_IMRAdmin.ProcessObserver narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
{
if (obj == null)
  return null;
else if (obj instanceof com.gallerel.corba.IT_IMRAdmin.ProcessObserver)
  return (com.gallerel.corba.IT_IMRAdmin.ProcessObserver)obj;
else if (obj._is_a (id ()))
{
com.gallerel.corba.IT_IMRAdmin._ProcessObserverStub _stub = new com.gallerel.corba.IT_IMRAdmin._ProcessObserverStub ();
// The stub reuses the original reference's delegate, so both talk to the same remote object.
_stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
return _stub;
}
else
  throw new org.omg.CORBA.BAD_PARAM ();
}
public static com.gallerel.corba.IT_IMRAdmin.ProcessObserver read (org.omg.CORBA.portable.InputStream istream)
{
return narrow (istream.read_Object ());
}
public static org.omg.CORBA.TypeCode type ()
{
if (_type == null)
  _type = _orb ().create_interface_tc (com.gallerel.corba.IT_IMRAdmin.ProcessObserverHelper.id (), "ProcessObserver");
return _type;
}

public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_IMRAdmin.ProcessObserver value)
{
ostream.write_Object ((org.omg.CORBA.Object) value);
}

}
