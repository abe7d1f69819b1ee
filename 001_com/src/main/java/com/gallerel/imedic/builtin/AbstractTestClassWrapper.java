/*
 * Base class for a diagnostic test: subclasses supply the description and runTest, while this
 * class holds the test's status code, output text, group, product ID and link list. Helpers check
 * for a class on the classpath or an environment setting, start external processes and stream
 * their output. Each failing helper sets the status to FAILED and writes details to an optional
 * Swing text area, and text-area writes are skipped whenever no area has been set. Every process
 * started through runProcess is kept so that destroyAllProcesses can kill them later.
 */
package com.gallerel.imedic.builtin;

import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.lib.basictest.TestEnv;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * This class provides the interface for all test to be created by the user.
 * User developed test should extend this class and implement the abstract
 * methods.
 *
 * <BR><B>Methods to Override:</B><UL>
 * <LI>String getDesc()</LI>
 * <LI>int    runTest()</LI>
 * <LI>String toString()</LI>
 * <LI>void   cleanup()</LI>
 * </UL>
 *<BR>
 */

public abstract class AbstractTestClassWrapper {

   /**
    * Default constructor
    */
   public AbstractTestClassWrapper()
   { }

   protected String m_testGroup    = "Custom Tests";
   /**
    * Status starts as UNKNOWN (3) and stays that way until a subclass or a failing helper sets it.
    */
   protected int    m_status       = UNKNOWN;
   /**
    * Helpers append failure details to this text, so the placeholder stays in front unless
    * setOutput replaces it first.
    */
   protected String m_outputString = "Test has not yet been executed...";

   // GUI text area
   protected JTextArea m_textArea       = null;
   /**
    * Both timeouts are only stored and returned by this class. Their defaults are -1 for the test
    * and 10000 for cleanup.
    */
   protected int       m_timeout        = -1;
   protected int       m_cleanupTimeout = 10000;

   protected boolean m_requireTextArea = false;

   /**
    * Processes started by runProcess, kept until destroyAllProcesses kills them and starts a fresh
    * list.
    */
   private Vector m_processes = new Vector();

   /**
    * addLink keeps this list free of duplicates.
    */
   private Vector m_links     = new Vector();
   private String m_productID = null;


   /**
    * getStatusString maps each of these codes to text and maps any other value to UNKNOWN.
    */
   public static final int PASSED = 0;
   public static final int WARNING = 1;
   public static final int FAILED = 2;
   public static final int IN_PROGRESS = 4;
   public static final int UNKNOWN = 3;

   public abstract String getDesc();
   public abstract int    runTest();
   public abstract String toString();

   /**
    * Override this function to cleanup the environment.
    */
   public void cleanup()
   { return; }

   /**
    * This function checks the classpath for the existence of a class.
    *
    * @param className the name of the class to check for.
    *
    * @return boolean true  => class was found in classpath.
    *                 false => class was not found in classpath.
    */
   public boolean isClassValid( String className )
   {
      boolean result = true;
      try
      {
         // Loads and initializes the class. Any Exception, such as ClassNotFoundException, marks
         // the test failed; Errors such as NoClassDefFoundError are not Exceptions and pass
         // through uncaught.
         Class.forName(className);
      }
      catch(Exception ex)
      {
         result = false;
         m_status = FAILED;
         appendTextAreaContent("\nException caught while checking for the existence of class '"+className+"': \n" + ex);
         m_outputString += "Failed detecting class '"+className+"': " + ex;
         flushTextArea();
      }

      return result;
   }


   public boolean isEnvironmentDirValid( String env )
   {
      boolean result = true;

      // Delegates to TestEnv. Only a FAILED result changes this test; a warning or any other code
      // still returns true.
      AbstractTestClass test = new TestEnv( env );
      int testResult = test.runTest();
      if ( testResult == FAILED )
      {
         result = false;
         m_status = testResult;
         appendTextAreaContent("\n" + env + " = " + test.getOutput() );
         appendOutput(env+"test failed. See Test Log below for further details.");
      }

      return result;
   }

   public Process runProcess( String cmd )
   {
      Process process = null;

      String origCmd = cmd;
      if ( cmd.startsWith("java"))
      {
         // Make sure if java is specified to be used as a command, then the correct java.exe is used
         Properties prop = System.getProperties();
         boolean isWindows = false;
         String os = prop.getProperty("os.name" );
         if (os.startsWith("Windows"))
         {
            isWindows = true;
         }
         // Example (non-Windows, java.home /opt/jre): java -version becomes /opt/jre/bin/java
         // -version. It is split at the first space after java into javaCmd /opt/jre/bin/java and
         // remains " -version".
         cmd = prop.getProperty("java.home" )+"/bin/" + cmd;
         int javaIndex = cmd.indexOf("java");
         int spaceIndex = cmd.indexOf(' ',javaIndex);
         if ( spaceIndex == -1 )
         {
            spaceIndex = cmd.length();
         }
         String javaCmd = cmd.substring( 0, spaceIndex );
         String remains = cmd.substring( spaceIndex, cmd.length() );

         // If the -cp or -classpath is not specified, add it up.
         if ( cmd.indexOf("-cp") < 0 && cmd.indexOf("-classpath") < 0 && spaceIndex > -1 )
         {
            String classpath = prop.getProperty("java.class.path");
            if (isWindows)
            {
               cmd = "\"" + javaCmd + "\" -cp \"" + classpath + "\"" + remains;
            }
            else
            {
               cmd = javaCmd + " -cp " + classpath + "" + remains;
            }
         }
         else
         {
            if (isWindows)
            {
               cmd = "\"" + javaCmd + "\"" + remains;
            }
            else
            {
               cmd = javaCmd + remains;
            }
         }

         // The .exe suffix is added only for the existence check below, after cmd has already been
         // built.
         if (isWindows && !javaCmd.endsWith(".exe") )
         {
            javaCmd += ".exe";
         }

         try
         {
            File checkFile = new File (javaCmd);
            if (!checkFile.exists())
            {
               // If the JDK executable is not found, the original command runs unchanged and exec
               // resolves it through the system path.
               cmd = origCmd;
            }
         }
         catch (Exception ex) { }
      }

      try
      {
         appendTextAreaContent("\n" + cmd + "\n");
         process = Runtime.getRuntime().exec( cmd );
      }
      catch( Exception ex )
      {
         // A launch failure returns null, and nothing is added to the process list.
         m_status = FAILED;
         appendTextAreaContent( "Exception caught while running '" + cmd +"': " + ex );
         flushTextArea();
      }

      if ( process != null )
      { m_processes.addElement( process ); }

      return process;
   }

   public void destroyAllProcesses()
   {
      // Each destroy is tried separately, so one failure does not stop the rest. The list is then
      // replaced, dropping references to all processes.
      for ( int i = 0; i < m_processes.size(); i++ )
      {
         try
         {
            Process process = (Process) m_processes.elementAt( i );
            process.destroy();
         }
         catch ( Exception ex ) { }
      }
      m_processes = new Vector();
   }

   public String printProcess( final Process process, String[] terminateString )
   {
      String processString = new String();

      if ( process != null )
      {
         String inputStream = new String();
         String errorStream = new String();
         InputStream is, es;

         try
         {
            // monitor thread
            Thread monitorThread = new Thread()
            {
               public void run()
               {
                  try { process.waitFor(); }
                  catch (Exception ex) { }
               }
            };

            monitorThread.start();

            is = process.getInputStream();
            es = process.getErrorStream();

            int i = -2;
            int e = -2;

            boolean hasIS = false;
            boolean hasES = false;
            // Polls both streams every 100 msec until one has a byte. If the process has exited
            // with nothing available, both are set to -1 so the main loop is skipped.
            while ( !hasIS && !hasES )
            {
               if ( is.available() > 0 )
               {
                  i = is.read();
                  hasIS = true;
               }
               if ( es.available() > 0 )
               {
                  e = es.read();
                  hasES = true;
               }

               if ( !hasIS && !hasES )
               {
                  if ( ! monitorThread.isAlive() )
                  {
                     i = -1;
                     e = -1;
                     break;
                  }
                  GUIUtils.sleep( 100 );   // wait 100 msec
               }
            }

            // Each pass reads at most one byte from each stream and builds each stream's text
            // separately; a completed line is shown and added to the result. The loop ends only
            // when the exit check sets both values to -1 or a terminate string matches.
            while ( i != -1 && e != -1 )
            {
               if ( i >= 0 )
               {
                  inputStream += "" + (char) i;
                  if ( inputStream.endsWith( "\n" ) )
                  {
                     appendTextAreaContent( inputStream );
                     processString += inputStream;
                     inputStream = new String();
                  }
               }

               if ( e >= 0 )
               {
                  errorStream += "" + (char) e;
                  if ( errorStream.endsWith( "\n" ) )
                  {
                     appendTextAreaContent( errorStream );
                     processString += errorStream;
                     errorStream = new String();
                  }
               }
               flushTextArea();

               // Every terminate string is checked against the trimmed end of the whole text area
               // and of each partial line. A match stops reading even while the process is still
               // running, and the process itself is not stopped here.
               boolean terminate = false;
               for ( int j = 0; j < terminateString.length; j++ )
               {
                  // Example: with terminateString {"Ready"} and output Server Ready, reading stops
                  // once the partial line reaches the final y, before any newline arrives. An
                  // empty array never matches, so reading continues until the process exits.
                  if ( (m_textArea != null && m_textArea.getText().trim().endsWith(terminateString[j])) ||
                       inputStream.trim().endsWith(terminateString[j]) ||
                       errorStream.trim().endsWith(terminateString[j]) )
                  {
                     terminate = true;
                     break;
                  }
               }
               if ( terminate )
                  break;

               // Get ready for the next loop
               i = -2;
               e = -2;

               hasIS = false;
               hasES = false;
               while ( !hasIS && !hasES )
               {
                  if ( is.available() > 0 )
                  {
                     i = is.read();
                     hasIS = true;
                  }
                  if ( es.available() > 0 )
                  {
                     e = es.read();
                     hasES = true;
                  }

                  if ( !hasIS && !hasES )
                  {
                     if ( ! monitorThread.isAlive() )
                     {
                        i = -1;
                        e = -1;
                        break;
                     }
                     GUIUtils.sleep( 100 );   // wait 100 msec
                  }
               }
            }

            // Partial lines left when the loop ends are flushed, so output without a trailing
            // newline is still returned.
            appendTextAreaContent( inputStream );
            appendTextAreaContent( errorStream );
            processString += inputStream;
            processString += errorStream;

            // The streams are closed, but the process is neither destroyed nor removed from
            // m_processes.
            es.close();
            is.close();
         }
         catch ( Exception ex )
         {
            // A read failure marks the test failed but still returns the text gathered so far.
            m_status = FAILED;
            appendTextAreaContent( inputStream );
            appendTextAreaContent( errorStream );
            processString += inputStream;
            processString += errorStream;
            appendTextAreaContent( "Unexpected exception caught: " + ex );
            flushTextArea();
         }
      }

      return processString;
   }


   public String getOutput()
   {
      return m_outputString;
   }
   public void setOutput(String outputString)
   {
      m_outputString = outputString;
   }
   public void appendOutput(String addedString)
   {
      m_outputString = m_outputString + addedString;
   }

   public int getStatus()
   {
      return m_status;
   }

   public void setStatus( int newStatus )
   {
      m_status = newStatus;
   }

   public String getStatusString()
   {
      String result;
      switch ( getStatus() )
      {
         case PASSED :
            result = new String("PASSED");
            break;
         case WARNING :
            result = new String("WARNING");
            break;
         case FAILED :
            result = new String("FAILED");
            break;
         case IN_PROGRESS :
            result = new String("IN PROGRESS");
            break;
         // Any code outside the five constants, such as 7, reads as UNKNOWN.
         default :
            result = new String("UNKNOWN");
            break;
      }
      return result;
   }

   public String getGroup()
   {
      return m_testGroup;
   }

   public void setGroup( String newGroup )
   {
      m_testGroup = newGroup;
   }

   public String getProductID()
   {
      return m_productID;
   }

   public void setProductID( String productID )
   {
      m_productID = productID;
   }

   public Vector getLinks()
   {
      return m_links;
   }
   public void addLink( String link )
   {
      // contains compares with equals, so an equal link string is not added twice.
      if ( !m_links.contains( link ) )
      {
         m_links.addElement( link );
      }
   }
   public void removeLink( String link )
   {
      if ( m_links.contains( link ) )
      {
         m_links.removeElement( link );
      }
   }

   public void setTextArea(JTextArea textArea)
   {
      m_textArea = textArea;
   }

   public JTextArea getTextArea()
   {
      return m_textArea;
   }

   public void setTextAreaContent(String text)
   {
      if (m_textArea != null)
      {
         m_textArea.setText(text);
      }
   }

   public void appendTextAreaContent(String text)
   {
      if ( m_textArea != null )
      {
         m_textArea.append(text);
         // Moving the caret to the end after each append keeps the newest output in view.
         flushTextArea();
      }
   }

   public void flushTextArea()
   {
      if (m_textArea != null)
      {
         m_textArea.setCaretPosition(m_textArea.getText().length());
      }
   }

   public void setRequireTextArea(boolean requireTextArea)
   {
       m_requireTextArea = requireTextArea;
   }

   public boolean getRequireTextArea()
   {
      return m_requireTextArea;
   }

   public void setTimeout( int msec )
   {
      m_timeout = msec;
   }

   public int getTimeout()
   {
      return m_timeout;
   }

   public void setCleanupTimeout( int msec )
   {
      m_cleanupTimeout = msec;
   }

   public int getCleanupTimeout()
   {
      return m_cleanupTimeout;
   }
}
