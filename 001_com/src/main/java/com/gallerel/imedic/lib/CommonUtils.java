package com.gallerel.imedic.lib;

import com.coolservlets.email.Transport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**		Static methods for general use. <br>
 */
public class CommonUtils
{
	/*	Uses Platform-specific methods to retrieve
		disk space for the system on which the code is running.
	*/
	public static long getDiskSpace()
	{
		long  availDiskSpace = 0;

		if( isPlatformWindows() )
		{
			availDiskSpace = getDosDiskSpace();
		}
		else
		{
			availDiskSpace = getUnixDiskSpace();
		}

		return availDiskSpace;
	}

	//	For Windows platforms, execute the "dir" DOS command and
	//	parse out the available space, which is the last numeric
	//	token on the last line of the output.
	public static long getDosDiskSpace()
	{
		String availDiskSpaceString = new String();
		long availDiskSpace = 0;
		 Process dirP = null;
		 try
		{
			 // "/-C" drops thousands separators so the free-byte figure parses as one long.
			 dirP = Runtime.getRuntime().exec("cmd /c dir /-C");
		}
		 catch( Exception ex )
		 {
			 ex.printStackTrace();
		 }

		if ( dirP != null )
		{
			try
			{
				 InputStream messageStream = dirP.getInputStream();
				 int oneChar = 0;

				 String  eachChar = new String();
				 String eachLine  = new String();
				 String lastLine  = new String();

				 // Bytes are read singly and joined as strings; only lines ending in '\n' reach
				 // lastLine, so unterminated trailing text is dropped.
				 while((oneChar = messageStream.read()) >= 0 )
				 {

					byte b [] = {(byte)oneChar};
					eachChar = new String(b);
					eachLine = eachLine + eachChar;

					if( eachChar.compareTo("\n") == 0 )
					{
						lastLine = eachLine;
						eachLine = "";
					}


				}

				StringTokenizer t = new StringTokenizer(lastLine.trim());
				String [] words = new String [t.countTokens()];
				int count = 0;
				while (t.hasMoreTokens())
				{
					words[count++] = t.nextToken();
				}

				//walk backwards through the last line, find the first number
				//then break. sample last line:
				//
				//		    8 Dir(s)  141577187328 bytes free

				availDiskSpaceString = "0"; //default when no number is found

				// j stops at 1, so the first token is never tried; for "8 Dir(s) 141577187328
				// bytes free" the loop finds 141577187328 before reaching it.
				for( int j = words.length -1 ; j > 0; j-- )
				{
					try
					{
						Long.parseLong(words[j]);
						availDiskSpaceString = words[j];
						//no exception, so this is the number we need
						break;
					}
					catch( Exception ex ) {} //not a number, keep looping
				}

			}
			catch( Exception ex )
			{
				 ex.printStackTrace();
			}

		}

		try
		{
			// If the output could not be read, availDiskSpaceString is still empty, the parse
			// fails and 0 is returned.
			availDiskSpace = Long.parseLong(availDiskSpaceString);
		}
		catch(NumberFormatException nfex)
		{
			nfex.printStackTrace();
		}

		return availDiskSpace;
	}

	//	For Unix platforms, execute the "df" unix command and
	//	parse out the available space from that output
	public static long getUnixDiskSpace()
	{
		String availDiskSpaceString = new String();
		long availDiskSpace = 0;

        String [] unixDfFlag = getUnixDfFlag();
        // Two extra slots: the command path first and the path to query last, e.g. {"/usr/bin/df",
        // "-k", "/tmp"}.
        String [] cmd = new String [unixDfFlag.length + 2];
        cmd[0] = getDfCommand();
        for(int i = 0; i < unixDfFlag.length; i++)
        {
            cmd[i+1] = unixDfFlag[i];
        }
        // Free space is measured for /tmp only, not for the working directory.
        cmd[cmd.length - 1] = "/tmp";
        //turn localization off, set so that we can parse command line output...
        String[] envp = {"LANG=C",  "LC_ALL=C"};

        Process dfP = null;
		try
        {
			// Replacing the environment with only these two variables keeps df output in the C
			// locale for parsing, but also drops PATH, which is why an absolute df path is used.
			dfP = Runtime.getRuntime().exec( cmd , envp);
        }
        catch( Exception ex )
        {
			ex.printStackTrace();
        }


		if (dfP != null )
		{
			//get command output
			InputStream messageStream = dfP.getInputStream();
			//parse out its size
			availDiskSpaceString = parseUnixDfOutput(messageStream);
		}

		try
		{
			availDiskSpace = Long.parseLong(availDiskSpaceString);
		}
		catch(NumberFormatException nfex)
		{
			nfex.printStackTrace();
		}

		//unix df is in Kilobytes
		availDiskSpace = 1024 * availDiskSpace ;

		return availDiskSpace;

    }

    private static String getDfCommand()
    {
        String command = "/usr/bin/df";

        if(!(new File(command).exists()))
            command = "/bin/df";

        return command;
    }


    /** Parse available disk space info from Unix df command output,
     * using stream.read().
     *
     * Very inefficient for large amounts of data, but
     * should not be an issue in this case.
     */

    public static String parseUnixDfOutput(InputStream messageStream)
    {
        String availDiskSpaceString = new String();
        String  os = System.getProperty("os.name");

        // A null os.name throws here, unlike isPlatformWindows, which checks for it.
        if (os.startsWith("SunOS"))
        {
           availDiskSpaceString = parseSunDfOutput(messageStream);
        }
        else if (os.startsWith("OSF1"))
        {
            availDiskSpaceString = parseDecDfOutput(messageStream);
        }
        else if (os.startsWith("HP-UX"))
        {
           availDiskSpaceString = parseHpDfOutput(messageStream);
        }
        else if (os.startsWith("AIX"))
        {
            availDiskSpaceString = parseAIXDfOutput(messageStream);
        }
        else  //default to the OSF1 output format
        {
            availDiskSpaceString = parseDecDfOutput(messageStream);
        }

        return availDiskSpaceString;
    }


    /**
     * Parse available disk space info from Solaris/SunOs df command output
     * using stream.read().
     *
     */
    public static String parseSunDfOutput(InputStream messageStream)
    {

        String availDiskSpaceString = new String();
        int oneChar = 0;

        try
        {
            String  eachChar = new String();
            String eachLine  = new String();
            String lastLine  = new String();

            while((oneChar = messageStream.read()) >= 0 )
            {
                byte b [] = {(byte)oneChar};
                eachChar = new String(b);
                eachLine = eachLine + eachChar;

                if( eachChar.compareTo("\n") == 0 )
                {
                    lastLine = eachLine;
                    eachLine = "";
                }

            }

            //the available space follows the first four characters
            //of the last line: remove them and trim the rest
            availDiskSpaceString = lastLine.substring(4).trim();

        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }

        return availDiskSpaceString;
    }

    public static String parseAIXDfOutput(InputStream messageStream)
    {

        String availDiskSpaceString = new String();
        int oneChar = 0;

        try
        {
            String  eachChar = new String();
            String eachLine  = new String();
            String lastLine  = new String();

            while((oneChar = messageStream.read()) >= 0 )
            {
                byte b [] = {(byte)oneChar};
                eachChar = new String(b);
                eachLine = eachLine + eachChar;

                if( eachChar.compareTo("\n") == 0 )
                {
                    lastLine = eachLine;
                    eachLine = "";
                }

            }

            //    #df /tmp
            //    Filesystem    512-blocks      Free %Used    Iused %Iused Mounted on
            //    /dev/hd3         1048576    460072   57%     2026     2% /tmp


			//	Take the third column (Free) of the last line

            for( int i =0; i < 2; i++)
            {
				// Each pass drops one leading column, so two passes leave the Free column first:
				// "/dev/hd3 1048576 460072 ..." gives "460072 57% ...".
				lastLine = lastLine.substring(lastLine.indexOf(" ")).trim();
            }

			// If no space follows the wanted column, indexOf gives -1, substring throws and an
			// empty string is returned.
			lastLine = lastLine.substring(0, lastLine.indexOf(" ")).trim();
			availDiskSpaceString = lastLine;

        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }

        return availDiskSpaceString;
    }


    /**
     * Parse available disk space info from Dec Alpha/OSF1 df command output
     * using stream.read().
     *
     */
    public static String parseDecDfOutput(InputStream messageStream)
    {

        String availDiskSpaceString = new String();
         int oneChar = 0;

        try
        {
            String  eachChar = new String();
            String eachLine  = new String();
            String lastLine  = new String();

            while((oneChar = messageStream.read()) >= 0 )
            {

                byte b [] = {(byte)oneChar};
                eachChar = new String(b);
                eachLine = eachLine + eachChar;

                if( eachChar.compareTo("\n") == 0 )
                {
                    lastLine = eachLine;
                    eachLine = "";
                }

            }

            //  a|       Filesystem      512-blocks      Used     Available %Used Mounted
                //	c|       /dev/rz3b               65536      18248      47288  28%  /tmp



			//	Take the fourth column (Available) of the last line

            for( int i =0; i < 3; i++)
            {
				// Three passes drop Filesystem, blocks and Used, leaving Available first:
				// "/dev/rz3b 65536 18248 47288 28% /tmp" yields "47288".
				lastLine = lastLine.substring(lastLine.indexOf(" ")).trim();
			}

			lastLine = lastLine.substring(0, lastLine.indexOf(" ")).trim();
			availDiskSpaceString = lastLine;

		}
        catch( Exception ex )
        {
            ex.printStackTrace();
        }

        return availDiskSpaceString;
    }

    /**
     *   Parse available disk space info from Hp Ux df command output
     * using stream.read().
	 *
	 */
    public static String parseHpDfOutput(InputStream messageStream)
    {

        String availDiskSpaceString = new String();
         int oneChar = 0;

        try
        {
            String  eachChar = new String();
            String fullBuffer = new String();
            
            while((oneChar = messageStream.read()) >= 0 )
            {
                byte b [] = {(byte)oneChar};
                eachChar = new String(b);
                fullBuffer = fullBuffer + eachChar;
            }

            //the value we want lies between the first ':'
            //and the text "Kbytes free"
            availDiskSpaceString =
                    fullBuffer.substring(fullBuffer.indexOf(":")+1);
            // The extra -1 drops the character just before "Kbytes free"; a missing marker makes
            // the end index negative, which throws and returns an empty string.
            availDiskSpaceString =
                availDiskSpaceString.substring(0, availDiskSpaceString.indexOf("Kbytes free") - 1).trim();

        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }

        return availDiskSpaceString;
    }

    /**
     * Determine the proper df command line argument
     * for this unix system.
     */
    public static String [] getUnixDfFlag()
    {
        // Other systems get the POSIX kilobyte flag, so the output is in kilobytes.
        String dfFlag = "-k";
        String  os = System.getProperty("os.name");

        //some machines require different flags
        if (os.startsWith("SunOS") ||
             os.startsWith("HP-UX") )
        {
            dfFlag = "-b";
        }
        else if(os.startsWith("OSF1") ||
                 os.startsWith("AIX"))
        {
            dfFlag = "-k";
        }


        String [] result = {dfFlag};

        return result;
    }


	/**
	 *    A simple URL display method.
	 *  @param   url    The URL to display.
	 *  @return Boolean true if successful.
	 *
	 */
	public static boolean displayURL(String url)
	{
		boolean result = true;
		boolean windows = isPlatformWindows();
		String launchCommand = null;

		try
		{
			if (windows)
			{
				// rundll32 with url.dll hands the URL to the default browser; the result is true
				// once launched, whether or not the browser opens it.
				launchCommand =
                    WIN_DLL_PATH + " " + WIN_URL_FLAG + " " + url;
				Runtime.getRuntime().exec(launchCommand);
			}
			else
			{
				// First tries to open the URL in an already running browser through -remote; the
				// URL is wrapped in parentheses as that command's argument.
				launchCommand =
					UNIX_HARDCODED_BROWSER + " " + UNIX_EXISTING_BROWSER_FLAG + "(" + url + ")";

			  //    	Syntax:   netscape [-nohist] [URL]
			  //    -nohist Prevents the global history database from being updated.
			  //    -remote command If the browser is already running,
			  //    sends command arguments instead of opening a new browser.
			  //
				Process p = Runtime.getRuntime().exec(launchCommand);
				try
				{
					// wait for exit code -- if it's 0, command worked,
					// otherwise we need to start the browser up.
					int exitCode = p.waitFor();
					if (exitCode != 0)
					{
						//  Command failed, start up the browser
						launchCommand =
								UNIX_HARDCODED_BROWSER + " " + url;
						// The newly started browser is not waited for, so true only means the
						// process launched.
						p = Runtime.getRuntime().exec(launchCommand);
					}
				}
				catch(InterruptedException x)
				{
					result = false;
				}

		  }
		}
		catch(IOException x)
		{
			result = false;
		}
		return result;

    }

    /**
	 *    A simple URL display method for users who choose a specific browser path.
	 *  @param   url    The URL to display.
	 *  @return Boolean true if successful.
	 */
	public static boolean displayURL(String browserExecutable, String url)
	{
		boolean result = true;
		String launchCommand = null;

		try
		{
		  // Joined with a space and split on whitespace by exec, so a browser path containing
		  // spaces is broken apart.
		  launchCommand = browserExecutable+ " " + url;
		  Runtime.getRuntime().exec(launchCommand);
		}
		catch(IOException x)
		{
			result = false;
		}
		return result;
	}

	//find out if the platform is Windows
	public static boolean isPlatformWindows()
	{
		String  os = System.getProperty("os.name");
		// startsWith("Windows") matches every Windows name, including "Windows 2000".
		if (os != null && os.startsWith(WIN_ID))
		{
			return true;
		}
		return false;
	}

    /**
	 *  Method to generate an SMTP host from the target email:
	 * the part after the '@' is used as the smtp host.
	 *
	 */
	public static String deriveSmtpHost(String recipient_email)
	{
		String smtp_host = "";
		// With no '@', indexOf gives -1 and the whole address is returned; a null address throws.
		smtp_host =
			recipient_email.substring(recipient_email.indexOf("@") + 1);
		return smtp_host;
	}

	/********************************   ACTION LISTENER ***********************/

	public static void setActionListener(ActionListener actionListener)
	{
		sm_actionListener = actionListener;
		// The listener is passed on to Transport, so mail events reach the same listener.
		Transport.setActionListener( actionListener ) ;
	}

	private static void pushEvent( String eventString )
	{
		if( sm_actionListener != null )
		{
			// The event string serves as both source and command; the id 1 has no meaning shown
			// here.
			sm_actionListener.actionPerformed( new ActionEvent( eventString, 1 , eventString ) );
		}
		else
		{
			System.out.println( eventString ) ;
		}

	}

	public static ActionListener sm_actionListener = null ;

	private static final String WIN_ID = "Windows";
	private static final String WIN2K_ID = "Windows 2000";
	private static final String WIN_DLL_PATH = "rundll32";
    private static final String WIN_URL_FLAG = "url.dll,FileProtocolHandler";
    private static final String UNIX_HARDCODED_BROWSER = "netscape";
    private static final String UNIX_EXISTING_BROWSER_FLAG = "-remote openURL";
}
