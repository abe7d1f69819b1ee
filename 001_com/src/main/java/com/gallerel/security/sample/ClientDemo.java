package com.gallerel.security.sample;

import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.SecurityService;
import com.gallerel.security.common.SecurityServiceException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Demo client that authenticates a user against a remote security instance and then checks the
 * token it gets back. init() must run before any authenticate call, because mgr stays null until
 * then.
 */
public class ClientDemo {
    private Properties props = null;
    private AuthManager mgr = null;

    public ClientDemo() {
    }

    /** This method sets up the IONA SignThis security properties that point
     * to the remote IONA SignThis security instance with which to authenticate
     * users, and obtains the AuthManager from the security service.
     */
    public void init() throws SecurityServiceException, FileNotFoundException, IOException {
      SecurityService srv = SecurityService.instance();
      props = new Properties();
      // "no" selects the remote instance named by the URL below rather than a local one in this
      // process.
      props.put ("com.gallerel.security.common.useLocalSecurityInstance", "no");
      // The service must be listening at this URL when init() runs, or the lookup is expected to
      // fail with SecurityServiceException.
      props.put ("com.gallerel.security.common.securityInstanceURL" , "http://localhost:9000/AuthService");
      // Everything the manager needs comes from props, so change the endpoint here and nowhere
      // else.
      mgr = srv.getAuthManager (props);
    }
    
    /** This method invokes the authenticate(...) method if the IONA SignThis
     * security system. 
     * @param inPrincipal The name of the user to authenticate
     * @param inCredential The user's password
     * @returns AuthenticatedPrincipal which contains information
     * regarding the user that was authenticated or the error associated 
     * with the failure.
     */
    public AuthenticatedPrincipal authenticate(String inPrincipal, String inCredential)
      throws AuthManagerException {
      
      return mgr.authenticate(inPrincipal, inCredential);
    }

    /** This method invokes the authenticateToken(...) method if the IONA SignThis
     * security system. 
     * @param inToken The token associated with the user. The token acquired in
     * the process of getting the user's password, or (alternatively) out of a 
     * session maintained by the web server.
     * @returns AuthenticatedPrincipal which contains information
     * regarding the user that was authenticated or the error associated 
     * with the failure.
     */
    public AuthenticatedPrincipal authenticateToken(String inToken) 
      throws AuthManagerException {
    
      return mgr.authenticateToken (inToken);
    }

    /** This method invokes the authenticateToken(...) method if the IONA SignThis
     * security system.
     * @param inToken The token associated with the user. The token acquired in
     * the process of getting the user's password, or (alternatively) out of a 
     * session maintained by the web server.
     * @param inPrincipal The name of the user to authenticate
     * @returns AuthenticatedPrincipal which contains information
     * regarding the user that was authenticated or the error associated
     * with the failure.
     */
    public AuthenticatedPrincipal authenticateToken(String inToken, String inPrincipal) 
      throws AuthManagerException {
    
      return mgr.authenticateToken (inToken, inPrincipal);
    }

    /** The main method for client demo code fragment.
     * 
     * This code fragment accepts as command line arguments the the user name 
     * and the user password. ISFclientDemo uses those user name and password
     * to be authenticated in the IONA SignThis security system.  
     * To run the program, pass the name and password on the command line of the 
     * ClientDemo.java class
     *
     */
    public static void main (String[] args) {
    	
        // Verify that correct number of command line args were provided
        // If unspecified, report error and exit.
    	if(args.length < 2){
    		System.out.println("Usage: ISFClientDemo <username> <password>");
            return;
        }
        String username;
        String password;
        AuthenticatedPrincipal myWorldPrincipal = null;
        ClientDemo demo = new ClientDemo();
        
        try {
          //Get username and password from user's input on the command line. 
          username = args[0];
          password = args[1];

          // init() sits inside the try so that its checked exceptions end up in the handlers below
          // instead of escaping main.
          demo.init();
          myWorldPrincipal = demo.authenticate(username, password);
          if (null != myWorldPrincipal){
            System.out.println("User is authenticated. User's auth token is " + myWorldPrincipal.getToken());
          }
          if (myWorldPrincipal.getToken() != null) {
              // The token from the first login is sent back together with the same user name, so
              // the second step checks that token against that user.
              AuthenticatedPrincipal temp = demo.authenticateToken(myWorldPrincipal.getToken(), username);
              if (null != temp) {
                  System.out.println("User's token has been validated");
              }
          }
        }catch (SecurityServiceException sse){
          System.out.println("Security Service initialization failed: " + sse.getMessage());
        } catch (AuthManagerException ame){
          System.out.println("Could not authenticate user: " + ame.getMessage());
        } catch (FileNotFoundException fne) {
          System.out.println("is2.properties file is not found" + fne.getMessage());
        } catch (IOException ioe) {
          System.out.println("Could not read is2.properties file" + ioe.getMessage());
        }
    }
}// end ClientDemo
