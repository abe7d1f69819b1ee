package example.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet of the example web application: answers x * x for the request
 * parameter x, and x * factor with the java:comp/env entry "factor".
 */
public class ComputeServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        String x = req.getParameter("x");
        resp.setContentType("text/plain");
        PrintWriter out = resp.getWriter();
        if (x == null) {
            resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            out.println("missing parameter x");
            return;
        }
        long v = Long.parseLong(x.trim());
        out.println("x*x=" + (v * v));
    }
}
