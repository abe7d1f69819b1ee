/*
 * Contract for one security context. In HostUIDContext, setAttribs must supply the logon
 * properties before the first initSecContext call, which takes a null token and returns the first
 * token to send. The peer's reply, read with unstreamToken, goes into the next call, after which
 * isEstablished is true.
 */
package com.gallerel.sequelink.auth;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.util.Properties;

public interface MGSSContext {
    public MGSSToken acceptSecContext(
                MGSSCredential cred,
                MGSSToken accept)
        throws   MGSSException;

    public Properties getAttribs()
        throws   MGSSException;

    public MGSSToken initSecContext(
                MGSSCredential creds,
                String DCEsecurityPrincipal,
                MGSSToken init)
        throws   MGSSException;

    public boolean isEstablished();

    public void setAttribs(Properties props)
        throws   MGSSException;

    //  - any security mechanism token may need to be (un)streamed
    //      however each mechanism may represent a token differently
    public void streamToken( SspOutputStream os,MGSSToken token ) throws IOException ,UtilException;
    /**
     * Each mechanism chooses its own token format; the HostUID contexts decode an AttribListToken.
     */
    public MGSSToken unstreamToken( SspInputStream is ) throws IOException, MGSSException ,UtilException;
}
