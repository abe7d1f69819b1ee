/*
 * Client-side proxy for the registry interface. Each of the five operations either marshals its
 * arguments into a request and decodes the reply, or, for a colocated reference, calls the servant
 * in the same process directly. Every operation runs the same loop, which picks the path with
 * _is_local() and starts over when the ORB asks for remarshalling or gives no local servant. User
 * exceptions in a reply are turned back into EntryAlreadyExists or EntryNotFound through their
 * helpers, and any other repository id becomes CORBA UNKNOWN. The operations interface used for
 * local dispatch is loaded once, during static initialization.
 */
package com.gallerel.corba.IT_NamedKey;

public class _NamedKeyRegistryStub extends org.omg.CORBA.portable.ObjectImpl 
                                   implements NamedKeyRegistry
{

    /**
     * opsClassCache is declared further down without an initializer, so it is still null when this
     * runs. The class is therefore found by name through loadClass and stored in the cache, and a
     * missing class surfaces as NoClassDefFoundError.
     */
    public static final Class _opsClass = 
        _NamedKeyRegistryStub.opsClassCache == null ? 
            (_NamedKeyRegistryStub.opsClassCache = 
                loadClass("com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations")) : 
                _NamedKeyRegistryStub.opsClassCache;
                  
    /**
     * Repository ids that _ids() reports; the array holds the single interface id and lists no
     * base interfaces.
     */
    public static final String[] _interfaces = new String[] 
                  { 
                  "IDL:IT_NamedKey/NamedKeyRegistry:1.0" 
                  };
    
    
    
    /**
     * Sends name and obj to add_text_key. A reply carrying the EntryAlreadyExists id is rethrown
     * as that exception, with its name read from the reply.
     */
    public void add_text_key(java.lang.String name, org.omg.CORBA.Object obj) 
        throws com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists
    {
        // retried until the request goes through without remarshalling or a local servant is available
        do
        {
            // A reference that is not colocated goes over the wire, while the else branch calls
            // the servant without any marshalling.
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // true asks for a response, so _invoke returns the reply stream. The arguments
                    // are written in the operation's parameter order, name before obj.
                    org.omg.CORBA.portable.OutputStream _output = _request("add_text_key", true);
                    _output.write_string(name);
                    _output.write_Object(obj);
                    _input = _invoke(_output);
                    // The operation returns nothing, so reaching this line means success, and the
                    // finally block still releases the reply.
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException _e)
                {
                    // The reply's repository id chooses the outcome. For example,
                    // IDL:IT_NamedKey/NamedKeyRegistry/EntryAlreadyExists:1.0 equals
                    // EntryAlreadyExistsHelper.id() and is decoded into a typed exception, while
                    // any other id is wrapped in UNKNOWN with that id appended.
                    java.lang.String _id = _e.getId();
                    if (_id.equals(com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExistsHelper.id()))
                    {
                        throw com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExistsHelper.read(_e.getInputStream());
                    }
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _e)
                {
                    // The ORB asks for the request to be built and sent again. continue restarts
                    // the loop, which also checks _is_local() again.
                    continue;
                }         
                finally
                {
                    // This runs on every exit from the try, including the typed throw and the
                    // remarshal continue, so the ORB gets back any reply stream it handed out.
                    _releaseReply(_input);
                }
        }
        else
        {
            // Asks the ORB for the colocated servant, naming the operations interface as the
            // expected type. A null result means no servant is available, so the loop starts over
            // and tests _is_local() again.
            org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("add_text_key", _opsClass);
            if (_servantObj == null)
                continue;
            NamedKeyRegistryOperations pt = (NamedKeyRegistryOperations) _servantObj.servant;
            try
            {
                // Exceptions thrown by the servant, EntryAlreadyExists among them, reach the
                // caller directly, and the finally block still pairs preinvoke with postinvoke.
                pt.add_text_key(name, obj); 
            }
            finally
            {
                _servant_postinvoke(_servantObj);
            }
            return;
        }
        }
        while (true);
    }

    /**
     * Sends name to remove_text_key using the same loop as add_text_key. EntryNotFound is the only
     * user exception it recognizes in a reply.
     */
    public void remove_text_key(java.lang.String name) 
        throws com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound
    {
        do
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("remove_text_key", true);
                    _output.write_string(name);
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException _e)
                {
                    java.lang.String _id = _e.getId();
                    // A matching id is decoded through EntryNotFoundHelper.read, which skips the
                    // id at the head of the stream and fills name.
                    if (_id.equals(com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFoundHelper.id()))
                    {
                        throw com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFoundHelper.read(_e.getInputStream());
                    }
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _e)
                {
                    continue;
                }         
                finally
                {
                    _releaseReply(_input);
                }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("remove_text_key", _opsClass);
            if (_servantObj == null)
                continue;
            NamedKeyRegistryOperations pt = (NamedKeyRegistryOperations) _servantObj.servant;
            try
            {
                // An EntryNotFound from the local servant propagates as is, with no lookup by
                // repository id.
                pt.remove_text_key(name); 
            }
            finally
            {
                _servant_postinvoke(_servantObj);
            }
            return;
        }
        }
        while (true);
    }

    /**
     * Looks up the object reference for a text key. The operation declares no user exceptions, so
     * every ApplicationException becomes UNKNOWN with its id appended.
     */
    public org.omg.CORBA.Object find_text_key(java.lang.String name) 
    {
        do
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("find_text_key", true);
                    _output.write_string(name);
                    _input = _invoke(_output);
                    // The reference is read from the reply before finally releases the stream, so
                    // the returned object does not depend on the stream afterwards.
                    return _input.read_Object();
                }
                catch (org.omg.CORBA.portable.ApplicationException _e)
                {
                    java.lang.String _id = _e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _e)
                {
                    continue;
                }         
                finally
                {
                    _releaseReply(_input);
                }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("find_text_key", _opsClass);
            if (_servantObj == null)
                continue;
            NamedKeyRegistryOperations pt = (NamedKeyRegistryOperations) _servantObj.servant;
            try
            {
                // On the local path the servant's return value is passed straight back, with no
                // marshalling in between.
                org.omg.CORBA.Object result = pt.find_text_key(name); 
                return result;
            }
            finally
            {
                _servant_postinvoke(_servantObj);
            }
        }
        }
        while (true);
    }

    /**
     * Counterpart of find_text_key whose key is a byte array. OctetSeqHelper writes the array as a
     * CORBA octet sequence, and the reply is read as an object reference.
     */
    public org.omg.CORBA.Object find_octets_key(byte[] name) 
    {
        do
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("find_octets_key", true);
                    org.omg.CORBA.OctetSeqHelper.write( _output, name);
                    _input = _invoke(_output);
                    return _input.read_Object();
                }
                catch (org.omg.CORBA.portable.ApplicationException _e)
                {
                    java.lang.String _id = _e.getId();
                    // No user exceptions are declared here either, so any reported id is mapped to
                    // UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _e)
                {
                    continue;
                }         
                finally
                {
                    _releaseReply(_input);
                }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("find_octets_key", _opsClass);
            if (_servantObj == null)
                continue;
            NamedKeyRegistryOperations pt = (NamedKeyRegistryOperations) _servantObj.servant;
            try
            {
                org.omg.CORBA.Object result = pt.find_octets_key(name); 
                return result;
            }
            finally
            {
                _servant_postinvoke(_servantObj);
            }
        }
        }
        while (true);
    }

    /**
     * Takes no arguments, so the request holds only the operation name. The reply is decoded into
     * a String array by NamedKeyListHelper.read.
     */
    public java.lang.String[] list_text_keys() 
    {
        do
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("list_text_keys", true);
                    _input = _invoke(_output);
                    return com.gallerel.corba.IT_NamedKey.NamedKeyListHelper.read(_input);
                }
                catch (org.omg.CORBA.portable.ApplicationException _e)
                {
                    java.lang.String _id = _e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _e)
                {
                    continue;
                }         
                finally
                {
                    _releaseReply(_input);
                }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _servantObj = _servant_preinvoke("list_text_keys", _opsClass);
            if (_servantObj == null)
                continue;
            NamedKeyRegistryOperations pt = (NamedKeyRegistryOperations) _servantObj.servant;
            try
            {
                // Locally, the array the servant returns goes to the caller as it is, without
                // passing through NamedKeyListHelper.
                java.lang.String[] result = pt.list_text_keys(); 
                return result;
            }
            finally
            {
                _servant_postinvoke(_servantObj);
            }
        }
        }
        while (true);
    }

    /**
     * Overrides ObjectImpl._ids so the ORB sees this interface's repository id, returning the
     * shared _interfaces array.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Holds the operations class once the _opsClass initializer has loaded it during class
     * initialization.
     */
    static java.lang.Class opsClassCache;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping its message.
     * This lets loadClass be called from a static field initializer, which cannot throw checked
     * exceptions.
     */
    static java.lang.Class 
    loadClass(String name)
    {
        try
        {
            return java.lang.Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
   
}
