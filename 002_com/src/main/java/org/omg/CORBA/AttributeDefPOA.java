/*
 * Server-side skeleton for the AttributeDef interface. A servant subclass implements the attribute
 * operations, and _invoke routes each incoming request by operation name to a static adapter
 * method. When the class loads, a shared static map is filled with reflected Method objects: first
 * from the Contained and IRObject skeletons, then for the type, type_def and mode accessors. Each
 * adapter unmarshals arguments from the request stream, calls the servant through
 * AttributeDefOperations and marshals the result into a reply created by the ResponseHandler.
 * Class objects used for the lookups are loaded on first use and cached in static fields.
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

/**
 * Specifies an attribute being an element of an interface.
 * The AttributeDef specifies not only the type of the attribute being defined,
 * but whether the attribute may be modified by the client or not.
 */
public abstract class AttributeDefPOA extends Servant
	implements InvokeHandler, AttributeDefOperations, ContainedOperations
{

  public AttributeDef _this()
  {
    // Obtains the servant's reference from Servant._this_object and narrows it to AttributeDef;
    // the ORB overload below does the same with the given ORB.
    return AttributeDefHelper.narrow(_this_object());
  }

  public AttributeDef _this(ORB orb)
  {
    return AttributeDefHelper.narrow(_this_object(orb));
  }


  public OutputStream _invoke(String method_name, InputStream input, ResponseHandler handler)
  {
    // The array order must match the params signature used at registration: InputStream,
    // ResponseHandler, then the servant as AttributeDefOperations.
    java.lang.Object[] parameters = new java.lang.Object[] {input, handler, this};
    Method method = (Method) _AttributeDef_hashtable.get(method_name);
    // An operation name absent from the map, such as a misspelled request, raises BAD_OPERATION
    // before anything is read from the stream.
    if (method == null)
      throw new BAD_OPERATION();
    java.lang.Object reply = null;
    try
      {
	// The registered methods are static, so reflection ignores the receiver; the servant reaches
	// them only as the third parameter.
	reply = method.invoke(this, parameters);
      }
    catch (InvocationTargetException ite)
      {
	// Runtime exceptions from an adapter, including CORBA system exceptions, are rethrown
	// unchanged. Any checked exception becomes a RuntimeException whose message is its printed
	// stack trace.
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

  private static HashMap _AttributeDef_hashtable = new HashMap();

    /**
     * Order matters only where keys collide, because a later put replaces an earlier one, so this
     * class's own entries win. An Exception while filling is printed and swallowed, leaving
     * whatever was put so far. Errors such as NoClassDefFoundError from loadClass are not caught.
     */
    static
    {
	try
	{
             // inherited from Contained
	    ContainedPOA._Contained_init_hash( _AttributeDef_hashtable );

            // inherited from IRObject
	    IRObjectPOA._IRObject_init_hash( _AttributeDef_hashtable );

           // init its own methods
    	     _AttributeDef_init_hash( _AttributeDef_hashtable );
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * These fields have no initializers, so values cached by the static block above, which runs
     * first, are not reset when these declarations are reached.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class attributeDefOperationsClass;
    static Class attributeDefPOAClass;

    public static OutputStream __get_type_static(
        InputStream in, 
        ResponseHandler handler, 
	AttributeDefOperations that)
    {
        java.lang.Object _zz___that = null;

        // The reply carries only the return value; this getter reads nothing from the request
        // stream.
        org.omg.CORBA.TypeCode __result = that.type();
        OutputStream out = handler.createReply();
        out.write_TypeCode(__result);
        return out;
    }

    public static OutputStream __get_type_def_static(
        InputStream in, 
        ResponseHandler handler, 
	AttributeDefOperations that)
    {
        java.lang.Object _zz___that = null;

        org.omg.CORBA.IDLType __result = that.type_def();
        OutputStream out = handler.createReply();
        IDLTypeHelper.write(out, __result);
        return out;
    }

    public static OutputStream __set_type_def_static(
        InputStream in, 
        ResponseHandler handler, 
	AttributeDefOperations that)
    {
        java.lang.Object _zz___that = null;

        // Setter adapter: the new value is the request's single argument, and the reply has no
        // body.
        org.omg.CORBA.IDLType data = IDLTypeHelper.read(in);
        that.type_def(data);
        return handler.createReply();
    }

    public static OutputStream __get_mode_static(
        InputStream in, 
        ResponseHandler handler, 
	AttributeDefOperations that)
    {
        java.lang.Object _zz___that = null;

        org.omg.CORBA.AttributeMode __result = that.mode();
        OutputStream out = handler.createReply();
        AttributeModeHelper.write(out, __result);
        return out;
    }

    public static OutputStream __set_mode_static(
        InputStream in, 
        ResponseHandler handler, 
	AttributeDefOperations that)
    {
        java.lang.Object _zz___that = null;

        org.omg.CORBA.AttributeMode data = AttributeModeHelper.read(in);
        that.mode(data);
        return handler.createReply();
    }

   /**
    * Returns repository IDs, most derived first, whatever POA or object id is passed.
    */
   public String[] _all_interfaces (POA poa, byte[] objectId)
    {
        return new String[] 
	{
	    "IDL:omg.org/CORBA/AttributeDef:1.0",
	    "IDL:omg.org/CORBA/Contained:1.0",
	    "IDL:omg.org/CORBA/IRObject:1.0"
	};
    }

   public static void _AttributeDef_init_hash (HashMap hashtable)
    {
	// The parameter types must match the static adapters exactly, because getDeclaredMethod finds
	// methods by signature.
	Class[] params =
	{
            inputStreamClass == null ?
                inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") :
                inputStreamClass,

            responseHandlerClass == null ?
                responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") :
                responseHandlerClass,

            attributeDefOperationsClass == null ?
		attributeDefOperationsClass = loadClass("org.omg.CORBA.AttributeDefOperations") :
		attributeDefOperationsClass
	};

	try
	{
	    // Keys are the GIOP attribute operation names, with _get_ and _set_ in front of the
	    // attribute name. A missing adapter becomes BAD_OPERATION, which the static block catches
	    // and prints.
	    hashtable.put("_get_type",
		(attributeDefPOAClass == null ?
		    attributeDefPOAClass = loadClass("org.omg.CORBA.AttributeDefPOA") :
		    attributeDefPOAClass).getDeclaredMethod("__get_type_static", params));
	}
	catch (NoSuchMethodException nsme)
	{
	    throw new BAD_OPERATION();
	}
	try
	{
	    hashtable.put("_get_type_def",
		(attributeDefPOAClass == null ?
		    attributeDefPOAClass = loadClass("org.omg.CORBA.AttributeDefPOA") :
		    attributeDefPOAClass).getDeclaredMethod("__get_type_def_static", params));
	    hashtable.put("_set_type_def",
		(attributeDefPOAClass == null ?
		    attributeDefPOAClass = loadClass("org.omg.CORBA.AttributeDefPOA") :
		    attributeDefPOAClass).getDeclaredMethod("__set_type_def_static", params));
	}
	catch (NoSuchMethodException nsme)
	{
	    throw new BAD_OPERATION();
	}
	try
	{
	    hashtable.put("_get_mode",
		(attributeDefPOAClass == null ?
		    attributeDefPOAClass = loadClass("org.omg.CORBA.AttributeDefPOA") :
		    attributeDefPOAClass).getDeclaredMethod("__get_mode_static", params));
	    hashtable.put("_set_mode",
		(attributeDefPOAClass == null ?
		    attributeDefPOAClass = loadClass("org.omg.CORBA.AttributeDefPOA") :
		    attributeDefPOAClass).getDeclaredMethod("__set_mode_static", params));
	}
	catch (NoSuchMethodException nsme)
	{
	    throw new BAD_OPERATION();
	} 
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error that escapes the static
     * block's catch and fails class initialization.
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
