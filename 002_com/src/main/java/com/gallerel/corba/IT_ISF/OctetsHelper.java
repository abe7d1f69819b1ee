/*
 * Marshals the Octets type, a byte array, as a CORBA length-prefixed octet sequence and moves it
 * through an Any.
 */
package com.gallerel.corba.IT_ISF;

public class OctetsHelper{

  private static org.omg.CORBA.TypeCode _type= null;
  public OctetsHelper(){
  }
  public static void insert(org.omg.CORBA.Any any, byte[] s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }
  public static byte[] extract(org.omg.CORBA.Any any)
  {
    // equivalent ignores aliases, so a plain octet sequence TypeCode is also accepted here.
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
public static org.omg.CORBA.TypeCode type() 

{
  if (_type== null)
  {
     org.omg.CORBA.TypeCode  _candidate_;
     _candidate_ = 
         _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);

        // A bound of 0 means unbounded; the sequence is then wrapped in an alias carrying the
        // Octets repository id.
        _candidate_ = 
          _orb().create_sequence_tc(0,_candidate_);

      _type = 
        _orb().create_alias_tc(
           id(),	
          "Octets",
          _candidate_);
  }
  return _type;
}
public static org.omg.CORBA.ORB _orb(){
  return org.omg.CORBA.ORB.init();
}
   public static String id(){
     return "IDL:iona.com/IT_ISF/Octets:1.0";
   }
public static byte[] read(org.omg.CORBA.portable.InputStream in){
    byte[] _result;
    {int size1 =  in.read_ulong();
      _result = new byte[size1];
    in.read_octet_array(_result,0,size1);
    }
    return _result;
}
public static void write(org.omg.CORBA.portable.OutputStream out, byte[] s)
{
 {out.write_ulong(s.length);
 out.write_octet_array(s, 0, s.length);
}
}
}
