/*
 * Marshals LoginService object references and converts generic CORBA objects to that interface;
 * read and extract both end in narrow, and write sends the reference as it is.
 */
package com.gallerel.corba.IT_ISF;

public class LoginServiceHelper{

  private static org.omg.CORBA.TypeCode _type= null;
  public LoginServiceHelper(){
  }
  public static void insert(org.omg.CORBA.Any any , LoginService s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }
  public static LoginService extract(org.omg.CORBA.Any any)
  {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static org.omg.CORBA.TypeCode type() 

{
  // Interface TypeCode built once from the repository id and then cached.
  if (_type== null){
    _type = 
      _orb().create_interface_tc(id(),"LoginService");
  }
  return _type;
}
public static org.omg.CORBA.ORB _orb(){
  return org.omg.CORBA.ORB.init();
}
   public static String id(){
     return "IDL:iona.com/IT_ISF/LoginService:1.0";
   }
  public static LoginService read(org.omg.CORBA.portable.InputStream _in)
  {
    org.omg.CORBA.Object base = _in.read_Object();
    return narrow(base);
  }
  public static void write(org.omg.CORBA.portable.OutputStream _out, LoginService _obj)
  {
    _out.write_Object(_obj);
  }
  /**
   * Null yields null, and an object already implementing LoginService is returned as it is. A
   * reference that answers _is_a for this id gets a new _LoginServiceStub sharing its delegate, so
   * calls reach the same target. Anything else raises BAD_PARAM.
   */
  public static LoginService narrow(org.omg.CORBA.Object base) throws org.omg.CORBA.BAD_PARAM {
    if(base == null){
      return null;
    }
    else if(base instanceof com.gallerel.corba.IT_ISF.LoginService){
      return(com.gallerel.corba.IT_ISF.LoginService)base;
    }
    else if(base._is_a(id())){
      com.gallerel.corba.IT_ISF._LoginServiceStub target = new com.gallerel.corba.IT_ISF._LoginServiceStub();
      org.omg.CORBA.portable.Delegate  delegate = ((org.omg.CORBA.portable.ObjectImpl)base)._get_delegate();
      target._set_delegate(delegate);
      return (LoginService) target;
  }
  else{
    throw new org.omg.CORBA.BAD_PARAM();
  }
  }
}
