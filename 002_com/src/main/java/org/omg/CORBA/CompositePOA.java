/*
 * Server-side skeleton for the Composite interface, whose single operation, query_interface, takes
 * a repository id and returns an object reference. At class load, a reflected Method for the
 * static adapter is stored in a shared map keyed by operation name. _invoke looks it up and calls
 * it with the request stream, the response handler and the servant. ComposablePOA reuses
 * _Composite_init_hash to add the same entry to its own map.
 */
package org.omg.CORBA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class CompositePOA extends Servant
	implements InvokeHandler, CompositeOperations
{

  public Composite _this()
  {
    return CompositeHelper.narrow(_this_object());
  }

  public Composite _this(ORB orb)
  {
    return CompositeHelper.narrow(_this_object(orb));
  }

  public OutputStream _invoke(String method_name, InputStream input, ResponseHandler handler)
  {
    java.lang.Object[] parameters = new java.lang.Object[] {input, handler, this};
    // The map holds only query_interface, so any other name raises BAD_OPERATION.
    Method method = (Method) _Composite_hashtable.get(method_name);
    if (method == null)
      throw new BAD_OPERATION();
    java.lang.Object reply = null;
    try
      {
	// The target is static, so the receiver is ignored and the servant is passed as the third
	// argument, typed CompositeOperations.
	reply = method.invoke(this, parameters);
      }
    catch (InvocationTargetException ite)
      {
	// Unchecked exceptions are rethrown unchanged; checked ones are wrapped with their stack trace
	// text as the message.
	if(ite.getTargetException() instanceof RuntimeException)
	  throw (RuntimeException)ite.getTargetException();

	StringWriter out = new StringWriter();
	PrintWriter pw = new PrintWriter(out);
	ite.getTargetException().printStackTrace( pw );
	throw new RuntimeException( out.toString() );
      }
    catch (IllegalAccessException ida)
      {
	throw new BAD_OPERATION();
      }
    return (OutputStream) reply;
  }

  /**
   * Filled by the one-line static initializer that follows. If that throws, the Exception is
   * printed and the map stays empty, so every request then gets BAD_OPERATION.
   */
  private static HashMap _Composite_hashtable = new HashMap();
  static { try { _Composite_init_hash( _Composite_hashtable ); } catch (Exception e) { e.printStackTrace(); } }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class compositeOperationsClass;
    static Class compositePOAClass;

    public static OutputStream _query_interface_static(
            InputStream in, 
            ResponseHandler handler, 
            CompositeOperations that)
    {
        java.lang.Object _zz___that = null;

        String __arg1 = null;
        // The single argument is a repository id string, for example
        // IDL:omg.org/CORBA/Composite:1.0, read before the servant is called.
        __arg1 = RepositoryIdHelper.read(in); 
        Object __result = that.query_interface(__arg1);

        OutputStream out = handler.createReply();
        // The result is marshalled as a generic object reference.
        out.write_Object(__result);
        return out;
    }
    
   public String[] _all_interfaces (POA poa, byte[] objectId)
    {
        return new String[] 
	{
	    "IDL:omg.org/CORBA/Composite:1.0"
	};
    }

   public static void _Composite_init_hash (HashMap hashtable)
    {
	// These types must equal the adapter's declared parameters, or getDeclaredMethod throws
	// NoSuchMethodException and the result is BAD_OPERATION.
	Class[] params =
	{
            inputStreamClass == null ?
                inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") :
                inputStreamClass,

            responseHandlerClass == null ?
                responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") :
                responseHandlerClass,

            compositeOperationsClass == null ?
		compositeOperationsClass = loadClass("org.omg.CORBA.CompositeOperations") :
		compositeOperationsClass
	};

	try {
	    hashtable.put("query_interface",
		(compositePOAClass == null ?
		    compositePOAClass = loadClass("org.omg.CORBA.CompositePOA") :
		    compositePOAClass).getDeclaredMethod("_query_interface_static", params));
	} catch (NoSuchMethodException nsme) {
	    throw new BAD_OPERATION();
	} 
    }

    /**
     * Maps ClassNotFoundException to NoClassDefFoundError, an Error that the static initializer's
     * catch of Exception lets through.
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
