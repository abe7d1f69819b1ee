/*
 * Drains a child process's output stream on its own thread, line by line, and passes each line to
 * an optional Log and an optional ErrorMessageRingBuffer. Lines matching platform-specific
 * patterns, chosen by the os.name system property, are dropped before either sink sees them.
 * Reading stops at end of stream or on an I/O error.
 */
package com.gallerel.cfg.deploy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/** Handles output streams from process that is running a
    {@link com.gallerel.cfg.deploy.Deployer}.
*/

class DeployerProcessStreamHandler extends Thread
{
    private static Logger logger = Logger.getLogger(DeployerProcessStreamHandler.class.getName());

    private InputStream is;
    private String type;
    private Log log;
    private ErrorMessageRingBuffer rbuf;

    /** Constructor */

    DeployerProcessStreamHandler(InputStream is, String type, Log log,
				 ErrorMessageRingBuffer rbuf)
    {
	this.is = is;
	this.type = type;
	// A non-empty type becomes a prefix ending in ": ", e.g. "err" gives "err: "; a null type
	// stays null.
	if (type != null && type.length() > 0)
	    this.type += ": "; 
	this.log = log;
	this.rbuf = rbuf;
    }

    /** Actually handles the output streams. */

    public void run()
    {
	try
	{
	    InputStreamReader isr = new InputStreamReader(is);
	    BufferedReader br = new BufferedReader(isr);
	    String line = null;
	    while ((line = br.readLine()) != null)
	    {
		if (logger.isDebugEnabled())
		    logger.debug("read line: \"" + line + "\"");

		// With neither sink set, lines are still read and discarded, so the stream is drained.
		if (rbuf != null || log != null)
		{
		    if (ignoreLine(line))
		    	continue;

		    if (log != null)
			log.log(type == null ? line : type + line);

		    // The ring buffer gets the bare line, without the type prefix.
		    if (rbuf != null)
			rbuf.addMessage(line);
		}
	    }
	}
	catch (IOException e)
	{
	    // ignore and quit
	}
    }

    /** Determines whether the given message should be ignored and not
        passed on to log. */

    private boolean ignoreLine(String line)
    {
	// Null and empty lines are never ignored.
	if (line == null || "".equals(line))
	    return false;

	String osName = System.getProperty("os.name");

	if ("OSF1".equals(osName))
	    return line.startsWith("vfprintf set") || 
		line.startsWith("exit set") || 
		line.startsWith("abort set");

	if ("HP-UX".equals(osName) && "1.4".equals(System.getProperty("java.specification.version")))
	    return line.indexOf("oop_iterate__7oopDescFP10OopClosure") >= 0 ||
		line.indexOf("_adjust_pointer__9MarkSweepSFPP7oopDesc") >= 0 ||
		line.indexOf("do_oop_nv__16FilteringClosureFPP7oopDesc") >= 0;

	return false;
    }

}
