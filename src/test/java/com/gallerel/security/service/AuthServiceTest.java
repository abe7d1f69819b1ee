package com.gallerel.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.gallerel.isf.service.InitFailure;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthenticationFailedException;
import com.gallerel.security.common.SecurityService;
import com.gallerel.security.common.SecurityServiceException;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * What ClientDemo does against the AuthService servlet: the remote authentication manager sends
 * the SAML requests over HTTP, the servlet parses them and answers. The licensed start of the
 * servlet's authentication stops at the licence check; past it the users of the file adapter
 * named by is2.properties sign in and get SSO sessions, as the licensed service would give them.
 */
public class AuthServiceTest {

    private static final int PORT = 21620;

    /** The servlet with its authentication done by the file adapter and the session store. */
    static final class FileAdapterAuthService extends AuthService {
        private final IS2Adapter adapter;

        FileAdapterAuthService(IS2Adapter adapter) {
            this.adapter = adapter;
        }

        protected AuthenticatedPrincipal authenticate(UserCredential cred) throws AuthManagerException {
            SSOSessionContextManager sessions = SSOSessionContextManager.getInstance();
            if (cred.getAuthToken() != null) {
                AuthenticatedPrincipal ap = sessions.updateSession(cred.getAuthToken());
                if (ap == null) throw new AuthenticationFailedException("unknown token");
                return ap;
            }
            try {
                return sessions.addSession(adapter.authenticate(cred.getUserID(), cred.getPassword()));
            } catch (IS2AdapterException e) {
                throw new AuthenticationFailedException(e.getMessage());
            }
        }
    }

    /** Serves one POST with the servlet, its request and response over the exchange. */
    private static void serve(AuthService servlet, HttpExchange ex) throws java.io.IOException {
        final InputStream body = ex.getRequestBody();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final int[] status = {200};
        final ServletInputStream in = new ServletInputStream() {
            public int read() throws java.io.IOException { return body.read(); }
        };
        final ServletOutputStream os = new ServletOutputStream() {
            public void write(int b) { out.write(b); }
        };
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(
                AuthServiceTest.class.getClassLoader(), new Class[] {HttpServletRequest.class},
                (p, m, a) -> m.getName().equals("getInputStream") ? in : null);
        HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(
                AuthServiceTest.class.getClassLoader(), new Class[] {HttpServletResponse.class},
                (p, m, a) -> {
                    if (m.getName().equals("getOutputStream")) return os;
                    if (m.getName().equals("setStatus")) status[0] = (Integer) a[0];
                    if (m.getName().equals("setContentType")) ex.getResponseHeaders().set("Content-Type", (String) a[0]);
                    return null;
                });
        try {
            servlet.doPost(req, resp);
        } catch (Exception e) {
            status[0] = 500;
        }
        ex.sendResponseHeaders(status[0], out.size());
        try (OutputStream o = ex.getResponseBody()) {
            out.writeTo(o);
        }
    }

    /**
     * Serves the servlet at http://127.0.0.1:port/AuthService, its users those of the file adapter
     * of is2-file.properties (users.xml).
     */
    public static HttpServer startAuthService(int port) throws Exception {
        Properties is2 = new Properties();
        try (InputStream in = AuthServiceTest.class.getResourceAsStream("/security/is2-file.properties")) {
            is2.load(in);
        }
        is2.setProperty("com.gallerel.isp.adapter.file.param.filename",
                new File(AuthServiceTest.class.getResource("/security/users.xml").toURI()).getPath());
        try {
            SSOUserAuthManager.instance().init(is2);
            fail("adapters loaded without a licence");
        } catch (InitializationException e) {
            // the licence check refuses; the session store is set up before it
        }
        IS2Adapter adapter = (IS2Adapter) Class.forName(is2.getProperty("com.gallerel.isp.adapter.file.class"))
                .getDeclaredConstructor().newInstance();
        adapter.initialize(new IS2Configuration(is2).getAdapterProperties(SSOUserAuthManager.IS2_ADAPTER, "file"));
        AuthService servlet = new FileAdapterAuthService(adapter);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/AuthService", ex -> serve(servlet, ex));
        server.start();
        return server;
    }

    /** The servlet's start on the shipped is2.properties (isf-webapps) stops at the licence check. */
    @Test
    public void shippedAuthServiceStartStopsAtLicenceCheck() throws Exception {
        String is2 = new File(getClass().getResource("/isf-webapps/AuthService/WEB-INF/is2.properties").toURI()).getPath();
        ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletConfig.class}, (p, m, a) -> m.getName().equals("getInitParameter") ? is2 : null);
        try {
            new AuthService().init(config);
            fail("started without a licence");
        } catch (InitFailure e) {
            assertEquals("Invalid license: No license found", e.getMessage());
        }
    }

    /** A local start refused at the licence check is refused again when tried once more. */
    @Test
    public void securityServiceRetryStopsAtLicenceCheckAgain() throws Exception {
        Properties is2 = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/security/is2-file.properties")) {
            is2.load(in);
        }
        for (int i = 0; i < 2; i++) {
            try {
                SecurityService.instance().initializeSecurity(is2);
                fail("started without a licence");
            } catch (SecurityServiceException e) {
                // the authentication manager's start is refused
            }
        }
    }

    @Test
    public void remoteClientAuthenticatesThroughAuthService() throws Exception {
        HttpServer server = startAuthService(PORT);
        try {
            // as ClientDemo.init does, with the service on this machine
            Properties client = new Properties();
            client.put(SecurityService.USE_LOCAL_SECURITY, "no");
            client.put(SecurityService.REMOTE_SECURITY_URL, "http://127.0.0.1:" + PORT + "/AuthService");
            AuthManager mgr = SecurityService.instance().getAuthManager(client);

            AuthenticatedPrincipal alice = mgr.authenticate("alice", "secret");
            assertNotNull(alice.getToken());
            assertEquals("alice", mgr.authenticateToken(alice.getToken(), "alice").getUserID());
            try {
                mgr.authenticate("alice", "wrong");
                fail("wrong password accepted");
            } catch (AuthManagerException e) {
                // refused
            }
        } finally {
            server.stop(0);
        }
    }

    /** With a new token on each request, a session still ends when its lifetime is up. */
    @Test
    public void sessionWithNewTokenEachRequestEndsAtItsLifetime() throws Exception {
        SSOSessionContextManager sessions = SSOSessionContextManager.instance(false, 0, 0, "SHA1PRNG", null);
        long timeout = sessions.getSessionTimeout();
        sessions.setSessionTimeout(1);
        // sessions of other test classes in this JVM would stop the expiry scan at the tail
        sessions.clean();
        try {
            String token = sessions.addSession(new AuthenticatedPrincipal("alice")).getToken();
            for (int i = 0; i < 3 && token != null; i++) {
                Thread.sleep(400);
                AuthenticatedPrincipal ap = sessions.updateSession(token);
                token = ap == null ? null : ap.getToken();
            }
            assertNull(token);
        } finally {
            sessions.setSessionTimeout(timeout);
            SSOSessionContextManager.instance(true, 0, 0, "SHA1PRNG", null);
        }
    }

    /** A session stored before the idle timeout is set again (another start) still idles out. */
    @Test
    public void sessionIdlesOutAfterIdleTimeoutIsSetAgain() throws Exception {
        SSOSessionDBContext db = new SSOSessionDBContext(0, 50, 10);
        AuthenticatedPrincipal ap = new AuthenticatedPrincipal("alice");
        ap.setToken("t");
        ap.setExpirationTime(50);
        db.put("t", new SessionObject(ap));
        db.setSessionIdleTimeout(50);
        Thread.sleep(100);
        db.removeExpiredSessions();
        assertNull(db.get("t"));
    }
}
