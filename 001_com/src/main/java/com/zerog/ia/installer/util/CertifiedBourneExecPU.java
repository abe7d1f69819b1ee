/*
 * Runs the configured command through a generated Bourne shell script and judges success from tag
 * files that the script writes. doExec first has writeScript build the quoted command line and
 * write a script under /tmp that creates an init file on start and records $? in an exit file. It
 * then starts a ThreadedExec thread that launches /bin/sh -x and publishes the process streams
 * into shared fields. doExec polls until those streams appear, pumps them to the chosen outputs
 * with prefixes, waits for the init file and then for the exit file or the process end, and throws
 * IOException on a non-zero code. deleteTagFiles runs in a finally block around everything after
 * the script is written.
 */
package com.zerog.ia.installer.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.StreamPump;

public class CertifiedBourneExecPU extends ExecPU
{

  /**
   * Fixed directory for the script and its tag files.
   */
  private String tempDir = "/tmp";
  public String initFile = null;
  public String exitFile = null;
  public String scriptFile = null;
  public String commandLine = "";

  /**
   * Files to remove at the end: the script, then the init and exit files; entries are never taken
   * out of this list.
   */
  public Vector tagFiles = new Vector();
  /**
   * Set by the ThreadedExec thread and polled by doExec; both must be non-null before pumping
   * starts.
   */
  public InputStream stdoutInput = null;
  public InputStream stderrInput = null;
  private OutputStream stderrOutput = System.err;
  private OutputStream stdoutOutput = System.out;

  public String stderrPrompt = "cbe-ERR: ";
  public String stdoutPrompt = "cbe-OUT: ";
  
  /**
   * Static timings in milliseconds shared by all instances: the stream-startup poll, the tag-file
   * poll and the overall startup budget.
   */
  public static int startupPoll = 50;
  public static int checkInterval = 250;
  public static int timeout = 30000;

  public final boolean debugEnabled = false;


  private void writeScript() throws IOException
  {
    /////////////////////////////////////////////////////////
    // Create the script that wraps this action.  The script
    // generates two tag files as follows:
    //    <tmpDir>/cbe-unid.init   (created when the script starts)
    //    <tmpDir>/cbe-unid.exit   (created when the script exits)
    /////////////////////////////////////////////////////////

    // Build the command line; each argument is passed to the
    // shell as a single-quoted literal.

    StringBuffer line = new StringBuffer();
    int i;
    for(i=0;i < getCommand().length; i++)
    {
      String nextArg = getCommand()[i];
      nextArg = nextArg.trim();

      // Surrounding double quotes are stripped only from arguments that contain a space, one
      // character from each end; the single quoting below then keeps the space inside one word.
      if(nextArg.indexOf(' ') > -1)
      {
        if(nextArg.length() > 0 && nextArg.charAt(0) == '\"')
          nextArg = nextArg.substring(1);
        if(nextArg.length() > 0 && nextArg.charAt(nextArg.length() - 1) == '\"')
          nextArg = nextArg.substring(0, nextArg.length() - 1);
      }
      // Each argument becomes one single-quoted word followed by a space, so "my file" becomes 'my
      // file'.
      line.append( shellQuote(nextArg)).append(" ");
    }
    // If we are not waiting on it, set direct to terminal
    if (!getWait())
    {
      // Without waiting, output goes straight to the terminal instead of the pipes that the pumps
      // read.
      line.append(" >/dev/tty 2>&1");
    }
    // Saved before the newline and the script wrapper are added; it is used only in the verbose
    // log.
    commandLine = line.toString();

    line.append("\n");


    // Creating temp file names
    String uniq = uniqueSuffix();
    // All three names share one suffix S, so the script /tmp/cbe-S pairs with /tmp/cbe-S.init and
    // /tmp/cbe-S.exit.
    initFile = tempDir+"/cbe-"+uniq+".init";
    exitFile = tempDir+"/cbe-"+uniq+".exit";
    scriptFile = tempDir + "/" + "cbe-" + uniq;

    // Create the header (echo init file creation)
    String header = "echo > "+initFile+"\n";

    // Create the tail (echo exit code into exit file)

    StringBuffer tail = new StringBuffer();

    // $? must be captured on the line right after the command, before echo replaces it; the script
    // then exits with that same code.
    tail.append("r=$?\n");
    String dir  = System.getProperty("lax.user.dir");
    if (dir == null || dir.length() < 1)
      dir  = "unknown.dir";
    tail.append("echo $r > ").append(exitFile).append("\n");
    tail.append("exit $r\n");

    // Build the whole shell script
    line.insert(0,header);
    line.append(tail);

    log("-------- SCRIPT --------");
    log(line.toString());
    log("--------   END  --------");

    File file = new File(scriptFile);
    // Registered before writing, so deleteTagFiles removes the script too.
    tagFiles.addElement(file);

    // Write to disk
    FileOutputStream out = null;
    try
    {
      // createNewFile refuses an existing path, so a file already at that name is not overwritten.
      if(!file.createNewFile())
        throw new IOException("Script file already exists: "+scriptFile);
      out = new FileOutputStream(file);
      // getBytes uses the platform default charset.
      out.write(line.toString().getBytes());
    }
    catch(IOException ioe)
    {
      // Every IOException here, including the already-exists case, is replaced by this message, so
      // the original cause text is dropped.
      throw new IOException("Cannot write certified script: "+scriptFile);
    }
    finally
    {
      try
      {
        if(out != null) out.close();
      }
      catch(IOException ignore)
      {
      }
    }

  }

  private static String shellQuote(String arg)
  {
    // Closes the quote, emits an escaped quote and reopens it: it's becomes 'it'\''s', which the
    // shell reads back as it's.
    return "'" + arg.replace("'", "'\\''") + "'";
  }

  /**
   * Milliseconds followed by a random double in [0,1); for example 12345 and 0.5 give 123450.5, so
   * the suffix contains a dot.
   */
  public String uniqueSuffix()
  {
    long milliseconds = System.currentTimeMillis();
    double random = new SecureRandom().nextDouble();

    return Long.toString(milliseconds) + Double.toString(random);
  }


  public void doExec() throws IOException
  {
    // WRITE THE SCRIPT FILE
    writeScript();
    log("doExec: Certification complete");

    // EXEC
    int time = 0;
    boolean foundInit = false;
    boolean foundExit = false;
    File initFileF = null;
    File exitFileF = null;
    long currTime = 0;

    try
    {
      // Register the tag files for cleanup
      initFileF = new File(initFile);
      exitFileF = new File(exitFile);
      tagFiles.addElement(initFileF);
      tagFiles.addElement(exitFileF);

      // Execute script
      ThreadedExec ptExec = null;
      log("doExec: Threaded exec starts:");
      ptExec = new ThreadedExec(scriptFile);
      ptExec.start();

      // Wait for output pipes
      while(time<timeout && (stdoutInput==null || stderrInput==null))
      {
        sleep(startupPoll);
        time += startupPoll;
      }

      // Time out
      if(time >= timeout)
      {
        // Also reached when the launch failed, because the thread then never sets the streams;
        // deleteTagFiles runs again in finally and reports the files as already deleted.
        log("doExec: Died waiting for stdout/stderr pipes.");
        deleteTagFiles();
        throw new IOException("Died waiting for stdout/stderr pipes.");
      }
      else
      {
        if (getVerbose())
          log("------ Executing: "+scriptFile+"--------------\n"+
                         commandLine+"\n"+
                         "----------------------------------------------------------------");
      }

      currTime = (new Date()).getTime();
      log("ThreadExec started. ");

      // Create Threads for output
      int interval = checkInterval/2;
      StreamPump stdoutThread = new StreamPump(this, stdoutInput, stdoutOutput,
                                               interval, stdoutPrompt);
      StreamPump stderrThread = new StreamPump(this, stderrInput, stderrOutput,
                                               interval, stderrPrompt);
      stdoutThread.start();
      stderrThread.start();

      ///////////////////////////////////////////////
      // Wait for init file
      //
      while(!foundInit && time<timeout)
      {
        if(initFileF.exists())
        {
          log("Init file found: "+initFile);
          foundInit = true;
        }

        // Sleeps even on the pass that found the file, so this phase takes at least one check
        // interval.
        sleep(checkInterval);
        time += checkInterval;

        if(!foundInit && getVerbose())
          log("doExec: Waiting for init file.");
      }

      // Could not find the init file, assume trouble and die
      if(!foundInit)
      {
        log("doExec: Cannot find init file.");
        deleteTagFiles();
        // Caught below and rethrown with the CertifiedBourneExec.doExec() prefix, like every
        // exception in this block.
        throw new IOException("Cannot find init tag file: "+initFile);
      }
      else
      {
        log("doExec: Init file found. Deleting it.");
        initFileF.delete();
        // It's ok if we cannot delete it.
      }

      ///////////////////////////////////////////////
      // Wait for the exit file to be created.
      time = 0;
      // time restarts here but is only logged, and no timeout applies: with waiting on, the loop
      // runs until the exit file appears or the shell ends; without waiting, the do-while makes
      // exactly one pass.
      int exitCode;
      boolean exited = false;
      do
      {
        // Exit state is read before the file check, so a shell that wrote the exit file and then
        // ended is still seen with the file found.
        exited = ptExec.hasExited();
        if(exitFileF.exists())
        {
          if (foundExit == false)
          {
            log("Exit file found: " + exitFile);
          }
          foundExit = true;
        }

        sleep(checkInterval);
        time += checkInterval;
        if(foundExit == false && getVerbose())
          log("doExec: Waiting for exit file. Time Waited: "+time);

      }
      //  Loop until the exit file appears or the shell has exited, unless not waiting
      while (getWait() && foundExit == false && !exited);

      log("Time waited for exit file/exit process: "+time);

      // Read the exit code written by the script
      if (foundExit)
      {
        try
        {
          // Starts at -1 so that any read failure counts as an error.
          exitCode = -1;
          File exitF = new File(exitFile);
          if (getVerbose())
            log("exit file opened");
          long fLen = exitF.length();
          if (getVerbose())
            log("length " + fLen);
          FileInputStream exitFIS = new FileInputStream(exitF);
          InputStreamReader isReader = new InputStreamReader(exitFIS);
          BufferedReader reader = new BufferedReader(isReader);
          String line = reader.readLine();
          if (getVerbose())
            log("contents " + line);
          try
          {
            // Only the first line is used; an empty file gives a null line, which Integer.valueOf
            // rejects with NumberFormatException, so the code becomes -1.
            exitCode = Integer.valueOf(line).intValue();
          }
          catch (NumberFormatException e)
          {
            exitCode = -1;
          }
          log("Final exit value: " + exitCode);
        }
        catch (IOException ioe)
        {
          log("Error when trying to read exit value: " + ioe);
          exitCode = -1;
        }
        // Stored in the inherited exitValue before the check, so a failing code is kept as well.
        exitValue = exitCode;

        // Fail on a non-zero exit code
        if(exitCode!=0)
        {
          log("The script exited with an error: "+exitCode);
          // The message names only the first command element; the catch below adds the prefix.
          throw new IOException("Execution failed with non-zero exit value: "+getCommand()[0]);
        }
      }
      // Could not verify exit code from exit file
      else if (getWait())
      {
        // Reached only when waiting and the shell ended without an exit file; without waiting, a
        // missing exit file counts as success.
        throw new IOException("Cannot find exit tag file: "+exitFile);
      }
      log("doExec SUCCESSFUL, returning exit value");
    }
    catch( Exception e )
    {
      log("doExec ERROR, Exception: " + e);
      // Every failure, IOException included, is rethrown as a new IOException whose message holds
      // the original exception's text.
      throw new IOException( "CertifiedBourneExec.doExec(): "+e);
    }
    finally
    {
      deleteTagFiles();
    }
  }

  private void deleteTagFiles()
  {
    log("doExec: Deleting tag files.");
    try
    {

      Enumeration tagList = tagFiles.elements();
      File file;
      // Deletes each registered file that still exists; an exception ends the remaining deletions
      // and is only logged.
      while(tagList.hasMoreElements())
      {
        file = (File)tagList.nextElement();
        if (file.exists())
        {
          file.delete();
          log("Deleted: " + file.getPath());
        }
        else
          log("Already Deleted: " + file.getPath());
      }
    }
    catch(Exception exc)
    {
      log("CertifiesExec: exception while deleting tag file: (" +
              exc.getMessage() +
              ")");
    }
  }


  public void setStdoutOutputStream(OutputStream stdoutOutput)
  {
    this.stdoutOutput = stdoutOutput;
  }

  public void setStderrOutputStream(OutputStream stderrOutput)
  {
    this.stderrOutput = stderrOutput;
  }

  public void setStderrPrompt(String prompt)
  {
    this.stderrPrompt = prompt;
  }

  public void setStdoutPrompt(String prompt)
  {
    this.stdoutPrompt = prompt;
  }

  public void setCheckInterval(int interval)
  {
    // checkInterval is static, so this changes the interval for every instance.
    this.checkInterval = interval;
  }


  public void sleep(int sleep)
  {
    try
    {
      // An interrupted sleep returns early and the interruption is swallowed.
      Thread.currentThread().sleep(sleep);
    }
    catch( InterruptedException ie )
    {}
  }



  // Logging is disabled.
  public void log(String info)
  {
  }

  /**
   * Launches the script on its own thread and hands its streams back through the outer class's
   * fields.
   */
  private class ThreadedExec extends Thread
  {

    public Process p = null;
    public String script = null;
    public int SLEEP_TIME = 50;
    public int TIMEOUT = 3000;

    public ThreadedExec(String script)
    {
      this.script = script;
    }

    public void run()
    {
      try
      {
        // -x makes the shell trace each command on stderr, so the stderr pump also shows the
        // generated script lines.
        p = Runtime.getRuntime().exec(new String[] {"/bin/sh","-x",script});
        // stderr is published first; doExec waits for both fields, and p is already set by then.
        stderrInput = p.getErrorStream();
        stdoutInput = p.getInputStream();

        // Wait while both streams have pending data
        while (stderrInput.available() > 0 && stdoutInput.available() > 0 )
        {

          try
          {
            // Sleeps 100 ms per pass while both streams have bytes ready; the loop ends as soon as
            // either has none, and the thread then finishes while the pumps keep reading.
            Thread.currentThread().sleep( SLEEP_TIME*2 );
          }
          catch( InterruptedException ie ){}

        }
        log("Process is running: " + p.toString());

      }
      catch( Exception e )
      {
        // A failed launch is only logged; the stream fields stay null, so doExec fails after its
        // timeout.
        log("Process CRASH in ThreadedExec.run(): "+
                       "Runtime exec FAILED: regular Exception "+
                       "starting process: "+e.getMessage());
      }
    }

    /**
     * Not called by doExec; polls hasExited every 50 ms for up to 3000 ms (60 polls) and returns
     * the process exit code, or -1 when p is unset, the wait runs out or exitValue fails.
     */
    public int getExitValue() throws IllegalThreadStateException
    {
      int iTotalWait = 0;
      int err = -1;
      int exitVal = -1;
      
      try
      {
        // p.toString() throws NullPointerException while p is unset, which is how a missing
        // process is detected here.
        log(p.toString());
      }
      catch (Exception e)
      {
        log("getExitValue: NO PROCESS!");
        return err;
      }

      while( !hasExited() && iTotalWait < TIMEOUT )
      {
        try
        {
          Thread.sleep( SLEEP_TIME );
        }
        catch( Exception ie ){}
        iTotalWait += SLEEP_TIME;
      }
      if( iTotalWait < TIMEOUT)
      {
        try
        {
          exitVal = p.exitValue();
        }
        catch (Exception e)
        {
          log("Exception in getting process exit value!");
        }
        log("process exit value is: " + exitVal);
        return exitVal;
      }
      else
      {
        log("Waited " + TIMEOUT + " milliseconds and the process hasn't exited.");
        return err;
      }
    }

    public boolean hasExited()
    {
      try
      {
        // exitValue throws IllegalThreadStateException while the process runs, giving false; any
        // other exception, such as p still being null, counts as exited.
        p.exitValue();
        return true;
      }
      catch( IllegalThreadStateException itse )
      {
        return false;
      }
      catch (Exception e)
      {
       return true; 
      }
    }
  }



}
