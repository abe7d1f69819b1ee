package com.elvinex.jssl.jcrypto.impl;

import com.elvinex.jssl.impl.BulkCipherAlgorithm;
import com.elvinex.jssl.impl.SSLException;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;

/**
*	Bulk cipher algorithms backed by JCE {@link Cipher} implementations.
*/
public class JBulkCipherAlgorithm extends BulkCipherAlgorithm {

  /**
  *	RC4 with 40 bit key.
  */
  public static final JBulkCipherAlgorithm RC4_40 = new JBulkCipherAlgorithm(1);

  /**
  *	RC4 with 56 bit key.
  */
  public static final JBulkCipherAlgorithm RC4_56 = new JBulkCipherAlgorithm(9);

  /**
  *	RC4 with 128 bit key.
  */
  public static final JBulkCipherAlgorithm RC4_128 = new JBulkCipherAlgorithm(2);

  /**
  *	RC2 in CBC mode, with 40 bit key.
  */
  public static final JBulkCipherAlgorithm RC2_CBC_40 = new JBulkCipherAlgorithm(3);

  /**
  *	DES in CBC mode with 40 bit key.
  */
  public static final JBulkCipherAlgorithm DES40_CBC = new JBulkCipherAlgorithm(5);

  /**
  *	DES in CBC mode with 56 bit key.
  */
  public static final JBulkCipherAlgorithm DES_CBC = new JBulkCipherAlgorithm(6);

    /**
  *	3DES in CBC mode with 168 bit key.
  */
  public static final JBulkCipherAlgorithm _3DES_EDE_CBC = new JBulkCipherAlgorithm(7);
  /**
  *	Initialise the given ID
  *	@param	id	The ID.
  */
  protected JBulkCipherAlgorithm(int id) {
    super( id );
  }

  /**
  *	Get the encryption engine for this algorithm. Throws {@link SSLException} if the cipher cannot be instantiated.
  *	@return		an encryption engine.
  *	@see		javax.crypto.Cipher
  */
  public Cipher getBulkCipher() throws SSLException {
    // Each case id matches one of the constants above; any other id falls through to the
    // superclass.
    try {
      switch( getID() ) {
        case 1 :
        case 9 :
        case 2 :
          return Cipher.getInstance( "RC4" );

        case 5 :
        case 6 :
        	// The 40 and 56 bit DES variants share one engine. With NoPadding the caller must
        	// supply input in whole 8-byte blocks.
        	return Cipher.getInstance("DES/CBC/NoPadding");
			    case 7 :
			      return Cipher.getInstance("DESede/CBC/NoPadding");
        case 3 :
         	return Cipher.getInstance("RC2/CBC/NoPadding");
      }
    }
    catch(Exception e) {
      // Any failure to create the engine, not only an unknown algorithm, is reported as an
      // SSLException.
      throw new SSLException("Cipher instantiation error",e );
    }
    return super.getBulkCipher();
  }

  /**
  *	Generate an instance of an AlgorithmParameterSpec subclass for the given algorithm, using the given IV (Initialization Vector).
  *	@return		an instance of an AlgorithmParameterSpec subclass usable for initialising the cipher
  *	@see		javax.crypto.Cipher
  *	@see		java.security.spec.AlgorithmParameterSpec
  */
  public AlgorithmParameterSpec getBulkCipherSpec(byte[] iv) throws SSLException {
    switch( getID() ) {
      case 1:
      case 9:
      case 2:
        // RC4 is a stream cipher and takes no IV, so null is returned and the iv argument is
        // ignored.
        return null;

      case 5:
      case 6:
      case 7:
        return new IvParameterSpec( iv );
      case 3:
        // The effective key size is fixed at 128 bits here, whatever the length of the key itself.
        return new RC2ParameterSpec(128,iv);
    }
    // Ids not handled above get the superclass result.
    return super.getBulkCipherSpec(iv);
  }
}
