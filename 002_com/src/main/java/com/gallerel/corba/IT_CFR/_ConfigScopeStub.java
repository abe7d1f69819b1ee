/*
 * Acts as the client-side proxy for a remote configuration scope. Each method either marshals its
 * arguments into a CORBA request and unmarshals the reply, or calls a servant in the same ORB
 * directly through the ConfigScopeOperations interface. Every method runs the same loop: the
 * remote branch starts over on RemarshalException, rebuilds CFRException by matching its
 * repository ID and turns any other user exception into UNKNOWN. The local branch starts over
 * whenever _servant_preinvoke yields no servant. The static _opsClass is resolved once during
 * class initialisation and passed to every local call as the type the servant must have.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Extends ObjectImpl so the delegate attached to each instance handles request creation,
 * invocation and local-servant lookup; the stub keeps no per-instance state of its own.
 */
public class _ConfigScopeStub extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_CFR.ConfigScope
{

    /**
     * Leaves the delegate unset; one must be attached before any operation, because every method
     * works through ObjectImpl calls that need it.
     */
    public _ConfigScopeStub() {}
    
    /**
     * Runs during class initialisation while the cache field declared at the bottom still holds
     * null, so loadClass runs once and its result lands in both fields; if the operations class
     * cannot be found, the stub class itself fails to initialise with NoClassDefFoundError.
     */
    public static final Class _opsClass = (_ConfigScopeStub.configScopeOperationsClass == null ? (_ConfigScopeStub.configScopeOperationsClass = _ConfigScopeStub.loadClass("com.gallerel.corba.IT_CFR.ConfigScopeOperations")) : _ConfigScopeStub.configScopeOperationsClass);
    
    /**
     * Fetches a child scope by compound name: remotely the name is encoded with CompoundNameHelper
     * and the reply is decoded as an object reference by ConfigScopeHelper.
     */
    public ConfigScope get_subscope(String name_components[])
        throws com.gallerel.corba.IT_CFR.CFRException
    {
        // Loops only to retry: a RemarshalException on the remote path, or a null servant on the
        // local path, falls through to another pass.
        do
        {
            // Asks the delegate whether the target lives in this ORB; the answer is asked again on
            // every pass, so a retry may switch paths.
            if(!_is_local())
            {
                String _opName = "get_subscope";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // Passing true requests a reply, which is needed to carry back the scope
                    // reference or a CFRException.
                    OutputStream _os = _request(_opName, true);
                    CompoundNameHelper.write(_os, name_components);
                    try
                    {
                        // _is is kept outside the inner try so the finally block can release it;
                        // it stays null if _invoke throws.
                        _is = _invoke(_os);
                        return ConfigScopeHelper.read(_is);
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        // CFRException is this operation's only declared user exception, so a
                        // matching repository ID is decoded from the exception's stream and
                        // rethrown, while any other ID becomes a CORBA UNKNOWN system exception
                        // that carries the ID in its message.
                        if(_exName.equals(CFRExceptionHelper.id()))
                            throw CFRExceptionHelper.read(_exception.getInputStream());
                        else
                            throw new UNKNOWN("Unexpected User Exception;" + _exName);
                    }
                    // Reached only after a RemarshalException, whose empty handler lets control
                    // fall through here to build a fresh request.
                    continue;
                }
                finally
                {
                    // Runs on every exit from the remote branch, including returns and thrown
                    // exceptions, so the reply stream is always handed back to the delegate.
                    _releaseReply(_is);
                }
            } 
                // The delegate supplies the co-located servant only if it matches _opsClass; a
                // null result skips this block and sends control round the loop again.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_subscope", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    return _self.get_subscope(name_components);
                    } finally {
                         // Every successful preinvoke must be matched by a postinvoke, so it sits
                         // in finally to run even when the servant throws CFRException.
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    /**
     * Same request pattern as get_subscope under the operation name create_subscope; it returns
     * whatever ConfigScope reference the target sends back.
     */
    public ConfigScope create_subscope(String name_components[])
        throws com.gallerel.corba.IT_CFR.CFRException
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "create_subscope";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    CompoundNameHelper.write(_os, name_components);
                    try
                    {
                        _is = _invoke(_os);
                        return ConfigScopeHelper.read(_is);
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        if(_exName.equals(CFRExceptionHelper.id()))
                            throw CFRExceptionHelper.read(_exception.getInputStream());
                        else
                            throw new UNKNOWN("Unexpected User Exception;" + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_subscope", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    return _self.create_subscope(name_components);
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    /**
     * Void operation: the reply carries no result, yet a reply is still requested so that a
     * CFRException can come back to the caller.
     */
    public void destroy_subscope(String name_components[])
        throws com.gallerel.corba.IT_CFR.CFRException
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "destroy_subscope";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    CompoundNameHelper.write(_os, name_components);
                    try
                    {
                        _is = _invoke(_os);
                        // Returning inside the inner try still triggers the outer finally, so the
                        // reply is released before the method exits.
                        return;
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        if(_exName.equals(CFRExceptionHelper.id()))
                            throw CFRExceptionHelper.read(_exception.getInputStream());
                        else
                            throw new UNKNOWN("Unexpected User Exception;" + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy_subscope", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    // The explicit return after the void call stops the loop from repeating.
                    _self.destroy_subscope(name_components);
                    return;
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    /**
     * Resolves a compound name, optionally inside another scope given as a second compound name,
     * returns the found value as an Any and stores a boolean out-parameter into the is_list
     * holder.
     */
    public org.omg.CORBA.Any scope_lookup(String optional_scope[], String name_components[], org.omg.CORBA.BooleanHolder is_list)
        throws com.gallerel.corba.IT_CFR.CFRException
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "scope_lookup";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    // The two names are written in parameter order, optional_scope first;
                    // reversing them would swap their meaning on the receiving side.
                    CompoundNameHelper.write(_os, optional_scope);
                    CompoundNameHelper.write(_os, name_components);
                    try
                    {
                        _is = _invoke(_os);
                        // In the reply the return value comes before out parameters, so the Any
                        // must be read first and the boolean for is_list second; swapping the
                        // reads would misparse the stream.
                        Any _result = CFRObjectHelper.read(_is);
                        is_list.value = _is.read_boolean();
                        return _result;
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        if(_exName.equals(CFRExceptionHelper.id()))
                            throw CFRExceptionHelper.read(_exception.getInputStream());
                        else
                            throw new UNKNOWN("Unexpected User Exception;" + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("scope_lookup", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    // The caller's holder is passed straight to the servant, so on this path the
                    // servant sets is_list.value itself and nothing is unmarshalled.
                    return _self.scope_lookup(optional_scope, name_components, is_list);
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    /**
     * Attribute read: the remote operation name carries the _get_ prefix used for IDL attributes,
     * while the local lookup uses the bare name; no user exception is declared, so any
     * ApplicationException is reported as UNKNOWN.
     */
    public Namespace root_namespace()
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "_get_root_namespace";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    try
                    {
                        _is = _invoke(_os);
                        return NamespaceHelper.read(_is);
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("root_namespace", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    return _self.root_namespace();
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    /**
     * Reads the parent attribute as a ConfigScope reference, with the same _get_ naming and
     * UNKNOWN mapping as root_namespace.
     */
    public ConfigScope parent()
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "_get_parent";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    try
                    {
                        _is = _invoke(_os);
                        return ConfigScopeHelper.read(_is);
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("parent", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    return _self.parent();
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    /**
     * Reads the subscopes attribute; ConfigScopeListHelper decodes the sequence of references in
     * the reply into an array.
     */
    public ConfigScope[] subscopes()
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "_get_subscopes";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    try
                    {
                        _is = _invoke(_os);
                        return ConfigScopeListHelper.read(_is);
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("subscopes", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    return _self.subscopes();
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    public String name()
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "_get_name";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    try
                    {
                        _is = _invoke(_os);
                        // The name attribute is a plain CORBA string, so it is read straight from
                        // the stream without a helper.
                        return _is.read_string();
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("name", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    return _self.name();
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    /**
     * Reads the repository attribute, decoding the returned reference with ConfigRepositoryHelper.
     */
    public ConfigRepository repository()
    {
        do
        {
            if(!_is_local())
            {
                String _opName = "_get_repository";
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    OutputStream _os = _request(_opName, true);
                    try
                    {
                        _is = _invoke(_os);
                        return ConfigRepositoryHelper.read(_is);
                    }
                    catch(RemarshalException _exception) { }
                    catch(ApplicationException _exception)
                    {
                        String _exName = _exception.getId();
                        throw new UNKNOWN("Unexpected UserException : " + _exName);
                    }
                    continue;
                }
                finally
                {
                    _releaseReply(_is);
                }
            } 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("repository", _opsClass);
                if(_so != null) {
                  ConfigScopeOperations _self = (ConfigScopeOperations)_so.servant;
                    try {
                    return _self.repository();
                    } finally {
                         _servant_postinvoke(_so);
                    }
                }
        }
        while(true);
    }

    /**
     * Reports the repository IDs this stub claims to support; the shared static array is returned
     * itself, not a copy.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Holds a single entry, the repository ID of the ConfigScope interface.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_CFR/ConfigScope:1.0"
    };


    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it
     * can run inside a static field initialiser; the lookup failure is kept as the cause.
     */
    static Class loadClass(String name)
    {  
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Has no initialiser, so the value stored here while _opsClass was being initialised is not
     * overwritten afterwards.
     */
    static Class configScopeOperationsClass;
}
