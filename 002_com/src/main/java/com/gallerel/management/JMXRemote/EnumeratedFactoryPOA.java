/*
 * Server skeleton for EnumeratedFactory that uses the same reflective dispatch as the container
 * skeleton, but its map holds only one entry, linking "create" to _create_static. _invoke finds
 * that method by operation name and passes it the request stream, the reply handler and this
 * servant. _create_static unmarshals five arguments, calls create, and writes either the new
 * Enumerated reference or a ManagementException into the reply.
 */
package com.gallerel.management.JMXRemote;

abstract public class EnumeratedFactoryPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, EnumeratedFactoryOperations
{
  private static java.util.HashMap _EnumeratedFactory_hashtable = new java.util.HashMap ();
  static
  {
    try{
      com.gallerel.management.JMXRemote.EnumeratedFactoryPOA.
			_EnumeratedFactory_init_hash (_EnumeratedFactory_hashtable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public EnumeratedFactory _this ()
  {
    return EnumeratedFactoryHelper.narrow (_this_object () );
  }

  public EnumeratedFactory _this (org.omg.CORBA.ORB orb)
  {
    return EnumeratedFactoryHelper.narrow (_this_object (orb) );
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String methodName,
                                                      org.omg.CORBA.portable.InputStream in,
                                                      org.omg.CORBA.portable.ResponseHandler ref)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // The order must match the signature registered in _EnumeratedFactory_init_hash.
    java.lang.Object[] methodParameters = new java.lang.Object[3];
    methodParameters[0] = in; 
    methodParameters[1] = ref;
    methodParameters[2] = this; 
    // Any name other than "create" is absent from the map and is answered with BAD_OPERATION.
    java.lang.reflect.Method m = (java.lang.reflect.Method)_EnumeratedFactory_hashtable.get (methodName);
    if (m == null)
       { throw new org.omg.CORBA.BAD_OPERATION (); }
    try {
      out = (org.omg.CORBA.portable.OutputStream) (m.invoke(this, methodParameters));
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      // Runtime and CORBA system exceptions pass through unchanged, while other exceptions are
      // wrapped with their stack trace text as the message.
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
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    return out;
  }

  public static org.omg.CORBA.portable.OutputStream _create_static(
                                                                        org.omg.CORBA.portable.InputStream in,
                                                                        org.omg.CORBA.portable.ResponseHandler rh,
                                                                        EnumeratedFactoryOperations target)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    String in_key;
    String in_description;
    ConstructedAttributeType in_container;
    String[] in_permitted_values;
    String in_default_permitted;
    // Arguments are read strictly in declaration order: key, description, container reference,
    // string sequence, then default. Reading them in another order would misread the stream.
    try {
      in_key = in.read_string ();
      in_description = in.read_string ();
              // The container arrives as an object reference and is narrowed, so a remote one
              // becomes a stub.
              in_container = ConstructedAttributeTypeHelper.read(in);
              // The permitted values arrive as a string sequence decoded by seq_stringHelper.
              in_permitted_values = seq_stringHelper.read(in);
      in_default_permitted = in.read_string ();
      Enumerated __result = null;
      __result = target.create (in_key, in_description, in_container, in_permitted_values, in_default_permitted);
      out = rh.createReply ();
      EnumeratedHelper.write (out, __result);
    }
    catch (com.gallerel.management.JMXRemote.ManagementException ex) {
      out = rh.createExceptionReply ();
      com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out, ex);
    }
    return out;
  }// _create_static

  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class enumeratedFactoryOperationsClass;
  static Class enumeratedFactoryPOAClass;

  public String [] _all_interfaces (org.omg.PortableServer.POA poa, byte [] objectId)
  {
    return new String []
    {
      "IDL:com.sun.javax.management/JMXRemote/EnumeratedFactory:1.0"
    };
  }

  /**
   * Registers the single dispatch entry. A missing static method raises BAD_OPERATION, which the
   * static initializer catches and prints, leaving the map empty.
   */
  public static void _EnumeratedFactory_init_hash (java.util.HashMap t) 
  {

        Class [] ClassArray = new Class[3];
        Class declaredClass;

				ClassArray[0] = inputStreamClass != null ? inputStreamClass
				                                         : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"));

				ClassArray[1] = responseHandlerClass != null ? responseHandlerClass
				                                             : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"));

				ClassArray[2] = enumeratedFactoryOperationsClass != null ? enumeratedFactoryOperationsClass
				                                                         : (enumeratedFactoryOperationsClass = loadClass("com.gallerel.management.JMXRemote.EnumeratedFactoryOperations"));
        try {
				    declaredClass = enumeratedFactoryPOAClass != null ? enumeratedFactoryPOAClass
				                                                      : (enumeratedFactoryPOAClass = loadClass("com.gallerel.management.JMXRemote.EnumeratedFactoryPOA"));
            t.put ("create", declaredClass.getDeclaredMethod("_create_static", ClassArray));
				} catch (NoSuchMethodException ex) {
				    throw new org.omg.CORBA.BAD_OPERATION ();
				}
  }

  static Class loadClass(String name) {
    try { return Class.forName(name); }
    catch (java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }
}
