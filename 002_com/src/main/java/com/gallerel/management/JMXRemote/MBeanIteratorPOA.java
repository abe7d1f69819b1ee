/*
 * Server-side skeleton for MBeanIterator. The ORB calls _invoke with an operation name, which is
 * looked up in a static map from IDL operation names to reflective Method objects for
 * _get_next_n_static and _destroy_static. Each of those reads its arguments from the request
 * stream, calls the matching MBeanIteratorOperations method on the servant, and writes either a
 * normal reply or a ManagementException reply. Subclasses supply the operations, either directly
 * or through MBeanIteratorPOATie. The map is filled in the static initializer, before any request
 * can be dispatched.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class MBeanIteratorPOA extends Servant
	implements InvokeHandler, MBeanIteratorOperations
{

  // A hashtable of method names currently being managed.
  private static java.util.HashMap _MBeanIterator_hashtable;

  // Hashtable initializer.
  static
  {
    try
	{
      // An Exception thrown while filling the map is only printed, so class loading still
      // completes; operations missing from the map are then rejected by _invoke with
      // BAD_OPERATION.
      _MBeanIterator_hashtable = new java.util.HashMap();
      _MBeanIterator_init_hash(_MBeanIterator_hashtable);
	}
	catch (Exception ex)
	{
	  ex.printStackTrace();
	}
  }

  public MBeanIterator _this()
  {
    return MBeanIteratorHelper.narrow(_this_object());
  }

  public MBeanIterator _this(ORB orb)
  {
    return MBeanIteratorHelper.narrow(_this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String method, InputStream _in, ResponseHandler rh)
  {
    // Get arguments.
    Object[] args = new Object[3];
    // The order matches the skeleton parameters: request stream, response handler, then this
    // servant as the operations target. Because the skeletons are static, the receiver passed to
    // invoke is ignored.
    args[0] = _in;
    args[1] = rh;
    args[2] = this;
    Object _out = null;
	OutputStream os = null;

    // Get a hashtable of methodname/methodskeleton entries...
	java.lang.reflect.Method m = (java.lang.reflect.Method)_MBeanIterator_hashtable.get(method);

    // Names not registered in the map, such as unsupported operations, are answered with
    // BAD_OPERATION.
    if (m == null)
      throw new org.omg.CORBA.BAD_OPERATION();

    try
	{
      os = (org.omg.CORBA.portable.OutputStream)(m.invoke(this, args));
      return os;
    }
	catch (java.lang.reflect.InvocationTargetException ite)
	{
      // CORBA system exceptions extend RuntimeException, so they and other runtime exceptions
      // propagate with their own type. Any other exception becomes a RuntimeException whose
      // message is its stack trace. ManagementException does not arrive here because each skeleton
      // catches it.
      if (ite.getTargetException() instanceof RuntimeException)
        throw (RuntimeException)ite.getTargetException();

	  java.io.StringWriter sw = new java.io.StringWriter();
	  java.io.PrintWriter pw = new java.io.PrintWriter(sw);
	  ite.getTargetException().printStackTrace(pw);
      throw new RuntimeException(sw.toString());
    }
	catch (IllegalAccessException ie)
	{
      throw new org.omg.CORBA.BAD_OPERATION();
	}
  }

  public static org.omg.CORBA.portable.OutputStream _get_next_n_static(InputStream _in, ResponseHandler rh, MBeanIteratorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // read in/inout arguments
    int howmany = _in.read_ulong();	
    
	try
	{
      // The reply is created only after get_next_n returns, so a ManagementException yields an
      // exception reply and no normal reply is started.
      MBean[] result = obj.get_next_n(howmany);	
      // write return value
      _out = rh.createReply();	
      MBeanListHelper.write(_out, result);	
    }
	catch (com.gallerel.management.JMXRemote.ManagementException exc)
	{
      // Only ManagementException becomes a user exception reply; any other exception propagates to
      // _invoke.
      _out = rh.createExceptionReply();	
	  ManagementExceptionHelper.write(_out, exc);	
    }
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _destroy_static(InputStream _in, ResponseHandler rh, MBeanIteratorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    
	try
	{
      obj.destroy();	
  	  _out = rh.createReply();
    }
	catch (com.gallerel.management.JMXRemote.ManagementException exc)
	{
      _out = rh.createExceptionReply();
	  ManagementExceptionHelper.write(_out, exc);
    }
    return _out;
  }

  // Type strings for this class.
  private static final String _type_ids[] =
  {
    "IDL:com.sun.javax.management/JMXRemote/MBeanIterator:1.0"
  };

  public String[] _all_interfaces(POA poa, byte[] objid)
  {
    // A copy is returned so callers cannot change the shared repository id array.
    return _type_ids.clone();
  }

  /**
   * These Class objects are cached on first use and reused by later calls to
   * _MBeanIterator_init_hash.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class operationsClass;
  static Class poaClass;

  /**
   * This method is called to initialize the hashtable of methods
   * currently supported by this class.
   * @param table A non-synchronized hashtable of methods managed by this
   *  class.
   *
   * Methods are stored and retrieved based on their IDL method names.
   */
  public static void _MBeanIterator_init_hash(java.util.HashMap table)
  {
	if( inputStreamClass == null )
	  inputStreamClass = classForName("org.omg.CORBA.portable.InputStream");
	if( responseHandlerClass == null )
	  responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler");
	if( operationsClass == null )
	  operationsClass = classForName("com.gallerel.management.JMXRemote.MBeanIteratorOperations");
	// Each skeleton is found by this exact parameter signature. If a skeleton's parameters differ,
	// NoSuchMethodException is thrown and becomes BAD_OPERATION.
	Class[] argClasses = new Class[] { inputStreamClass, responseHandlerClass, operationsClass };

    try
	{
	  if( poaClass == null )
	    poaClass = classForName("com.gallerel.management.JMXRemote.MBeanIteratorPOA");
      // Keys are the IDL operation names that _invoke receives.
      table.put("get_next_n", poaClass.getDeclaredMethod("_get_next_n_static", argClasses));
	}
	catch (NoSuchMethodException ex)
	{
      throw new org.omg.CORBA.BAD_OPERATION();
	}
    try
	{
	  if( poaClass == null )
	    poaClass = classForName("com.gallerel.management.JMXRemote.MBeanIteratorPOA");
      table.put("destroy", poaClass.getDeclaredMethod("_destroy_static", argClasses));
	}
	catch (NoSuchMethodException ex)
	{
      throw new org.omg.CORBA.BAD_OPERATION();
	}
  }

  static Class classForName( String className )
  {
	try {
	  // A load failure becomes NoClassDefFoundError, an Error. The static initializer's catch of
	  // Exception does not catch it, so the error fails class initialization.
	  return Class.forName( className );
	} catch( ClassNotFoundException ex ) {
	  throw new NoClassDefFoundError( ex.getMessage() );
	}
  }

} // class MBeanIteratorPOA
