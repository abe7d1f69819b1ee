package com.gallerel.mgmt.configuration.newdeploy;

import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This class encapsulates the execution of a process
 * In addition to the normal process stuff, this class takes a timeout
 * parameter for the exec method.
 * In addition it collects error and output streams without blocking the process
 * and returns after process exited or timeout occurred
 * Finally it terminates the process and cleans up threads after timeout.
 */
class ProcessImpl extends AbstractProcess
{
    private String m_command;
    private String[] m_env;
    private Log m_log;

    boolean m_completed = false;
    boolean m_killed = false;
    private boolean m_join_errout = true;

    private java.lang.Process m_proc;
    private ErrorMessageRingBuffer m_rbuf;

    private static Logger logger = Logger.getLogger(((ProcessImpl.processInterfaceClass == null) ?
                                                     (processInterfaceClass = loadClass("com.gallerel.mgmt.configuration.newdeploy.Process")) :
                                                     ProcessImpl.processInterfaceClass).getName());


    /**
     * Constructs a thread with the supplied arguments
     * @param command the string containing the executable and all its params
     * @param log the logger for this object
     */
    public ProcessImpl(String command, Log log)
    {
        super(command, log);
    }

    protected void initialize(String command, Log log)
    {
        m_command = command;
        m_log = log;
        m_rbuf = new ErrorMessageRingBuffer();
    }

    /**
     * sets the environment for the command executed by the process
     * @param environment an array of environment var settings
     */
    public void setenv(String[] environment)
    {
        m_env = environment;
    }

    public void joinErrOut(boolean join)
    {
        m_join_errout = join;
    }

    /**
     * executes the command
     * @param timeout - max seconds to wait for completion
     * for NO_TIMEOUT there will be no timeout
     * @return the exit value of the process
     * @throws DeployerException if the command can't be executed or times out
     */
    public int exec(int timeout) throws DeployerException
    {
        logger.debug("about to execute '" + removeSecurityData(m_command) + "'");
        try
        {
            Runtime runtime = Runtime.getRuntime();
            // Environment entries are collected into the log text only when debug is on; the
            // process gets m_env either way.
            if (m_env != null)
            {
              StringBuffer all_params = null;

              if (logger.isDebugEnabled()) {
                  all_params = new StringBuffer();
                  all_params.append("environment: ");
              }

              for (int i = 0; i < m_env.length; ++i) {
                if (logger.isDebugEnabled()){
                  all_params.append(m_env[i]);
                  all_params.append(" ");
                }
              }
              if (logger.isDebugEnabled())
                logger.debug(removeSecurityData(all_params.toString()));

              m_proc = runtime.exec(m_command, m_env);
            } else {
              logger.debug("no special environment settings");
              m_proc = runtime.exec(m_command);
            }
          }
          catch (java.io.IOException ex)
          {
            throw new CoreDeployerException(CoreDeployerException.EXEC_IO_ERROR,
                                        m_command, ex.getMessage());
          }
        // Both streams are drained on separate threads so a child that fills its output pipe
        // cannot block.
        Thread error_thread = new DeployerProcessStreamHandler(
                         m_proc.getErrorStream(), "ERROR", m_log, m_rbuf);
        Thread output_thread = new DeployerProcessStreamHandler(
                         m_proc.getInputStream(), "OUTPUT", m_log, m_rbuf);

        // start the two threads that empty out the streams
        error_thread.start();
        output_thread.start();

        // make ourself runnable and run
        start();

        // try to join (which basically means, start and wait for the timeout)
        try
        {
            // Timeout is in seconds; join(timeout * 1000) waits up to that many milliseconds, e.g.
            // 30 gives 30000.
            if (timeout <= 0)
                join();
            else
            {
                join(timeout * 1000);
            }
        }
        catch (InterruptedException e)
        {

        }
        finally
        {
            // run() sets m_completed only after waitFor returns; an interrupt or expired join
            // leads to the process being destroyed and error 10.
            if (! m_completed)
            {
                if (m_log != null)
                    m_log.log("Process timed out.");
                m_proc.destroy();
                m_killed = true;
            }
            if (m_join_errout) {
                try
                {
                    // Each reader thread gets up to 10 seconds to finish, so at most 20 seconds
                    // are added.
                    error_thread.join(10 * 1000);
                    output_thread.join(10 * 1000);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
        if (m_killed)
            throw new CoreDeployerException(CoreDeployerException.PROCESS_TIMEDOUT,
                                            Integer.toString(timeout));
        else
            return m_proc.exitValue();
    }

    /**
     * If any token mentions a password or GSSUP credential, the whole string is rebuilt
     * space-separated, with each such token replaced by a notice and the token that follows a
     * password token left out; for example "x -password y" becomes " x password details not being logged ".
     */
    private String removeSecurityData(String input) {
       String in = input;
       StringTokenizer tokens;
       String securityText="password";

       if (in != null && !in.equals("") ) {
           String lower = in.toLowerCase();
           if(lower.indexOf(securityText) !=-1 || lower.indexOf("administrator_gssup_credentials") != -1 || lower.indexOf("it_inheritable_gssup_pw")!= -1){
               in = "";

	      for (tokens = new StringTokenizer(input," "); tokens.hasMoreTokens();) {
		  String token = tokens.nextToken();
		  String oToken = token.toLowerCase();
		  if (oToken.indexOf("password") != -1 ){
                     		     in += " " + "password details not being logged "  ;
                     		     if (tokens.hasMoreTokens())
                     		         tokens.nextToken();
                     }else{
			if(oToken.indexOf("administrator_gssup_credentials")!= -1){
				in += " " + "ADMINISTRATOR_GSSUP_CREDENTIALS details not being logged ";
			}else{
				if(oToken.indexOf("it_inheritable_gssup_pw")!= -1)
					in += " " + "IT_INHERITABLE_GSSUP_PW details not being logged ";
				else
					in += " "+token;
			}
       			
		  }

              }
           }
       }

       return in;
    }

    public void run()
    {
        try
         {
                m_proc.waitFor();
                m_completed = true;
          }
        catch (InterruptedException e)
        {
        }
    }

    public String getLastErrors()
    {
        return m_rbuf.getBufferAsString();
    }

    public boolean hasMoreErrors()
    {
      // Treats five or more buffered entries as more errors than getLastErrors reports.
      return (m_rbuf.m_current >= 5);
    }

    static Class loadClass(String clsName) {
      try {
          return Class.forName(clsName);
      } catch(ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }
    }

    // for loadClass call
    static Class processInterfaceClass;
}
