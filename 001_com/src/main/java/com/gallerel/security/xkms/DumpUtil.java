package com.gallerel.security.xkms;

import com.gallerel.common.util.XmlHelperBase;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.log4j.Category;
import org.w3c.dom.Node;

/**
 * A utility class to handle dumping messages to a provided OutputStream
 */
public class DumpUtil 
{
    private static Category log = Category.getInstance(DumpUtil.class.getName());

    /**
     * Dump a given XKMS message to a given OutputStream when debug
     * logging is enabled.  The message will be pretty printed.
     *
     * @param message The XKMS message to dump
     * @param toOut the OutputStream the message should be written to.
     * @throws IOException if writing to the stream fails.
     */
    public static void dumpXKMSMessage(Node message, OutputStream toOut)
	throws IOException
    {
	// Nothing is written unless debug logging is enabled for this class, so callers cannot count
	// on the stream receiving anything.
	if (log.isDebugEnabled()) {
	    // dump the message
	    String dumpStr = XmlHelperBase.toXML(message, "UTF-8", true);
	    byte[] dumpBuf = dumpStr.getBytes();
	    // The stream is neither flushed nor closed here; the caller keeps ownership of it.
	    toOut.write(dumpBuf, 0, dumpBuf.length);
	}
    }

}
