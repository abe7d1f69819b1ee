/*
 * Skeleton that dispatches incoming ActiveProcessObserver requests through reflection. When the
 * class loads, a static map is filled from operation name to a static handler method. _invoke
 * looks up the requested name and calls that handler with the request stream, the response handler
 * and this servant, then returns the reply stream the handler creates. Each handler unmarshals the
 * arguments, calls the matching operation on the servant and builds an empty reply, since all
 * three operations return void.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;

public abstract class  ActiveProcessObserverPOA extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, ActiveProcessObserverOperations {

    /**
     * Keyed by IDL operation name, shared by all instances, and filled once during class
     * initialization.
     */
    static private java.util.HashMap _ActiveProcessObserver_hashtable = new java.util.HashMap();
    static {
      try {
      // An Exception thrown here is only printed, leaving the map partly filled; operations left
      // unregistered later fail in _invoke with BAD_OPERATION.
      _ActiveProcessObserver_init_hash(_ActiveProcessObserver_hashtable);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Both variants take the servant's object reference and convert it to the typed interface
     * through the helper's narrow.
     */
    public ActiveProcessObserver _this() {
      return ActiveProcessObserverHelper.narrow(_this_object());
    }

    public ActiveProcessObserver _this(org.omg.CORBA.ORB orb) {
      return ActiveProcessObserverHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
      // The argument order must match paramTypes in _ActiveProcessObserver_init_hash, because
      // Method.invoke passes arguments by position. The handlers are static, so invoke ignores the
      // target object given to it.
      Object[] args = {input, handler, this};
          java.lang.Object res = null;
        Method m = (Method) _ActiveProcessObserver_hashtable.get(method);
        // An operation name with no registered handler is rejected here.
        if ( m == null ) {
            throw new BAD_OPERATION();
        }
        try {
          res=m.invoke(this,args);
        } catch(InvocationTargetException ex) {
            // Runtime exceptions from a handler, CORBA system exceptions among them, are rethrown
            // unchanged; any other exception is turned into a RuntimeException whose message is
            // its stack trace text.
            if ( (ex.getTargetException() instanceof RuntimeException) ) {
                throw (RuntimeException)ex.getTargetException();
            } else {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        } catch(IllegalAccessException ex) {
            throw new BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)res;
    }

    public static org.omg.CORBA.portable.OutputStream _add_notify_static(org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessObserverOperations self) {
        // The argument is read in the same order the client marshals it; a nil reference arrives
        // as null.
        ActiveProcess _p = ActiveProcessHelper.read(input);
         self.add_notify(_p);
        return handler.createReply();
    }

    public static org.omg.CORBA.portable.OutputStream _remove_notify_static(org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessObserverOperations self) {
        // The observer is identified for removal by a plain string rather than by an ActiveProcess
        // reference.
        String _imr_name = input.read_string();
         self.remove_notify(_imr_name);
        return handler.createReply();
    }

    public static org.omg.CORBA.portable.OutputStream _modify_notify_static(org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler, ActiveProcessObserverOperations self) {
        ActiveProcess _p = ActiveProcessHelper.read(input);
         self.modify_notify(_p);
        return handler.createReply();
    }

    /**
     * Reports the single repository id this servant supports, whatever POA and object id are
     * given.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return new String[] { "IDL:iona.com/IT_LocatorAdmin/ActiveProcessObserver:1.0" };
    }

    public static void _ActiveProcessObserver_init_hash(java.util.HashMap map) {
      // Each class is loaded once and cached in the static fields below; together the three types
      // form the signature every static handler must have.
      Class inputStreamType = (inputStreamClass == null ? (inputStreamClass= loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass);
      Class responseHandlerType = (responseHandlerClass == null ? (responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")) :responseHandlerClass);
      Class operationsType = (operationsClass == null ? (operationsClass =loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverOperations"))  :operationsClass);
      Class[] paramTypes = {
        inputStreamType,responseHandlerType,operationsType
      };
      try {
      Class klass = (servantClass == null ? (servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverPOA"))  : servantClass);
      // A handler that is renamed or has a changed signature is not found, and the resulting
      // BAD_OPERATION is caught and printed by the static initializer.
      Method m = klass.getDeclaredMethod("_add_notify_static", paramTypes);
      map.put("add_notify",m);
      } catch(NoSuchMethodException nsm) {
        throw new BAD_OPERATION();
      }
      try {
      Class klass = (servantClass==null?( servantClass =loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverPOA"))  : servantClass);
      Method m = klass.getDeclaredMethod("_remove_notify_static", paramTypes);
      map.put("remove_notify",m);
      } catch(NoSuchMethodException nsm) {
        throw new BAD_OPERATION();
      }
      try {
      Class klass = (servantClass==null?(servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverPOA")):servantClass);
      Method m = klass.getDeclaredMethod("_modify_notify_static", paramTypes);
      map.put("modify_notify",m);
      } catch(NoSuchMethodException nsm) {
        throw new BAD_OPERATION();
      }
    }

      /**
       * Class caches shared by the lookups in _ActiveProcessObserver_init_hash; each is null until
       * first loaded.
       */
      static Class inputStreamClass;
      static Class responseHandlerClass;
      static Class operationsClass;
      static Class servantClass;


    /**
     * ClassNotFoundException becomes NoClassDefFoundError, which is an Error, so it escapes the
     * static initializer's catch of Exception and fails class initialization.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
