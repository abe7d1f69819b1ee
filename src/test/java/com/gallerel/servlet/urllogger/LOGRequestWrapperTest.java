package com.gallerel.servlet.urllogger;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.policies.URLLoggingPolicyImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;

import org.junit.Test;

/**
 * The logging wrappers pass the whole body through, however often the servlet asks for its
 * reader or writer.
 */
public class LOGRequestWrapperTest {

    /** An object of the interface whose methods answer the given value by name, else null. */
    private static Object stub(Class type, final String method, final Object value) {
        // Methods not named, toString and hashCode included, return null. A method with a
        // primitive return type would then throw.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (proxy, m, args) -> m.getName().equals(method) ? value : null);
    }

    @Test
    public void writerTextFromSeveralCallsReachesTheResponse() throws Exception {
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        Object response = stub(ExtendedHttpServletResponse.class, "getOutputStream",
            new ServletOutputStream() { public void write(int b) { sent.write(b); } });
        // With an empty method name, every method returns null.
        Object servletRequest = stub(ExtendedHttpServletRequest.class, "", null);
        URLBindingRequest request = (URLBindingRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { URLBindingRequest.class },
            (proxy, m, args) -> m.getName().equals("getServletResponse") ? response
                : m.getName().equals("getServletRequest") ? servletRequest : null);
        URLLoggingPolicyImpl policy = new URLLoggingPolicyImpl();
        policy.file_name(URLLoggingPolicyImpl.LOG_STDOUT);
        LOGRequestWrapper wrapper = new LOGRequestWrapper("/t/two", policy, request,
            (ServerRequestCallback) stub(ServerRequestCallback.class, "", null), null);

        // The writer is asked for twice. Both calls must feed the same stream, or the first text
        // would be lost.
        wrapper.getServletResponse().getWriter().print("first ");
        wrapper.getServletResponse().getWriter().print("second");
        // The text is checked only after complete, which must push out what the writers buffered.
        wrapper.complete();

        assertEquals("first second", sent.toString());
    }

    @Test
    public void secondReaderGoesOnWithTheBody() throws Exception {
        final ByteArrayInputStream body = new ByteArrayInputStream("one\ntwo\n".getBytes());
        LOGHttpServletRequest request = new LOGHttpServletRequest((ExtendedHttpServletRequest)
            stub(ExtendedHttpServletRequest.class, "getInputStream",
                 new ServletInputStream() { public int read() { return body.read(); } }));

        // Two getReader calls: the second must carry on after the first line, even if the first
        // reader read ahead.
        assertEquals("one", request.getReader().readLine());
        assertEquals("two", request.getReader().readLine());
    }
}
