package com.gallerel.security.is2adapter.file;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Base64;

/******************************************************************************
 * Description: A class for generating a one-way hash value of a given input,
 * using the message digest algorithms supported by the standard JDK
 */

public class PasswordHash {

    /**
     * Name passed to MessageDigest.getInstance; changing it changes every new hash, so hashes
     * already stored would no longer compare equal.
     */
    public final static String HASH_ALGORITHM = "SHA" ;
    private String clearPassword = "";

    /** Construct a generator with an empty payload */

    PasswordHash() { }
    /**
     * Hash some literal payload supplied when constructing
     */
    PasswordHash(String clearValue) {
        this.clearPassword = clearValue;
        

    }

    /**
     * 
     * Generate a one-way hash value of the payload and encode it in Base64
     * 
     * 
     */

    public String generateMessageDigestString() throws NoSuchAlgorithmException,
            IOException

    {

        String encodedValue = "";

        MessageDigest messageDigestSerJUC;

        messageDigestSerJUC = MessageDigest.getInstance(HASH_ALGORITHM);

        // getBytes with no charset uses the platform default encoding, so non-ASCII passwords can
        // hash differently on machines with different defaults.
        messageDigestSerJUC.update(this.clearPassword.getBytes());

        byte[] raw = messageDigestSerJUC.digest();

        // The MIME encoder breaks lines every 76 output chars; a 20-byte digest encodes to 28
        // chars on one line.
        Base64.Encoder encoder = Base64.getMimeEncoder();

        encodedValue = encoder.encodeToString(raw);

        return encodedValue;

    }
    
    /**
     * Same steps as generateMessageDigestString, but hashes the argument instead of the stored
     * payload.
     */
    public String generateMessageDigestFromString(String passwordString) 
    throws NoSuchAlgorithmException, IOException 
    {
        String encodedValue = "";

        MessageDigest messageDigestSerJUC;

        messageDigestSerJUC = MessageDigest.getInstance(HASH_ALGORITHM);

        messageDigestSerJUC.update(passwordString.getBytes());

        byte[] raw = messageDigestSerJUC.digest();

        Base64.Encoder encoder = Base64.getMimeEncoder();

        encodedValue = encoder.encodeToString(raw);

        return encodedValue;
        
    
        
    }

}
