/*
 * Client-side proxy for ToolkitIdentity. cert_chain either calls a colocated servant directly or
 * sends a remote request and decodes the reply with X509CertChainHelper. It loops until one of
 * those paths returns a result or throws.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertChainHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Client stub for the ToolkitIdentity interface.
 */
public class _ToolkitIdentityStub extends ObjectImpl
    implements com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity
{
    /**
     * Passed to _servant_preinvoke so that the local servant is checked against the operations
     * interface before the cast below.
     */
    public static final Class _opsClass = ToolkitIdentityOperations.class;

    public static final String[] _interfaces = {
      "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentity:1.0"
    };

    /**
     * the peer's certificate chain
     */
    public X509Cert[] cert_chain()
    {
        while (true) {
            if (_is_local()) {
                ServantObject so = _servant_preinvoke("cert_chain", _opsClass);
                if (so == null) {
                    // servant not available locally; check again
                    continue;
                }
                ToolkitIdentityOperations self = (ToolkitIdentityOperations) so.servant;
                try {
                    return self.cert_chain();
                } finally {
                    // Runs after every successful preinvoke, even when the servant call throws.
                    _servant_postinvoke(so);
                }
            }
            InputStream in = null;
            try {
                org.omg.CORBA.portable.OutputStream out = _request("cert_chain", true);
                in = _invoke(out);
                return X509CertChainHelper.read(in);
            } catch(final ApplicationException ex) { 
                // cert_chain declares no user exceptions, so any such exception in the reply is
                // turned into UNKNOWN carrying its repository id.
                String id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception;" + id);
            } catch(final RemarshalException ex) {
                // retry
            } finally {
                // Releases the reply stream on every exit, including a RemarshalException, which
                // falls through to the next pass of the loop and resends the request.
                _releaseReply(in);
            }
        }
    }

    // Type-specific ObjectImpl methods
    public String[] _ids() {
    	// Reports the repository ids this stub answers to.
    	return _interfaces;
    }
}
