package org.omg.CORBA;

/*******************************************************************************
 * *
 *                           EnumDefPOA.java                                 *
 * @#DESCRIPTION : Servant class for the EnumDef CORBA interface             *
 * *
 * *****************************************************************************/

public abstract class EnumDefPOA extends org.omg.PortableServer.Servant
implements org.omg.CORBA.portable.InvokeHandler, EnumDefOperations, TypedefDefOperations
{

  /**
   * Maps the operation name from a request to the static wrapper Method that serves it. It is
   * filled once in the static block and only read afterwards.
   */
  private static java.util.HashMap _EnumDef_hashtable;

  static
  {
    // Every base interface adds its operations to this one table. Because HashMap.put replaces
    // existing keys, a later call overwrites an earlier entry with the same operation name, so
    // this order decides which wrapper wins.
    try
      {
        _EnumDef_hashtable = new java.util.HashMap();
        IDLTypePOA._IDLType_init_hash(_EnumDef_hashtable);
        ContainedPOA._Contained_init_hash(_EnumDef_hashtable);
        _EnumDef_init_hash(_EnumDef_hashtable);
        TypedefDefPOA._TypedefDef_init_hash(_EnumDef_hashtable);
        IRObjectPOA._IRObject_init_hash(_EnumDef_hashtable);
      }
    catch (Exception e)
      {
        // Exceptions are only printed, so the class still loads with whatever entries were added
        // before the failure, and requests for missing names get BAD_OPERATION.
        // NoClassDefFoundError from classForName is an Error and is not caught here.
        e.printStackTrace();
      }
  }

  /**
   * Return a narrowed this object
   * 
   * @return a narrowed this object
   */
  public EnumDef _this()
  {
    return EnumDefHelper.narrow(_this_object());
  }

  /**
   * Return a narrowed this object
   * 
   * @param orb
   *          the ORB the object
   * @return a narrowed this object
   */
  public EnumDef _this(org.omg.CORBA.ORB orb)
  {
    return EnumDefHelper.narrow(_this_object(orb));
  }

  /**
   * Implements the invoke method of the InvokeHandler
   * 
   * @param __method
   *          the method identifier to invoke
   * @param __input
   *          the CDR stream carrying method input arguments
   * @param __handler
   *          the handler used for the reply
   * @return the CDR stream with the reply included
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String __method,
      org.omg.CORBA.portable.InputStream __input,
      org.omg.CORBA.portable.ResponseHandler __handler)
  {
    // This order must match the params array in _EnumDef_init_hash: input stream, response
    // handler, then the servant as target.
    java.lang.Object[] __args = new java.lang.Object[3];
    __args[0] = __input;
    __args[1] = __handler;
    __args[2] = this;
    java.lang.reflect.Method m = (java.lang.reflect.Method) _EnumDef_hashtable
        .get(__method);
    // An operation name that has no entry in the table is reported to the caller as BAD_OPERATION.
    if (m == null)
      throw new org.omg.CORBA.BAD_OPERATION();
    java.lang.Object __result = null;
    try
      {
        // The wrappers are static, so Method.invoke ignores the receiver passed here.
        __result = m.invoke(this, __args);
      }
    catch (java.lang.reflect.InvocationTargetException ex1)
      {
        // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged. Checked
        // ones become a plain RuntimeException carrying the stack trace as text, so their original
        // type is lost.
        if (ex1.getTargetException() instanceof RuntimeException)
          throw (RuntimeException) ex1.getTargetException();
        java.io.StringWriter strWriter = new java.io.StringWriter();
        java.io.PrintWriter prtWriter = new java.io.PrintWriter(strWriter);
        ex1.getTargetException().printStackTrace(prtWriter);
        throw new RuntimeException(strWriter.toString());
      }
    catch (IllegalAccessException ex2)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    return (org.omg.CORBA.portable.OutputStream) __result;
  }

  /**
   * Return the array of identifiers for the enumeration.
   * 
   * @param is
   *          the CDR stream carrying method input arguments
   * @param rh
   *          the handler used for the reply
   * @param target
   *          the targeted object
   * @return the member's identifier
   */
  public static org.omg.CORBA.portable.OutputStream __get_members_static(
      org.omg.CORBA.portable.InputStream is,
      org.omg.CORBA.portable.ResponseHandler rh, EnumDefOperations target)
  {
    String[] result = (String[]) null;
    // The getter takes no arguments, so the input stream is never read.
    result = target.members();
    org.omg.CORBA.portable.OutputStream out = rh.createReply();
    EnumMemberSeqHelper.write(out, result);
    return out;
  }

  /**
   * Sets the array of identifiers for the enumeration.
   * 
   * @param is
   *          the CDR stream carrying method input arguments
   * @param rh
   *          the handler used for the reply
   * @param target
   *          the targeted object
   */
  public static org.omg.CORBA.portable.OutputStream __set_members_static(
      org.omg.CORBA.portable.InputStream is,
      org.omg.CORBA.portable.ResponseHandler rh, EnumDefOperations target)
  {
    String[] data = (String[]) null;
    // Arguments are read from the request before the reply is created; the reply for this setter
    // has no body.
    data = EnumMemberSeqHelper.read(is);
    target.members(data);
    org.omg.CORBA.portable.OutputStream out = rh.createReply();
    return out;
  }

  /**
   * Returns the repository ids of all interfaces this servant supports.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa,
      byte[] objectId)
  {
    // The most derived interface comes first. The array initializer builds a new array on each
    // call, so callers never share one copy.
    String[] ids = { "IDL:omg.org/CORBA/EnumDef:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0", };
    return ids;
  }

  /**
   * Performs the maping of the method identifiers with ORB specific wrappers.
   */
  public static void _EnumDef_init_hash(java.util.HashMap hashtable)
  {
    // Class objects are looked up on first use and kept in the static fields below.
    Class[] params = { inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
                                               : inputStreamClass,
                      responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))
                                                  : responseHandlerClass,
                      enumDefOperationsClass == null ? (enumDefOperationsClass = classForName("org.omg.CORBA.EnumDefOperations"))
                                                    : enumDefOperationsClass, };
    try
      {
        // "_get_members" and "_set_members" are the operation names for the members attribute and
        // must match what client stubs send.
        hashtable
            .put(
                "_get_members",
                ((enumDefPOAClass == null ? (enumDefPOAClass = classForName("org.omg.CORBA.EnumDefPOA"))
                                         : enumDefPOAClass)).getDeclaredMethod(
                    "__get_members_static", params));
        hashtable
            .put(
                "_set_members",
                ((enumDefPOAClass == null ? (enumDefPOAClass = classForName("org.omg.CORBA.EnumDefPOA"))
                                         : enumDefPOAClass)).getDeclaredMethod(
                    "__set_members_static", params));
      }
    catch (java.lang.NoSuchMethodException ex)
      {
        // getDeclaredMethod needs the exact parameter types, so changing a wrapper's signature
        // makes class initialization register BAD_OPERATION here.
        throw new org.omg.CORBA.BAD_OPERATION();
      }
  }

  /*******************************************************************************
   * Cached classes used to look up the static wrapper methods *
   ******************************************************************************/

  static Class inputStreamClass;

  static Class responseHandlerClass;

  static Class enumDefOperationsClass;

  static Class enumDefPOAClass;

  static Class classForName(String name)
  {
    try
      {
        return Class.forName(name);
      }
    catch (ClassNotFoundException ex)
      {
        // Converting the checked exception to an Error lets the initializer expressions call this
        // without a try block.
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
  }

}
