/*
 * Client-side proxy for a TLS context-data object, with a getter and a setter for each of four
 * attributes: single_cert, certs, csuite and resumed_session. Every method loops until it returns
 * or throws. When the object is not local, it sends an operation named _get_ or _set_ plus the
 * attribute name, and reads or writes the value through the stream or a helper. Otherwise it
 * borrows the colocated servant with _servant_preinvoke and hands it back through
 * _servant_postinvoke. A user exception reported by the server is rethrown as CORBA UNKNOWN
 * carrying its repository id.
 */
package com.gallerel.corba.IT_TLS;

/**
 * Extends ObjectImpl for the _request, _invoke and servant plumbing, and implements both the
 * TLS-specific interface and the generic ContextData interface, matching the two ids in
 * _interfaces.
 */
public class _TLSContextDataStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_TLS.TLSContextData, com.gallerel.corba.IT_GenericSecurityToolkit.ContextData {


    /**
     * Passed to _servant_preinvoke as the type a colocated servant must have; the servant is then
     * cast to this operations interface.
     */
    static public final java.lang.Class _opsClass = com.gallerel.corba.IT_TLS.TLSContextDataOperations.class;

    public boolean single_cert () {;
      
      // Each pass rechecks _is_local(), so a retry may take either the remote or the local path.
      while(true) {
        if(!this._is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          boolean _ret;
          try {
            org.omg.CORBA.portable.OutputStream _os = null;
            // The wire name is _get_single_cert, and true asks for a reply, which _invoke waits
            // for and returns as _is.
            _os = _request( "_get_single_cert", true);
            _is = _invoke(_os);
            _ret = _is.read_boolean();
            return _ret;
          } 
          catch(org.omg.CORBA.portable.RemarshalException _rx) {}
          catch(org.omg.CORBA.portable.ApplicationException _ax) {
            // No user exception is declared for this attribute, so any reported one is wrapped,
            // keeping only its id in the message.
            java.lang.String _id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally {
            // Runs on success, remarshal and failure alike; _is is still null if _invoke never
            // returned.
            _releaseReply(_is);
          }
        }
        // Reached for a local object, and also after a RemarshalException, which the empty catch
        // swallows so control falls out of the remote branch. The local operation name is the bare
        // attribute name, not the _get_ form.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("single_cert", _opsClass);
        // No servant was handed out, so the loop starts over.
        if(_so == null) continue;
        com.gallerel.corba.IT_TLS.TLSContextDataOperations _localServant = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
        try { 
          return _localServant.single_cert();
 
        } finally {
          // Gives the servant back even when the call throws.
          _servant_postinvoke(_so);
        }
      }
    } 


    /**
     * Setter overload: same pattern as the getter, but it writes singleCert into the request and
     * reads nothing from the reply.
     */
    public void single_cert (boolean singleCert) {;
      
      while(true) {
        if(!this._is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request( "_set_single_cert", true);
            _os.write_boolean(singleCert);
            _is = _invoke(_os);
            // Returns as soon as the reply arrives; the finally block still releases it.
            return;
          } 
          catch(org.omg.CORBA.portable.RemarshalException _rx) {}
          catch(org.omg.CORBA.portable.ApplicationException _ax) {
            java.lang.String _id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally {
            _releaseReply(_is);
          }
        }
        // Getter and setter use the same local name "single_cert"; the Java overload called below
        // decides which servant method runs.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("single_cert", _opsClass);
        if(_so == null) continue;
        com.gallerel.corba.IT_TLS.TLSContextDataOperations _localServant = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
        try { 
          _localServant.single_cert(singleCert);
 
        } finally {
          _servant_postinvoke(_so);
        }
        // Without this return the loop would go round and set the value again.
        return;
      }
    } 

    public com.gallerel.corba.IT_Certificate.X509Cert[] certs () {;
      
      while(true) {
        if(!this._is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          com.gallerel.corba.IT_Certificate.X509Cert[] _ret;
          try {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request( "_get_certs", true);
            _is = _invoke(_os);
            // The chain helper decodes the whole X509Cert sequence from the reply into an array.
            _ret = com.gallerel.corba.IT_Certificate.X509CertChainHelper.read(_is);
            return _ret;
          } 
          catch(org.omg.CORBA.portable.RemarshalException _rx) {}
          catch(org.omg.CORBA.portable.ApplicationException _ax) {
            java.lang.String _id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally {
            _releaseReply(_is);
          }
        }
        // The same fall-through applies here: a remarshal reaches this lookup, and a null servant
        // restarts the loop.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("certs", _opsClass);
        if(_so == null) continue;
        com.gallerel.corba.IT_TLS.TLSContextDataOperations _localServant = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
        try { 
          return _localServant.certs();
 
        } finally {
          _servant_postinvoke(_so);
        }
      }
    } 


    public void certs (com.gallerel.corba.IT_Certificate.X509Cert[] certs) {;
      
      while(true) {
        if(!this._is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request( "_set_certs", true);
            // The array is marshalled by the chain helper before _invoke, so the set request
            // carries nothing else.
            com.gallerel.corba.IT_Certificate.X509CertChainHelper.write(_os, certs);
            _is = _invoke(_os);
            return;
          } 
          catch(org.omg.CORBA.portable.RemarshalException _rx) {}
          catch(org.omg.CORBA.portable.ApplicationException _ax) {
            java.lang.String _id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("certs", _opsClass);
        if(_so == null) continue;
        com.gallerel.corba.IT_TLS.TLSContextDataOperations _localServant = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
        try { 
          // The caller's array reference is passed straight to the local servant.
          _localServant.certs(certs);
 
        } finally {
          _servant_postinvoke(_so);
        }
        // Ends the setter after the local call; otherwise the loop would repeat it.
        return;
      }
    } 

    public int csuite () {;
      
      while(true) {
        if(!this._is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          int _ret;
          try {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request( "_get_csuite", true);
            _is = _invoke(_os);
            // csuite travels as the CipherSuite type and its helper turns it into an int.
            _ret = com.gallerel.corba.IT_TLS.CipherSuiteHelper.read(_is);
            return _ret;
          } 
          catch(org.omg.CORBA.portable.RemarshalException _rx) {}
          catch(org.omg.CORBA.portable.ApplicationException _ax) {
            java.lang.String _id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("csuite", _opsClass);
        if(_so == null) continue;
        com.gallerel.corba.IT_TLS.TLSContextDataOperations _localServant = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
        try { 
          // The local path returns the servant's int without any marshalling.
          return _localServant.csuite();
 
        } finally {
          _servant_postinvoke(_so);
        }
      }
    } 


    public void csuite (int csuite) {;
      
      while(true) {
        if(!this._is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request( "_set_csuite", true);
            // The int is encoded through the CipherSuite helper, matching how the getter decodes
            // it.
            com.gallerel.corba.IT_TLS.CipherSuiteHelper.write(_os, csuite);
            _is = _invoke(_os);
            return;
          } 
          catch(org.omg.CORBA.portable.RemarshalException _rx) {}
          catch(org.omg.CORBA.portable.ApplicationException _ax) {
            java.lang.String _id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("csuite", _opsClass);
        if(_so == null) continue;
        com.gallerel.corba.IT_TLS.TLSContextDataOperations _localServant = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
        try { 
          _localServant.csuite(csuite);
 
        } finally {
          _servant_postinvoke(_so);
        }
        return;
      }
    } 

    public boolean resumed_session () {;
      
      while(true) {
        if(!this._is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          boolean _ret;
          try {
            org.omg.CORBA.portable.OutputStream _os = null;
            // Read-side operation for resumed_session; the reply holds a single boolean.
            _os = _request( "_get_resumed_session", true);
            _is = _invoke(_os);
            _ret = _is.read_boolean();
            return _ret;
          } 
          catch(org.omg.CORBA.portable.RemarshalException _rx) {}
          catch(org.omg.CORBA.portable.ApplicationException _ax) {
            java.lang.String _id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally {
            _releaseReply(_is);
          }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("resumed_session", _opsClass);
        if(_so == null) continue;
        com.gallerel.corba.IT_TLS.TLSContextDataOperations _localServant = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
        try { 
          // The finally below runs after this return value is computed, so the servant is released
          // before the caller sees it.
          return _localServant.resumed_session();
 
        } finally {
          _servant_postinvoke(_so);
        }
      }
    } 


    public void resumed_session (boolean resumedSession) {;
      
      while(true) {
        if(!this._is_local()) {
          org.omg.CORBA.portable.InputStream _is = null;
          try {
            org.omg.CORBA.portable.OutputStream _os = null;
            _os = _request( "_set_resumed_session", true);
            // The flag is the only request argument.
            _os.write_boolean(resumedSession);
            _is = _invoke(_os);
            return;
          } 
          catch(org.omg.CORBA.portable.RemarshalException _rx) {}
          catch(org.omg.CORBA.portable.ApplicationException _ax) {
            java.lang.String _id = _ax.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
          }
          finally {
            _releaseReply(_is);
          }
        }
        // Same bare local name "resumed_session" as the getter.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("resumed_session", _opsClass);
        if(_so == null) continue;
        com.gallerel.corba.IT_TLS.TLSContextDataOperations _localServant = (com.gallerel.corba.IT_TLS.TLSContextDataOperations) _so.servant;
        try { 
          _localServant.resumed_session(resumedSession);
 
        } finally {
          _servant_postinvoke(_so);
        }
        // Stops the loop once the local setter has run.
        return;
      }
    } 


    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = { 
      "IDL:IT_GenericSecurityToolkit/ContextData:1.0", 
      "IDL:iona.com/IT_TLS/TLSContextData:1.0"};

    /**
     * Hands out the shared static _interfaces array itself, generic ContextData id first.
     */
    public String[] _ids() { return _interfaces; }
} // class _TLSContextDataStub
