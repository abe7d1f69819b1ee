package com.gallerel.isf.binding.server.token;

import com.gallerel.isf.binding.BindingElementBase;
import com.gallerel.isf.binding.MarshalException;
import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.TokenBindingElement;
import com.gallerel.isf.binding.UnmarshalException;
import com.gallerel.isf.plugins.ErrorManager;
import com.gallerel.isf.plugins.server.InternalToken;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;

import java.util.Map;

import org.apache.log4j.Category;

/**
* SSO <code>Token</code> binding element implementation.
* The marshal method of this class takes the uuid string
* contained in the <code>InternalToken</code> and returns the
* byte array that contains that string.  The unmarshal method
* generates an <code>InternalToken</code> from the given byte
* array.
*/
public class SSOTokenBindingElementImpl
    extends BindingElementBase
    implements TokenBindingElement {
    /**
     * Error Manager
     */
    private ErrorManager m_error_mgr = null;

    // Set up the log4j Category that corresponds to this class
    private static Category LOG =
        Category.getInstance(SSOTokenBindingElementImpl.class.getName());
                
    /**
     * SSOTokenBindingElementImpl constructor
     *
     * @param initProps Properties to configure the binding element.
     */
    public SSOTokenBindingElementImpl(Map initProps) {
        // The error manager is optional, but unmarshalToken throws through it, so a missing one
        // turns a null-input error into a NullPointerException.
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
        return "it.token";
    }
    
    /**
     * Marshal the given token object instance.
     *
     * @param token the token object instance to marshal
     *
     * @return the marshaled data
     */
    public byte[] marshalToken(Token token) throws MarshalException {
        // A null token fails here, since there is no null check. The UUID is encoded with the
        // platform default charset, and unmarshalToken decodes with the same default, so both ends
        // must use the same one.
        return token.getUUID().getBytes();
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
        // The BadParam arguments name SAMLTokenBindingElementImpl as the class, as in the SAML
        // element.
        if (bData == null) {
            throw m_error_mgr.createException(
                BadParam.class,
                ErrorCodes.ERR_NULL_PARAMETER,
                new Object[]
                {"token", "unmarshalToken", SAMLTokenBindingElementImpl.class}
            );
        }
        else {

            // Convert the byte array to a string.
            String s = new String(bData);

            // Create an internal token and return it.
            return (new InternalToken(s));
        }
    }
}
