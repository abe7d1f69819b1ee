/*
 * Collects print streams, which can include a per-domain log file, System.out when the deployer
 * runs verbose, and any stream a caller adds, and writes each logged line to all of them and to an
 * optional callback. deploymentStarted and the two deployUsingShortName methods first open the log
 * file through addStream(Deployer), which opens it at most once while domainLog is null, and then
 * log a DeployerMessage. deploymentCompleted logs success or failure and then calls close(), which
 * closes the file and empties the stream list. The stream list and the file fields are shared by
 * all these methods.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

/**
 * This class encapsulates the print output expected from a
 * deployment.
 *
 */
public class Log {

    /**
     * List of output data to use.
     */
    private List printStreams = new Vector(2, 1);
    
    /**
     * The stream opened on the log file; once it is non-null, addStream(Deployer) never opens
     * another file.
     */
    private PrintStream domainLog;
    
    /**
     * Full path of the opened log file; null until addStream(Deployer) succeeds.
     */
    private String domainLogName;
	
	/**
	 * Creates a log stream.
	 */
	synchronized
	public boolean addStream(Deployer deployer) 
        throws DeployerException
	{
	    // Stays false when a file is already open, when there is no deployment descriptor, or when
	    // no log directory is known.
	    boolean ret = false;
	    
	    DeploymentDescriptor deploymentDescriptor = deployer.getDeploymentDescriptor();
	    
	    if(domainLog == null && deploymentDescriptor != null)  {
	        
	        deployer.getInstall().createConfigDir(deploymentDescriptor);
	        
	        String configDirName = deployer.getInstall().getConfigLogDir();
	        
	        // Returns without throwing and leaves domainLog null, so a later call tries again.
	        if(configDirName == null) {
	            return ret;
	        }
	          
	        // Fields are not zero-padded and Calendar.HOUR counts 0 to 11 with no AM/PM marker. So
	        // minute 5 adds "_5", and 2 AM and 2 PM both add "_2", giving names like
	        // dom1_<year>_Mar_3_2_5_9.log.
	        String logFileName = configDirName + File.separator + deploymentDescriptor.getDomainName();
                 Calendar calendar = new GregorianCalendar();
                 logFileName += "_" + calendar.get(Calendar.YEAR);
            	 String month = "";
            	 // Calendar.MONTH is zero-based; each of the twelve Gregorian constants maps to a
            	 // three-letter abbreviation.
            	 switch (calendar.get (Calendar.MONTH)) {
            	 case Calendar.JANUARY:   month = "Jan"; break;
            	 case Calendar.FEBRUARY:  month = "Feb"; break;
            	 case Calendar.MARCH:     month = "Mar"; break;
            	 case Calendar.APRIL:     month = "Apr"; break;
            	 case Calendar.MAY:       month = "May"; break;
            	 case Calendar.JUNE:      month = "Jun"; break;
            	 case Calendar.JULY:      month = "Jul"; break;
            	 case Calendar.AUGUST:    month = "Aug"; break;
            	 case Calendar.SEPTEMBER: month = "Sep"; break;
            	 case Calendar.OCTOBER:   month = "Oct"; break;
            	 case Calendar.NOVEMBER:  month = "Nov"; break;
            	 case Calendar.DECEMBER:  month = "Dec"; break;

            	 }
            	 logFileName += "_" + month;
                 logFileName += "_" + calendar.get(Calendar.DAY_OF_MONTH);   
                 logFileName += "_" + calendar.get(Calendar.HOUR);          
                 logFileName += "_" + calendar.get(Calendar.MINUTE);
                 logFileName += "_" + calendar.get(Calendar.SECOND);
                 
                 
                 logFileName += ".log";
                 
        	    try {
        	        // Creates the file or truncates an existing one; FileNotFoundException is an
        	        // IOException and is caught below.
        	        FileOutputStream fileOutputStream = new FileOutputStream(logFileName);
        	        
        	        domainLog = new PrintStream(fileOutputStream);
        	        domainLogName = logFileName;
        	        // From here on, every log call also writes to the file.
        	        printStreams.add(domainLog);
        	        ret = true;
        	        
        	    } catch(IOException e) {
        	        // domainLog is still null here, so nothing was added to the stream list.
        	        throw new DeployerException(DeployerException.LOGFILE_OPEN, logFileName);
        	    }
        	    
	    } 
	    
	    return ret;
	}
	
	/**
	 * Create a stream for all output from aba.
	 */
	synchronized
	public boolean addStream(PrintStream outputStream) {
	    boolean ret = false;
	    
	       // List.add always returns true, and the list accepts duplicates, so a stream added
	       // twice gets every line twice.
	       if (printStreams.add(outputStream)) {
	            ret = true;
	        }
	    
	    return ret;
	}
	
	/**
	 * Remove a stream for all output from aba.
	 */
	synchronized
	public boolean removeStream(PrintStream outputStream) {
	    boolean ret = false;
	    
	    // Removes only the first occurrence; returns false when the stream was never added.
	    if (printStreams.remove(outputStream)) {
	        ret = true;
	    }
	    
	    return ret;
	}
	
    
	/**
	 * Log the parameter string to all output streams.
	 */
	public void log(String methodName) {
		
		// Streams receive the line in the order they were added; println supplies each stream's
		// own line ending.
		for (int i = 0; i < printStreams.size(); i++) {
			((PrintStream) printStreams.get(i)).println(methodName);
		}
		
        if(callback != null) {
            // The callback gets the raw string, so a newline is appended here to match what
            // println writes.
            callback.report(methodName + '\n');
        }
	}
    
    /**
     * Send a string here to report results to the user.
     */
    public void log(Object o) {
        // A null argument throws NullPointerException from toString().
        log(o.toString());
    }
    
    /**
     * Only one callback is held; addCallback replaces any earlier one, and null turns reporting
     * off.
     */
    private DeploymentCallback callback;

    protected void addCallback(DeploymentCallback callback) {
        this.callback = callback;
    }
    
	/**
	 * Tell this log where the log file is being created.
	 * @return log file name.
	 */
	public String getDomainLogName() {
	
	    return domainLogName;
	    
	}
	
	public void deploymentStarted(Deployer deployer) 
		throws DeployerException
	{
		// Repeated calls reuse the already open file, but each verbose call adds System.out again.
		addStream(deployer);
		if (deployer.getProperties().verbose()) {
			addStream(System.out);
		}

		log(new DeployerMessage("DEPLOY_STARTED", 
				deployer.getDeploymentDescriptor().getDomainName(),
				deployer.getDeployNode().getName()));
	}

	protected void deploymentCompleted(Deployer deployer, DeployerException dex) {
	
		// A null exception means the deployment succeeded; otherwise its message is added to the
		// failure report.
		if(dex == null) {
			log(new DeployerMessage("DEPLOY_SUCCEEDED",
					deployer.getDeploymentDescriptor().getDomainName(),
					deployer.getDeployNode().getName()));
		} else {
			log(new DeployerMessage("DEPLOY_FAILED",
					deployer.getDeploymentDescriptor().getDomainName(),
					deployer.getDeployNode().getName(),
					dex.getMessage()));
		}
		
		//close--ending log file
		close();
	}

	/**
	 * Logs that the short host name is used because of the host name.
	 */
	public void deployUsingShortNameDueToHostName(Deployer deployer, String deployHost) 
		throws DeployerException
	{
		// Same setup as deploymentStarted, so the message reaches the file even if deployment has
		// not started yet.
		addStream(deployer);

		if (deployer.getProperties().verbose()) {
			addStream(System.out);
		}
	
		log(new DeployerMessage("DEPLOY_USING_SHORT_HOST_NAME_DUE_TO_HOST_NAME", deployHost));
	}

	public void deployUsingShortNameDueToPolicy(Deployer deployer, String hostName) 
		throws DeployerException
	{
		addStream(deployer);

		if (deployer.getProperties().verbose()) {
			addStream(System.out);
		}
	
		log(new DeployerMessage("DEPLOY_USING_SHORT_HOST_NAME_DUE_TO_POLICY", hostName));
	}
	
	/**
	 * After this, log() reaches only the callback until streams are added again.
	 */
	protected void close() {
	
		if (domainLog != null) {
			domainLog.close();
		}
		printStreams.clear();
	}
}
