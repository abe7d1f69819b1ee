/*
 * Server-side CORBA skeleton for the MBean interface. It is a POA servant that receives requests
 * by operation name and answers them through the MBeanOperations methods its subclass supplies.
 * When the class loads, a static table maps each wire operation name to one of the static dispatch
 * methods below. _invoke looks the name up and calls that method reflectively with the request
 * stream, the response handler and this servant. Each dispatch method reads its arguments from the
 * stream in wire order and calls the operation, then builds either a normal reply with the result
 * or an exception reply carrying a ManagementException.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

/**
 * Abstract because the MBeanOperations methods are left to subclasses such as MBeanPOATie.
 * Implementing InvokeHandler lets the ORB route every incoming request on this servant to _invoke.
 */
abstract public class MBeanPOA extends org.omg.PortableServer.Servant
        implements com.gallerel.management.JMXRemote.MBeanOperations, org.omg.CORBA.portable.InvokeHandler
{

    // Maps operation names to the static dispatch methods used by _invoke
    private static java.util.HashMap _MBean_hashtable = new java.util.HashMap();
    /**
     * Fills the table once, when the class is initialised, so every servant instance shares one
     * lookup table. A BAD_OPERATION from a missing method is caught and printed here, and loading
     * continues. That name and all later names stay unmapped, so their requests fail in _invoke
     * with BAD_OPERATION. A NoClassDefFoundError from loadClass is an Error, not an Exception, so
     * it escapes this catch and class initialisation fails.
     */
    static
    {
        try
        {
            _MBean_init_hash(_MBean_hashtable);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Gets the object reference for this servant from the POA machinery, then has the helper
     * narrow the generic reference to the typed MBean interface.
     */
    public com.gallerel.management.JMXRemote.MBean _this()
    {
        return com.gallerel.management.JMXRemote.MBeanHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), except that the reference is obtained through the given ORB.
     */
    public com.gallerel.management.JMXRemote.MBean _this(org.omg.CORBA.ORB orb)
    {
        return com.gallerel.management.JMXRemote.MBeanHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String $method, org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh)
    {
        // The argument order must match paramTypes in _MBean_init_hash: request stream, response
        // handler, then this servant as the MBeanOperations target. Passing this is what makes the
        // static method call the subclass's implementation.
        Object[] args = new Object[] {in,$rh,this};
        // $method is the operation name from the request. Attribute reads arrive with a _get_
        // prefix, so reading domain looks up _get_domain.
        Method m = (Method)_MBean_hashtable.get($method);
        // Names missing from the table are rejected as a CORBA system exception before any
        // reflection takes place.
        if(m == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        Object returnvalue = null;
        try {
            // The dispatch methods are static, so Method.invoke ignores the receiver and the real
            // target travels in args.
            returnvalue = m.invoke((org.omg.PortableServer.Servant)this,args);
        } catch(java.lang.reflect.InvocationTargetException e) {
            // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged so the
            // ORB can report them to the client as they are.
            if(e.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException)e.getTargetException();
            } else {
                // Any other throwable, including an Error, becomes a RuntimeException whose
                // message is the full stack trace text of the original.
                StringWriter s = new StringWriter();
                PrintWriter p = new PrintWriter(s);
                e.getTargetException().printStackTrace(p);
                throw new RuntimeException(s.toString());
            }
        } catch (java.lang.IllegalAccessException e) {
            // Reached only if reflective access is refused; the client sees it the same way as an
            // unknown operation.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        // The dispatch method's reply stream, already holding the result or the exception, is
        // returned for the ORB to send.
        return (org.omg.CORBA.portable.OutputStream)returnvalue;
    }

    /**
     * Class objects for the dispatch signature and for this class. _MBean_init_hash fills each one
     * lazily through loadClass on first use, and every later lookup reuses it.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class mBeanOperationsClass;
    static Class mBeanPOAClass;
    /**
     * Handles reads of the class_name attribute. Nothing is read from in; the value goes into a
     * normal reply as a string. No exception reply is built because the attribute read declares no
     * ManagementException. The domain and identity handlers below follow the same shape.
     */
    public static org.omg.CORBA.portable.OutputStream __get_class_name_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        String result = target.class_name();
        // createReply must come before any writing; it starts a normal reply, and the result is
        // then marshalled into it.
        out = $rh.createReply();
        out.write_string(result);
        return out;
    }
    public static org.omg.CORBA.portable.OutputStream __get_domain_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        String result = target.domain();
        out = $rh.createReply();
        out.write_string(result);
        return out;
    }
    public static org.omg.CORBA.portable.OutputStream __get_identity_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        String result = target.identity();
        out = $rh.createReply();
        out.write_string(result);
        return out;
    }
    /**
     * Handles destroy. A successful call answers with an empty normal reply; a ManagementException
     * is sent back as an exception reply instead, so the client receives it as a user exception.
     */
    public static org.omg.CORBA.portable.OutputStream _destroy_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            target.destroy();
            out = $rh.createReply();
        }
        catch(com.gallerel.management.JMXRemote.ManagementException ex)
        {
            // createExceptionReply marks the reply as a user exception. The helper then writes the
            // repository ID followed by the exception's fields, which is the layout
            // ManagementExceptionHelper.read consumes.
            out = $rh.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    }
    /**
     * Handles the wire operation equals, which maps to the Java method _equals on the target. The
     * other MBean reference is unmarshalled from the request before the call, and the boolean
     * result is written into the reply.
     */
    public static org.omg.CORBA.portable.OutputStream __equals_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            com.gallerel.management.JMXRemote.MBean mbean = com.gallerel.management.JMXRemote.MBeanHelper.read(in);
            boolean result = target._equals(mbean);
            out = $rh.createReply();
            out.write_boolean(result);
        }
        catch(com.gallerel.management.JMXRemote.ManagementException ex)
        {
            out = $rh.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    }
    /**
     * Attribute read that returns an object reference, which NotificationBroadcasterHelper
     * marshals into the reply. The listener and filter handlers below follow the same shape, each
     * with its own helper.
     */
    public static org.omg.CORBA.portable.OutputStream __get_broadcaster_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        com.gallerel.management.JMXRemote.NotificationBroadcaster result = target.broadcaster();
        out = $rh.createReply();
        com.gallerel.management.JMXRemote.NotificationBroadcasterHelper.write(out,result);
        return out;
    }
    public static org.omg.CORBA.portable.OutputStream __get_listener_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        com.gallerel.management.JMXRemote.NotificationListener result = target.listener();
        out = $rh.createReply();
        com.gallerel.management.JMXRemote.NotificationListenerHelper.write(out,result);
        return out;
    }
    public static org.omg.CORBA.portable.OutputStream __get_filter_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        com.gallerel.management.JMXRemote.NotificationFilter result = target.filter();
        out = $rh.createReply();
        com.gallerel.management.JMXRemote.NotificationFilterHelper.write(out,result);
        return out;
    }
    /**
     * Handles get_XML_description. The result string is written through XMLstringHelper rather
     * than plain write_string.
     */
    public static org.omg.CORBA.portable.OutputStream _get_XML_description_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            String result = target.get_XML_description();
            out = $rh.createReply();
            com.gallerel.management.JMXRemote.XMLstringHelper.write(out,result);
        }
        catch(com.gallerel.management.JMXRemote.ManagementException ex)
        {
            out = $rh.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    }
    /**
     * Attribute read of a string array; seq_stringHelper writes the whole sequence into the reply.
     */
    public static org.omg.CORBA.portable.OutputStream __get_attribute_list_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        String result[] = target.attribute_list();
        out = $rh.createReply();
        com.gallerel.management.JMXRemote.seq_stringHelper.write(out,result);
        return out;
    }
    /**
     * Attribute read of name/value entries, written as one list by NAVListHelper.
     */
    public static org.omg.CORBA.portable.OutputStream __get_managed_attributes_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        NameAttrValue result[] = target.managed_attributes();
        out = $rh.createReply();
        NAVListHelper.write(out,result);
        return out;
    }
    /**
     * Reads the attribute name, then writes back the AttributeType the target returns for it. A
     * ManagementException from the lookup becomes an exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _get_managed_attribute_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            String name = in.read_string();
            AttributeType result = target.get_managed_attribute(name);
            out = $rh.createReply();
            AttributeTypeHelper.write(out,result);
        }
        catch(com.gallerel.management.JMXRemote.ManagementException ex)
        {
            out = $rh.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    }
    /**
     * Arguments are read in wire order, the name first and then the value. The normal reply has no
     * body because the operation returns nothing.
     */
    public static org.omg.CORBA.portable.OutputStream _set_managed_attribute_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            String name = in.read_string();
            AttributeType attribute = AttributeTypeHelper.read(in);
            target.set_managed_attribute(name,attribute);
            out = $rh.createReply();
        }
        catch(com.gallerel.management.JMXRemote.ManagementException ex)
        {
            out = $rh.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    }
    /**
     * Reads an attribute name and answers with that attribute's properties as a name/value list.
     */
    public static org.omg.CORBA.portable.OutputStream _get_attribute_properties_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            String name = in.read_string();
            NameAttrValue result[] = target.get_attribute_properties(name);
            out = $rh.createReply();
            NAVListHelper.write(out,result);
        }
        catch(com.gallerel.management.JMXRemote.ManagementException ex)
        {
            out = $rh.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    }
    /**
     * Handles invoke_method, which has an out parameter. The reply carries the return value first
     * and the out list second, because CORBA marshals a return value ahead of out parameters.
     * Changing this order would misalign the reply for the caller.
     */
    public static org.omg.CORBA.portable.OutputStream _invoke_method_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            String method_name = in.read_string();
            NameAttrValue parameters[] = NAVListHelper.read(in);
            // The holder stands in for the IDL out parameter. Whatever the target leaves in value
            // is what gets marshalled after the return value.
            NAVListHolder return_attributes = new NAVListHolder();
            AttributeType result = target.invoke_method(method_name,parameters,return_attributes);
            out = $rh.createReply();
            AttributeTypeHelper.write(out,result);
            NAVListHelper.write(out,return_attributes.value);
        }
        catch(com.gallerel.management.JMXRemote.ManagementException ex)
        {
            out = $rh.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    }
    /**
     * Reads an interface name and answers with a generic object reference via write_Object, so any
     * CORBA object type can be returned.
     */
    public static org.omg.CORBA.portable.OutputStream _get_named_interface_static(org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler $rh, com.gallerel.management.JMXRemote.MBeanOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            String name = in.read_string();
            org.omg.CORBA.Object result = target.get_named_interface(name);
            out = $rh.createReply();
            out.write_Object(result);
        }
        catch(com.gallerel.management.JMXRemote.ManagementException ex)
        {
            out = $rh.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    }

    // Type-specific CORBA::Object operations
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // The POA consults this for type queries. The servant reports exactly one repository ID,
        // whatever POA or object ID is passed in.
        return new String[] {
            "IDL:com.sun.javax.management/JMXRemote/MBean:1.0"};
    }

    /**
     * Fills the given map with entries from operation name to static Method; the static
     * initialiser calls it. Keys are the names clients put on the wire: attribute reads carry a
     * _get_ prefix and operations use their IDL name. Every lookup goes through getDeclaredMethod
     * with paramTypes, so each dispatch method must keep exactly the (InputStream,
     * ResponseHandler, MBeanOperations) signature. A missing or renamed method raises
     * BAD_OPERATION and stops the fill at that entry.
     */
    public static void _MBean_init_hash(java.util.HashMap m_hash) {
        // Built once and shared by every lookup below. Each class is loaded on first use and
        // cached in its static field.
        Class[] paramTypes = new Class[] {
                (inputStreamClass == null ? inputStreamClass 
                        = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass)
                ,(responseHandlerClass == null ? responseHandlerClass 
                        = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass)
                ,(mBeanOperationsClass == null ? mBeanOperationsClass 
                        = loadClass("com.gallerel.management.JMXRemote.MBeanOperations") : mBeanOperationsClass)
                };
        try { 
            // Loads this class by name once and caches it in mBeanPOAClass; the remaining entries
            // reuse the cached value.
            m_hash.put("_get_class_name",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__get_class_name_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("_get_domain",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__get_domain_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("_get_identity",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__get_identity_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("destroy",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("_destroy_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            // The wire name equals maps to __equals_static, which calls _equals on the target.
            m_hash.put("equals",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__equals_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("_get_broadcaster",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__get_broadcaster_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("_get_listener",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__get_listener_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("_get_filter",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__get_filter_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("get_XML_description",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("_get_XML_description_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("_get_attribute_list",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__get_attribute_list_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("_get_managed_attributes",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("__get_managed_attributes_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("get_managed_attribute",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("_get_managed_attribute_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("set_managed_attribute",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("_set_managed_attribute_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("get_attribute_properties",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("_get_attribute_properties_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("invoke_method",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("_invoke_method_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try { 
            m_hash.put("get_named_interface",((mBeanPOAClass == null ? mBeanPOAClass 
                    = loadClass("com.gallerel.management.JMXRemote.MBeanPOA") : mBeanPOAClass)
                    ).getDeclaredMethod("_get_named_interface_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Resolves a class by name with Class.forName. A ClassNotFoundException is turned into
     * NoClassDefFoundError, an unchecked Error that the static initialiser's catch does not
     * intercept.
     */
    static Class loadClass(String className) {
        try { return Class.forName(className); }
        catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
