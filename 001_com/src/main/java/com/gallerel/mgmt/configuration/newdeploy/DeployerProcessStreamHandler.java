package com.gallerel.mgmt.configuration.newdeploy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads from a proc stderr/stdout stream, logging output.
 */
class DeployerProcessStreamHandler extends Thread
{
    /**
     * One thread drains one process stream, so the child process cannot block on a full pipe.
     */
    private InputStream m_is = null;
    private String      m_type = null;

	private Log 		m_log = null;

    private ErrorMessageRingBuffer m_rbuf = null;

    DeployerProcessStreamHandler (final InputStream is, 
                          final String type, 
						  final Log log, 
                          final ErrorMessageRingBuffer rbuf)
	{
        m_is = is;
        m_type = type;

		m_log  = log;

        m_rbuf = rbuf;
   }

    public void run()
    {
        try
        {
            // Decodes with the platform default charset.
            InputStreamReader isr = new InputStreamReader(m_is);
            BufferedReader br  = new BufferedReader(isr);
            String line = null;

            while ((line = br.readLine()) != null)
            {
				// Lines are still read and thrown away when there is nowhere to send them, which
				// keeps the pipe drained.
				if ((m_rbuf != null) || (m_log != null))
				{
					// Skip the OSF1 runtime noise lines; copy the rest into the ring buffer and onto the log file.
					if (((System.getProperty("os.name").equals("OSF1")) &&
						  ((line.startsWith("vfprintf set")) ||
						   (line.startsWith("exit set")) ||
						   (line.startsWith("abort set")))) == false)
					{
						// OK. We got a line of output from the stderr/stdout stream of the process, and one of the 
						// log streams are not null. Log it.
						
						if (m_log != null) m_log.log(m_type + ": " + line);

						// The ring buffer keeps the raw line without the type prefix.
						if (m_rbuf != null) m_rbuf.addMessage(line);
					}
				}
            }
        }
        catch (IOException ignored)
        {
        }
    }
}
