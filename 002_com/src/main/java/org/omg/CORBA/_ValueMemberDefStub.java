/*
 * Client-side proxy for a ValueMemberDef interface-repository object. Every operation and
 * attribute accessor either sends a request to a remote object or, when the target is colocated,
 * calls the servant directly through ValueMemberDefOperations. Each method runs the same loop. On
 * the remote path it builds a request named after the operation, marshals any arguments, invokes
 * it and decodes the reply with the matching Helper. On the local path it gets the servant from
 * _servant_preinvoke, calls it and releases it in _servant_postinvoke. A RemarshalException or a
 * null servant restarts the loop, and stray user exceptions become UNKNOWN. _opsClass and
 * _interfaces are static state shared by every call.
 */
package org.omg.CORBA;

//
// IDL:omg.org/CORBA/ValueMemberDef:1.0
//

public class _ValueMemberDefStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements org.omg.CORBA.ValueMemberDef, org.omg.CORBA.Contained
{
    /**
     * Class object for ValueMemberDefOperations, passed to each _servant_preinvoke so the ORB only
     * hands back a servant of that type. When this initializer runs, opsClassCache still holds its
     * default null because it is declared later with no initializer, so the class is loaded by
     * name here and stored in both fields.
     */
    public static final java.lang.Class _opsClass =
        (_ValueMemberDefStub.opsClassCache == null
         ? (_ValueMemberDefStub.opsClassCache = loadClass ("org.omg.CORBA.ValueMemberDefOperations"))
         : _ValueMemberDefStub.opsClassCache);

    // Operations

    public org.omg.CORBA.DefinitionKind def_kind()
    {
        // Each pass attempts one complete invocation. The loop ends only by return or by an
        // exception; it restarts when a remote request must be remarshalled or no colocated
        // servant is available.
        for (;;)
        {
            // A non-local reference goes over the wire; a colocated servant is called directly
            // further down, skipping marshalling entirely.
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    // Attribute reads are sent as the operation _get_<attribute>, and true asks
                    // for a reply, which _invoke returns as the stream to decode.
                    _is = _invoke (_request ("_get_def_kind", true));
                    // The Helper decodes the enum from the reply. Because finally runs only after
                    // this return expression is evaluated, the stream is still open while it is
                    // read.
                    return org.omg.CORBA.DefinitionKindHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward. The loop therefore builds a fresh request rather
                    // than reusing the old one.
                    continue;
                }
        
        
                catch(org.omg.CORBA.portable.ApplicationException _aex)
                {
    	            // def_kind declares no user exceptions, so any ApplicationException is
    	            // unexpected. Its repository id is kept in the UNKNOWN message so the caller
    	            // can tell which exception the server raised.
    	            String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                    finally {
                      // Runs on every exit from the try, whether return, retry or throw, so the
                      // ORB gets the reply stream back each time.
                      _releaseReply(_is);
                    }
            }
        
            // Returns the colocated servant checked against _opsClass, or null when a local call
            // cannot be made now. The cast below relies on that type check.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("def_kind", _opsClass);
        
            // Null sends control back to the top, where _is_local is asked again and the remote
            // path may be taken instead.
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                // The servant is called in-process, so the result is returned without passing
                // through any stream.
                return _self.def_kind();
            }
            finally
            {
                // Pairs with _servant_preinvoke and must run even if the servant throws, so the
                // ORB always learns that the local call has ended.
                _servant_postinvoke (_so);
            }
        }
    }

    public void destroy()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // destroy is an operation, not an attribute, so its bare name is sent. It
                    // returns nothing, so a successful reply is not read; _is is kept only so
                    // finally can release it.
                    _is = _invoke (_request ("destroy", true));
                    return;
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    // Same conversion to UNKNOWN as the other methods; only the message wording
                    // differs, so anything matching on the text must allow both forms.
                    throw new UNKNOWN ("Unexpected User Exception;" + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("destroy", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                // After the servant finishes, return leaves the loop, and postinvoke still runs
                // first through finally.
                _self.destroy();
                return;
            }
            finally
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public java.lang.String id()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // Reads the RepositoryId attribute; RepositoryIdHelper decodes it as a string.
                    _is = _invoke (_request ("_get_id", true));
                    return org.omg.CORBA.RepositoryIdHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            // The local path uses the plain name id, while the wire request for the same getter is
            // named _get_id.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("id", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.id();
            }
            finally
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public void id(java.lang.String arg)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // Setters are sent as _set_<attribute>. The new value must be written into
                    // this request stream before _invoke sends it.
                    org.omg.CORBA.portable.OutputStream _os = _request ("_set_id", true);
                    // Marshals arg as a RepositoryId; the receiving side decodes it with the same
                    // type, so both ends must agree on it.
                    org.omg.CORBA.RepositoryIdHelper.write (_os, arg);
                    // The reply carries no value; reaching return means the remote side completed
                    // the call without an exception.
                    _is = _invoke (_os);
                    return;
                } 
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
    	            String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            // The getter and the setter share the local name id. Which one runs depends only on
            // the Java overload called on the servant below.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("id", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
        
            try {
                // The String is handed to the servant as is, with no marshalling step in between.
                _self.id(arg);
                return;
            }
            finally 
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public java.lang.String name()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // The name attribute comes back as an Identifier, decoded as a string by
                    // IdentifierHelper.
                    _is = _invoke (_request ("_get_name", true));
                    return org.omg.CORBA.IdentifierHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            // The same retry rule as the remote path applies: a null servant loops back, and the
            // next pass may go over the wire.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("name", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.name();
            }
            finally
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public void name(java.lang.String arg)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_set_name", true);
                    // The new name is marshalled as an Identifier, matching the type the getter
                    // decodes.
                    org.omg.CORBA.IdentifierHelper.write (_os, arg);
                    _is = _invoke (_os);
                    return;
                } 
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            // The local setter is looked up under the same name as the getter, name, just like the
            // id pair.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("name", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
        
            try {
                _self.name(arg);
                return;
            }
            finally {
                _servant_postinvoke (_so);
            }
        }
    }

    public java.lang.String version()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // The version attribute travels as a VersionSpec, which VersionSpecHelper
                    // reads as a string.
                    _is = _invoke (_request ("_get_version", true));
                    return org.omg.CORBA.VersionSpecHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("version", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.version();
            }
            finally 
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public void version(java.lang.String arg)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_set_version", true);
                    // The value is written with the same VersionSpec type the getter reads,
                    // keeping both directions of the attribute symmetric.
                    org.omg.CORBA.VersionSpecHelper.write (_os, arg);
                    _is = _invoke (_os);
                    return;
                } 
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("version", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                _self.version(arg);
                return;
            }
            finally
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public org.omg.CORBA.Container defined_in()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // defined_in is a read-only attribute; only a _get_ request exists for it in
                    // this stub.
                    _is = _invoke (_request ("_get_defined_in", true));
                    // ContainerHelper.read builds a Container object reference from the reply
                    // rather than a plain value.
                    return org.omg.CORBA.ContainerHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("defined_in", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.defined_in();
            }
            finally 
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public java.lang.String absolute_name()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    _is = _invoke (_request ("_get_absolute_name", true));
                    // ScopedNameHelper decodes the absolute name as a single string.
                    return org.omg.CORBA.ScopedNameHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("absolute_name", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.absolute_name();
            }
            finally 
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public org.omg.CORBA.Repository containing_repository()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    _is = _invoke (_request ("_get_containing_repository", true));
                    // The reply holds an object reference to the Repository that owns this
                    // definition, read by RepositoryHelper.
                    return org.omg.CORBA.RepositoryHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("containing_repository", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.containing_repository();
            }
            finally {
                _servant_postinvoke (_so);
            }
        }
    }

    public org.omg.CORBA.ContainedPackage.Description describe()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // describe is an operation, so the request carries its bare name with no _get_
                    // prefix.
                    _is = _invoke (_request ("describe", true));
                    // DescriptionHelper unmarshals the whole Description struct from the reply in
                    // one call.
                    return org.omg.CORBA.ContainedPackage.DescriptionHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
    	            String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected User Exception;" + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("describe", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.describe();
            }
            finally {
                _servant_postinvoke (_so);
            }
        }
    }

    public void move(org.omg.CORBA.Container new_container, java.lang.String new_name, java.lang.String new_version)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // move is an operation with three in parameters, sent under its plain name.
                    org.omg.CORBA.portable.OutputStream _os = _request ("move", true);
                    // Arguments are written in declaration order: container, then name, then
                    // version. The receiver reads them in that order, so reordering these writes
                    // would misplace every value.
                    org.omg.CORBA.ContainerHelper.write (_os, new_container);
                    org.omg.CORBA.IdentifierHelper.write (_os, new_name);
                    org.omg.CORBA.VersionSpecHelper.write (_os, new_version);
                    _is = _invoke (_os);
                    return;
                } 
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
	                String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected User Exception;" + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("move", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                // Locally the three arguments are passed straight through in the same order as the
                // remote path.
                _self.move(new_container, new_name, new_version);
                return;
            }
            finally 
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public org.omg.CORBA.TypeCode type()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    // type has only a getter here; there is no matching setter in this stub.
                    _is = _invoke (_request ("_get_type", true));
                    // A TypeCode is a built-in CORBA type, so it is read directly with
                    // read_TypeCode rather than through a Helper.
                    return _is.read_TypeCode ();
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("type", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.type();
            }
            finally
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public org.omg.CORBA.IDLType type_def()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    _is = _invoke (_request ("_get_type_def", true));
                    // IDLTypeHelper reads an object reference to the IDLType that defines this
                    // member's type.
                    return org.omg.CORBA.IDLTypeHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("type_def", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.type_def();
            }
            finally 
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public void type_def(org.omg.CORBA.IDLType arg)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_set_type_def", true);
                    // Sends an IDLType object reference as the new type definition.
                    org.omg.CORBA.IDLTypeHelper.write (_os, arg);
                    _is = _invoke (_os);
                    return;
                } 
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("type_def", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                _self.type_def(arg);
                return;
            }
            finally
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public short access()
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    _is = _invoke (_request ("_get_access", true));
                    // Visibility is carried as a short, so VisibilityHelper reads a short value
                    // for the access attribute.
                    return org.omg.CORBA.VisibilityHelper.read (_is);
                }
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("access", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                return _self.access();
            }
            finally 
            {
                _servant_postinvoke (_so);
            }
        }
    }

    public void access(short arg)
    {
        for (;;)
        {
            if (!_is_local ())
            {
                final java.lang.Object _in = null;
                org.omg.CORBA.portable.InputStream _is = null;
        
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_set_access", true);
                    // The short is marshalled through VisibilityHelper, the same type the getter
                    // decodes.
                    org.omg.CORBA.VisibilityHelper.write (_os, arg);
                    _is = _invoke (_os);
                    return;
                } 
    
                catch (org.omg.CORBA.portable.RemarshalException _rx)
                {
                    continue;
                }
        
        
                catch (org.omg.CORBA.portable.ApplicationException _aex)
                {
                    String _id = _aex.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
        
                finally {
                    _releaseReply(_is);
                }
            }
        
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("access", _opsClass);
        
            if (_so == null)
                continue;
        
            org.omg.CORBA.ValueMemberDefOperations _self = (org.omg.CORBA.ValueMemberDefOperations)_so.servant;
        
            try {
                // The local setter receives the short unchanged; no conversion happens on this
                // path.
                _self.access(arg);
                return;
            }
            finally {
                _servant_postinvoke (_so);
            }
        }
    }

    /**
     * Repository ids of the interfaces this stub supports, most derived first: ValueMemberDef,
     * then Contained, then IRObject.
     */
    public static final String[] _interfaces = { 
        "IDL:omg.org/CORBA/ValueMemberDef:1.0", 
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0"
    };

    // Type-specific CORBA::Object operations
    public String[] _ids ()
    {
        // Returns the shared static array itself, not a copy.
        return _interfaces;
    }

    /**
     * Holds the loaded operations class; it is written only while _opsClass is initialized.
     */
    static java.lang.Class opsClassCache;

    static java.lang.Class loadClass (String className)
    {
        try {
            // Class.forName loads and initializes the class using the loader of this stub's class.
            return java.lang.Class.forName (className);
        } catch (java.lang.ClassNotFoundException e) {
            // Turning the checked ClassNotFoundException into an Error lets it escape the static
            // field initializer, which cannot throw checked exceptions; only the message is
            // carried over.
            throw new java.lang.NoClassDefFoundError (e.getMessage());
        }
    }

}
