/*
 * Launches a tool from the command line. main takes the first argument as the toolspec location
 * and hands the remaining arguments to runTool. runTool builds a StandaloneToolContainer from the
 * parsed ToolSpec, then sets the command line, initialises and executes it, in that order.
 */
package com.gallerel.xpipe.standalone;

import com.gallerel.xutil.toolspec.ToolSpec;
import com.gallerel.xutil.toolspec.parser.BadUsageException;

import java.io.InputStream;

import org.apache.log4j.Logger;

public class ToolRunner {

    private static Logger log = Logger.getLogger(ToolRunner.class);

    protected ToolRunner() {
    }

    /**
     * Run a tool with the command-line parameters.
     */
    public static void runTool(InputStream toolspecStream, String[] args)
        throws Exception {
        // Defaults exitOnFinish to true.
        runTool(toolspecStream, args, true);
    }
    
    /**
     * Run a tool with the command-line parameters.
     */
    public static void runTool(InputStream toolspecStream,
                                                             String[] args,
                                                             boolean exitOnFinish)
        throws Exception {
        StandaloneToolContainer container =
            new StandaloneToolContainer(new ToolSpec(toolspecStream));
        try {
            container.setCommandLine(args);
            container.init();
            container.execute(exitOnFinish);
        } catch (BadUsageException ex) {
            // A BadUsageException only prints its message to standard output and the method
            // returns normally; any other exception propagates to the caller.
            System.out.println(ex.getMessage());
        }
    }

    public static void main(String[] args) throws Exception {
        try {
            if (args.length == 0) {
                throw new Exception("ToolRunner must be given a toolspec");
            }
            // Drops the toolspec argument, so {"spec.xml", "-v", "in"} gives {"-v", "in"}.
            String[] shiftargs = new String[args.length - 1];
            System.arraycopy(args, 1, shiftargs, 0, shiftargs.length);

            ToolRunner.runTool(StandaloneToolContainer.getPossibleFileOrResource(args[0]),
                                                                                 shiftargs);

        } catch (Exception ex) {
            System.out.println("Cannot run tool: " + ex);
            ex.printStackTrace();
        }
    }
}
