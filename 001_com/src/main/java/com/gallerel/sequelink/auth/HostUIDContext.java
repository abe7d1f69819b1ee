package com.gallerel.sequelink.auth;

import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.util.Properties;

/**
 *
 * This class implements a Context for a Host User ID and Password
 * security mechanism
 *
 */

public abstract class HostUIDContext implements MGSSContext {
  /*
   States to be stored by the Security Context
  */
  private static final int STATE_CREATED           = 0;
  /**
   * Only CREATED, INIT1 and INIT_COMPLETE are reached by the shown transitions. INIT2 and the rest
   * fall into the error branches.
   */
  private static final int STATE_ERROR             = 1;
  private static final int STATE_INIT1             = 2;
  private static final int STATE_INIT2             = 3;
  private static final int STATE_INIT_COMPLETE     = 4;
  private static final int STATE_ACCEPT1           = 5;
  private static final int STATE_ACCEPT_COMPLETE   = 6;

  /*
   Member Fields
  */
  private boolean   isComplete;
  protected Properties  attributes;
  private int       securityContextState;

  /*
   * Constructor for this context
   */
  public HostUIDContext() {
    securityContextState = STATE_CREATED;
  }

  /**
   * Client-side only, so accepting a context always fails with code 19.
   */
  public MGSSToken acceptSecContext( MGSSCredential creds, MGSSToken inputToken) throws MGSSException {
    /*
    This should never be needed since this object will only ever be
    contacted on the client side.
    */
    throw new MGSSException( 19 );
  }

  public abstract Properties getApplicableProperties(Properties properties);

  public Properties getAttribs()
    throws MGSSException
  {
    return this.attributes;
  }

  public abstract String getPassword()
    throws MGSSException;

  public abstract String getUserName()
    throws MGSSException;

  public MGSSToken initSecContext(MGSSCredential creds, String desiredMech, MGSSToken inputToken)
    throws   MGSSException {

    AttribListToken  token = null;
    // A two-step handshake. The first call returns the logon token. The second call checks the
    // server's reply and completes the context.
    switch( securityContextState ) {

      case STATE_CREATED:
        /*
        Check no token has been sent now
        */
        if( inputToken != null ) {
          throw new MGSSException( 9 );
        }
        /*
        Check that user name and password is supplied
        */
        if( (this.getUserName() == null) || (this.getPassword() == null) ) {
          // Both the user name and the password must be set before the first token is built.
          throw new MGSSException( 7 );
        }
        /*
        Initialise an AttribListToken with the version and properties required
        */
        token = new AttribListToken();
        token.setMinVersion( HostUIDProvider.MINVERSION );
        token.setMaxVersion( HostUIDProvider.MAXVERSION );
        // When attributes is null the token's properties are null, and streamToken would then
        // fail.
        token.setProperties( getApplicableProperties( this.attributes ) );

        securityContextState = STATE_INIT1;
        break;

      case STATE_INIT1:
        /*
        Check that a valid token exists and is expected type
        */
        if( inputToken == null ) {
          throw new MGSSException( 9 );
        }
        if( !( inputToken instanceof AttribListToken ) ) {
          throw new MGSSException( 9 );
        }
        /*
        Check that a valid token has been created
        */
        AttribListToken acceptorToken = (AttribListToken)inputToken;
        Integer version = acceptorToken.getVersion();
        if( version == null ) {
          throw new MGSSException( 9 );
        }
        // The version must fall within MINVERSION..MAXVERSION, which is currently 1..1, so only
        // version 1 passes.
        if( (version.intValue() < HostUIDProvider.MINVERSION) || (version.intValue() > HostUIDProvider.MAXVERSION) ) {
          throw new MGSSException( 9 );
        }
        /*
        Check that a valid response was sent during logon operation
        */
        Integer acceptorState = acceptorToken.getAcceptorState();
        if( acceptorState == null ) {
          throw new MGSSException( 9 );
        }
        switch( acceptorState.intValue() ) {
          // Acceptor state 5 is rejected and only 6 completes the logon. These values mirror the
          // accept-state numbering.
          case 5:
            throw new MGSSException( 9 );
          case 6:
            // logon accepted; no further token is sent
            securityContextState = STATE_INIT_COMPLETE;
            break;
          default:
            throw new MGSSException( 9 );
        }
        break;
      case STATE_INIT2:
        throw new MGSSException( 9 );
      // Calls after completion are harmless and keep returning null.
      case STATE_INIT_COMPLETE:
        /*
        Return a null token
        */
        token = null;
        break;
      default:
        throw new MGSSException( 9 );
    }
    return token;
  }

  public boolean isEstablished()
  {
    return( securityContextState == STATE_INIT_COMPLETE );
  }

  public void setAttribs(Properties props)
    throws  MGSSException {
    this.attributes = props;
  }

  public void streamToken( SspOutputStream os,MGSSToken token ) throws IOException ,UtilException
  {
    // Throws NullPointerException if token is null.
    token.streamToken( os );
  }

  public MGSSToken unstreamToken( SspInputStream is ) throws IOException, MGSSException ,UtilException
  {
    MGSSToken token = new AttribListToken();
    token.unstreamToken( is );
    return( token );
  }
}
