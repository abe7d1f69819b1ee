/*
 * Starts an external program to show a URL, choosing the command once per class load from the
 * os.name system property. The static initializer sets jvm and browser. openURL(String) passes
 * them to the private overload, which builds an argument array for the platform and hands it to
 * Runtime.exec. Every launched process is polled by waitForProcessExitOrTimeout, so no single
 * launch waits more than about 30 seconds. On non-Windows systems a failed exec is retried once
 * with a second browser name before the IOException is passed on.
 */
package com.gallerel.product.ia.customcode;

import java.io.IOException;

/**
 * Opens a URL in the platform's web browser.
 */
public class BrowserLauncher {
  /**
   * Platform code set once by the static initializer to one of the three constants below; the
   * private openURL switches on it.
   */
  private static int jvm;
  private static final int WINDOWS_NT = 1;
  private static final int WINDOWS_9x = 2;
  private static final int OTHER = -1;

  private static final String FIRST_WINDOWS_PARAMETER = "/c";
  private static final String SECOND_WINDOWS_PARAMETER = "start";
  private static final String THIRD_WINDOWS_PARAMETER = "\"\"";
  private static final String NETSCAPE_REMOTE_PARAMETER = "-remote";
  private static final String NETSCAPE_OPEN_PARAMETER_START = "'openURL(";
  private static final String NETSCAPE_OPEN_PARAMETER_END_1 = ")'";
  private static final String NETSCAPE_OPEN_PARAMETER_END_2 = ", new-window)";

  private static String browser = "netscape";

  // static constructor
  static {
    String osName = System.getProperty("os.name");
    // For example "Windows 98" contains a 9 and "Windows ME" contains "me", so both take the 9x
    // path, while "Windows 10" takes the NT path; any name not starting with Windows is treated as
    // OTHER.
    if (osName.startsWith("Windows")) {
        if ((osName.indexOf("9") != -1) || (osName.toLowerCase().indexOf("me") != -1)) {
            jvm = WINDOWS_9x;
            browser = "command.com";
        } else {
            jvm = WINDOWS_NT;
            browser = "cmd.exe";
        }
    }
    else {
        jvm = OTHER;
        browser = "netscape";
    }
  }

  private BrowserLauncher() {
  }

  public static void openURL(String url) throws IOException {
    openURL(url, browser);
  }

  private static void openURL(String url, String browser) throws IOException
  {
    System.err.println("\nOpening browser " + browser + " with URL(" + url + ")\n");

    switch (jvm) {
      case OTHER:
        try
        {
          // Attempt to find a currently running netscape session,
          // and ask it to open the specified URL.
          System.err.println("1st attempt to open the URL in a currently running session of "+browser);

          // The first try asks an already running browser to open the URL in a new window through
          // the remote option; exit status 0 counts as success.
          Process process = Runtime.getRuntime().exec(new String[] {
          browser
          , NETSCAPE_REMOTE_PARAMETER
          , NETSCAPE_OPEN_PARAMETER_START
            + url
            + NETSCAPE_OPEN_PARAMETER_END_2 });

          // A nonzero status, including -1 from a timeout, moves on to a second remote request
          // without the new-window option.
          if (waitForProcessExitOrTimeout(process) != 0) {
              // Session is not running; attempt to find a active netscape session,
              // and ask it to open the specified URL in the current window.
              System.err.println("2nd attempt to open the URL in a currently running session of "+browser);
              process = Runtime.getRuntime().exec(new String[] {
              browser
              , NETSCAPE_REMOTE_PARAMETER
              , NETSCAPE_OPEN_PARAMETER_START
                + url
                + NETSCAPE_OPEN_PARAMETER_END_1
              });

              if (waitForProcessExitOrTimeout(process) != 0) {
                  // Session is not running, so start a new session, and open the specified URL
                  System.err.println("Open the URL in a new session of "+browser);
                  // The last resort starts a new process with the URL as its only argument; its
                  // exit status is not checked.
                  process = Runtime.getRuntime().exec(new String[] {browser, url});
                  waitForProcessExitOrTimeout(process);
              }
          }
          break;
        }
        catch (IOException ioe)
        {
          // An IOException from exec retries the whole sequence once with a second browser name;
          // in that nested call browser equals that name, so a second failure is rethrown instead
          // of recursing again.
          if ( (!(browser == null)) && (!browser.equals("mozilla")) )
          {
              System.err.println("Failure opening netscape, trying: mozilla");
              openURL(url, "mozilla");
              break;
          }
          throw ioe;
        }
      case WINDOWS_NT:
      case WINDOWS_9x:
          if (!url.startsWith("\"")) {
            url = '"' + url + '"';
          }

          String[] winArgs = null;
          // The empty quoted argument fills the window-title slot of start, so the quoted URL is
          // not taken as the title.
          if (jvm == WINDOWS_NT) {
            // for Windows NT execute browser as "cmd.exe /c start ""<url>".
            winArgs = new String[] {browser, FIRST_WINDOWS_PARAMETER, SECOND_WINDOWS_PARAMETER, THIRD_WINDOWS_PARAMETER, url};
          }
          else {
            winArgs = new String[] {SECOND_WINDOWS_PARAMETER, url};
          }
          waitForProcessExitOrTimeout(Runtime.getRuntime().exec(winArgs));
        break;
      default:
        waitForProcessExitOrTimeout(Runtime.getRuntime().exec(new String[] {browser, url}));
        break;
    }
  }
  /**
   * Polls exitValue, which throws IllegalThreadStateException while the process runs, once a
   * second and returns the exit code when it ends; after 30000 ms, or for a null process, it
   * returns -1, which callers treat like a failure.
   */
  private static int waitForProcessExitOrTimeout(Process process)
  {
    //don't get stuck trying to open a browser
    if (process != null)
    {
      long startTime = System.currentTimeMillis();
      while (System.currentTimeMillis() - startTime < 30000)
      {
        try
        {
          return process.exitValue();
        }
        catch (IllegalThreadStateException ex)
        {
          try
          {
            // An interrupted sleep is ignored, so polling continues until exit or timeout.
            Thread.currentThread().sleep(1000);
          }
          catch (InterruptedException exception) {}
        }
      }
    }
    return -1;
  }
}
