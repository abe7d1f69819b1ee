/*
 * Skeleton base for Observer servants that turns an incoming request into a call on the
 * ObserverOperations methods a subclass supplies. A static table maps each operation name to a
 * static unmarshalling method found by reflection at class load. _invoke looks the name up, calls
 * that method with the request stream, reply handler and this servant, and returns the reply
 * stream it builds. Each handler reads the one argument, calls the operation, and creates an empty
 * reply, since all three operations return nothing.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public abstract class ObserverPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, ObserverOperations
{

  private static java.util.HashMap _Observer_hashtable;
  static java.lang.Class inputStreamClass, responseHandlerClass, observerOperationsClass, observerPOAClass;
  static
  {
    // If building the table fails, the error is only printed, so any name missing from the table
    // is later rejected by _invoke with BAD_OPERATION.
    try{
      _Observer_hashtable = new java.util.HashMap ();
      _Observer_init_hash (_Observer_hashtable);
    }catch (Exception e){
e.printStackTrace();}
  }

  public Observer _this()
  {
    return ObserverHelper.narrow(_this_object());
  }
  public Observer _this(org.omg.CORBA.ORB orb)
  {
    return ObserverHelper.narrow(_this_object(orb));
  }
  /**
   * The servant is passed as the third argument because the handlers are static and take the
   * target object as their ObserverOperations parameter; the receiver given to Method.invoke is
   * ignored for static methods.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Object args[] = new java.lang.Object []{
      _input,
      handler,
      this
    };
    java.lang.reflect.Method _method = (java.lang.reflect.Method)_Observer_hashtable.get(method);
    // An operation name not in the table, such as a misspelt or unsupported one, raises
    // BAD_OPERATION rather than a null dereference.
    if( _method == null) throw new org.omg.CORBA.BAD_OPERATION();
    try
    {
      out = (org.omg.CORBA.portable.OutputStream)_method.invoke(this, args);
    }
    catch( java.lang.reflect.InvocationTargetException e )
    {
      // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged so the ORB
      // can report them to the caller; checked ones are wrapped with their stack trace as the
      // message.
      if(e.getTargetException() instanceof java.lang.RuntimeException){
        throw (java.lang.RuntimeException)e.getTargetException();
      }
      java.io.StringWriter wr = new java.io.StringWriter();
      java.io.PrintWriter pr = new java.io.PrintWriter(wr);
      e.getTargetException().printStackTrace(pr);
      throw new java.lang.RuntimeException(wr.toString());
    }
    catch(java.lang.IllegalAccessException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return out;
  }

  // Request handling methods

  public static org.omg.CORBA.portable.OutputStream _add_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, ObserverOperations _echo)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    POA _arg0;
    // The argument must be read before the operation runs and before createReply, because the
    // reply stream is only created once the request body has been consumed.
    _arg0 = POAHelper.read (_input);
    _echo.add_notify(_arg0);
    _out = _handler.createReply();
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _remove_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, ObserverOperations _echo)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    String[] _arg0;
    // Removal sends the name sequence, not an object reference, so it is read with the name
    // helper.
    _arg0 = FullyQualifiedNameHelper.read (_input);
    _echo.remove_notify(_arg0);
    _out = _handler.createReply();
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _modify_notify_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, ObserverOperations _echo)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    POA _arg0;
    _arg0 = POAHelper.read (_input);
    _echo.modify_notify(_arg0);
    _out = _handler.createReply();
    return _out;
  }

  /**
   * Returns only the Observer repository ID whatever POA or object id is given.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  { return new String[]{ "IDL:iona.com/IT_POAIMRAdmin/Observer:1.0"}; }

  public static void _Observer_init_hash(java.util.HashMap ht)
  {
    // Every handler shares this signature (stream, handler, operations), which is what
    // getDeclaredMethod must match exactly.
    java.lang.Class params[] = new Class[]{inputStreamClass == null ? (inputStreamClass = class$ ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
    responseHandlerClass == null ? (responseHandlerClass = class$ ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
    observerOperationsClass == null ? (observerOperationsClass = class$ ("com.gallerel.corba.IT_POAIMRAdmin.ObserverOperations")) : observerOperationsClass};

    try{
      // Each lookup is guarded separately; a missing method turns into BAD_OPERATION and stops
      // registration of the later names.
      ht.put("add_notify", (observerPOAClass == null ? (observerPOAClass = class$ ("com.gallerel.corba.IT_POAIMRAdmin.ObserverPOA")) : observerPOAClass).getDeclaredMethod("_add_notify_static", params));
    }
    catch( NoSuchMethodException e )
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try{
      ht.put("remove_notify", (observerPOAClass == null ? (observerPOAClass = class$ ("com.gallerel.corba.IT_POAIMRAdmin.ObserverPOA")) : observerPOAClass).getDeclaredMethod("_remove_notify_static", params));
    }
    catch( NoSuchMethodException e )
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try{
      ht.put("modify_notify", (observerPOAClass == null ? (observerPOAClass = class$ ("com.gallerel.corba.IT_POAIMRAdmin.ObserverPOA")) : observerPOAClass).getDeclaredMethod("_modify_notify_static", params));
    }
    catch( NoSuchMethodException e )
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  /**
   * Converts a missing class into NoClassDefFoundError so the static initializer fails with an
   * Error instead of a checked exception.
   */
  static java.lang.Class class$(java.lang.String cname)
  {
    try{
      return java.lang.Class.forName(cname);
    }catch( java.lang.ClassNotFoundException e ){
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
}
