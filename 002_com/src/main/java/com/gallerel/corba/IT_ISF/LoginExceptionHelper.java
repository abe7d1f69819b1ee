/*
 * Marshals LoginException for CORBA: write emits the repository id, then the reason, then the
 * message, and read consumes them in the same order. Insert and extract move the exception through
 * an Any using the lazily built TypeCode.
 */
package com.gallerel.corba.IT_ISF;

public class LoginExceptionHelper{

  private static org.omg.CORBA.TypeCode _type= null;
  public LoginExceptionHelper(){
  }
  public static void insert(org.omg.CORBA.Any any, LoginException s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }
  public static LoginException extract(org.omg.CORBA.Any any)
  {
    // Requires an exactly equal TypeCode, otherwise BAD_TYPECODE is thrown.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
public static org.omg.CORBA.TypeCode type() 

{
  // Built once and cached: an exception TypeCode with the members reason, typed by
  // ErrorTypeHelper, and msg, a string.
  if (_type == null) {org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
    org.omg.CORBA.TypeCode tmpTc = ErrorTypeHelper.type();

    _members[0] = new org.omg.CORBA.StructMember(
      "reason",
      tmpTc,
      null
    );

    tmpTc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
    _members[1] = new org.omg.CORBA.StructMember(
      "msg",
      tmpTc,
      null
    );

    _type = 
      _orb().create_exception_tc(
        id(),
        "LoginException",
        _members
      );
  }
  return _type;
}
public static org.omg.CORBA.ORB _orb(){
  return org.omg.CORBA.ORB.init();
}
   public static String id(){
     return "IDL:iona.com/IT_ISF/LoginException:1.0";
   }
public static LoginException read(org.omg.CORBA.portable.InputStream in){
  LoginException _result = new LoginException();
  // Consumes the repository id that write puts first; the value itself is not checked.
  String _tmp = in.read_string();
  _result.reason = ErrorTypeHelper.read(in); 
  _result.msg = in.read_string(); 
  return _result;
}
public static void write(org.omg.CORBA.portable.OutputStream out, LoginException s)
{
  out.write_string(id());
  ErrorTypeHelper.write(out, s.reason);
  out.write_string(s.msg);
}
}
