/*
 * Runs an external command through Runtime.exec and supervises it. exec starts the OS process and
 * two stream handlers that drain its output and error streams into the configured logs and a
 * shared ring buffer. It then starts this object's own thread, whose run blocks on the OS process
 * and sets completed. exec joins that thread for at most waitfor seconds, then either destroys the
 * process and throws, or returns its exit value. Logs, environment and joinErrOut must be set
 * before exec, because exec reads them when it starts the process.
 */
package com.gallerel.cfg.deploy;

import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

class ProcessImpl extends AbstractProcess {
    private static Logger logger =
        Logger.getLogger(Process.class.getName());

    /**
     * Set by run only after the OS process has exited; exec reads it after the join to choose
     * between returning the exit value and killing the process.
     */
    private boolean completed;
    private boolean killed;
    private String[] cmdarray;
    private String[] env;
    private Log log;
    private Log errorLog;
    private ErrorMessageRingBuffer rbuf;
    private java.lang.Process proc;
    
    /**
     * When true, exec waits up to 10 seconds for each stream handler after the process ends or is
     * killed, so up to 20 seconds in all.
     */
    private boolean joinErrOut = true;
    
    public ProcessImpl(String[] commandArray) {
        super(commandArray);
    }

    public ProcessImpl(String[] commandArray, Log log) {
        super(commandArray, log);
    }

    public ProcessImpl(String command, Log log) {
        super(command, log);
    }
    
    /**
     * Stores the command line used by exec and getCommandString, and creates the ring buffer that
     * both stream handlers share and getLastErrors reads.
     */
    protected void initialize(String[] cmdline) {
        this.cmdarray = cmdline;
        rbuf = new ErrorMessageRingBuffer();
    }
    
    /**
     * Set the environment for the process, as an array
     * in which every element contains a "name=value" pair.
     * 
     * @param env array of environment variables and values
     */
    public void setenv(String[] env) {
        this.env = env;
    }
    
    /**
     * Specifies whether the output and error streams of the process
     * should be collected for up to 10 seconds after the process
     * ended or timed out in {@link #exec(int)}. Setting this
     * property to false may speed up the termination of the
     * whole <code>exec</code> call.
     * 
     * @param joinErrOut boolean. Default is <i>true</i>.
     */
    public void joinErrOut(boolean joinErrOut) {
        this.joinErrOut = joinErrOut;
    }
    
    /**
     * Runs the command and waits for it to complete, at most
     * <i>waitfor</i> seconds if that is positive. A process that
     * does not complete in time is killed.
     *
     * @return int - exit value of the process
     * @throws DeployerException if the process could not be started
     * or was killed
     */
    public int exec(int waitfor) 
        throws DeployerException {
        
        logger.debug("Executing command: " 
                     + removeSecurityData(getCommandString()) + "'");
        
        try {
            Runtime rt = Runtime.getRuntime();
            if(env != null) {
                StringBuffer logMsg = null;
                // The environment string is built only when debug logging is on; otherwise logMsg
                // stays null, so each use of it sits behind the same check.
                if(logger.isDebugEnabled()) { 
                    logMsg = new StringBuffer();
                    logMsg.append("Process environment: ");
                }
                for (int j = 0; j < env.length; j++) {
                    if(logger.isDebugEnabled()) {
                        logMsg.append(env[j]).append(" "); 
                    }
                }
                if(logger.isDebugEnabled()) {
                    logger.debug(removeSecurityData(logMsg.toString()));
                }
                
                // A one-element array goes to the String overload of Runtime.exec, which splits
                // that element on whitespace, so a whole command line can be passed as one string;
                // otherwise each element is one argument.
                if(cmdarray != null && cmdarray.length == 1) {
                    proc = rt.exec(cmdarray[0], env);
                } else {
                    proc = rt.exec(cmdarray, env);
                }
            } else {
                if(cmdarray != null && cmdarray.length == 1) {
                    proc = rt.exec(cmdarray[0]);
                } else {
                    proc = rt.exec(cmdarray);
                }
            }
        } catch (IOException fatal) {
            throw new DeployerException(DeployerException.EXEC_IO_ERROR, getCommandString(), fatal.getMessage()); 
        }
        DeployerProcessStreamHandler errStream;
        DeployerProcessStreamHandler outStream;
        // With a dedicated error log, stderr goes there and stdout goes to log, both unlabelled;
        // without one, both streams go to log with the labels ERROR and OUTPUT.
        if (errorLog != null) {
            errStream = new DeployerProcessStreamHandler(proc.getErrorStream(), null, errorLog, rbuf);
            outStream = new DeployerProcessStreamHandler(proc.getInputStream(), null, log, rbuf);            
        } else {
            errStream = new DeployerProcessStreamHandler(proc.getErrorStream(), 
                                                         "ERROR",
                                                         log, 
                                                         rbuf);
            outStream = new DeployerProcessStreamHandler(proc.getInputStream(), 
                                                         "OUTPUT",
                                                         log, 
                                                         rbuf);
        }
        
        // The handlers start before the wait so the process's pipes are drained while it runs; a
        // process whose output pipe fills up could otherwise block and never finish.
        errStream.start();
        outStream.start();

        // start process waiter thread in order to 
        // enforce total execution time of process
        start();
        
        try {
            if(waitfor > 0) {
                logger.debug("Waiting for process to complete, max " 
                    + waitfor + " seconds");
                // waitfor is in seconds, so 30 becomes a join of 30000 ms; a zero or negative
                // waitfor waits with no limit.
                join(waitfor * 1000);
            } else {
                logger.debug("Waiting for process to complete");
                join();
            }
        } catch(InterruptedException irq) {
        } finally {
            // An interrupt during the join leaves completed false, so it is handled like a
            // timeout: the process is destroyed and exec throws after collecting output.
            if (completed) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Process terminated in time");
                }
            } else {
                logger.debug("Process timed out.");
                if (log != null) {
                    log.log("Process timed out.");
                }
                logger.debug("Killing process");
                proc.destroy();
                killed = true;
                logger.debug("Process was killed");
            }
            // make sure contents of process output stream
            // is collected in a measured fashion
            
            if(joinErrOut) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Finally collecting process output "
                        + "(waiting max 10 sec.)");
                }
                try {
                    // Each join returns after at most 10 seconds whether or not the handler has
                    // finished; an interrupt here just stops the collection.
                    errStream.join(10 * 1000);    // Throws InterruptedException
                    outStream.join(10 * 1000);    // Throws InterruptedException
                } catch (InterruptedException ignore) {}
            }
        }
        if (killed) {
            throw new DeployerException(DeployerException.PROCESS_TIMEDOUT, Integer.toString(waitfor));
        }
        
        int exitCode = proc.exitValue();
        logger.debug("Process exited with value: " + exitCode);
        return exitCode;
    }

    private String getCommandString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cmdarray.length; ++i) {
            if (i > 0)
                sb.append(" ");
            sb.append(cmdarray[i]);
        }
        return sb.toString();
    }

    /**
     * Returns s unchanged when it is null or empty, or when it holds none of the three markers in
     * any case. Otherwise it rebuilds s token by token on spaces and replaces each marked token
     * with a notice. A password token that has no '=' or ends in '=' also drops the next token.
     * For example, "run -Password secret -x" becomes " run password details not being logged  -x".
     * The rebuilt string starts with a space, and runs of spaces collapse.
     */
    private String removeSecurityData(String s) {
        String output = s;
        if ((s == null) || (s.equals(""))) {
            return output;
        }
        String lowerCase = s.toLowerCase();
        if ((lowerCase.indexOf("password") != -1)
                || (lowerCase.indexOf("administrator_gssup_credentials") != -1)
                || (lowerCase.indexOf("it_inheritable_gssup_pw") != -1)) {
            output = "";
            StringTokenizer st = new StringTokenizer(s, " ");
            String token;
            String lowerCaseToken;
            while (st.hasMoreTokens()) {
                token = st.nextToken();
                lowerCaseToken = token.toLowerCase();
                if (lowerCaseToken.indexOf("password") != -1) {
                    output = output + " password details not being logged ";
                    if ((token.indexOf('=') == -1 || token.endsWith("=")) && st.hasMoreTokens()) {
                        st.nextToken();
                    }
                } else if (lowerCaseToken.indexOf("administrator_gssup_credentials") != -1) {
                    output = output
                            + " ADMINISTRATOR_GSSUP_CREDENTIALS details not being logged ";
                } else if (lowerCaseToken.indexOf("it_inheritable_gssup_pw") != -1) {
                    output = output
                            + " IT_INHERITABLE_GSSUP_PW details not being logged ";
                } else {
                    output = output + " ";
                    output = output + token;
                }
            }
        }
        return output;
    }
    
    /**
     * Body of the waiter thread started by exec; completed becomes true only if waitFor returns
     * normally.
     */
    public void run() {
        try {
            proc.waitFor();
            completed = true;
        } catch (InterruptedException e) {
        }
    }
    
    public String getLastErrors() {
        return rbuf.getBufferAsString();
    }
    
    public boolean hasMoreErrors() {
        return(rbuf.current >= 5);
    }

    public void setLog(Log log) {
        this.log = log;
    }
    
    /**
     * Specifies a log that is only dedicated for error output.
     */
    public void setErrorLog(Log err) {
        // With an error log set, exec also drops the ERROR and OUTPUT labels; like setLog, it
        // affects only later calls to exec.
        this.errorLog = err;
    }

}
