/*
 * Fans each logged line out to a list of print streams and, if set, one deployment callback. One
 * of those streams can be a per-run domain log file that addStream(String) opens under the
 * install's config log directory, named from the current time. Streams and the callback are
 * registered first, then log writes to each stream in registration order; close shuts only the
 * domain log file.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
     * Class Log
     *
     *
     */
public class Log
{

    /** Field m_printstreams          */
	Vector m_printstreams;
	
    /** Field m_deployer          */
	private BaseDeployer m_deployer;
	
    /** Field m_domain_log          */
	PrintStream m_domain_log;
	
    /** Field m_domain_log_name          */
	String m_domain_log_name;
	
    /** Field m_callback          */
	DeploymentCallback m_callback;

	
        /**
         * Constructor Log
         *
         *
         */
	public Log(){
		// Vector with initial capacity 2 that grows one slot at a time.
		m_printstreams = new Vector(2,1);
		}

        /**
         * Constructor Log
         *
         *
         * @param deployer
         *
         */
	public Log(BaseDeployer deployer)
	{
		m_printstreams = new Vector(2,1);	
		m_deployer = deployer;	
	}

        /**
         * Method addStream
         *
         *
         * @param basename
         *
         * @return
         *
         * @exception DeployerException
         *
         */
	public synchronized boolean addStream(String basename)
			throws DeployerException
	{
		// Only one domain log per Log: later calls return false without opening a file, as they
		// also do when no config log dir can be resolved.
		if (m_domain_log != null)
			{
			return false;
			}
	    // Needs the constructor that supplies a deployer, since the log directory comes from its
	    // install data.
	    String logdir = m_deployer.getInstall().getConfigLogDir(); 
		if (logdir == null) return false;	
	    String fname = logdir + File.separator + basename;	
	
	    Calendar cal = new GregorianCalendar();
	    // The name becomes <logdir>/<basename>_<year>_<Mon>_<day>_<hour>_<minute>_<second>.log,
	    // with the month abbreviated by the switch below because Calendar.MONTH counts from 0 for
	    // January.
	    fname = fname + "_" + cal.get(Calendar.YEAR);
	    String month = "";
	    switch(cal.get(Calendar.MONTH))
	    {
	        case 0:
	      	    month = "Jan";
	      	    break;
	        case 1:
		        month = "Feb";
		        break;
	        case 2:
		        month = "Mar";
		        break;
	        case 3:
		        month = "Apr";
		        break;
	        case 4:
		        month = "May";
		        break;
	        case 5:
		        month = "Jun";
		        break;
	        case 6:
		        month = "Jul";
		        break;
	        case 7:
		        month = "Aug";
		        break;
	        case 8:
		        month = "Sep";
		        break;
	        case 9:
		        month = "Oct";
		        break;
	        case 10:
		        month = "Nov";
		        break;
	        case 11:
		        month = "Dec";
		        break;
	    }
	   
	    fname = fname + "_" + month;
	    fname = fname + "_" + cal.get(Calendar.DAY_OF_MONTH);
	
	    fname = fname + "_" + cal.get(Calendar.HOUR);
	    fname = fname + "_" + cal.get(Calendar.MINUTE);
	    fname = fname + "_" + cal.get(Calendar.SECOND);
	    fname = fname + ".log";
	
	    try {
		    // FileOutputStream replaces any existing file of that name; an open failure becomes
		    // LOGFILE_OPEN carrying the file name.
		    FileOutputStream log_output = new FileOutputStream(fname);
			m_domain_log = new PrintStream(log_output);
			m_domain_log_name = fname;
	    } catch (IOException e)
	    {
			throw new CoreDeployerException( 
				CoreDeployerException.LOGFILE_OPEN,
				fname);
		}
	        
	     // Registered only after a successful open, so a failure leaves the stream list unchanged.
	     m_printstreams.add(m_domain_log);

	    return true;
	}
	    

        /**
         * Method addStream
         *
         *
         * @param ps
         *
         * @return
         *
         */
	public synchronized boolean addStream(java.io.PrintStream ps)
	{
		// The same stream can be added twice and will then print each line twice.
		return m_printstreams.add(ps);
	}	

        /**
         * Method removeStream
         *
         *
         * @param ps
         *
         * @return
         *
         */
	public synchronized boolean removeStream(java.io.PrintStream ps)
	{
		// Removes one occurrence; removing the domain log stream here does not clear m_domain_log.
		return m_printstreams.remove(ps);
	}
	
        /**
         * Method log
         *
         *
         * @param strings
         *
         */
	public void log(String [] strings)
	{
		for (int i = 0; i < strings.length; i++)
		{
			log(strings[i]);
		}	
	}

        /**
         * Method log
         *
         *
         * @param string
         *
         */
    protected void log(String string)
	{
		// Each line goes to every registered stream in order, then the callback receives it with a
		// trailing newline added.
		int len = m_printstreams.size();
		PrintStream ps;
		for (int i = 0; i < len; i++)
		{
			ps = (PrintStream)m_printstreams.elementAt(i);
			ps.println(string);
		}
		if (m_callback != null)
		{
			string += "\n";
			m_callback.report(string);
		}
	}

        /**
         * Method addCallback
         *
         *
         * @param callback
         *
         */	
	protected void addCallback(DeploymentCallback callback)
	{
		// Replaces any previous callback; passing null stops callback reports.
		m_callback = callback;
	}


        /**
         * Method getDomainLogName
         *
         *
         * @return
         *
         */
	String getDomainLogName()
{
	return m_domain_log_name;
}


        /**
         * Method close
         *
         *
         */
	protected void close()
{
	// Closes the domain log only if addStream(String) has opened it. Other added
	// streams are not closed.
	if (m_domain_log != null)
	{
		// The closed stream stays in the list and m_domain_log stays set, so addStream(String)
		// keeps returning false afterwards.
		m_domain_log.close();
	}
}


}
