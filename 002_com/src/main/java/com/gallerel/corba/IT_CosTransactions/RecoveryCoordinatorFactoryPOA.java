/*
 * Skeleton base that turns incoming requests into calls on recreate. A static initializer builds a
 * table from operation name to static dispatcher Method once per class load. _invoke looks up the
 * name and reflectively calls the dispatcher, which unmarshals the otid_t, calls recreate on the
 * servant and marshals the result into the reply. Subclasses supply recreate, and _this narrows
 * the servant's reference to the typed interface.
 */
package com.gallerel.corba.IT_CosTransactions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class RecoveryCoordinatorFactoryPOA 
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, RecoveryCoordinatorFactoryOperations
{
    /**
     * Filled once in the static initializer and only read afterwards by _invoke.
     */
    private static java.util.HashMap _RecoveryCoordinatorFactory_hashtable;

    static {
            // A BAD_OPERATION from filling the table is only printed, leaving recreate
            // unregistered so every call then fails in _invoke; a NoClassDefFoundError from
            // loadClass is an Error, so it escapes this catch and class initialization fails.
            try {
                    _RecoveryCoordinatorFactory_hashtable = new java.util.HashMap();
                    _RecoveryCoordinatorFactory_init_hash(_RecoveryCoordinatorFactory_hashtable);
            } catch (Exception e) {
                    e.printStackTrace();
            }
    }


    public RecoveryCoordinatorFactory _this()
    {
        return RecoveryCoordinatorFactoryHelper.narrow(_this_object());
    }

    public RecoveryCoordinatorFactory _this(org.omg.CORBA.ORB orb)
    {
        return RecoveryCoordinatorFactoryHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
    {
        // The order matches the dispatcher signature (InputStream, ResponseHandler, Operations);
        // this is the target because the servant implements recreate.
        Object[] args = new Object[3];
        args[0] = in;
        args[1] = rh;
        args[2] = this;

        // "recreate" yields _recreate_static; any name not in the table gets null and so
        // BAD_OPERATION.
        Method o = (Method)_RecoveryCoordinatorFactory_hashtable.get(opName);
        if (o == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        org.omg.CORBA.portable.OutputStream out = null;
        try {
            // The dispatcher is static, so Method.invoke ignores the receiver.
            out = (org.omg.CORBA.portable.OutputStream)o.invoke(this, args);
        }
        catch (InvocationTargetException ex) {
            // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged;
            // any other throwable becomes a RuntimeException whose message is its stack trace
            // text.
            if (ex.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException)ex.getTargetException();
            }
            else {
                StringWriter buf = new StringWriter();
                PrintWriter print = new PrintWriter(buf);
                ex.getTargetException().printStackTrace(print);
                throw new RuntimeException(buf.toString());
            }
        }
        catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return out;
    }

/**
 * The reply is created only after recreate returns, so if recreate throws, no reply stream is
 * created here.
 */
public static org.omg.CORBA.portable.OutputStream
 _recreate_static(org.omg.CORBA.portable.InputStream _input_stream,
 org.omg.CORBA.portable.ResponseHandler _handler,
 RecoveryCoordinatorFactoryOperations _target)
{
    org.omg.CORBA.portable.OutputStream _output_stream = null;
        org.omg.CosTransactions.otid_t otid = org.omg.CosTransactions.otid_tHelper.read(_input_stream);
        org.omg.CosTransactions.RecoveryCoordinator _result = _target.recreate(otid);
        _output_stream = _handler.createReply();
        org.omg.CosTransactions.RecoveryCoordinatorHelper.write(_output_stream, _result);
        return _output_stream;
}

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return new String[] {"IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorFactory:1.0"};
    }


	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class operationsClass;
	static Class factoryPoaClass;

  /**
   * Finds _recreate_static by its exact parameter types; a mismatch raises NoSuchMethodException,
   * reported as BAD_OPERATION.
   */
  public static void _RecoveryCoordinatorFactory_init_hash(HashMap _RecoveryCoordinatorFactory_hashtable)
{
    // classes are loaded on first use, since this runs from the static initializer above
    Class[] paramTypes = {
        inputStreamClass == null
            ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
            : inputStreamClass,
        responseHandlerClass == null
            ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
            : responseHandlerClass,
        operationsClass == null
            ? (operationsClass = loadClass("com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactoryOperations"))
            : operationsClass};
    try {
            _RecoveryCoordinatorFactory_hashtable.put("recreate",
                (factoryPoaClass == null
                    ? (factoryPoaClass = loadClass("com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorFactoryPOA"))
                    : factoryPoaClass).getDeclaredMethod("_recreate_static", paramTypes));
    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

}

  

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error callers need not
   * declare.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

} // end class RecoveryCoordinatorFactoryPOA
