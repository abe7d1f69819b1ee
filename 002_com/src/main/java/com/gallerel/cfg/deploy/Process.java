package com.gallerel.cfg.deploy;

/** 
 * Interface for executing commands. Local or remote execution 
 * may be provided by implementations of this interface.
 */
public interface Process {

    /** No timeout for the exec() method. See its API for more details. 
     */
    public static final int NO_TIMEOUT = 0;

    /** Sets the environment. Only "key=value" pairs are allowed in the Strings.
     */
    public void setenv(String[] env);    

    /** Specifies if standard error should be joined to standard out into the input stream.
     */
    public void joinErrOut(boolean bIsJoin);

    /**
     * Executes the process with the specified timeout and returns the exit status.
     * A timeout value of 0 means no timeout.
     */
    public int exec(int timeout) throws DeployerException;

    /**
     * Runs the command without the exit status and timeout that exec returns.
     */
    public void run();

    public String getLastErrors();

    /**
     * Returns true if there are more errors.
     */
    public boolean hasMoreErrors();

    /**
     * Sets the log for writing parseable output.
     */
    public void setLog(Log log);

    /**
     * Sets the error log for writing parseable output.
     */
    public void setErrorLog(Log errLog);	

}
