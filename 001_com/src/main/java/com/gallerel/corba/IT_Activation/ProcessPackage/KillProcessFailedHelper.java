/*
 * Converts the KillProcessFailed exception, whose one member is a string reason, to and from CDR
 * streams and Any values. The encoding is the repository id string followed by the reason string:
 * write emits both in that order, and read skips the id and then fills reason. insert and extract
 * go through these after setting or checking the cached TypeCode.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

public class KillProcessFailedHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, KillProcessFailed that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }
  public static KillProcessFailed extract (org.omg.CORBA.Any a)
  {
    // equal requires the same id, name and member list, so any other TypeCode raises BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // One member, "reason" of type string, matching the single extra string that read and
        // write carry after the id.
        org.omg.CORBA.StructMember[] _smem = new org.omg.CORBA.StructMember[1];
        org.omg.CORBA.TypeCode _tcOf_smem = null;
        _tcOf_smem = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
        _smem[0] = new org.omg.CORBA.StructMember ("reason", _tcOf_smem, null);
        _type = org.omg.CORBA.ORB.init ().create_exception_tc (id (), "KillProcessFailed", _smem);
      }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_Activation/Process/KillProcessFailed:1.0";
  }
  public static KillProcessFailed read (org.omg.CORBA.portable.InputStream in)
  {
    // skip the repository id
    in.read_string ();
    KillProcessFailed result = new KillProcessFailed ();
    // This read must come after the id is consumed, mirroring the order used by write.
    result.reason = in.read_string ();
    return((KillProcessFailed) result);
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, KillProcessFailed that)
  {
    out.write_string (KillProcessFailedHelper.id ());
    out.write_string (that.reason);
  }
}
