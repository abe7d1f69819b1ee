/*
 * Marshals a Process array as the IDL ProcessList alias of an unbounded sequence. write sends the
 * element count as an unsigned long and then each element through ProcessHelper, and read mirrors
 * that order. insert and extract wrap the same encoding in an Any whose type code comes from
 * type().
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ProcessListHelper
{
/**
 * Built lazily by type() on first use and reused afterwards.
 */
private static org.omg.CORBA.TypeCode _type;
public static com.gallerel.corba.IT_IMRAdmin.Process[] extract (org.omg.CORBA.Any any)
{
// equivalent ignores alias names, so an Any typed as the bare sequence of Process is also
// accepted.
if( !any.type ().equivalent (type ()))
  throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
return read (any.create_input_stream ());
}
public static org.omg.CORBA.ORB _orb ()
{
return org.omg.CORBA.ORB.init ();
}

public static String id ()
{
return "IDL:iona.com/IT_IMRAdmin/ProcessList:1.0";
}
public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.Process[] that)
{
any.type (type ());
org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
write (out, that);
}
public static com.gallerel.corba.IT_IMRAdmin.Process[] read (org.omg.CORBA.portable.InputStream istream)
{
com.gallerel.corba.IT_IMRAdmin.Process value[] = null;
// The count comes first on the wire and sizes the array; a count of 0 yields an empty array.
int length = istream.read_ulong ();
value = new com.gallerel.corba.IT_IMRAdmin.Process[length];
try
{
// fails with BadKind if the type code is not a sequence
type ().content_type ();
for (int i = 0;i < value.length; ++i)
  value[i] = com.gallerel.corba.IT_IMRAdmin.ProcessHelper.read (istream);

}
catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}return value;
}
public static org.omg.CORBA.TypeCode type ()
{
if (_type == null)
{
org.omg.CORBA.TypeCode elementType = com.gallerel.corba.IT_IMRAdmin.ProcessHelper.type ();
// Bound 0 makes the sequence unbounded.
org.omg.CORBA.TypeCode sequenceType = _orb ().create_sequence_tc (0, elementType);
_type = _orb ().create_alias_tc (com.gallerel.corba.IT_IMRAdmin.ProcessListHelper.id (), "ProcessList", sequenceType);
}
return _type;
}

public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_IMRAdmin.Process[] value)
{
ostream.write_ulong (value.length);
for (int i = 0;i < value.length; ++i)
  com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write (ostream, value[i]);
}

}
