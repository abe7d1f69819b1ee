package org.omg.CORBA;

/*******************************************************************************
 * *
 *                         ExceptionDefPOA.java                              *
 * @#DESCRIPTION : Servant class for the ExceptionDef CORBA interface        *
 * *
 * *****************************************************************************/

public abstract class ExceptionDefPOA extends org.omg.PortableServer.Servant
implements org.omg.CORBA.portable.InvokeHandler, ExceptionDefOperations, ContainedOperations, ContainerOperations
{

  /**
   * Holds operation name to static wrapper Method for every interface this servant supports; it is
   * filled only during class initialization.
   */
  private static java.util.HashMap _ExceptionDef_hashtable;

  static
  {
    try
      {
        _ExceptionDef_hashtable = new java.util.HashMap();
        // All base interfaces share one table. put replaces existing keys, so when two interfaces
        // register the same operation name, the later call's wrapper wins.
        ContainedPOA._Contained_init_hash(_ExceptionDef_hashtable);
        _ExceptionDef_init_hash(_ExceptionDef_hashtable);
        ContainerPOA._Container_init_hash(_ExceptionDef_hashtable);
        IRObjectPOA._IRObject_init_hash(_ExceptionDef_hashtable);
      }
    catch (Exception e)
      {
        // Errors are printed and swallowed, so the class loads with a partial table and unknown
        // names then fail with BAD_OPERATION. A NoClassDefFoundError is not an Exception and still
        // aborts initialization.
        e.printStackTrace();
      }
  }

  /**
   * Return a narrowed this object
   * 
   * @return a narrowed this object
   */
  public ExceptionDef _this()
  {
    return ExceptionDefHelper.narrow(_this_object());
  }

  /**
   * Return a narrowed this object
   * 
   * @param orb
   *          the ORB the object
   * @return a narrowed this object
   */
  public ExceptionDef _this(org.omg.CORBA.ORB orb)
  {
    return ExceptionDefHelper.narrow(_this_object(orb));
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
    // The argument order must match the params array built in _ExceptionDef_init_hash: input
    // stream, response handler, then target.
    java.lang.Object[] __args = new java.lang.Object[3];
    __args[0] = __input;
    __args[1] = __handler;
    __args[2] = this;
    java.lang.reflect.Method m = (java.lang.reflect.Method) _ExceptionDef_hashtable
        .get(__method);
    if (m == null)
      throw new org.omg.CORBA.BAD_OPERATION();
    java.lang.Object __result = null;
    try
      {
        // The wrappers are static, so the receiver given to Method.invoke is ignored; the servant
        // reaches them as the third argument.
        __result = m.invoke(this, __args);
      }
    catch (java.lang.reflect.InvocationTargetException ex1)
      {
        // Runtime and CORBA system exceptions pass through unchanged. Checked exceptions are
        // flattened into a RuntimeException whose message is their stack trace.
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
   * Return the exception's type code.
   * 
   * @param is
   *          the CDR stream carrying method input arguments
   * @param rh
   *          the handler used for the reply
   * @param target
   *          the targeted object
   * @return the exception's type code
   */
  public static org.omg.CORBA.portable.OutputStream __get_type_static(
      org.omg.CORBA.portable.InputStream is,
      org.omg.CORBA.portable.ResponseHandler rh,
      ExceptionDefOperations target)
  {
    // The TypeCode is written directly, with no helper class; the request carries no arguments to
    // read.
    org.omg.CORBA.TypeCode result = null;
    result = target.type();
    org.omg.CORBA.portable.OutputStream out = rh.createReply();
    out.write_TypeCode(result);
    return out;
  }

  /**
   * Return the exception's members
   * 
   * @param is
   *          the CDR stream carrying method input arguments
   * @param rh
   *          the handler used for the reply
   * @param target
   *          the targeted object
   * @return the exception's members
   */
  public static org.omg.CORBA.portable.OutputStream __get_members_static(
      org.omg.CORBA.portable.InputStream is,
      org.omg.CORBA.portable.ResponseHandler rh,
      ExceptionDefOperations target)
  {
    org.omg.CORBA.StructMember[] result = (org.omg.CORBA.StructMember[]) null;
    // The members are marshalled with StructMemberSeqHelper, the same helper the setter uses to
    // read them.
    result = target.members();
    org.omg.CORBA.portable.OutputStream out = rh.createReply();
    StructMemberSeqHelper.write(out, result);
    return out;
  }

  /**
   * Sets the exception's members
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
      org.omg.CORBA.portable.ResponseHandler rh,
      ExceptionDefOperations target)
  {
    org.omg.CORBA.StructMember[] data = (org.omg.CORBA.StructMember[]) null;
    // The new members are read from the request before the reply stream is created; the reply
    // carries no body.
    data = StructMemberSeqHelper.read(is);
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
    // The most derived interface is listed first, and a fresh array is built on every call.
    String[] ids = { "IDL:omg.org/CORBA/ExceptionDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0", };
    return ids;
  }

  /**
   * Performs the maping of the method identifiers with ORB specific wrappers.
   */
  public static void _ExceptionDef_init_hash(java.util.HashMap hashtable)
  {
    // The Class objects are resolved on first use and cached in the static fields declared below.
    Class[] params = { inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
                                               : inputStreamClass,
                      responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))
                                                  : responseHandlerClass,
                      exceptionDefOperationsClass == null ? (exceptionDefOperationsClass = classForName("org.omg.CORBA.ExceptionDefOperations"))
                                                         : exceptionDefOperationsClass, };
    try
      {
        // type is registered only with a getter, so "_set_type" has an entry only if another base
        // interface added one.
        hashtable
            .put(
                "_get_type",
                ((exceptionDefPOAClass == null ? (exceptionDefPOAClass = classForName("org.omg.CORBA.ExceptionDefPOA"))
                                              : exceptionDefPOAClass)).getDeclaredMethod(
                    "__get_type_static", params));
      }
    catch (java.lang.NoSuchMethodException ex)
      {
        // If this lookup fails, the exception leaves the method and the members wrappers below are
        // never registered.
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    try
      {
        hashtable
            .put(
                "_get_members",
                ((exceptionDefPOAClass == null ? (exceptionDefPOAClass = classForName("org.omg.CORBA.ExceptionDefPOA"))
                                              : exceptionDefPOAClass)).getDeclaredMethod(
                    "__get_members_static", params));
        // Operation names follow the attribute accessor form "_get_"/"_set_" plus the attribute
        // name and must match the names client stubs send.
        hashtable
            .put(
                "_set_members",
                ((exceptionDefPOAClass == null ? (exceptionDefPOAClass = classForName("org.omg.CORBA.ExceptionDefPOA"))
                                              : exceptionDefPOAClass)).getDeclaredMethod(
                    "__set_members_static", params));
      }
    catch (java.lang.NoSuchMethodException ex)
      {
        // A parameter list that no longer matches the wrapper's signature ends up here during
        // class initialization.
        throw new org.omg.CORBA.BAD_OPERATION();
      }
  }

  /*******************************************************************************
   * Cached classes used to look up the static wrapper methods *
   ******************************************************************************/

  static Class inputStreamClass;

  static Class responseHandlerClass;

  static Class exceptionDefOperationsClass;

  static Class exceptionDefPOAClass;

  static Class classForName(String name)
  {
    try
      {
        return Class.forName(name);
      }
    catch (ClassNotFoundException ex)
      {
        // Rethrowing as an Error lets the initializer expressions call this without a surrounding
        // try.
        throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
  }

}
