package com.gallerel.security.AssertionProvider;

import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.UserCredential;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import sun.misc.BASE64Decoder;
import sun.misc.CharacterDecoder;

/**
 * Builds iS2 authentication requests from confirmation data and turns iS2 responses back into
 * principals. One request helper and one response helper are created per instance and reused for
 * every call.
 */
public class iSPSecurityAssertionProvider
{
  private final IS2Request  request         = new IS2Request();
  private final IS2Response response        = new IS2Response();

  /**
   * Generate an authentication request. Send this to iS2 to get an authenticated
   * Principal.
   * @param principalId String holding the identifier for the principal who is to
   * be authenticated.
   * @param confirmationData an holding the confirmation data to be used to
   * authenticate the principal. Typically, this is a password, or some other
   * secret value.
   * @return a String holding an iS2 authentication request string.
   */
  public String createAuthenticationRequest( final String principalId,
    final iSPConfirmationData confirmationData )
  {
    final UserCredential credential = convertConfirmationDataToUserCredential( principalId,
      confirmationData );

    return request.createAuthenticationRequest( credential ).toString();
  }

  /**
   * Generate an authentication request. Send this to iS2 to get an authenticated
   * Principal.
   * @param confirmationData an holding the confirmation data to be used to
   * authenticate the principal. Typically, this is a password, or some other
   * secret value.
   * @return a String holding an iS2 authentication request string.
   */
  public String createAuthenticationRequest( final iSPConfirmationData confirmationData )
  {
    // The principal id is taken from the confirmation data itself, so confirmationData must not be
    // null.
    return createAuthenticationRequest( confirmationData.getPrincipalId(),
                                        confirmationData );
  }

  /**
   * Convert from ISPConfirmationData to UserCredential.
   * @param principalId a String holding the principal identifier.
   * @param confirmationData an iSPConfirmationData describing how we're to
   * authenticate.
   * @return a UserCredential that can be given to an iS2 server for
   * authentication.
   */
  private UserCredential convertConfirmationDataToUserCredential( final String
    principalId, final iSPConfirmationData confirmationData )
  {
    UserCredential userCredential = null;

    // Method code 3 selects certificate credentials and 2 selects token credentials. Any other
    // value, including an unknown one, is treated as a password for principalId.
    switch( confirmationData.getConfirmationMethod() )
    {
      // X509 certificate
      case  3:

        // getX509Cert returns null when decoding or parsing fails, and that null is passed on to
        // the UserCredential constructor as it is.
        final X509Certificate certificate =
            getX509Cert( confirmationData.getConfirmationData() );
        try
        {
          userCredential = new UserCredential( certificate );
        }
        catch( CertificateEncodingException cee )
        {
          cee.printStackTrace();
        }
        break;

      // token
      case  2:

        userCredential = new UserCredential( confirmationData.getConfirmationData() );
        break;

      // password
      default:

        userCredential = new UserCredential( principalId, confirmationData.getConfirmationData() );
        break;
    }

    return userCredential;
  }

  /**
   * Process a received authentication response, returning a corresponding
   * AuthenticatedPrincipal.
   * @param assertionString the String received from iS2, representing the
   * response to the request created in createAuthenticationRequest.
   * @return the AuthenticatedPrincipal parsed from the response.
   */
  public AuthenticatedPrincipal processAuthenticationResponse( final String assertionString )
  {
    // getBytes uses the platform default charset, so the response text is encoded with whatever
    // charset the JVM runs under.
    return response.parse( new ByteArrayInputStream( assertionString.getBytes() ) );
  }

  /**
   * Method to convert a base 64 encoded X509 certificate into an X509Certiticate.
   * @param base64EncodedCertString a String holding a base 64 encoded X509
   * certificate.
   * @return the x509 certificate representation of the string passed in; null
   * on failure.
   */
  private X509Certificate getX509Cert( final String base64EncodedCertString )
  {
    X509Certificate cert = null;

    // Read in the binary format certificate chain
    try
    {
      final CertificateFactory cf = CertificateFactory.getInstance( "X.509" );

      final CharacterDecoder dec  = new BASE64Decoder();
      final byte []          data = dec.decodeBuffer( base64EncodedCertString );

      final ByteArrayInputStream istream = new ByteArrayInputStream( data );

      // Every certificate in the decoded data is read, but only the last one is kept, so a chain
      // yields its final entry. With empty input the loop never runs and null is returned.
      while ( istream.available() > 0 )
      {
        cert = ( X509Certificate ) cf.generateCertificate( istream );
      }

      istream.close();
    }
    catch( CertificateException ce )
    {
      ce.printStackTrace();
      return null;
    }
    catch( IOException ioe )
    {
      ioe.printStackTrace();
      return null;
    }

    return cert;
  }

}
