/*
 * Proxy for Ref objects, which also implement ConstructedAttributeType, sending each call either
 * through the ORB or to an in-process RefOperations servant. Four accessors take no arguments and
 * declare no user exception, while release and set_value can raise ManagementException. Each
 * method loops until it returns or throws. A remote call builds a request, invokes it and decodes
 * the reply, and a RemarshalException or a null result from _servant_preinvoke causes another pass
 * that re-checks _is_local(). An operation with no declared user exception turns any
 * ApplicationException into org.omg.CORBA.UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

public class _RefStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.Ref, com.gallerel.management.JMXRemote.ConstructedAttributeType {

    /**
     * refOperationsClass is null when this initializer runs, so loadClass resolves RefOperations
     * once during class initialization and the result is cached in both fields.
     */
    public static final java.lang.Class _opsClass = ((_RefStub.refOperationsClass == null) 
			? (_RefStub.refOperationsClass = loadClass("com.gallerel.management.JMXRemote.RefOperations"))
			: _RefStub.refOperationsClass);
    static java.lang.Class refOperationsClass;
    /**
     * This method reads an attribute. The remote request is named
     * "_get_associated_attribute_name", the CORBA operation name for reading an IDL attribute. The
     * local path asks _servant_preinvoke for the plain name and calls the servant's accessor
     * directly.
     */
    public java.lang.String
        associated_attribute_name ()
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_associated_attribute_name", true);
                    $in = _invoke($out);
                    java.lang.String $result = $in.read_string();
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    // No user exception is declared for this read, so every ApplicationException
                    // is reported as UNKNOWN, with its repository id after "Unexpected
                    // UserException : ". The reply stream is still released in the finally block.
                    String _id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                // The in-process path names the operation by the attribute name without the _get_
                // prefix used in the remote request.
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("associated_attribute_name", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.RefOperations servant = (com.gallerel.management.JMXRemote.RefOperations)so.servant;
		
                try {
                    return servant.associated_attribute_name();
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * associated_mbean reads its attribute remotely through "_get_associated_mbean" and decodes
     * the returned reference with MBeanHelper.
     */
    public com.gallerel.management.JMXRemote.MBean
        associated_mbean ()
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_associated_mbean", true);
                    $in = _invoke($out);
                    com.gallerel.management.JMXRemote.MBean $result = com.gallerel.management.JMXRemote.MBeanHelper.read($in);
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("associated_mbean", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.RefOperations servant = (com.gallerel.management.JMXRemote.RefOperations)so.servant;
		
                try {
                    return servant.associated_mbean();
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * container returns this Ref's container as a ConstructedAttributeType. On the remote path,
     * ConstructedAttributeTypeHelper decodes it from the reply.
     */
    public com.gallerel.management.JMXRemote.ConstructedAttributeType
        container ()
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_container", true);
                    $in = _invoke($out);
                    com.gallerel.management.JMXRemote.ConstructedAttributeType $result = com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.read($in);
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("container", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.RefOperations servant = (com.gallerel.management.JMXRemote.RefOperations)so.servant;
		
                try {
                    return servant.container();
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * Unlike the accessors, release declares ManagementException. A matching repository id is
     * decoded into that exception, and only other ids become UNKNOWN. It sends no arguments and
     * returns once _invoke completes.
     */
    public void
        release ()
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("release", true);
                    $in = _invoke($out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("release", _opsClass);
		    if( so == null ) {
			    // Null means no usable local servant for this call. Looping again lets _is_local()
			    // be re-evaluated before the next attempt.
			    continue;
                }
                com.gallerel.management.JMXRemote.RefOperations servant = (com.gallerel.management.JMXRemote.RefOperations)so.servant;
		
                try {
                    servant.release();
                    return;
                }
                finally {
                    // This runs after the servant call whether it returned or threw, balancing the
                    // successful preinvoke before it.
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * the_mbean has the same shape as associated_mbean, but it issues "_get_the_mbean" remotely
     * and "the_mbean" locally.
     */
    public com.gallerel.management.JMXRemote.MBean
        the_mbean ()
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_the_mbean", true);
                    $in = _invoke($out);
                    com.gallerel.management.JMXRemote.MBean $result = com.gallerel.management.JMXRemote.MBeanHelper.read($in);
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("the_mbean", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.RefOperations servant = (com.gallerel.management.JMXRemote.RefOperations)so.servant;
		
                try {
                    return servant.the_mbean();
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * set_value sends one MBean argument, encoded by MBeanHelper, and expects an empty reply. A
     * ManagementException raised by the server is decoded and rethrown to the caller.
     */
    public void
        set_value (
            com.gallerel.management.JMXRemote.MBean value
        )
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("set_value", true);
                    // The argument has to be in the output stream before _invoke sends the
                    // request, because nothing can be added to the body after that point.
                    com.gallerel.management.JMXRemote.MBeanHelper.write($out, value);
                    $in = _invoke($out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("set_value", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.RefOperations servant = (com.gallerel.management.JMXRemote.RefOperations)so.servant;
		
                try {
                    // Locally the servant receives the same MBean reference with no marshalling,
                    // and its ManagementException propagates unchanged after postinvoke runs.
                    servant.set_value(value);
                    return;
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}


    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/Ref:1.0", "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0", };

    /**
     * _ids returns the static array itself. The trailing comma in its initializer adds no element,
     * so the array holds exactly the Ref and ConstructedAttributeType repository ids, matching the
     * two interfaces this class implements.
     */
    public String[] _ids() { return _interfaces; }

    /**
     * loadClass turns ClassNotFoundException into NoClassDefFoundError because it is called from a
     * static field initializer, which may not throw checked exceptions.
     */
    static java.lang.Class loadClass(java.lang.String className)
    {
       try
          {
             return java.lang.Class.forName(className);
          }
       catch(java.lang.ClassNotFoundException e)
          {
             throw new java.lang.NoClassDefFoundError(e.getMessage());
          }
}
}
