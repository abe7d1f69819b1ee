package com.gallerel.servlet.urllogger;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.servlet.IT_ServletPolicy.URLLoggingPolicy;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * Wraps a URL binding request so the request and response bodies are captured and logged once per
 * request, to the URL logger or to a file named by the policy.
 */
public class LOGRequestWrapper extends WrappedServletRequestData {

    final URLLoggingPolicy m_policy;
    final String m_url;
    final URLLoggerPerORBState m_perOrbState;
    boolean inputWritten = false;
    boolean outputWritten = false;
    
    public LOGRequestWrapper(String url, URLLoggingPolicy policy, 
                             URLBindingRequest request, ServerRequestCallback clientCallback,
                             URLLoggerPerORBState perOrbState) {
        
        super(request,
              clientCallback,
              new LOGHttpServletRequest(request.getServletRequest()),
              new LOGHttpServletResponse(request.getServletResponse())
        );

	m_perOrbState = perOrbState;
        m_url = url;
        m_policy = policy;
    }

    public void write_outputs(TargetContext tcontext) {

	// Outputs are written before the incoming body is logged; the flag makes the logging happen
	// only on the first call.
	super.write_outputs(tcontext);

        if (inputWritten) return;
        inputWritten = true;

	LOGHttpServletRequest request = (LOGHttpServletRequest)getServletRequest();
	String data = request.getLog();

        logData(data, true /* incoming */);

        // Drops the captured bytes so the log buffer is not kept beyond this point.
        request.removeLog();

    }

    public void complete() {

	// The outgoing body is logged once, after completion, so it holds everything the servlet
	// wrote; text left in the servlet's writer is sent first.
	LOGHttpServletResponse response = (LOGHttpServletResponse)getServletResponse();
	if (response._writer != null) response._writer.flush();
	super.complete();

        if (outputWritten) return;
        outputWritten = true;

	String data = response.getLog();

        logData(data, false /* not incoming */);

        response.removeLog();

    }

    /**
     * Sends one body to the destination the policy names: the URL logger by default, standard
     * output or error, or a file appended to.
     */
    private void logData(String data, boolean isIncoming) {
        String fname = (m_policy == null) ? null : m_policy.file_name();
        // These names are compared by value, so any string with the same text matches.
        if (fname == null || "<default>".equals(fname)) {
            m_perOrbState.getURLLogger().logURLData(URL(), data, isIncoming);
        } else if ("<stdout>".equals(fname)) {
            log(System.out, URL(), data, isIncoming);
        } else if ("<stderr>".equals(fname)) {
            log(System.err, URL(), data, isIncoming);
        } else {
            // Locks on the name string, so only writers holding that same string instance are
            // kept apart.
            synchronized(fname) {
                PrintStream ps = getLogPrintStream(fname);
                log(ps, URL(), data, isIncoming);
                // If opening the file failed, getLogPrintStream returns System.out, which is
                // left open.
                if (ps != System.out) ps.close();
            }
        }
    }

    private void log(PrintStream ps, String url, String data, boolean isIncoming) {
	ps.println("***" + new Date() + "\t\tURL=[" + url + "]");
	ps.println((isIncoming ? "Incoming" : "Outgoing") + " data=[" + data + "]");
	ps.println();
    }

    /*
     * Opens the log file for appending each time a message is logged;
     * falls back to System.out if the file can't be opened.
     */
    private synchronized PrintStream getLogPrintStream(String fname) {
        try {
            return new PrintStream(new FileOutputStream(fname, true), true /* autoFlush */);
        } catch (Exception ex) {
            System.err.println("\nError opening log file " + fname + " " + ex.getMessage());
            ex.printStackTrace();
            return System.out;
        }
    }

}
