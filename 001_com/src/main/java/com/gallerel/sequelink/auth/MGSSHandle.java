package com.gallerel.sequelink.auth;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.util.Properties;

/**
 * SequeLink uses MgssHandle for GSS authentication.
 * Only the client side is supported: establishClientContext builds the
 * security context, establishServerContext always fails with
 * SERVER_UNSUPPORTED.
 */

public class MGSSHandle
{
    /**
     * State moves from UNDERCONSTRUCTION to OK once the context reports it is established, or to
     * ERROR on any failure; ERROR is never left.
     */
    public static final int MGSS_SECCNTXT_STATE_UNDERCONSTRUCTION = 1;
    public static final int MGSS_SECCNTXT_STATE_OK = 2;
    public static final int MGSS_SECCNTXT_STATE_ERROR = 3;

    private MGSSProvider provider;
    private String mechanism;
    private int state = MGSS_SECCNTXT_STATE_UNDERCONSTRUCTION;
    private MGSSContext securityContext;
    private MGSSCredential credentials;
    private Properties attributes;

    MGSSHandle(MGSSProvider provider, String mechanism)
        throws MGSSException
    {
        this.provider  = provider;
        this.mechanism = mechanism;
    }

    /**
     * This method generates a context-level token and establishes a
     * security context with the peer.  On the first call the credentials
     * and the security context are acquired from the provider, and any
     * attributes set before are applied to the context. The generated
     * token may be sent to peer side using streamToken method.
     *
     * @param cred for credentials for the client
     * @param mecs for the target passed to the security context
     * @param inToken is the incoming token received from the serverside
     * @return token to be sent from client to the peer side server
     * @exception MGSSException if token could not be established
     */
    public MGSSToken establishClientContext(StringBuffer cred, String mecs,
        MGSSToken inToken)
        throws MGSSException
    {
        MGSSToken outToken = null;
        try {
            // Credentials and context are acquired only on the first call, with usage 1; later
            // calls continue the same context exchange.
            if(credentials == null) {
                credentials = provider.acquireCredential(cred, mechanism, 1);
                securityContext = provider.getSecContext(mechanism, 1);
                // Attributes must be set before the first call to take effect; setting them later
                // leaves the existing context unchanged.
                if (attributes != null) {
                    securityContext.setAttribs(attributes);
                }
            }
            // Once OK, further calls return null without touching the context; in ERROR every call
            // fails with NO_CONTEXT.
            switch(state)
            {
                case MGSS_SECCNTXT_STATE_UNDERCONSTRUCTION:
                    outToken = securityContext.initSecContext(
                        credentials, mecs, inToken);
                    if(securityContext.isEstablished())
                        state = MGSS_SECCNTXT_STATE_OK;
                    break;
                case MGSS_SECCNTXT_STATE_OK:
                    break;
                default:
                    throw new MGSSException(MGSSException.NO_CONTEXT);
            }
        }
        catch(MGSSException mgsse)
        {
            // Any failure, including credential acquisition, puts the handle permanently in ERROR,
            // so a new handle is needed to retry.
            state = MGSS_SECCNTXT_STATE_ERROR;
            throw mgsse;
        }
        return outToken;
    }

    /**
     * Server side contexts are not supported.
     *
     * @param cred for credentials to the server
     * @param mecs for the target passed to the security context
     * @param inToken is the incoming token received from the clientside
     * @return never returns
     * @exception MGSSException always, with SERVER_UNSUPPORTED
     */
    public MGSSToken establishServerContext(StringBuffer cred, String mecs,
        MGSSToken inToken)
        throws MGSSException
    {
        throw new MGSSException(MGSSException.SERVER_UNSUPPORTED);
    }

    /**
     * Obtains the context-level attributes of the security context.
     *
     * @return properties of the security context
     * @exception MGSSException if the attributes could not be obtained
     */
    public Properties getAttribs()
        throws MGSSException
    {
        // The context exists only after establishClientContext has run once; before that
        // securityContext is null.
        return securityContext.getAttribs();
    }

    /**
     * Returns mechanism by which the handle has been loaded.
     *
     * @return name of the mechanism whose MGSSHandle this is
     */
    public String getMechanism()
    {
        return this.mechanism;
    }

    /**
     * Returns the status of security context.
     *
     * @return true if context is established and ready to use
     * @exception MGSSException if the status could not be checked
     */
    public boolean isEstablished()
        throws MGSSException
    {
        return state == MGSS_SECCNTXT_STATE_OK;
    }

    /**
     * Sets the attributes that are applied to the security context when
     * it is created by establishClientContext.
     *
     * @param props attributes for the security context
     * @exception MGSSException if the attributes could not be set
     */
    public void setAttribs(java.util.Properties props)
        throws MGSSException
    {
        // Only stored here; applied to the context on the first establishClientContext call.
        attributes = props;
    }

    /**
     * Sends bytes for token contents.
     *
     * @param stream OutputStream of this connection
     * @param token to be streamed
     * @exception IOException if the token contents could not be sent
     * @exception UtilException if the token could not be streamed
     */
    public void streamToken(SspOutputStream stream, MGSSToken token)
        throws IOException, UtilException
    {
        // Delegates to the context, so this needs establishClientContext to have run first.
        securityContext.streamToken(stream, token);
    }

    /**
     * Receives bytes for token contents.
     *
     * @param in is the InputStream
     * @return token received
     * @exception IOException if the token could not be received
     * @exception MGSSException when streamed invalid token
     * @exception UtilException if the token could not be unstreamed
     */
    public MGSSToken unstreamToken(SspInputStream in)
        throws IOException, MGSSException, UtilException
    {
        return securityContext.unstreamToken(in);
    }
}
