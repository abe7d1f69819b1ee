package com.gallerel.sequelink.auth;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;

import java.io.IOException;
import java.util.Properties;

/**
 * The security context for the anonymous mechanism; it is established from the start and never
 * exchanges tokens.
 */
public class AnonymousContext implements MGSSContext {

    public MGSSToken acceptSecContext(
        MGSSCredential cred,
        MGSSToken inputToken)
    throws   MGSSException {
        // It is not permitted to call this method
        //

        throw new MGSSException(19);
        }

    public Properties getAttribs()
        throws MGSSException {
        // Return null, none of our properties are accessible
        //

        return null;
    }

    /**
     * Returning null with isEstablished true tells the caller that no token round-trip is needed.
     */
    public MGSSToken initSecContext(
        MGSSCredential cred,
        String desiredMech,
        MGSSToken inputToken)
    throws   MGSSException {
        //  It's always Complete so always return null.
        //
        return null;
    }

    public boolean isEstablished()
    {
        return true;
    }

    public void setAttribs(Properties props)
        throws MGSSException {
        // It is okay for the caller to call this method.
        // But a no-op body is all that is needed here.
        //

    }

    public void streamToken( SspOutputStream os,MGSSToken token ) throws IOException
    {
        // This method is not implemented as it is not expected
        // to be called from the Anonymous provider.
        //
    }

    public MGSSToken unstreamToken(SspInputStream is) throws IOException,
                                                             MGSSException
    {
        // This method is not implemented as it is not expected
        // to be called from the Anonymous provider.
        //
        return null;
    }
}
