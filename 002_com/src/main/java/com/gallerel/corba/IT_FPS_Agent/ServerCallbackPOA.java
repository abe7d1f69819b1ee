/*
 * Server-side base for ServerCallback implementations: a subclass supplies ping, and the ORB
 * dispatches incoming requests through _invoke. A static map, built when the class loads, links
 * each operation name to a static handler taking the request stream, the response handler and the
 * servant; its one entry maps ping to _ping_static. _invoke looks up the name, calls that handler
 * reflectively with this servant and returns the reply stream it produced.
 */
package com.gallerel.corba.IT_FPS_Agent;

import java.util.HashMap;

public abstract class ServerCallbackPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, ServerCallbackOperations {
    /**
     * Maps operation name to Method; filled once in the static block and only read afterwards.
     */
    private static java.util.HashMap _ServerCallback_hashtable;


    static {
    try {
      _ServerCallback_hashtable = new java.util.HashMap();
      // An Exception here is only printed; operations absent from the map then fail in _invoke
      // with BAD_OPERATION.
      _ServerCallback_init_hash(_ServerCallback_hashtable);
    }
    catch (Exception e)
    {
    e.printStackTrace();
    }
   }

    public com.gallerel.corba.IT_FPS_Agent.ServerCallback _this() {
        // narrow turns this servant's object reference into a typed ServerCallback, creating a
        // stub when needed.
        return com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.narrow(_this_object());
    }

    public com.gallerel.corba.IT_FPS_Agent.ServerCallback _this(org.omg.CORBA.ORB orb) {
        return com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String methodname, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler r) {
        // Argument order must match the parameter types registered in _ServerCallback_init_hash:
        // stream, handler, then this servant as self.
        java.lang.Object[] _args = {in,r,this};
        java.lang.reflect.Method method = (java.lang.reflect.Method)_ServerCallback_hashtable.get ( methodname );
        java.lang.Object result = null;

        if ( method != null )
        {
         try
         {
          // The handler is static, so the receiver argument is ignored and the servant reaches it
          // only through _args.
          result = method.invoke(this, _args);
         }
         catch (java.lang.reflect.InvocationTargetException err)
         {
           // Runtime exceptions, CORBA system exceptions included, pass through unchanged; checked
           // ones become a RuntimeException whose message is the stack trace.
           if ( err.getTargetException() instanceof RuntimeException )
           {
             throw (RuntimeException)err.getTargetException();
           }
           java.io.StringWriter errWriter = new java.io.StringWriter();
           java.io.PrintWriter errStream = new java.io.PrintWriter(errWriter);
           err.getTargetException().printStackTrace(errStream);
           throw new java.lang.RuntimeException(errWriter.toString());
         }
         catch (java.lang.IllegalAccessException err)
         {
           throw new org.omg.CORBA.BAD_OPERATION();
         }
        }
        else
         throw new org.omg.CORBA.BAD_OPERATION();

        // ping's handler returns r.createReply(); a handler returning anything other than an
        // OutputStream would fail this cast.
        return (org.omg.CORBA.portable.OutputStream) result;
    }

    public static org.omg.CORBA.portable.OutputStream _ping_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler r, ServerCallbackOperations self)  {
       org.omg.CORBA.portable.OutputStream out = null;
       self.ping();
       // ping has no results, so an empty reply is created after the call; if ping throws, no
       // reply is created.
       out = r.createReply();
       return out;
    }

    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return new java.lang.String[] {"IDL:iona.com/IT_FPS_Agent/ServerCallback:1.0"};
    }


    public static void _ServerCallback_init_hash ( HashMap h )
	{
	// Parameter types for every handler, in the same order as _args in _invoke.
	Class[] tmpArray = new Class[3];
	try {

	// Each Class is loaded on first need and cached in its static field.
	tmpArray[0] = inputStreamClass==null ? (inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
	tmpArray[1] = responseHandlerClass==null ? (responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
	tmpArray[2] = serverCallbackOperationsClass==null ? (serverCallbackOperationsClass=classForName("com.gallerel.corba.IT_FPS_Agent.ServerCallbackOperations")) : serverCallbackOperationsClass;
            h.put ("ping", (serverCallbackPOAClass==null ? (serverCallbackPOAClass=classForName("com.gallerel.corba.IT_FPS_Agent.ServerCallbackPOA")) : serverCallbackPOAClass).getDeclaredMethod("_ping_static", tmpArray));

	}
        catch(NoSuchMethodException e){
          // A missing handler method surfaces as BAD_OPERATION, which the static block catches and
          // prints.
          throw new org.omg.CORBA.BAD_OPERATION();
        }
	}

static Class inputStreamClass;
static Class responseHandlerClass;
static Class serverCallbackOperationsClass;
static Class serverCallbackPOAClass;


    static Class classForName ( String name )
	{
	try {
          return Class.forName ( name );
        }
	catch(ClassNotFoundException e){
          // A missing class becomes NoClassDefFoundError, an Error that the static block's catch
          // of Exception does not intercept.
          throw new NoClassDefFoundError ( e.getMessage() );
        }
	}
}
