package com.elvinex.jssl.jcrypto.impl;

import com.elvinex.jssl.impl.HashAlgorithm;
import com.elvinex.jssl.impl.SSLException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JHashAlgorithm extends HashAlgorithm {

  /**
  *	MD5 algorithm.
  */
  public static final JHashAlgorithm MD5 = new JHashAlgorithm(1);

  /**
  *	SHA algorithm.
  */
  public static final JHashAlgorithm SHA     = new JHashAlgorithm(2);

  /**
  *	Initialise the given ID
  *	@param	id	The ID.
  */

  protected JHashAlgorithm(int id) {
    super( id );
  }

  /**
  *	Get the message digest engine for this algorithm. Throws subclasses of {@link SSLException} if the algorithm is not known or not implemented.
  *	@return		a Message Digest engine, initialized and ready for use.
  */
  public MessageDigest getHash() throws SSLException {
    // Only NoSuchAlgorithmException is wrapped. Each call returns a new digest, so engines are not
    // shared.
    try {
      switch( getID() ) {
        case 1:
          return MessageDigest.getInstance("MD5" );
        case 2:
          // "SHA" is the standard JCA name for SHA-1.
          return MessageDigest.getInstance("SHA");
      }
    }
    catch( NoSuchAlgorithmException e ) {
      throw new SSLException("No such algorithm", e);
    }
    // Ids other than 1 and 2 get the superclass result.
    return super.getHash();
  }
}
