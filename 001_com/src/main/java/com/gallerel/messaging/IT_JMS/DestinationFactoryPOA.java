/*
 * Serves the destination factory as a CORBA servant. The ORB calls _invoke with an operation name
 * and a request stream, and _invoke looks that name up in a static map of reflected Method
 * objects. The matching _xxx_static method unmarshals the arguments, calls the subclass's
 * DestinationFactoryOperations implementation, and marshals either the result or a JMSException
 * reply. The map is filled once in the static initializer by _DestinationFactory_init_hash, which
 * resolves each dispatch method through the lazily cached Class fields. Subclasses supply the nine
 * operations, and _this narrows the activated servant to a DestinationFactory reference.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

public abstract class DestinationFactoryPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, DestinationFactoryOperations {

    // Maps operation names to their static dispatch methods
    private static java.util.HashMap _DestinationFactory_hashtable = null;

    static {
        // The map is created before it is filled, so a failure part-way leaves a non-null map
        // holding only the operations registered so far; requests for the rest then fail in
        // _invoke with BAD_OPERATION.
        try {
            _DestinationFactory_hashtable = new java.util.HashMap();
            _DestinationFactory_init_hash(_DestinationFactory_hashtable);
        } catch (Exception e) {
            // Only Exception subclasses are caught and printed here, such as the BAD_OPERATION
            // thrown when a dispatch method is not found. A NoClassDefFoundError from loadClass is
            // an Error, so it escapes the initializer and class initialization fails.
            e.printStackTrace();
        }
    }

    // Method to retrieve reference to the corresponding CORBA object
    public com.gallerel.messaging.IT_JMS.DestinationFactory _this() {
        // _this_object() yields the reference for this servant's activation, and
        // DestinationFactoryHelper narrows it to the typed interface.
        return DestinationFactoryHelper.narrow(_this_object());
    }

    // Method to retrieve reference to the corresponding CORBA object
    public com.gallerel.messaging.IT_JMS.DestinationFactory _this(org.omg.CORBA.ORB orb) {
        // The ORB argument associates the servant with that ORB before its reference is obtained
        // and narrowed.
        return DestinationFactoryHelper.narrow(_this_object(orb));
    }

    // Method to handle incoming client method invocations
    public org.omg.CORBA.portable.OutputStream _invoke(
            String method,
            org.omg.CORBA.portable.InputStream input,
            org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.portable.OutputStream out = null;
        // The argument array must match the Class[] signature registered in
        // _DestinationFactory_init_hash: request stream, reply handler, then the servant itself as
        // the DestinationFactoryOperations target.
        Object[] params = new java.lang.Object[3];
        params[0] = input;
        params[1] = handler;
        params[2] = this;

        // The key is the exact, case-sensitive operation name as listed in operation_Names.
        java.lang.reflect.Method m = (java.lang.reflect.Method) _DestinationFactory_hashtable.get(method);

        // Unknown names, including any whose registration failed during class initialization, are
        // reported to the client as BAD_OPERATION.
        if (m == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            // The dispatch methods are static, so the receiver passed here is ignored and the
            // servant reaches them only through params[2].
            out = (org.omg.CORBA.portable.OutputStream) m.invoke(this, params);
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // The exception thrown inside the dispatch method is unwrapped and rethrown so that
            // CORBA system exceptions reach the ORB as they are. A JMSException does not arrive
            // here, because every dispatch method below turns it into an exception reply.
            throw (java.lang.RuntimeException) ite.getTargetException();
        } catch (java.lang.IllegalAccessException iae) {
            // Access failures are mapped to the same BAD_OPERATION as an unknown name.
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return out;
    }

    /**
     * These hold Class objects resolved by loadClass and reuse them across the repeated lookups in
     * _DestinationFactory_init_hash. They have no initializer, so being declared after the static
     * block does not reset the values that block assigned.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class operationsClass;
    static Class poaClass;

    // Methods for CORBA operation getDestinationNum
    public static org.omg.CORBA.portable.OutputStream _getDestinationNum_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        // Arguments are read in the order the client marshalled them; here the only argument is a
        // wide string naming the destination.
        org.omg.CORBA.portable.OutputStream out = null;
        try {

            String info = in.read_wstring();
            // A JMSException from the implementation is caught below and becomes an exception
            // reply; other runtime exceptions propagate out through _invoke.
            long _result = obj.getDestinationNum(info);

            // The reply is created only after the call succeeds, so a failed call never starts a
            // normal reply.
            out = rh.createReply();
            // The long result uses JavaLongHelper's encoding, the same one EnvelopMemberHelper
            // uses for consumerNum.
            JavaLongHelper.write(out, _result);

        } catch (JMSException exception) {
            // Exception replies carry the JMSException marshalled by JMSExceptionHelper in place
            // of any result.
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Methods for CORBA operation getDestinationProps
    public static org.omg.CORBA.portable.OutputStream _getDestinationProps_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        org.omg.CORBA.portable.OutputStream out = null;
        try {

            String info = in.read_wstring();
            JProperty[] _result = obj.getDestinationProps(info);

            out = rh.createReply();
            // The property array is written with JPropertiesHelper, the same helper
            // setDestinationProps and createDestination use to read one.
            JPropertiesHelper.write(out, _result);

        } catch (JMSException exception) {
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Methods for CORBA operation setDestinationProps
    public static org.omg.CORBA.portable.OutputStream _setDestinationProps_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        org.omg.CORBA.portable.OutputStream out = null;
        try {

            String info = in.read_wstring();
            // The properties follow the wide-string name in the request, so these two reads must
            // stay in this order.
            JProperty[] props = JPropertiesHelper.read(in);
            obj.setDestinationProps(info, props);

            // A void operation sends a reply with an empty body, which still tells the client the
            // update completed without a JMSException.
            out = rh.createReply();
        } catch (JMSException exception) {
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Methods for CORBA operation getTopics
    public static org.omg.CORBA.portable.OutputStream _getTopics_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        org.omg.CORBA.portable.OutputStream out = null;
        try {

            // getTopics takes no arguments, so nothing is read from the request stream.
            String[] _result = obj.getTopics();

            out = rh.createReply();
            // Topic names go out as a string sequence via StringSeqHelper.
            StringSeqHelper.write(out, _result);

        } catch (JMSException exception) {
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Methods for CORBA operation getQueues
    public static org.omg.CORBA.portable.OutputStream _getQueues_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        org.omg.CORBA.portable.OutputStream out = null;
        try {

            // This has the same shape as getTopics, but lists queue names.
            String[] _result = obj.getQueues();

            out = rh.createReply();
            StringSeqHelper.write(out, _result);

        } catch (JMSException exception) {
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Methods for CORBA operation createDestination
    public static org.omg.CORBA.portable.OutputStream _createDestination_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        org.omg.CORBA.portable.OutputStream out = null;
        try {

            String info = in.read_wstring();
            JProperty[] props = JPropertiesHelper.read(in);
            byte[] _result = obj.createDestination(info, props);

            out = rh.createReply();
            // IdentityHelper writes the bytes as an unsigned-long length followed by the octets;
            // for example, a 4-byte result becomes the length 4 then 4 octets.
            IdentityHelper.write(out, _result);

        } catch (JMSException exception) {
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Methods for CORBA operation deleteDestination
    public static org.omg.CORBA.portable.OutputStream _deleteDestination_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        org.omg.CORBA.portable.OutputStream out = null;
        try {

            String info = in.read_wstring();
            // deleteDestination carries only the destination name and returns no value.
            obj.deleteDestination(info);
            out = rh.createReply();
        } catch (JMSException exception) {
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Methods for CORBA operation createTempDestination
    public static org.omg.CORBA.portable.OutputStream _createTempDestination_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        org.omg.CORBA.portable.OutputStream out = null;
        try {

            // createTempDestination takes no arguments and returns the temporary destination's
            // name.
            String _result = obj.createTempDestination();

            out = rh.createReply();
            // The name is written as a wide string, the same form deleteTempDestination reads as
            // its argument.
            out.write_wstring(_result);

        } catch (JMSException exception) {
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Methods for CORBA operation deleteTempDestination
    public static org.omg.CORBA.portable.OutputStream _deleteTempDestination_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            DestinationFactoryOperations obj) {

        org.omg.CORBA.portable.OutputStream out = null;
        try {

            String info = in.read_wstring();
            obj.deleteTempDestination(info);
            out = rh.createReply();
        } catch (JMSException exception) {
            out = rh.createExceptionReply();
            JMSExceptionHelper.write(out, exception);
        }
        return out;
    }

    // Operation for getting all the name of interfaces implemented by this servant
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] dummy) {
        // Both arguments are ignored and one repository id is reported, which the servant's
        // default _is_a uses when answering type queries.
        String[] all_interfaces = {"IDL:iona.com/IT_JMS/DestinationFactory:1.0"};
        return all_interfaces;
    }

    /**
     * This is called from the static initializer. Each entry maps a name in operation_Names to the
     * method _<name>_static with the three-parameter signature below.
     */
    public static void _DestinationFactory_init_hash(java.util.HashMap hashtable) {
        // The index used in each put below must match the method looked up just before it; for
        // example, index 5 is createDestination, paired with _createDestination_static.
        String[] operation_Names = {
            "getDestinationNum",
            "getDestinationProps",
            "setDestinationProps",
            "getTopics",
            "getQueues",
            "createDestination",
            "deleteDestination",
            "createTempDestination",
            "deleteTempDestination"
        };

        Class[] Argument_in;

        // These parameter types must match every _xxx_static signature exactly, or
        // getDeclaredMethod throws NoSuchMethodException.
        Argument_in = new Class[3];

        Argument_in[0] = inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
        Argument_in[1] = responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
        // The third parameter is the operations interface, not this class, matching the declared
        // type of obj in the dispatch methods.
        Argument_in[2] = operationsClass == null ? (operationsClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryOperations")) : operationsClass;

        java.lang.reflect.Method mtemp = null;

        try {
            // getDeclaredMethod sees only methods declared in DestinationFactoryPOA itself. A
            // missing method raises BAD_OPERATION, which stops registration of every later
            // operation in this list.
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_getDestinationNum_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[0], mtemp);
        try {
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_getDestinationProps_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[1], mtemp);
        try {
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_setDestinationProps_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[2], mtemp);
        try {
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_getTopics_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[3], mtemp);
        try {
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_getQueues_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[4], mtemp);
        try {
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_createDestination_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[5], mtemp);
        try {
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_deleteDestination_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[6], mtemp);
        try {
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_createTempDestination_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[7], mtemp);
        try {
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.DestinationFactoryPOA")) : poaClass).getDeclaredMethod("_deleteTempDestination_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[8], mtemp);

    }

    /**
     * Resolves a class by name with Class.forName, which also initializes the class.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error rather than a checked exception, so it is not
            // caught by the static initializer's catch of Exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}  // End Class DestinationFactoryPOA
