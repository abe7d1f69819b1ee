/*
 * Server-side skeleton that turns incoming CORBA requests for ConstructedAttributeType into calls
 * on a subclass implementation. A static map, filled once when the class loads, links each wire
 * operation name to one of the static dispatch methods, which are found by reflection. _invoke
 * looks the name up and calls that method with the request stream, the reply handler and this
 * servant, then returns the reply stream the method built. Each dispatch method calls the matching
 * operation and marshals its result into the reply, or for release, a ManagementException.
 */
package com.gallerel.management.JMXRemote;

abstract public class ConstructedAttributeTypePOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, ConstructedAttributeTypeOperations
{
  /**
   * Keyed by wire operation name. The three read-only attributes use the "_get_" prefix, while
   * release uses its plain name.
   */
  private static java.util.HashMap _ConstructedAttributeType_hashtable = new java.util.HashMap ();
  static
  {
    // A failure while filling the map is printed rather than thrown, so the class still loads and
    // any operation missing from the map is refused later in _invoke.
    try{
      com.gallerel.management.JMXRemote.ConstructedAttributeTypePOA.
			_ConstructedAttributeType_init_hash (_ConstructedAttributeType_hashtable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Gets an object reference for this servant through _this_object and narrows it to the interface
   * type.
   */
  public ConstructedAttributeType _this ()
  {
    return ConstructedAttributeTypeHelper.narrow (_this_object () );
  }

  /**
   * Same as above, but resolved against the given ORB.
   */
  public ConstructedAttributeType _this (org.omg.CORBA.ORB orb)
  {
    return ConstructedAttributeTypeHelper.narrow (_this_object (orb) );
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String methodName,
                                                      org.omg.CORBA.portable.InputStream in,
                                                      org.omg.CORBA.portable.ResponseHandler ref)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // The order must match the ClassArray signature registered in the map: stream, reply handler,
    // then target. Passing this as the target means the subclass's own implementation, or the
    // tie's delegate, answers the call.
    java.lang.Object[] methodParameters = new java.lang.Object[3];
    methodParameters[0] = in; 
    methodParameters[1] = ref;
    methodParameters[2] = this; 
    // An unknown operation name gives null here and is reported to the client as BAD_OPERATION.
    java.lang.reflect.Method m = (java.lang.reflect.Method)_ConstructedAttributeType_hashtable.get (methodName);
    if (m == null)
       { throw new org.omg.CORBA.BAD_OPERATION (); }
    try {
      // Every mapped method is static, so reflection ignores the first argument to invoke.
      out = (org.omg.CORBA.portable.OutputStream) (m.invoke(this, methodParameters));
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      // Runtime exceptions from the operation, including CORBA system exceptions, are rethrown
      // unchanged so the ORB can report them. Any other exception is turned into a
      // RuntimeException whose message is its printed stack trace.
      if (e.getTargetException() instanceof RuntimeException) {
        throw(RuntimeException)(e.getTargetException());
      }
      else {
        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        e.getTargetException().printStackTrace(pw);
        throw new RuntimeException(sw.toString());
      }
    }
    catch (java.lang.IllegalAccessException e) {
      // If reflection refuses access to the public static method, it is reported as BAD_OPERATION.
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    return out;
  }

  /**
   * Serves reads of the associated_attribute_name attribute. The request carries no arguments, so
   * in is left unread, and the string result goes into a normal reply.
   */
  public static org.omg.CORBA.portable.OutputStream __get_associated_attribute_name_static(
                                                                               org.omg.CORBA.portable.InputStream in,
                                                                               org.omg.CORBA.portable.ResponseHandler ref,
                                                                               ConstructedAttributeTypeOperations target)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    String result = target.associated_attribute_name ();
    out = ref.createReply();
    out.write_string (result);
    return out;
  } // __get_associated_attribute_name_static()

  /**
   * Same pattern for the associated MBean, whose reference is marshalled through MBeanHelper.
   */
  public static org.omg.CORBA.portable.OutputStream __get_associated_mbean_static(
                                                                               org.omg.CORBA.portable.InputStream in,
                                                                               org.omg.CORBA.portable.ResponseHandler ref,
                                                                               ConstructedAttributeTypeOperations target)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    MBean result = target.associated_mbean ();
    out = ref.createReply();
    MBeanHelper.write (out, result);
    return out;
  } // __get_associated_mbean_static()

  /**
   * Same pattern for the enclosing container, written as an object reference through
   * ConstructedAttributeTypeHelper.
   */
  public static org.omg.CORBA.portable.OutputStream __get_container_static(
                                                                               org.omg.CORBA.portable.InputStream in,
                                                                               org.omg.CORBA.portable.ResponseHandler ref,
                                                                               ConstructedAttributeTypeOperations target)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    ConstructedAttributeType result = target.container ();
    out = ref.createReply();
    ConstructedAttributeTypeHelper.write (out, result);
    return out;
  } // __get_container_static()

  /**
   * release returns nothing, so success sends an empty normal reply. A ManagementException instead
   * becomes an exception reply that carries the marshalled exception.
   */
  public static org.omg.CORBA.portable.OutputStream _release_static(
                                                                        org.omg.CORBA.portable.InputStream in,
                                                                        org.omg.CORBA.portable.ResponseHandler rh,
                                                                        ConstructedAttributeTypeOperations target)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    try {
      target.release ();
      out = rh.createReply ();
    }
    catch (com.gallerel.management.JMXRemote.ManagementException ex) {
      out = rh.createExceptionReply ();
      com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out, ex);
    }
    return out;
  }// _release_static

  /**
   * Cached Class objects for the reflection signature and the lookup class, each loaded the first
   * time it is needed.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class constructedAttributeTypeOperationsClass;
  static Class constructedAttributeTypePOAClass;

  /**
   * Reports the single repository id this servant supports, whatever POA or object id is passed.
   */
  public String [] _all_interfaces (org.omg.PortableServer.POA poa, byte [] objectId)
  {
    return new String []
    {
      "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
    };
  }

  /**
   * Adds four entries to t, one per operation. Every dispatch method shares one parameter list, so
   * the same ClassArray serves each getDeclaredMethod lookup. A missing method raises
   * BAD_OPERATION and skips the entries after it.
   */
  public static void _ConstructedAttributeType_init_hash (java.util.HashMap t) 
  {

        Class [] ClassArray = new Class[3];
        Class declaredClass;

				ClassArray[0] = inputStreamClass != null ? inputStreamClass
				                                         : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"));

				ClassArray[1] = responseHandlerClass != null ? responseHandlerClass
				                                             : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"));

				ClassArray[2] = constructedAttributeTypeOperationsClass != null ? constructedAttributeTypeOperationsClass
				                                                                : (constructedAttributeTypeOperationsClass = loadClass("com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations"));
        try {
				    declaredClass = constructedAttributeTypePOAClass != null ? constructedAttributeTypePOAClass
				                                                             : (constructedAttributeTypePOAClass = loadClass("com.gallerel.management.JMXRemote.ConstructedAttributeTypePOA"));
            // The key is the name a client sends in a request; the value is the static method
            // declared in this class that serves it.
            t.put ("_get_associated_attribute_name", declaredClass.getDeclaredMethod("__get_associated_attribute_name_static", ClassArray));
				} catch (NoSuchMethodException ex) {
				    throw new org.omg.CORBA.BAD_OPERATION ();
				}

        try {
				    declaredClass = constructedAttributeTypePOAClass != null ? constructedAttributeTypePOAClass
				                                                             : (constructedAttributeTypePOAClass = loadClass("com.gallerel.management.JMXRemote.ConstructedAttributeTypePOA"));
            t.put ("_get_associated_mbean", declaredClass.getDeclaredMethod("__get_associated_mbean_static", ClassArray));
				} catch (NoSuchMethodException ex) {
				    throw new org.omg.CORBA.BAD_OPERATION ();
				}

        try {
				    declaredClass = constructedAttributeTypePOAClass != null ? constructedAttributeTypePOAClass
				                                                             : (constructedAttributeTypePOAClass = loadClass("com.gallerel.management.JMXRemote.ConstructedAttributeTypePOA"));
            t.put ("_get_container", declaredClass.getDeclaredMethod("__get_container_static", ClassArray));
				} catch (NoSuchMethodException ex) {
				    throw new org.omg.CORBA.BAD_OPERATION ();
				}

        try {
		    declaredClass = constructedAttributeTypePOAClass != null ? constructedAttributeTypePOAClass
		                                                             : (constructedAttributeTypePOAClass = loadClass("com.gallerel.management.JMXRemote.ConstructedAttributeTypePOA"));
            t.put ("release", declaredClass.getDeclaredMethod("_release_static", ClassArray));
				} catch (NoSuchMethodException ex) {
				    throw new org.omg.CORBA.BAD_OPERATION ();
				}
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an Error rather than an Exception, so the
   * static initializer's handler does not catch it and class initialization fails.
   */
  static Class loadClass(String name) {
    try { return Class.forName(name); }
    catch (java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }
}
