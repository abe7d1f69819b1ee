/*
 * String identifiers for token types; ServerTokenTypes extends this interface to add a raw-token
 * identifier for server use.
 */
package com.gallerel.isf.binding;

/**
 * define the types of tokens
 *
 */
public interface TokenTypes {
    public static final String IT_SAMLP_RESPONSE_V00 = "it.samlp_resp";
    public static final String IT_CDR_AUTHN_PRINC_V10 = "it.cdr_authp";
    public static final String IT_DEFAULT = "it.default";
    public static final String IT_SSO_TOKEN = "it.token";
}
