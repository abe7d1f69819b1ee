/*
 * Server-side skeleton that turns incoming AttributeIterator requests into calls on an
 * AttributeIteratorOperations implementation. A static table built at class load maps each
 * operation name to a static unmarshalling method. _invoke looks the name up and calls that method
 * with the request stream, the response handler and the servant itself. Each static method reads
 * the arguments, calls the servant, and writes either a normal reply or a ManagementException
 * reply. Subclasses, or AttributeIteratorPOATie, supply get_next_n and destroy.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class AttributeIteratorPOA extends Servant
        implements InvokeHandler, AttributeIteratorOperations {

  static private HashMap _AttributeIterator_hashtable;

  static {
    // If building the table throws an Exception, it is only printed, and any operation not yet
    // registered is later rejected by _invoke with BAD_OPERATION.
    try {
      _AttributeIterator_hashtable = new HashMap();
      _AttributeIterator_init_hash(_AttributeIterator_hashtable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public AttributeIterator _this() {
    // _this_object obtains the CORBA reference for this servant, which narrow then turns into a
    // typed AttributeIterator.
    org.omg.CORBA.Object obj = _this_object();
    return AttributeIteratorHelper.narrow(obj);
  }

  public AttributeIterator _this(ORB orb) {
    org.omg.CORBA.Object obj = _this_object(orb);
    return AttributeIteratorHelper.narrow(obj);
  }

  public OutputStream _invoke(
          String method,
          InputStream _input,
          ResponseHandler handler) {

    Object[] _methodArgs;
    _methodArgs = new Object[]{_input, handler, this};

    // Only names put in the table by _AttributeIterator_init_hash are found; any other operation
    // name raises BAD_OPERATION.
    Method myMethod = (Method) _AttributeIterator_hashtable.get(method);
    if (myMethod == null) {
      throw new BAD_OPERATION();
    }

    Object returnObject = null;
    try {
      // The target methods are static, so the receiver passed here is ignored and the servant
      // reaches them as the third argument instead.
      returnObject = myMethod.invoke(this, _methodArgs);
    } catch (InvocationTargetException _ex) {
      // Runtime exceptions, including CORBA system exceptions, propagate unchanged; checked ones
      // are wrapped in a RuntimeException whose message is the stack trace text.
      if (_ex.getTargetException() instanceof RuntimeException) {
        throw (RuntimeException) _ex.getTargetException();
      } else {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        _ex.getTargetException().printStackTrace(printWriter);
        throw new RuntimeException(stringWriter.toString());
      }
    } catch (IllegalAccessException _ex) {
      throw new BAD_OPERATION();
    }
    return (OutputStream) returnObject;
  }

  public static OutputStream _get_next_n_static(
          InputStream _input,
          ResponseHandler handler,
          AttributeIteratorOperations _serverImpl) {

    OutputStream _output = null;

    try {
      int how_many;
      // read_ulong maps the unsigned wire value to a Java int, so counts above 2147483647 arrive
      // as negative numbers.
      how_many = _input.read_ulong();

      AttributeType[] _result;
      _result = _serverImpl.get_next_n(how_many);

      // The reply stream is created only after get_next_n returns, so a ManagementException thrown
      // by the servant can still produce an exception reply instead.
      _output = handler.createReply();
      AttributeListHelper.write(_output, _result);
      return _output;
    } catch (ManagementException _ex) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _ex);
      return _output;
    }
  }

  public static OutputStream _destroy_static(
          InputStream _input,
          ResponseHandler handler,
          AttributeIteratorOperations _serverImpl) {

    OutputStream _output = null;

    try {

      _serverImpl.destroy();
      _output = handler.createReply();
      return _output;
    } catch (ManagementException _ex) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _ex);
      return _output;
    }
  }

  public String[] _all_interfaces(POA poa, byte[] objectId) {
    return new String[]{"IDL:com.sun.javax.management/JMXRemote/AttributeIterator:1.0"};
  }

  /**
   * Both registered methods share the signature (InputStream, ResponseHandler,
   * AttributeIteratorOperations), which is why one paramClasses array serves both lookups.
   */
  public static void _AttributeIterator_init_hash(HashMap hashtable) {
    Class[] paramClasses = {
              (inputStreamClass != null ? inputStreamClass
              : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))),
              (responseHandlerClass != null ? responseHandlerClass
              : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))),
              (operationsClass != null ? operationsClass
              : (operationsClass = classForName("com.gallerel.management.JMXRemote.AttributeIteratorOperations")))
    };
    try {
      hashtable.put("get_next_n",
              (poaClass != null ? poaClass
              : (poaClass = classForName("com.gallerel.management.JMXRemote.AttributeIteratorPOA"))).getDeclaredMethod(
              "_get_next_n_static", paramClasses));
    } catch (NoSuchMethodException ex) {
      throw new BAD_OPERATION();
    }
    try {
      hashtable.put("destroy",
              (poaClass != null ? poaClass
              : (poaClass = classForName("com.gallerel.management.JMXRemote.AttributeIteratorPOA"))).getDeclaredMethod(
              "_destroy_static", paramClasses));
    } catch (NoSuchMethodException ex) {
      throw new BAD_OPERATION();
    }
  }

  /**
   * These caches have no initializers, so values stored in them while the earlier static block
   * runs are not reset afterwards.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class operationsClass;
  static Class poaClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Rethrown as an Error, which the static block's catch of Exception does not intercept, so a
      // missing class stops this class from initializing.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
