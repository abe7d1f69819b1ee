package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.deploy.Log;
import com.gallerel.cfg.deploy.ProcessFactory;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * The Command class specifies the base class for command calls from the GUI.
 * Every command must be able to provide a command array.
 */
public abstract class Command
{
    private static Logger logger = Logger.getLogger( Command.class.getName() );

    /**
     * The timeout passed to the process when it is executed.
     */
    private static final int TIMEOUT = 180;
    
    /**
     * The result returned by the process of the last execution.
     */
    private int result;
    
    /**
     * The expectedResult variable holds the value against which the result is
     * compared if a comparison test has to be carried out.
     */
    private int expectedResult = 0;

    /**
     * When true, the GUI shows a wait cursor while the command executes.
     */
    private boolean useWaitCursor = false;
    
    /**
     * When true, all GUI actions are temporarily disabled while the command
     * executes.
     */
    private boolean disableActions = false;
    
    /**
     * When true, the result of the execution is compared with expectedResult
     * and a mismatch raises a CfgException.
     */
    private boolean checkResult = false;

    /**
     * Collects the output of the command when no output stream is supplied.
     */
    private StringBuffer out = new StringBuffer();
    
    /**
     * Collects the error output of the command when no error stream is supplied.
     */
    private StringBuffer err = new StringBuffer();
    
    public abstract String[] getCmdArray()
        throws Exception;
    
    /**
     * Gets the expected result of executing this command. Use method 
     * checkResult() to determine whether this value is checked.
     * @return int
     */
    public int getExpectedResult()
    {
        return expectedResult;    
    }

    /**
     * Sets the expected result of executing this command. One should also call
     * method checkResult(true) to ensure that the command will check the
     * expected value after execution.
     * @param expectedResult
     */
    public void setExpectedResult(int expectedResult)
    {
        this.expectedResult = expectedResult;    
    }
    
    /**
     * @return whether a wait cursor is shown while the command executes
     */
    public boolean useWaitCursor()
    {
        return useWaitCursor;
    }

    /**
     * When we use this property, the GUI shows that the user needs to wait for 
     * the command to complete.
     * 
     * @param useWaitCursor true for use a wait cursor
     */
    public void useWaitCursor(boolean useWaitCursor)
    {
        this.useWaitCursor = useWaitCursor;
    }

    /**
     * @return if the actions should be disabled
     */
    public boolean getActionsDisabled()
    {
        return disableActions;
    }

    public void setActionsDisabled(boolean disableActions)
    {
        this.disableActions = disableActions;    
    }
    
    /**
     * Check to see whether the command result is compared with the expected result.
     * @return boolean
     */
    public boolean checkResult()
    {
        return checkResult;    
    }
    
    /**
     * Sets whether the command result is compared with the expected result.
     * @param checkResult 
     */
    public void checkResult(boolean checkResult)
    {
        this.checkResult = checkResult;    
    }
    
    /**
     * The getResult method provides the result of the last execution of the command. 
     * @return the result of the process
     */
    public final int getResult()
    {
        return result;    
    }

    /**
     * The getCommandOutput method provides access to the collected output of the
     * command.
     * @return the collected output
     */
    public final StringBuffer getCommandOutput()
    {
        return out;    
    }
    
    /**
     * The getCommandError method provides access to the collected error output
     * of the command.
     * @return the collected error output
     */
    public final StringBuffer getCommandError()
    {
        return err;    
    }
 
    public void afterSuccessfulExecution()
    {
        // no-op
    }
    
    public void afterFailedExecution()
    {
        // no-op
    }
    
    public void execute(PrintStream out, PrintStream err)
        throws CfgException
    {
        GUIFrame mainframe = GUIFrame.getGUIFrame();

        if (useWaitCursor)
        {
            mainframe.waitCursor();
        }
        if (disableActions)
        {
            mainframe.temporarilyDisableAllActions();
        }

        ProcessFactory factory = new ProcessFactory();
        
        Log log = new Log();  
        // Without a caller stream, output goes to the instance buffer; it is never cleared, so
        // repeated executions accumulate.
        log.addStream(out == null ? new ResultStream(this, System.out, this.out) : out );

        Log errorlog = new Log();
        errorlog.addStream(err == null ?  new ResultStream(this, System.err, this.err) : err);
        
        CfgException cfe = null;

        try
        {
            // create and configure a process object.
            com.gallerel.cfg.deploy.Process process = factory.createProcess(getCmdArray());
            process.setLog(log);
            process.setErrorLog(errorlog);

            // execute the command and wait for its completion for time (TIMEOUT).
            result = process.exec(TIMEOUT);

            if (logger.isDebugEnabled())
            {
                logger.debug("command returned: " + result);
            }

            afterSuccessfulExecution();
        }
        catch (Exception ex)
        {
            logger.error(ex.toString());
            // The cause is only logged; the thrown CfgException carries just the command text.
            cfe = new CfgException("CMD_FAILED", toString());

            afterFailedExecution();
        }
        finally
        {
            if (disableActions )
            {
                mainframe.reenableAllActions();
            }

            if (useWaitCursor)
            {
                // waitCursor is called both before and after, so it must toggle the cursor for the
                // second call to restore it.
                mainframe.waitCursor();
            }
        }
        
        if (cfe != null)
        {
            throw cfe;
        }
        // Checked only after a successful run, so a CMD_FAILED error always takes precedence.
        if (checkResult && result != expectedResult)
        {
            throw new CfgException("CMD_UNEXPECTED_RESULT", Integer.toString(result), toString());
        }
    }
    
    public void execute()
        throws CfgException
    {
        execute(null, null);    
    }
    
    protected String quote (String arg)
    {
        return quote(arg, false);
    }

    protected String quote (String arg, boolean forceQuotes)
    {
        if (PlatformInfo.isWindows() || forceQuotes)
        {
            return "\"" + arg + "\"";
        }
        else
        {
            return arg;
        }
    }

    protected String toString(String[] options, boolean indent)
    {
        int maxline = 120;
        int linelen = 0;

        StringBuffer sb = new StringBuffer();

        String opt = null;
        for (int i=0; i<options.length; i++)
        {
            if (options[i] != null)
            {

                // we need to quote arguments when they contain space
                // but we can not use quote() because it only quotes
                // on windows systems.
                if (new StringTokenizer(options[i]).countTokens() > 1)
                {
                    opt = quote(options[i], true);
                }
                else
                {
                    opt = options[i];
                }

                // Wraps with a shell-style backslash continuation once a line would exceed 120
                // characters; one over-long option still goes on a line of its own.
                if (indent && (linelen + opt.length()) > maxline)
                {
                    sb.append(" \\\n");
                    linelen = 0;
                }
                else
                {
                    if (linelen > 0)
                    {
                        sb.append(" ");
                    }
                    // Counts the separating space; the first option also adds one, so line lengths
                    // run one over the text.
                    linelen += 1;
                }
                sb.append(opt);
                linelen += opt.length();
            }
        }

        return sb.toString();
    }

    static class ResultStream extends PrintStream
    {
        private final Command owner;
        private StringBuffer results;

        ResultStream(Command owner, OutputStream out, final StringBuffer results)
        {
            super(out);
            this.owner = owner;
            this.results = results;
        }

        /**
         * Only println(String) is captured into the buffer, and without a line separator; other
         * print calls go to the wrapped stream.
         */
        public void println(String sz)
        {
            results.append(sz);
        }

    }
}
