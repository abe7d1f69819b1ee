/*
 * Turns naming references into this client's queue, topic and connection factory objects, and
 * holds the ORB and ORBFacade shared by the naming code. All state is static: getORB builds one
 * facade for the process, and getORB(env, ctx) may first adopt an ORB from the environment or from
 * a Sun CosNaming context. toBytes and toReference convert a Reference to and from serialized
 * bytes, reading only the classes a Reference is made of. getObjectInstanceInt serves both JNDI
 * and Ctx lookups, mapping the Reference class name and address entries to a new object and
 * logging failures as null.
 */
package com.gallerel.jms.naming;

import com.gallerel.jms.Constants;
import com.gallerel.jms.api.ITQueue;
import com.gallerel.jms.api.ITQueueConnectionFactory;
import com.gallerel.jms.api.ITTopic;
import com.gallerel.jms.api.ITTopicConnectionFactory;
import com.gallerel.jms.api.ITXAQueueConnectionFactory;
import com.gallerel.jms.api.ITXATopicConnectionFactory;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * javax.naming.spi.ObjectFactory
 */

public class ObjectFactory implements javax.naming.spi.ObjectFactory, Constants
{

    ///////////////////////////////////////////////////////////////////////////
    // Static data


    private static ORB _orb = null;
    /**
     * Shared process-wide. It is set by getORB or replaced by setORBFacade, and key_to_object and
     * getLocalObjectInstance read it right after calling getORB.
     */
    private static ORBFacade _orbFacade = null;
    /**
     * Class name of the JDK's CosNaming context. Contexts are matched by this exact name, so
     * subclasses do not match.
     */
    public static final String _sunCtx = "com.sun.jndi.cosnaming.CNCtx";

    // Admin object names
    private static final String CONNECTION_FACTORY = "connectionFactory";

    /**
     * Creates the facade only once; later environments are ignored. A failed creation leaves the
     * facade null so the next call retries.
     */
    public static synchronized ORB getORB(Hashtable env) {

        if (_orbFacade == null) {

            Properties props = null;

            // Only a Properties environment is passed on. A plain Hashtable fails the cast, so the
            // facade is built with no properties; a null env casts to null.
            try {
                props = (Properties)env;
            } catch (Exception e) {
                props = null;
            }

            try {
                _orbFacade = new ORBFacade(null, (String[])null, null,
                                           props, false, false);
                // An ORB adopted earlier by getORB(env, ctx) is kept instead of the facade's own.
                if (_orb == null) {
                    _orb = _orbFacade.orb();
                }
            }
            catch (Exception err) {
            }
        }
        return _orb;
    }



    /**
     * Prefers an ORB given under the java.naming.corba.orb environment key, then one taken from a
     * Sun CosNaming context. Either is adopted only while no ORB is held, so the first one found
     * stays for the process.
     */
    public static synchronized ORB getORB(Hashtable env, Context ctx) {

        if (_orb == null 
            && env != null 
            && env.get("java.naming.corba.orb") != null) {

            Object orb = env.get("java.naming.corba.orb");

            if (orb instanceof ORB) {
                _orb = (ORB)orb;
            }
               
        }

        if (_orb == null && ctx != null) {

            Object orb = getContextORB(ctx);

            if (orb instanceof ORB) {
                _orb = (ORB)orb;
            }
        }

        // When _orb was adopted above, this keeps it and still creates the facade if it is null.
        return getORB(env);
    }
    

    /**
     * Replaces both the facade and the ORB, overriding whatever getORB created or adopted.
     */
    public static synchronized void setORBFacade(ORBFacade fac) {

        _orbFacade = fac;
        _orb = _orbFacade.orb();
    }



    public static synchronized ORBFacade getORBFacade() {
        
        return _orbFacade;
    }



    /**
     * A non-Referenceable object or a serialization failure gives an empty array, which
     * toReference maps back to null.
     */
    public static byte[] toBytes(Object ref) {

        try {
            Referenceable rableRef = (Referenceable)ref;
            Reference tmp = rableRef.getReference();
            
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(tmp);
            oos.flush();
            return bos.toByteArray();
        }
        catch (Exception err) {
            return new byte[0];
        }
    }



    public static Reference toReference(byte[] bytes) {

        if (bytes.length == 0) {
            return null;
        }

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bis) {
                // Each class is resolved and then checked, so any class outside isReferenceClass
                // stops reading with InvalidClassException, which the catch below turns into null.
                protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                    Class cls = super.resolveClass(desc);
                    if (!isReferenceClass(cls)) {
                        throw new InvalidClassException(desc.getName(),
                                                        "not part of a naming reference");
                    }
                    return cls;
                }

                // Every proxy descriptor is refused, since a Reference holds no dynamic proxies.
                protected Class resolveProxyClass(String[] interfaces)
                    throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("proxy",
                                                    "not part of a naming reference");
                }
            };
            Object obj = ois.readObject();
            return (Reference)obj;
        }
        catch (Exception err) {
            return null;
        }
    }



    private static boolean isReferenceClass(Class cls) {
        // Covers what a serialized Reference holds: the Reference and its RefAddr entries, the
        // Vector of addresses with its Object[] element array, String fields and contents, and
        // byte[] contents of binary addresses.
        return Reference.class.isAssignableFrom(cls)
            || RefAddr.class.isAssignableFrom(cls)
            || cls == Vector.class
            || cls == Object[].class
            || cls == byte[].class
            || cls == String.class;
    }



    /**
     * Makes sure the facade is set up first, then maps the two known keys to the facade's broker
     * or server-context reference; any other key gives null.
     */
    public static org.omg.CORBA.Object key_to_object(Hashtable env, String key) {

        org.omg.CORBA.Object obj = null;
        getORB(env);

        if (ORBFacade.MESSAGE_BROKER_VAR.m_key.equals(key)) {
            obj = _orbFacade.message_broker_reference();
        }
        else if (ORBFacade.SERVER_CONTEXT_VAR.m_key.equals(key)) {
            obj = _orbFacade.server_context_reference();
        }

        return obj;
    }



    /**
     * The name connectionFactory gives a topic connection factory over iiop with an empty broker
     * name, using the user and password from the facade's msgsvc.user and msgsvc.password
     * properties. Any other name is taken as a topic name.
     */
    public static Object getLocalObjectInstance(String name, Hashtable env)
        throws Exception {

        getORB(env);

        // This is where we connect to the imbedded ORB so this routine uses it directly.
        if (name.equals(CONNECTION_FACTORY)) {
            String un = _orbFacade.properties().getProperty("msgsvc.user");
            String pw = _orbFacade.properties().getProperty("msgsvc.password");
            return new ITTopicConnectionFactory("iiop", "", un, pw);
        }
        else {
            return ITTopic.getTopic(name);
        }
    }


    /**
     * Ctx passes the server context's answer here. Empty or rejected bytes give a null Reference,
     * and getObjectInstanceInt answers that with null.
     */
    public static Object getObjectInstance(byte[] refBytes) {

        try {
            Object ref = toReference(refBytes);

            return getObjectInstanceInt(ref, null, null, null);
        }
        catch (Exception err) {

            return null;
        }
    }




    ///////////////////////////////////////////////////////////////////////////
    // ObjectFactory implementation



    public Object getObjectInstance(Object obj, 
                                    Name name,
                                    Context nameCtx, 
                                    Hashtable env) throws Exception {

        return getObjectInstanceInt(obj, name, nameCtx, env);
    }




    public static Object getObjectInstanceInt(Object obj, 
                                              Name name,
                                              Context ctx, 
                                              Hashtable env) throws Exception {

        // The ORB is set up before anything else, so the facade is there for the objects built
        // below and for logging.
        getORB(env, ctx);

        try {

            // An object of the same class as a Sun CosNaming context is handed back unchanged.
            if (requiresUnwrap(obj, ctx)) {
                return unwrap(obj);
            }
            else if (!(obj instanceof Reference)) {
                return null;
            }

            Reference ref = (Reference)obj;
            String classId = ref.getClassName();
            String version = null;

            // Only classes from this API package carry a version address, and only 1.0 is
            // accepted. A missing or different version ends in the catch below and gives null.
            if (classId.startsWith("com.gallerel.jms.api")) {
                 version = (String)ref.get("version").getContent();
                 if (!version.equals("1.0")) {
                // only support version 1.0
                     throw new Exception("reference version not supported");
                }
            }

            if (classId.equals("com.gallerel.jms.api.ITQueue")) {

                String queueName = (String)ref.get("queueName").getContent();
                return ITQueue.getQueue(queueName);

            } else if (classId.equals("com.gallerel.jms.api.ITTopic")) {

                String topicName = (String)ref.get("topicName").getContent();
                return ITTopic.getTopic(topicName);

            } 
            else if (classId.equals("com.gallerel.jms.api.ITQueueConnectionFactory")
                || classId.equals("com.gallerel.jms.api.ITTopicConnectionFactory")
                || classId.equals("com.gallerel.jms.api.ITXAQueueConnectionFactory")
                || classId.equals("com.gallerel.jms.api.ITXATopicConnectionFactory")) {

                // All four connection factory types read the same four address entries, and
                // clientId is passed as the broker name. A missing entry makes ref.get return
                // null, so getContent throws, and the failure is logged and gives null.
                String protocol = 
                    (String)ref.get("protocol").getContent();
                String userName =
                    (String)ref.get("username").getContent();
                String password =
                    (String)ref.get("password").getContent();
                String brokerName =
                    (String)ref.get("clientId").getContent();

                Object conn = 
                    classId.equals("com.gallerel.jms.api.ITQueueConnectionFactory") ?
                    new ITQueueConnectionFactory(protocol, 
                                                 brokerName, 
                                                 userName, 
                                                 password) : 
                    classId.equals("com.gallerel.jms.api.ITTopicConnectionFactory") ?
                    new ITTopicConnectionFactory(protocol, 
                                                 brokerName, 
                                                 userName, 
                                                 password) :
                    classId.equals("com.gallerel.jms.api.ITXAQueueConnectionFactory") ?
                    new ITXAQueueConnectionFactory(protocol, 
                                                   brokerName, 
                                                   userName, 
                                                   password) :
                    new ITXATopicConnectionFactory(protocol, 
                                                   brokerName, 
                                                   userName, 
                                                   password);
                return conn;
            }

            // A Reference of any other class name gives null.
            return null;


        }
        catch (Exception ex) {
            // The facade may be null when its creation failed, so logging is skipped then.
            if (_orbFacade != null) {
                _orbFacade.log_message(LoggingHelper.JNDI_FAILED_ID, 
                                LoggingHelper.ERROR, LoggingHelper.JNDI_FAILED_MSG, 
                                LoggingHelper.stack_trace(ex));
            }

            return null;
        }
    }





    public static boolean requiresUnwrap(Object obj, Context ctx) {

        boolean unwrap = false;

        if (ctx != null) {

            Class cls = obj.getClass();
            // Unwraps only when the object's class is exactly the context's class and that class
            // is the CosNaming one. A null ctx never unwraps.
            unwrap = (ctx.getClass() == cls) && isSunJndiCosContext(ctx);

        }

        return unwrap;
    }



    public static boolean isSunJndiCosContext(Context ctx) {
        return ctx.getClass().getName().equals(_sunCtx);    
    }



    public static org.omg.CORBA.ORB getContextORB(Context ctx) {

        org.omg.CORBA.ORB orb = null;

        if (isSunJndiCosContext(ctx)) {

            // obtain the ORB used by the Sun CosNaming client
            //

            try {

               Class cls = ctx.getClass();
               // Reads the context's _nc field by reflection and takes the ORB from that CORBA
               // stub. Any failure is logged when a facade exists and gives null, so the ORB then
               // comes from the facade.
               Field fld = cls.getDeclaredField("_nc");
               Object nc = fld.get(ctx);

               orb = ((ObjectImpl)nc)._orb();

            }
            catch (Exception err) {
                if (_orbFacade != null) {
                    _orbFacade.log_message(LoggingHelper.JNDI_FAILED_ID, 
                                    LoggingHelper.ERROR, LoggingHelper.JNDI_FAILED_MSG, 
                                    LoggingHelper.stack_trace(err));
                }
            }
        }

        return orb;
    }

    public static Object unwrap(Object obj) {

        try {

            Class cls = obj.getClass();
            Field fld = cls.getDeclaredField("_nc");
            fld.get(obj);

        }
        catch (Exception err) {
        }

        // the object itself is handed back whether or not the field is present
        return obj;
    }


}
