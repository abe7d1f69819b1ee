package com.gallerel.servlet.security;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.map.PathMap;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.security.SecurityService;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.LoginParameterUserIdPassword;
import com.gallerel.security.jaas.SubjectUtil;
import com.gallerel.security.simplepropagation.Credentials;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.msgs.ServletMessages;
import com.sun.mail.util.BASE64DecoderStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.INTERNAL;

/**
 * Handles the situation where the form of authentication is "Basic"
 */
public class BasicAuthenticationLoginServerRequestInterceptor
    extends LoginServerRequestInterceptor
{
    private static final String BASIC = "BASIC";
    
    /**
     * Creates a new BasicAuthenticationLoginServerRequestInterceptor instance
     */
    public BasicAuthenticationLoginServerRequestInterceptor(
        WebSecurityPerORBState perOrbState,
        SecurityService ss,
        PathMap map,
        ServerRequestInterceptor _chain,
        String authenticationRealm)
    {
        super(perOrbState, map, _chain, ss, authenticationRealm);
    }

    /**
     * Authenticates the request using the Basic "Authorization" header,
     * forcing a login when there is none.
     */
    protected void authenticate(URLBindingRequest request,
                                ServerRequestCallback callback)
        throws RequestBlockedException, RequestCompletedException
    {
        // Retrieve the servlet request
        HttpServletRequest servletRequest = request.getServletRequest();
        
        // if request has basic authentication credentials, then authenticate
        // them before allowing the request

        try
        {
            // Headers are scanned in order; the first whose scheme is Basic, in any letter case,
            // decides, and headers with other schemes are skipped.
            Enumeration headers = servletRequest.getHeaders("Authorization");
            while (headers.hasMoreElements())
            {
                StringTokenizer tk =
                    new StringTokenizer((String) headers.nextElement());
                // An empty header value makes nextToken throw, which ends in the generic catch
                // below as INTERNAL rather than a 403.
                String scheme = tk.nextToken();
                if (scheme != null && scheme.equalsIgnoreCase(BASIC))
                {
                    // if basic authorization is specified
                    BASE64DecoderStream bs =
                        new BASE64DecoderStream(new ByteArrayInputStream(
                            tk.nextToken().getBytes()));
                    BufferedReader br = new BufferedReader(new InputStreamReader(bs));
                    // The decoded value has the form "user:password", e.g. "bob:secret" gives
                    // userId bob and password secret; empty decoded content makes readLine return
                    // null and ends as INTERNAL.
                    String decoded = br.readLine().trim();
                    
                    // Retrieve the userid/password credentials
                    StringTokenizer st = new StringTokenizer(decoded, ":");
                
                    String userId = null;
                    String password = null;
                    
                    // userid is specified
                    if (decoded.indexOf(":") > 0)
                    {
                        userId = st.nextToken();
                    }

                    // password is specified
                    if (st.hasMoreTokens())
                    {
                        // The rest of the text, so a password may contain ':'.
                        password = st.nextToken("");
                        if (password.startsWith(":"))
                        {
                            password = password.substring(1);
                        }
                    }
                    
                    // Credentials are put on the thread context only after authentication returns
                    // without throwing.
                    Credentials credentials = authenticate(userId, password);
                    // Store the credentials in the context
                    new SecurityContext(request.thread_context(), 
                                        credentials);
                    // the authentication was successful
                    return;
                }
            }
        }
        catch (GeneralSecurityException gse)
        {
            // the authentication was not successful so return a 403 error.
            request.getServletResponse().setStatus(HttpServletResponse.SC_FORBIDDEN);
            
            // an error occurred so we block the request chain
            throw new RequestBlockedException(ServletMessages.EXCEPTION_ON_AUTHENTICATE.getLocalMessage
                                              (new Object[] { gse }), gse);
        }
        catch (InvalidParameterException ipe)
        {
            // the authentication was not successful so return a 403 error.
            request.getServletResponse().setStatus(HttpServletResponse.SC_FORBIDDEN);
            
            // an error occurred so we block the request chain
            throw new RequestBlockedException(ServletMessages.EXCEPTION_ON_AUTHENTICATE.getLocalMessage
                                              (new Object[] { ipe }), ipe);
        }
        
        catch (Exception e)
        {
            // Any other failure, including a malformed header, becomes a CORBA INTERNAL instead of
            // a 403.
            e.printStackTrace();
            throw new INTERNAL(e.toString());
        }

        // Force login to access the targeted resource
        forceLogin(request, callback);
    }

    /**
     * Asks the client for Basic credentials by answering with a 401 status.
     */
    protected void forceLogin(URLBindingRequest request,
                              ServerRequestCallback callback)
        throws RequestCompletedException
    {
        HttpServletResponse response = request.getServletResponse();
        // Reached only when no Basic header was present; the 401 with this header asks the client
        // to send credentials for the realm.
        response.setHeader("WWW-Authenticate", "Basic realm=" + getRealm());
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);

        // Don't process the request further
        throw new RequestCompletedException();
    }

    /**
     * Authenticates a user given by the credentials
     */
    protected Credentials authenticate(String userId, String password)
        throws GeneralSecurityException, ProductException
    {
        // The realm is passed as both of the first two arguments.
        AuthenticatedParameter ap = getSecurityService().authenticate(
            getRealm(), getRealm(),
            new LoginParameterUserIdPassword(userId, password));
        
        // The principal used for the credentials is the one SubjectUtil picks from the subject
        // filled in by the authentication result.
        Subject subject = new Subject();
        ap.configureSubject(subject);
        Principal p = SubjectUtil.getCurrentPrincipal(subject);
        return getSecurityService().getCredentials(getRealm(),
                                                   m_perOrbState.getORB(),
                                                   p);
    }
}
