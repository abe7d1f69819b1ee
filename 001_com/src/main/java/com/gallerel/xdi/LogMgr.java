/*
 * Maps numeric result codes to fixed messages and writes timed enter/exit trace lines at level 1
 * through ConsoleHandler. Callers keep the start time that traceEnter returns and pass it to
 * traceExit, which reports the elapsed milliseconds.
 */
package com.gallerel.xdi;

import com.gallerel.util.ConsoleHandler;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class LogMgr implements XDIConstants {

  // -- public methods ----------------------------------------------------
  public static String getMsg(int errCode) {
    String s;

    switch (errCode) {
      case 1:
        s = "Operation Succeeded";
        break;
      case 2:
        s = "Operation Failed";
        break;
      case 3:
        s = "Repository Not Found";
        break;
      case 4:
        s = "Mailbox not found";
        break;
      case 5:
        s = "Repository corrupt";
        break;
      case 6:
        s = "Invalid Session ID";
        break;
      case 7:
        s = "Session ID expired";
        break;
      // Codes other than 1 to 7, including 0 and negative values, get the same message as code 2.
      default:
        s = "Operation Failed";
        break;
    }
    return s;
  }

  public static long traceEnter(String msg, long seqNum) {
    long startTime = System.currentTimeMillis();

    ConsoleHandler.trace(msg + ": Enter; seqNum " + seqNum, 
        1);

    return startTime;
  }

  public static long traceEnter(String msg, long seqNum, HttpServletRequest req) 
  {
    long startTime = System.currentTimeMillis();
    Date date = new Date();

    // The request must be non-null, because its address, scheme and servlet path are read here.
    ConsoleHandler.trace(msg + ": Enter; " +
        "seqNum= " + seqNum + "; " +
        "time=" + date + "; " +
        "ip=" + req.getRemoteAddr() + "; " +
        "scheme=" + req.getScheme() + "; " +
        "servlet=" + req.getServletPath(),
        1);
    
    return startTime;
  }
  

  public static void traceExit(String msg, long seqNum, long startTime) {
    // Elapsed time is the current clock minus the caller's start time, so a start of 1000 with a
    // current time of 1250 prints "elapsed time: 250 ms".
    ConsoleHandler.trace(msg + ": Exit; " +
        "seqNum " + seqNum + "; " +
        "elapsed time: " + (System.currentTimeMillis() - startTime) + " ms",
        1);
  }

}
