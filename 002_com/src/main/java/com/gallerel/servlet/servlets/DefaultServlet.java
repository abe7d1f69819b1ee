package com.gallerel.servlet.servlets;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.naming.resources.Resource;

/**
 * The servlet mapped to "/" of every web application that maps none itself:
 * it serves the application's static files from the directory context the
 * container publishes as the context attribute "org.apache.catalina.resources".
 * A missing file, a directory without a welcome page or a file below WEB-INF
 * or META-INF answers 404.
 */
public class DefaultServlet extends HttpServlet {

    public static final String RESOURCES_ATTRIBUTE = "org.apache.catalina.resources";

    /**
     * Tried in this order; the first one found is served.
     */
    private static final String[] WELCOME_FILES = { "index.html", "index.htm" };

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        serve(request, response, true);
    }

    protected void doHead(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        serve(request, response, false);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        // POST is served like GET, body included.
        serve(request, response, true);
    }

    /**
     * The path of the file within the application: servlet path plus path info.
     */
    protected String getRelativePath(HttpServletRequest request) {
        String path = request.getServletPath();
        if (request.getPathInfo() != null) {
            // Under a "/" mapping the servlet path holds the whole path and path info is null.
            // Under a prefix mapping the two are joined, e.g. "/static" + "/a.css".
            path = (path == null ? "" : path) + request.getPathInfo();
        }
        // A request for the context root becomes "/", so it is looked up as the root directory and
        // gets a welcome page.
        if (path == null || path.length() == 0) {
            path = "/";
        }
        return path;
    }

    protected void serve(HttpServletRequest request, HttpServletResponse response, boolean content)
        throws IOException {
        String path = getRelativePath(request);
        // Compared in upper case, so "/web-inf/web.xml" is refused too. Any "..", even in
        // "a..b.html", is refused with the same 404 as a missing file.
        String upper = path.toUpperCase();
        if (upper.startsWith("/WEB-INF") || upper.startsWith("/META-INF") || path.indexOf("..") != -1) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, path);
            return;
        }

        DirContext resources = (DirContext) getServletContext().getAttribute(RESOURCES_ATTRIBUTE);
        // A missing resources attribute or a failed lookup both lead to 404 below.
        Object object = resources == null ? null : lookup(resources, path);
        if (object instanceof DirContext) {
            String dir = path.endsWith("/") ? path : path + "/";
            // A directory itself is never served. The path is switched to the welcome file so that
            // its name decides the MIME type.
            object = null;
            for (int i = 0; object == null && i < WELCOME_FILES.length; i++) {
                object = lookup(resources, dir + WELCOME_FILES[i]);
                if (object != null) {
                    path = dir + WELCOME_FILES[i];
                }
            }
        }
        if (!(object instanceof Resource)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, path);
            return;
        }

        Resource resource = (Resource) object;
        // Content held in memory is sent with a known Content-Length. Otherwise it is streamed and
        // no length is set.
        byte[] bytes = resource.getContent();
        InputStream in = bytes == null ? resource.streamContent() : null;

        String contentType = getServletContext().getMimeType(path);
        if (contentType != null) {
            response.setContentType(contentType);
        }
        if (bytes != null) {
            response.setContentLength(bytes.length);
        }
        // For HEAD only the headers go out; an opened stream is closed unread.
        if (!content) {
            if (in != null) {
                in.close();
            }
            return;
        }
        OutputStream out = response.getOutputStream();
        if (bytes != null) {
            out.write(bytes);
        } else {
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Closed even when writing to the response fails.
                in.close();
            }
        }
    }

    private static Object lookup(DirContext resources, String path) {
        try {
            return resources.lookup(path);
        } catch (NamingException e) {
            return null;
        }
    }
}
