/*
 * Declares the toolkit interface for credentials, security contexts and the wrapping and
 * unwrapping of data over a GenericDataConnection. Each of the nine operations returns an int
 * status and hands back further results through Holder parameters, including an ErrorDataHolder in
 * every one.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import com.gallerel.corba.IT_DataConnection.GenericDataConnection;

public interface TLSToolkit extends org.omg.CORBA.Object
{
    /**
     * The first group runs from 0 to 4 with no gaps.
     */
    public static final short PKCS11 = 0;
    public static final short PKCS12 = 1;
    public static final short CERT_CHAIN = 2;
    public static final short SEC_LABEL = 3;
    public static final short X509_CERT_CHAIN = 4;
    /**
     * A second numbering starts again at 0 and skips 1, so its values overlap the group above:
     * SUCCESS equals PKCS11 and CONTINUE_NEEDED equals CERT_CHAIN. Which group applies depends on
     * where the value is used.
     */
    public static final short SUCCESS = 0;
    public static final short CONTINUE_NEEDED = 2;
    public static final short FAILURE = 3;
    public static final short HANDSHAKE_FAILURE = 4;
    public static final short BAD_CERTIFICATE = 5;
    public static final short CERTIFICATE_EXPIRED = 6;
    public static final short CERTIFICATE_REVOKED = 7;
    public static final short CERTIFICATE_SIGNED_BY_UNKNOWN_CA = 8;
    public static final short EXPORT_RESTRICTION = 9;
    public static final short UNABLE_TO_NEGOTIATE_CIPHERSUITE = 10;
    public static final short INCORRECT_PROTOCOL = 11;
    public static final short NO_CERTIFICATE = 12;
    public static final short DECODE_ERROR = 13;
    public static final short ENCODE_ERROR = 14;
    public static final short BAD_CONTEXT = 15;
    public static final short CONTEXT_EXPIRED = 16;
    public static final short BAD_BUFFER = 17;
    public static final short ACQUIRE_CREDENTIAL_FAILED = 18;
    public static final short BAD_PASSWORD = 19;
    public static final short COULD_NOT_FIND_FILE = 20;
    public static final short BLOCKED_SMART_CARD = 21;
    public static final short CANNOT_CONTACT_SMART_CARD = 22;
    public static final short UNKNOWN_PROVIDER = 23;
    public static final short BAD_CERTIFICATE_CHAIN = 24;
    public static final short BAD_PRIVATE_KEY = 25;
    public static final short BAD_LABEL = 26;
    public static final short COULD_NOT_FIND_CERTIFICATE_STORE = 27;
    public static final short NO_CERTIFICATE_IN_STORE = 28;
    public static final short NO_MEMORY = 29;
    public static final short NO_IMPLEMENT = 30;

    /**
     * The credential comes back through its holder, and error details come back through the
     * ErrorDataHolder.
     */
    public abstract int acquire_cred(short type, org.omg.CORBA.Any data, GenericToolkitCredentialHolder credential, ErrorDataHolder error);

    public abstract int release_cred(GenericToolkitCredential credential, ErrorDataHolder error);

    /**
     * init and accept take a holder, so the callee can supply or replace the context object;
     * delete, wrap and unwrap take the context directly.
     */
    public abstract int init_sec_context(SecurityContextHolder ctx, GenericDataConnection connection, ErrorDataHolder err);

    public abstract int accept_sec_context(SecurityContextHolder ctx, GenericDataConnection connection, ErrorDataHolder err);

    public abstract int delete_sec_context(SecurityContext ctx, GenericDataConnection connection, ErrorDataHolder err);

    public abstract int inquire_context(SecurityContextHolder ctx, ContextDataHolder data, ErrorDataHolder err);

    /**
     * len travels in an IntHolder, so the callee can report a length back.
     */
    public abstract int wrap(byte buffer[], SecurityContext ctx, GenericDataConnection connection, org.omg.CORBA.IntHolder len, ErrorDataHolder err);

    /**
     * input is in/out through an OctetSeqHolder; max_len is passed by value, while decoded_len
     * comes back through its holder.
     */
    public abstract int unwrap(org.omg.CORBA.OctetSeqHolder input, SecurityContext ctx, GenericDataConnection connection, int max_len, org.omg.CORBA.IntHolder decoded_len, 
            ErrorDataHolder err);

    public abstract int close_notify_message(org.omg.CORBA.OctetSeqHolder token, ErrorDataHolder err);
}
