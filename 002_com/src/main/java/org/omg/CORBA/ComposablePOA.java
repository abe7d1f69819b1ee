/*
 * Server-side skeleton for the Composable interface that also serves the Composite operations.
 * _invoke looks up a reflected static adapter by operation name and calls it with the request
 * stream, the response handler and the servant. The shared map is filled once at class load, first
 * with primary_interface and then with the Composite entries from CompositePOA, so one servant
 * answers both. Adapters marshal their results into replies from the ResponseHandler.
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

public abstract class ComposablePOA extends Servant
	implements InvokeHandler, ComposableOperations, CompositeOperations
{
  public Composable _this()
  {
    return ComposableHelper.narrow(_this_object());
  }

  public Composable _this(ORB orb)
  {
    return ComposableHelper.narrow(_this_object(orb));
  }

  public OutputStream _invoke(String method_name, InputStream input, ResponseHandler handler)
  {
    java.lang.Object[] parameters = new java.lang.Object[] {input, handler, this};
    // The map is expected to hold primary_interface and query_interface; any other name gets
    // BAD_OPERATION.
    Method method = (Method) _Composable_hashtable.get(method_name);
    if (method == null)
      throw new BAD_OPERATION();
    java.lang.Object reply = null;
    try
      {
	reply = method.invoke(this, parameters);
      }
    catch (InvocationTargetException ite)
      {
	// Unchecked exceptions pass through as they are; checked ones are wrapped, with their stack
	// trace text as the message.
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

  private static HashMap _Composable_hashtable = new HashMap();

    static
    {
	try
	{
	    // Composable's own entry goes in first. If it throws, the Composite entry is never added,
	    // because one catch covers both calls.
	    _Composable_init_hash( _Composable_hashtable );
            // inherited from Composite
	    CompositePOA._Composite_init_hash( _Composable_hashtable );
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }
    /**
     * These fields have no initializers, so classes cached while the static block ran are kept.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class composableOperationsClass;
    static Class composablePOAClass;

    public static OutputStream _primary_interface_static(InputStream in, ResponseHandler handler, ComposableOperations that)
    {
        java.lang.Object _zz___that = null;
        // Nothing is read from the request; the returned Composite is written with
        // CompositeHelper.
        org.omg.CORBA.Composite __result = that.primary_interface();
        OutputStream out = handler.createReply();
        CompositeHelper.write(out, __result);
        return out;
    }


    public String[] _all_interfaces (POA poa, byte[] objectId) {
        return new String[] {
	"IDL:omg.org/CORBA/Composable:1.0",
	"IDL:omg.org/CORBA/Composite:1.0"
    };
    }

    public static void _Composable_init_hash (HashMap hashtable)
    {
	// The third type here is ComposableOperations, while CompositePOA registers with
	// CompositeOperations. Reflection accepts this servant for both because the class implements
	// both interfaces.
	Class[] params =
	{
            inputStreamClass == null ?
                inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") :
                inputStreamClass,

            responseHandlerClass == null ?
                responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") :
                responseHandlerClass,

            composableOperationsClass == null ?
		composableOperationsClass = loadClass("org.omg.CORBA.ComposableOperations") :
		composableOperationsClass
	};

	try {
	    hashtable.put("primary_interface",
		(composablePOAClass == null ?
		    composablePOAClass = loadClass("org.omg.CORBA.ComposablePOA") :
		    composablePOAClass).getDeclaredMethod("_primary_interface_static", params));
	} catch (NoSuchMethodException nsme) {
	    throw new BAD_OPERATION();
	} 
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which the static block's catch of Exception
     * does not stop.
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
