/*
 * Client stub for a credential object. cert_chain either sends a remote request and decodes an
 * X509Cert array, or, when the target is in the same process, calls the servant directly between
 * preinvoke and postinvoke. _opsClass names the operations type that local servants must match,
 * and _interfaces supplies the repository id for _ids.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertChainHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _GenericToolkitCredentialStub extends ObjectImpl implements GenericToolkitCredential
{
    public _GenericToolkitCredentialStub()
    {
    }

    public String[] _ids()
    {
        return _interfaces;
    }

    public X509Cert[] cert_chain()
    {
        ServantObject _so;
        // Loops until one path completes: a remarshal retries the remote request, and a null
        // ServantObject from preinvoke makes the loop check _is_local again.
        while(true)
        {
            if(!_is_local())
            {
                InputStream _is = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _os = _request("cert_chain", true);
                    _is = _invoke(_os);
                    // Decoded before the finally block releases the reply stream.
                    X509Cert _result[] = X509CertChainHelper.read(_is);
                    return _result;
                }
                catch(RemarshalException _rm)
                {
                    // retry the request
                }
                catch(ApplicationException _ex)
                {
                    // cert_chain declares no user exceptions, so any ApplicationException becomes
                    // UNKNOWN carrying its repository id.
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    // Runs on every path, including retries; _is stays null if _invoke never
                    // returned.
                    _releaseReply(_is);
                }
                continue;
            }
            _so = _servant_preinvoke("cert_chain", _opsClass);
            if(_so != null)
                break;
        }
        GenericToolkitCredentialOperations servant = (GenericToolkitCredentialOperations)_so.servant;
        try
        {
            return servant.cert_chain();
        }
        finally
        {
            // Always paired with the successful preinvoke, even if the servant throws.
            _servant_postinvoke(_so);
        }
    }

    static Class class$(String class_name)
    {
        try
        {
            return Class.forName(class_name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resolved once when the class loads; class$ throws NoClassDefFoundError if the name cannot be
     * found.
     */
    public static final Class _opsClass = _GenericToolkitCredentialStub.class$com$iona$corba$IT_GenericSecurityToolkit$GenericToolkitCredentialOperations == null ? (_GenericToolkitCredentialStub.class$com$iona$corba$IT_GenericSecurityToolkit$GenericToolkitCredentialOperations = class$("com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredentialOperations")) : _GenericToolkitCredentialStub.class$com$iona$corba$IT_GenericSecurityToolkit$GenericToolkitCredentialOperations;
    public static final String _interfaces[] = {
        "IDL:IT_GenericSecurityToolkit/GenericToolkitCredential:1.0"
    };
    static Class class$com$iona$corba$IT_GenericSecurityToolkit$GenericToolkitCredentialOperations;

}
