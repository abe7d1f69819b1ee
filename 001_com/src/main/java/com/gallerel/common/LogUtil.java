package com.gallerel.common;

import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.uiutil.LocaleManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

// ********************************************************************
// * Logging utility
// ********************************************************************
public class LogUtil

{
  /**
   * Stays null until openLog succeeds and is reset to null by closeLog; log() only writes when
   * kLogIsOpened is true, so a failed open never reaches it.
   */
  private static PrintStream  kLogStream;
  private static FileOutputStream kDumpFile;
  /**
   * Messages whose level is greater than this are dropped; with the default 3, levels 0 to 3 are
   * written.
   */
  private static int          kLogLevel     = 3;
  private static boolean      kLogIsOpened  = false;              // prevents multiple openings
  private static String       kLogDirectory = ".";
  private static String       kAppName      = "";
  /**
   * Not thread-safe, and shared by every openLog call. The pattern gives unpadded dates, for
   * example "2024-3-7", so the log file name changes once a day.
   */
  private static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("y-M-d");  
  private static SimpleDateFormat kTimeMarker;


  // ******************************************************************
  // * property methods
  // ******************************************************************
  public static String getLogDirectory()
  {
    return kLogDirectory;
  }

  public static void setAppName(String aSet)
  {
    kAppName = aSet;
  }
  
  public static void setDateFormatter(SimpleDateFormat sdf)
  {
    DATE_FORMATTER = sdf;
  }  

  /**
   * Besides storing the directory, when running from a zip file this sends System.out and
   * System.err to an appended daily dump file in that directory. A second call opens another
   * stream and does not close the earlier one.
   */
  public static void setLogDirectory(String aNewDir)
  {
    kLogDirectory = aNewDir;

    if (AppInfo.runningFromZipFile())
    try
    {
      SimpleDateFormat sd = new SimpleDateFormat("y-M-d");
      String fName = kLogDirectory+File.separator+"dump"+sd.format(new Date())+".txt";
      System.out.println("Redirecting output to file: "+fName);
      // Only this stream is kept for closeLog; the PrintStream wrapping it is left to System.out
      // and System.err.
      kDumpFile = new FileOutputStream(fName, true);  // true indicates append
      PrintStream pout = new PrintStream(kDumpFile,true);
      System.setOut(pout);
      System.setErr(pout);
    }
    catch (Exception ex)
    {
      System.err.println("Redirecting output: "+ex);
    }
  }

  public static void setTimeMarker(SimpleDateFormat aTimeMarker)
  {
    kTimeMarker = aTimeMarker;
  }

  public static int getLogLevel()
  {
    return kLogLevel;
  }

  public static void setLogLevel(int aNewLevel)
  {
    kLogLevel = aNewLevel;
  }


  // ******************************************************************
  // * open the log
  // *  (optional - if not called - opened upon first write)
  // *  kLogDirectory + kAppName + date + ".log"
  // *  SIDE EFFECT: kLogStream initialized as PrintStream - ready to be written to
  // ******************************************************************
  protected static void openLog()
  {
    try
    {
      String fName = kLogDirectory+File.separator+kAppName+DATE_FORMATTER.format(new Date())+".log";
      RandomAccessFile rf = new RandomAccessFile(fName,"rw");
      rf.seek(rf.length());   // append to the file
      FileOutputStream out = new FileOutputStream(rf.getFD());
      kLogStream = new PrintStream(out);
      kLogIsOpened = true;
    }
    catch (Exception e)
    {
      System.err.println("Creating log file: "+e);
      kLogStream = null;
    }

    // Runs even when opening fails, and replaces any marker set earlier through setTimeMarker.
    kTimeMarker = new SimpleDateFormat("y-M-d H:m:s");
  }

  // ******************************************************************
  // * write a message to the log, SIDE EFFECT:
  // *								 opens the log if it is not opened yet
  // ******************************************************************
  public static void log(int aLevel, String aMessage)
  {
    // When the open fails, every later call tries it again, because kLogIsOpened stays false.
    if (!kLogIsOpened) openLog();
    // The level check comes after the open, so even a filtered message can create the log file.
    if (aLevel > kLogLevel || !kLogIsOpened) return;       // don't save that info

    // -- replace newline characters with the spaces
    aMessage = aMessage.replace('\n',' ');
    // Keeps each entry on one line after the timestamp. A null message throws here, before the try
    // block.
    aMessage = aMessage.replace('\r',' ');

    Date aDate = new Date();

    try
    {
      kLogStream.println(kTimeMarker.format(aDate)+" "+aMessage);
    }
    catch (Exception ex)
    {
      System.err.println("Log error: " + ex.toString());
      ex.printStackTrace();
    }
  }

  public static void log(int aLevel, String aMessage, Exception ex)
  {
    // getErrorMessage adds the short message and the first "at" stack frame on a new line; log()
    // then turns that newline into a space.
    log(aLevel, aMessage + getErrorMessage(ex));
  }

  // ******************************************************************
  // * close the log and the dump file
  // ******************************************************************
  public static void closeLog()
  {
    try
    {
      if (kLogStream != null) kLogStream.close();
      kLogStream = null;
      if (kDumpFile!=null) kDumpFile.close();
    }
    catch (Exception e)
    {
    }

    kLogIsOpened = false;
  }
  
  // ******************************************************************
  // * format exception into a single line
  // * result is ready to be inserted into error dialog text
  // ******************************************************************
  public static String getShortErrorMessage(Exception ex)
  {
    if (ex==null) return "";

    String result = "";

    String msg = ex.getMessage();
    // An empty or missing message would say nothing, so toString() is used to report the exception
    // class.
    if (msg==null || msg.length()==0) result = ex.toString();   //  report exception class at least
    else
    if (ex instanceof UnknownHostException)
      result = LocaleManager.get("MISC6", msg);
    else
    if (ex instanceof ConnectException)
      result = LocaleManager.get("MISC7");
    else
    if (ex instanceof FileNotFoundException)
    {
      int index;

      // The test is "> 0", not ">= 0", so the path before the marker must be non-empty; for
      // example "C:\x (Access is denied)" gives "C:\x ".
      if((index =msg.indexOf("(Access is denied)")) > 0)
        result = LocaleManager.get("MISC8", msg.substring(0,index));
      else
        result = msg;
    }
    else
      result = msg;

    result += XmlUtil.getShortErrorMessage(ex);
    return result;
  }

  // ******************************************************************
  // * format exception into a couple of rows
  // * result is ready to be placed on "manual" report
  // ******************************************************************
  public static String getErrorMessage(Exception ex)
  {
    String result = getShortErrorMessage(ex);

	  try
    {
      StringWriter sw = new StringWriter(512);
      PrintWriter  pw = new PrintWriter(sw);
      ex.printStackTrace(pw);
      StringBuffer sb = sw.getBuffer();
      StringReader sr = new StringReader(sb.toString());
      LineNumberReader lr = new LineNumberReader(sr);

      String str;
      do
      {
        str = lr.readLine();
        // With no "at " frame, only the short message is returned.
        if (str==null) return result;   // return whatever is

        str = str.trim();
      }
      while (!str.startsWith("at "));  // looking for the first active module location

      result += "\n["+str+"]";
    }
    catch(Exception eio)
    {
    }

    return result;
  }

  // ******************************************************************
  // * print stack trace with limited lines to System.err
  // ******************************************************************
  public static void printStackTrace(Exception ex, int maxLines)
  {
  	try
    {
      StringWriter sw = new StringWriter(512);
      PrintWriter  pw = new PrintWriter(sw);
      ex.printStackTrace(pw);
      StringBuffer sb = sw.getBuffer();
      StringReader sr = new StringReader(sb.toString());
      LineNumberReader lr = new LineNumberReader(sr);

      for (int k=0; k<maxLines; k++)
      {
        String str;
        str = lr.readLine();
        if (str==null) return;   // no more lines

        System.err.println(str);
      }
    }
    catch(Exception eio)
    {
    }
  }

  /**
   * Constructs an error message in the following format, based on the
   * given parameters:
   * errorPrefix (code errorCode):<br/>
   * errorMessage
   * 
   * @param aErrorPrefix String prefix for error message, null is treated as empty
   * @param aErrorCode String code for error, null is treated as empty
   * @param aErrorMessage String describing the error, null is treated as empty
   * @return the formatted error message as a String
   */
  public static String getServerErrorMessage(String aErrorPrefix, 
                                             String aErrorCode,
                                             String aErrorMessage)
  {
    if(aErrorPrefix == null) aErrorPrefix = "";
    if(aErrorCode == null) aErrorCode = "";
    if(aErrorMessage == null) aErrorMessage = "";
    
    String str = aErrorPrefix;
    try{
      int code = Integer.parseInt(aErrorCode);
      if (code>0) str+= " (code "+code+")";
    }
    catch (Exception ex)
    {
    }
    str += ":\n";
    
    int index;
    // 11 is the length of "Exception: ", so only the text after it is kept. A match at index 0 is
    // not stripped.
    if((index = aErrorMessage.indexOf("Exception: ")) > 0)
      aErrorMessage = aErrorMessage.substring(index + 11);
    str += aErrorMessage;
    
    return str;
  }
}
