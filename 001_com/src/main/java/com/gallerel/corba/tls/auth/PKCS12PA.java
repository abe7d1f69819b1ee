/*
 * Authenticates a principal by loading a PKCS#12 file and wrapping its certificate chain and
 * identity in TLS credentials. authenticate accepts only method 1 and passes the request to
 * load_pkcs12_file. That method first tries to attach an SSO handler, then unpacks the file name
 * and password from the Any. It looks for the file on disk and then on the classpath, and asks the
 * KDM for a password when none was given. It then resolves the identity factory from the ORB,
 * builds an identity from the file and stores a TLSCredentialsImpl in the holder. The failures it
 * checks come back as SecAuthFailure.
 */
package com.gallerel.corba.tls.auth;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_Manager;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_ManagerHelper;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS_API.PKCS12FileAuthData;
import com.gallerel.corba.IT_TLS_API.PKCS12FileAuthDataHelper;
import com.gallerel.corba.IT_TLS_API.TLS;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.tls.FileUtility;
import com.gallerel.corba.tls.TLSPerORBState;
import com.gallerel.corba.tls.credentials.TLSCredentialsImpl;

import java.io.File;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;

//----------------------------------------------------------------------------
// com.gallerel.corba.tls.auth.PKCS12PA
// 
// This class implements the PrincipalAuthenticator interface for
// loading pkcs#12 files.
//----------------------------------------------------------------------------
public class PKCS12PA extends LocalObject implements PrincipalAuthenticator
{
    //
    // Supported pkcs#12 authentication methods (the PKCS#12 file method)
    //
    private static final int SUPPORTED_PKCS12_TLS_MECHANISM_AUTHEN_METHODS[] =
    {
        1
    };

    /**
     * m_logger receives trace and error messages. m_per_orb_state gets the SSO credential when an
     * SSO handler is found. m_orb serves every resolve_initial_references lookup.
     */
    private EventLogger m_logger;
    private TLSPerORBState m_per_orb_state;
    private ORB m_orb;

    //
    // Constructor
    //
    public PKCS12PA (TLSPerORBState piper_orb_state, EventLogger plogger)
    {
        m_per_orb_state = piper_orb_state;
        // The ORB is read once here from the per-ORB state, so piper_orb_state must not be null.
        m_orb = piper_orb_state.orb();
        m_logger = plogger;
    }

    /**
    * Returns an array of supported authentication methods.
    */
    public int[] get_supported_authen_methods(String mechanism)
    {
        // The same static array is returned for every mechanism and every call, not a copy.
        return SUPPORTED_PKCS12_TLS_MECHANISM_AUTHEN_METHODS;
    }
    /**
    * This method initiates authentication.
    */
    public  AuthenticationStatus authenticate (int method,
                                               String mechanism,
                                               String security_name,
                                               Any data,
                                               SecAttribute[] privileges,
                                               CredentialsHolder creds,
                                               AnyHolder continuation_data,
                                               AnyHolder auth_specific_data)
    {
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;

        // Only method 1 is recognised. Any other value yields SecAuthFailure without a log
        // message.
        switch (method) {

        // PKCS#12 file method
        case 1 :
            status = load_pkcs12_file(data, creds, security_name);
            break;

        default :
            status = AuthenticationStatus.SecAuthFailure;
            break;
        }

        return status;
    }

    /**
    * Required method.
    */
    public AuthenticationStatus continue_authentication (Any data,
                                                              Credentials creds,
                                                              AnyHolder continuation_data,
                                                              AnyHolder auth_specific_data)
    {
        // Method not required by this implementation
        throw new NO_IMPLEMENT();
    }


    private AuthenticationStatus load_pkcs12_file(Any data,
                                                  CredentialsHolder creds,
                                                  String security_name)
    {
        ToolkitIdentity tk_id = null;
        ToolkitIdentityFactory tk_factory;
        TLS tls;

        CorbaSSOHandler sso_handler = null;

        // Attempt to get the SSO service
        try
        {
            // The SSO manager is optional. Any exception during lookup, narrowing or handler
            // creation is swallowed and leaves sso_handler null, so authentication carries on
            // without SSO. This step runs before the data is checked, so the SSO credential is
            // created even when the later steps fail.
            org.omg.CORBA.Object obj_ref =
                m_orb.resolve_initial_references("IT_CorbaSSO_TLS_Manager");
            CorbaSSO_TLS_Manager sso_manager =
                CorbaSSO_TLS_ManagerHelper.narrow(obj_ref);
            sso_handler = sso_manager.create_corba_sso_tls_handler();
        }
        catch (Exception e)
        { ; }

        // If we have the SSO service, setup the first listener.
        if (sso_handler != null)
            m_per_orb_state.create_sso_credential(sso_handler);

        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;
        String filename = null;

        PKCS12FileAuthData file_auth_data = null;

        // get PKCS12File members
        try
        {
            // If the Any does not hold PKCS12FileAuthData, extraction throws BAD_TYPECODE, which
            // ends authentication without a log message.
            file_auth_data = PKCS12FileAuthDataHelper.extract(data);
        }
        catch (BAD_TYPECODE e)
        {
            return AuthenticationStatus.SecAuthFailure;
        }

        // Test for existing filesystem file
        File pkcs12_file = new File(file_auth_data.filename);
        // A file that exists but cannot be read counts as not found here and falls back to the
        // classpath search. A null result from that search leads to the not-found message at the
        // end.
        if (pkcs12_file.canRead())
        {
            filename = file_auth_data.filename;
        }
        // If not found, attempt to find file from classpath
        else
        {
            // find full file name of file on classpath
            filename = FileUtility.findFileOnClasspath(file_auth_data.filename);
        }

        // Check file was found
        if (filename != null)
        {
            // Password not provided
            if ((file_auth_data.password == null) || (file_auth_data.password.length() == 0))
            {
                // An empty password is treated like a missing one. The KDM is asked for a password
                // keyed by this ORB's name. A null answer or a missing native library ends
                // authentication with a logged message.
                KDMCallbackHandler kdm = new KDMCallbackHandler(m_logger);

                try
                {
                    String orbid = OrbixWeb.ORB(m_orb).it_orb_name();
                    StringBuffer buf = new StringBuffer("Using the KDM to obtain password for orb name ");
                    buf.append(orbid);

                    // Trace KDM request
                    m_logger.log_message(291,
                                         (short) 2,
                                         buf.toString());

                    file_auth_data.password = kdm.obtain(orbid);

                    // Password not retrieved from KDM
                    if (file_auth_data.password == null)
                    {
                        m_logger.log_message(91,
                                             (short) 4,
                                             "Password not retrieved from the KDM " );
                        return AuthenticationStatus.SecAuthFailure;
                    }
                }
                // KDM JNI libraries not found
                catch (UnsatisfiedLinkError e)
                {
                    m_logger.log_message(91,
                                         (short) 4, "Error invoking on the KDM JNI library. Does LD_LIBRARY_PATH (path win32) contain the JNI library file");
                    return AuthenticationStatus.SecAuthFailure;
                }
            }

            // Validate arguments
            if (filename == null || file_auth_data.password == null)
                return status;

            try
            {

                tk_factory = null;
                tls = null;

                // TLS initialisation

                // Get TLS references
                try
                {
                    // Both lookups must succeed before an identity is built. An unknown name gives
                    // InvalidName and a failure, while a reference of the wrong type raises
                    // ClassCastException, which the outer handler below catches.
                    tk_factory = (ToolkitIdentityFactory) m_orb.
                               resolve_initial_references("IT_TLSIdentityFactory");

                    tls = (TLS) m_orb.
                               resolve_initial_references("IT_TLS");
                }
                // A required IT_TLS plugin service not found
                catch (InvalidName e)
                {
                    return AuthenticationStatus.SecAuthFailure;
                }


                try
                {
                    // The resolved file name is used here, which may be a classpath-derived path
                    // rather than the name the caller supplied. A Failure from the toolkit is
                    // logged with its reason.
                    tk_id = tk_factory.create_identity_from_pkcs12(filename,
                                                                file_auth_data.password);
                }
                catch (Failure f)
                {
                    m_logger.log_message(1,
                                         (short) 4,
                                         f.data.reason);
                    return AuthenticationStatus.SecAuthFailure;
                }

                if (tk_id == null)
                    return AuthenticationStatus.SecAuthFailure;

                X509Cert[] cert_chain = null;

                cert_chain = tk_id.cert_chain();

                // A null or empty chain leaves status at SecAuthFailure and creds untouched, so
                // the caller gets a failure with no log message.
                if (cert_chain != null && cert_chain.length > 0)
                {
                    creds.value = new TLSCredentialsImpl(AuthenticationStatus.SecAuthSuccess,
                                                                                                 cert_chain,
                                                                                                 tk_id);

                    // Erase password for security reasons
                    file_auth_data.password = null;

                    status = AuthenticationStatus.SecAuthSuccess;

                    m_logger.log_message(201,
                                         (short) 2,
                                         "Authentication succeeded using the IT_TLS_AUTH_METH_PKCS12_FILE method");
                }

                return status;
            }
            catch (Exception e)
            {
                // Any other exception from the TLS steps, including a failed cast, becomes
                // SecAuthFailure without logging.
                return AuthenticationStatus.SecAuthFailure;
            }
        }
        else
        {
            // The message quotes the name from the request, because no path was found on disk or
            // on the classpath.
            StringBuffer buf = new StringBuffer();

            buf.append("The PKCS#12 file \"");
            buf.append(file_auth_data.filename);
            buf.append("\" was not found, or is not readable.");

            m_logger.log_message(1,
                                 (short) 32,
                                 buf.toString());

            return AuthenticationStatus.SecAuthFailure;
        }
    }
}
