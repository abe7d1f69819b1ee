package com.gallerel.isf.binding.server.token;

import com.gallerel.isf.binding.BindingElementBase;
import com.gallerel.isf.binding.MarshalException;
import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.TokenBindingElement;
import com.gallerel.isf.binding.UnmarshalException;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.plugins.ErrorManager;
import com.gallerel.isf.plugins.server.AuthenticatedPrincipalToken;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.IS2Response;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.log4j.Category;

/**
* SAML <code>Token</code> binding element implementation.
*/
public class SAMLTokenBindingElementImpl
    extends BindingElementBase
    implements TokenBindingElement {

    /**
     * Error Manager
     */
    private ErrorManager m_error_mgr = null;

    // Set up the log4j Category that corresponds to this class
    private static Category LOG =
        Category.getInstance(SAMLTokenBindingElementImpl.class.getName());
            
    /**
     * Constructor.
     *
     * @param initProps Properties to configure the binding element.
     */
    public SAMLTokenBindingElementImpl(Map initProps) {
        // The error manager is optional at construction, yet every error path below throws through
        // it, so without one those paths raise NullPointerException in place of the intended
        // exception.
        m_error_mgr = (ErrorManager)initProps.get("error_manager");
        if (m_error_mgr == null) {
            LOG.info("No error manager was specified for " +
                     "AuthnBindingElementImpl");
        }
    }
    
    /**
     * Get the binding element type.
     *
     * @return Binding element type.
     */
    public String getBindingElementType() {
        // This type string is how callers pick out this element, so changing it breaks lookups by
        // type.
        return "it.samlp_resp";
    }
    
    /**
     * Marshal the given token object instance.
     *
     * @param token Token object instance to marshal.
     *
     * @return The marshaled data.
     */
    public byte[] marshalToken(Token token) throws MarshalException {
        IS2Response       saml;

        // If there is no token then marshal as a null SAML response.
        if (token == null) {
            // A null token is not an error here: it is marshaled as an IS2Response with no
            // principal, so the caller still gets bytes back.
            saml = new IS2Response( (AuthenticatedPrincipal)null);
        }
        //
        // Verify that the token is the expected type.
        //
        else if (token instanceof AuthenticatedPrincipalToken == false) {

            // Throw internal unsupported based exception
            throw m_error_mgr.createException(
              UnsupportedTokenType.class,
              ErrorCodes.ERR_UNSUPPORTED_TOKEN_OBJ,
              new Object[]
              {
                AuthenticatedPrincipalToken.class.getName(),
                token.getClass().getName(),
                "marshalToken"
              }
            );
        }
        else {

            // Get the principal and the domain realm filter.
            AuthenticatedPrincipal   authnprincipal =
                ((AuthenticatedPrincipalToken)token).getAuthenticatedPrincipal();
            // The principal and the domain realm filter are both read from the same token and
            // passed together into the response.
            Filter drfb =
                ((AuthenticatedPrincipalToken)token).getDomainRealmFilter();

            // Marshal the data
            saml = new IS2Response(authnprincipal, drfb);
        }

        // If we have constructed a SAML response then we can return it.
        // Gets the raw bytes of the SAML response.
        if (saml != null) {
            String       xmlstr;
            // Marshaling renders the response as an XML string first and then encodes it as bytes.
            xmlstr = saml.getString();

            // UTF-8 is named explicitly so the bytes do not depend on the platform default
            // charset.
            try {
                // Convert the XML string to bytes.
                byte buf[] = xmlstr.getBytes("UTF-8");
                return buf;
            }
            catch (UnsupportedEncodingException ue) {

                // UTF-8 support is required of every Java platform, so in practice this branch is
                // not reached.
                throw m_error_mgr.createException(
                    MarshalException.class,
                    ErrorCodes.ERR_MARCHAL_TOKEN,
                    new Object[]
                    {ue}
                );
            }
        }
        else {
            // Reached only if saml is null, and every branch above either sets saml or throws
            // first.
            return null;
        }

    }
    
    /**
     * Unmaarshal the given data into a <code>Token</code> instance.
     *
     * @param bData Marshaled data.
     *
     * @return The <code>Token</code> instance unmarshaled from
     *         the binary data.
     */
    public Token unmarshalToken(byte[] bData)
        throws UnmarshalException {
        // A null buffer is rejected, but an empty or malformed one goes on to the parser.
        if (bData == null) {
            throw m_error_mgr.createException(
                BadParam.class,
                ErrorCodes.ERR_NULL_PARAMETER,
                new Object[]
                {"token", "unmarshalToken", SAMLTokenBindingElementImpl.class}
            );
        }
        else {

            // Wrap the byte array in a stream.
            //
            ByteArrayInputStream       bais = new ByteArrayInputStream(bData);
            //
            // Parse the blob of data looking for a SAML response.
            IS2Response       saml = new IS2Response();
            // The parsed principal is wrapped as-is, with no domain realm filter, so a marshal
            // then unmarshal round trip does not carry the filter.
            AuthenticatedPrincipal principal = saml.parse(bais);
            //
            // Convert the SAML response to a token.
            return new AuthenticatedPrincipalToken(principal);
        }
    }
}
