package com.gallerel.build.ant;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Copy;

/**
 *  A <tt>Task</tt> that copies a set of files but filters out any calls to
 * tracing methods, variables, static initializers. This facility can be used to 
 * remove trace calls from code, producing a new production version.
 *
 *  This fileset operation removes trace statements <em>only</em> from the 
 * following fully-qualified classes :
 * <dl>
 *    <dt>tracing.debug.Trace</dt>     <dd>replacement for the versions of '.Trace' still present in IONA services</dd>
 *    <dt>tracing.debug.ClassTrace</dt><dd>replacement for the versions of '.ClassTrace' still present in IONA services</dd>
 *    <dt>com.gallerel.common.debug.Trace</dt>     <dd>new version of trace</dd>
 *    <dt>com.gallerel.common.debug.ClassTrace</dt><dd>new version of trace</dd>
 *    <dt>com.gallerel.common.misc.Assertor</dt>   <dd>needed for successful assertion statement removal</dd>
 * </dl>
 * Note that while these entities are also removed from any classes that
 * use them, care should be taken to ensure that classes that inherit from
 * any classes that use trace still compile.
 *
 * <p>The following is an example of how this <tt>Task</tt> may
 * be used in a build task :
 *<pre> &lt;target name="notrace"&gt;
 *    &lt;trace-remover
 *        todir="no-trace-olb"
 *        encoding="ISO8859_1"
 *        includeEmptyDirs="yes"&gt;
 *      &lt;fileset
 *          dir="olb"
 *          includes="**"
 *          excludes="**"/&gt;
 *    &lt;/trace-remover&gt;
 *&lt;/target&gt;</pre>
 */
public class TraceRemover extends Copy
{
    /**
     * Determines whether or not a Trace import statement has been seen.
     */
    private boolean importedTrace;

    /**
     * Determines whether or not a ClassTrace import statement has
     * been seen.
     */
    private boolean importedClassTrace;

    /**
     * Determines whether or not an Assertor import statement has
     * been seen.
     */
    private boolean importedAssertor;

    /**
     * A matcher object that is used to determine success or failure
     * of the per-line token string inclusion test.
     */ 
    private TokenMatcher currentTokenMatcher;

    /**
     * Matcher used while looking for the start of a trace statement.
     */
    private TokenMatcher matchStartOfTrace = new ComplexTokenMatcher();

    /**
     * Matcher used while skipping the rest of a multi-line trace statement.
     * Drops every line until one containing a semicolon has been seen.
     */
    private TokenMatcher matchEndOfTrace   = new TokenMatcher ()
    {
        public String replace( String line ) 
        {
            // The line that holds the semicolon is the last one of the statement and is dropped as
            // well, after which matching starts afresh.
            if ( line.indexOf(';') >= 0 ) 
                currentTokenMatcher = matchStartOfTrace;
                
            return "";
        }
    };

    /**
     * Sets the filtering flag. This filter is automatically applied.
     */
    public void setFiltering(boolean filtering)
    {
        // Trace filtering is always applied, so Ant's token filtering cannot be switched on.
        throw new BuildException("Filter attribute not allowed.", getLocation());
    }
    
    /**
     * A Method to perform the core file copy/filtering operations
     * for the task.
     *
     * @exception BuildException if a file copy fails.
     */
    protected void doFileOperations()
    {
        if ( fileCopyMap.size() > 0 )
        {
            log("Copying " + fileCopyMap.size()
                + " file" + (fileCopyMap.size() == 1 ? "" : "s")
                + " to " + destDir.getAbsolutePath());

            Enumeration e = fileCopyMap.keys();
            while (e.hasMoreElements())
            {
                String fromFile = (String) e.nextElement();
                String toFile = fileCopyMap.get(fromFile)[0];
                
                // A file mapped onto itself is skipped because it would be read and written at
                // once.
                if ( fromFile.equals( toFile ) )
                {
                    log("Skipping self-copy of " + fromFile, verbosity);
                    continue;
                }

                try
                {
                    copyFile(fromFile, toFile);
                }
                catch ( IOException ioe )
                {
                    String msg = "Failed to copy " + fromFile + " to " + toFile
                        + " due to " + ioe.getMessage();
                    throw new BuildException(msg, ioe, getLocation());
                }
            }
        }
    }

    /**
     * Utility method to copy a file.
     *
     * @param sourceFile a <code>String</code> containing the path
     *                   of the file to be copied.
     * @param destFile a <code>String</code> containing the path
     *                 indicating the file copy destination.
     *
     * @exception IOException if a problem occurs during the copy
     *                        operations.
     * @see org.apache.tools.ant.taskdefs.Copy#copyFile(File,File)
     */
    public void copyFile(String sourceFile, String destFile) throws IOException
    {
        copyFile(new File(sourceFile), new File(destFile));
    }


    /**
     * Utility method to copy a file, removing trace statements on the way.
     * The file is only copied if the destination is older than the source.
     *
     * @param sourceFile a <code>File</code> containing the reference
     *                  to the file to be copied.
     * @param destFile a <code>File</code> containing the reference
     *                 to the file copy destination.
     *
     * @exception IOException if a problem occurs during the copy
     *                        operations.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException
    {
        // Copying happens only when the destination is older; a missing destination reports 0 and
        // is always written.
        if ( destFile.lastModified() < sourceFile.lastModified() )
        {    
            log("Copying: " +
                sourceFile.getAbsolutePath() + " -> " +
                destFile.getAbsolutePath(), 
                Project.MSG_VERBOSE );
            File parent = new File(destFile.getParent());
            if (!parent.exists())
            {
                parent.mkdirs();
            }
            
            String inEncoding       = getEncoding();
            String outEncoding      = getOutputEncoding();
            BufferedReader  in      = new BufferedReader( inEncoding == null
                ? new InputStreamReader(new FileInputStream(sourceFile))
                : new InputStreamReader(new FileInputStream(sourceFile), inEncoding) );
            BufferedWriter  out     = new BufferedWriter( outEncoding == null
                ? new OutputStreamWriter(new FileOutputStream(destFile))
                : new OutputStreamWriter(new FileOutputStream(destFile), outEncoding) );

            String newline          = null;
            int lineNumber          = 0;

            String line = in.readLine();
            
            // The import flags and matcher are reset for each file, so one file's imports never
            // enable removal in another.
            initReplacer();     
            
            while(line != null)
            {
                ++lineNumber;
                
                // Empty lines skip the matcher but still produce a newline, so the line count of
                // the output matches the input.
                if(line.length() > 0)
                {
                    newline = this.replace( line );
                    if (newline.length() > 0 )
                    {
                        out.write(newline);
                    }
                    else
                    {
                        log("Removed: (" + lineNumber + "): " + line,
                            Project.MSG_VERBOSE);
                    }
                }
                // Removed lines still leave an empty line, keeping line numbers equal between
                // source and output.
                out.newLine();
                line = in.readLine();
            }
            out.close();
            in.close();
        }
    }    


    /**
     * Resets the initial state of the replacer. Resets the replacer state
     * member booleans and initialises the current token matcher to be
     * matchStartOfTrace. 
     */
    private void initReplacer()
    {
       currentTokenMatcher      = matchStartOfTrace; 
       importedClassTrace       = false; 
       importedTrace            = false; 
       importedAssertor         = false; 
    } 

    /**
     * Passes <code>line</code> through the current token matcher.
     *
     * @param line a <code>String</code> containing 
     *                     the text to process.
     *
     * @return the line unchanged, or an empty string if it is to be removed.
     *
     */
    private String replace( String line ) 
    { 
        return currentTokenMatcher.replace( line );
    }

    /**
     * A base level TokenMatcher that no-ops on the line being matched.
     */
    class TokenMatcher
    {
        public String replace( String line )
        {
            return line;
        }
    }

    /**
     * A TokenMatcher that is specific to the process of matching
     * tracing statements within Java source.
     */
    class ComplexTokenMatcher extends TokenMatcher
    { 
        public String replace( String line )
        {
            String rv = line;
            boolean dumpingThisLine = false; 

            // Only import lines set the flags, so a trace call is removed only once its class has
            // been imported earlier in the same file.
            if ( line.indexOf("import") >= 0 )
            {
                if ( line.indexOf("debug.ClassTrace") >= 0 ) 
                {
                    importedClassTrace = true;
                    dumpingThisLine    = true; 
                }
                else
                if ( line.indexOf("debug.Trace") >= 0 ) 
                {
                    importedTrace      = true;
                    dumpingThisLine    = true;
                }
                else
                if (line.indexOf("com.gallerel.common.debug.") >= 0)
                {
                    importedClassTrace = true;
                    importedTrace      = true;
                    dumpingThisLine    = true; 
                }
                else 
                if ( line.indexOf("misc.Assertor") >= 0 ) 
                {
                    importedAssertor = true;
                    dumpingThisLine  = true; 
                }
                else if (line.indexOf("com.gallerel.common.misc.") >= 0)
                {
                    // A wildcard or other misc import enables Assertor removal but the import line
                    // itself is kept.
                    importedAssertor   = true;
                }
            } 
            else 
            if ( importedTrace &&
			     ( line.indexOf( "Trace." + "APIEnter" ) >= 0 || 
				   line.indexOf( "Trace." + "APIExit" ) >= 0 ||
				   line.indexOf( "Trace." + "Constructor" ) >= 0 ||
				   line.indexOf( "Trace." + "Dump" ) >= 0 ||
				   line.indexOf( "Trace." + "Error" ) >= 0 ||
				   line.indexOf( "Trace." + "Finalizer" ) >= 0 ||
				   line.indexOf( "Trace." + "MethodEnter" ) >= 0 ||
				   line.indexOf( "Trace." + "MethodExit" ) >= 0 ||
				   line.indexOf( "Trace." + "Out" ) >= 0 ||
				   line.indexOf( "Trace." + "Warning" ) >= 0 ||
				   line.indexOf( "Trace." + "get_trace_writer" ) >= 0 ||
				   line.indexOf( "Trace." + "set_trace_date_format" ) >= 0 ||
				   line.indexOf( "Trace." + "set_trace_format" ) >= 0 ||
				   line.indexOf( "Trace." + "set_trace_levels" ) >= 0 ||
				   line.indexOf( "Trace." + "set_trace_writer" ) >= 0 ) )
            {
                dumpingThisLine = true; 
            } 
            else 
            if ( importedClassTrace && 
				 ( line.indexOf( "TRACE." + "APIEnter" ) >= 0 || 
                   line.indexOf( "TRACE." + "APIExit" ) >= 0 ||
                   line.indexOf( "TRACE." + "Constructor" ) >= 0 ||
                   line.indexOf( "TRACE." + "Dump" ) >= 0 ||
                   line.indexOf( "TRACE." + "Error" ) >= 0 ||
                   line.indexOf( "TRACE." + "Finalizer" ) >= 0 ||
                   line.indexOf( "TRACE." + "MethodEnter" ) >= 0 ||
                   line.indexOf( "TRACE." + "MethodExit" ) >= 0 ||
                   line.indexOf( "TRACE." + "Out" ) >= 0 ||
                   line.indexOf( "TRACE." + "Warning" ) >= 0 ||
			       ( line.indexOf( "ClassTrace" ) >= 0 &&
				     ( line.indexOf("final") >= 0 ||
				       line.indexOf("new") >= 0 ) ) ) ) 
            {
                dumpingThisLine = true; 
            } 
            else 
            if ( importedAssertor &&
				   ( line.indexOf("Assertor." + "assert") >= 0 ) ) 
            {
                dumpingThisLine = true; 
            }

            if (dumpingThisLine)
            {
                // A statement without a semicolon continues on following lines
                if ( line.indexOf(';') == -1 )
                    currentTokenMatcher = matchEndOfTrace;

                rv = ""; 
            }
            return rv; 
        } 
    } 
}
