/*
 * Installs a domain's services on AIX. writeRunControlScript writes /etc/rc.itsvcs_<domain> from a
 * prologue and a template copy, and installRunControlScript then registers that script in inittab
 * for startup and adds a stop block to /etc/rc.shutdown. The rc.shutdown edit goes through a
 * temporary file that replaces the original only once all new content is written, and it is
 * refused when the existing file does not end in exit 0. The base install method calls the two
 * steps in that order, as root only.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

//----------------------------------------------------------------------
// AIX run control script install class.
//......................................................................
public class RunControlScriptInstallerAIX extends RunControlScriptInstaller
{
    RunControlScriptInstallerAIX ()
    {}

    RunControlScriptInstallerAIX (ServiceDriver driver)
    {
        super (driver);
    }

    protected String getScriptStem ()
    {
        // Combined with the domain name by getControlScriptPath, so domain d1 gives
        // /etc/rc.itsvcs_d1.
        return "/etc/rc.itsvcs_";
    }
    
    void installRunControlScript () throws DeployerException
    {
        String domain = getDomainName ();
        
        //..............................................................
        // On AIX, we enable our services by establishing itsvcs entries 
        // in the etc/inittab file.
        //..............................................................
        String mkitab_cmd = "/usr/sbin/mkitab itsvcs_" + domain +
            ":2:wait:/etc/rc.itsvcs_" + domain + " start > /dev/console 2>&1" +
            " # IONA Orbix E2A services for domain " + domain;
        
        // The mkitab entry is labelled itsvcs_<domain>, runs at run level 2 with wait, starts the
        // script with its output sent to the console, and ends with a comment naming the domain.
        Log log = m_driver.getDeployer ().getLog ();
        int exit_status =
            m_driver.getDeployer ().get_process_factory ()
            .createProcess (mkitab_cmd, log).exec (0);

        // Any nonzero exit from mkitab stops the install before rc.shutdown is touched, and the
        // exit status is carried in the exception.
        if (exit_status != 0)
            throw new ServiceDeployerException (ServiceDeployerException.MKITAB, Integer.toString (exit_status));

        //..............................................................
        // On AIX, we disable our services by modifying the content of
        // /etc/rc.shutdown to stop the services.  The file must end
        // with 'exit 0'.
        //..............................................................
        File rc_shutdown = new File ("/etc/rc.shutdown");
        // All new content goes to a temporary file first, so a failure before the rename leaves
        // /etc/rc.shutdown as it was.
        File rc_shutdown_tmp = new File ("/etc/rc.shutdown.tmp");
        try
	{

            FileOutputStream fo =   
                new FileOutputStream (rc_shutdown_tmp);    
            PrintWriter pw 
                = new PrintWriter (fo);

            // tokeniser for line analysis
            StringTokenizer tok  = null;
            // last_line holds back the latest non-blank line, so the stop block can go before the
            // final exit 0, which is dropped and written again at the end.
            String last_line    = null;
            if (rc_shutdown.exists ())
            {
                //..........................................................
                // Read the existing scripts.
                //..........................................................
                FileReader fr = new FileReader (rc_shutdown);
                BufferedReader br = new BufferedReader (fr);
                
                String in_line = null;
                // blanks counts empty lines seen after a held line; they are written only when
                // another non-blank line follows, so trailing blank lines are dropped, while blank
                // lines before the first non-blank are written at once. Example: lines a, blank,
                // exit 0, blank write a and one blank, hold exit 0 and drop the final blank.
                int blanks = 0;
                while ((in_line = br.readLine ()) != null)
                {
                    // The last non-blank line is held back so the stop block can go before it.
                    // Blank lines do not count as the last line.
                    if (in_line.length () > 0)
                    {
                        if (last_line != null)
                            pw.println (last_line);
                        for (; blanks > 0; blanks--)
                            pw.println ();
                        last_line = in_line;
                    }
                    else if (last_line != null)
                        blanks++;
                    else
                        pw.println ();
                }

                br.close ();
            } else {
                //..........................................................
                // We're about to create /etc/rc.shutdown.  Put an
                // appropriate prologue in.
                //..........................................................
                pw.println ("#!/bin/sh");
                writeRunControlScriptCopyright (pw);
                pw.println ();
            }
            
            //..............................................................
            // In known shutdown scripts, the last non-empty line is
            // 'exit 0'. If we don't see this at the end, we're in a state
            // we can't recognise. Leave the original file untouched and
            // throw an exception.
            //..............................................................
            if (last_line != null)
            {
                // The held line must be exactly the two whitespace-separated tokens exit and 0;
                // exit 1, or exit 0 followed by a comment, fails the check.
                tok = new StringTokenizer (last_line);
                if (
                    tok.countTokens () != 2 ||
                    !(tok.nextToken ().equals ("exit")) ||
                    !(tok.nextToken ().equals ("0"))
                    )
                {
                    //..............................................................
                    // Something is amiss.  Back up.
                    //..............................................................
                    pw.close ();
                    try
                    {
                        // The temporary file is removed so no partial copy is left behind; a
                        // SecurityException from delete is ignored and the format error is still
                        // raised.
                        rc_shutdown_tmp.delete ();
                    } catch (SecurityException e)
                    {
                        // tried our best
                    }
                    
                    throw new ServiceDeployerException (ServiceDeployerException.RCSHUTDOWN_FORMAT,
                                                        rc_shutdown.getPath ());
                }
            }        
            
            // The stop block sits between marker comments naming the domain.
            pw.println ("# <IONA Orbix E2A " + domain + ">");
            // The block runs the control script's stop only when it exists and is executable, and
            // otherwise echoes an error naming the domain and the script path.
            pw.println ("if [ -x " + getControlScriptPath () + " ]; then");
            pw.println ("    " + getControlScriptPath () + " stop");
            pw.println ("else");
            pw.println ("    echo " + "\"" + "ERROR: Failed to stop IONA Orbix E2A services for domain " + domain + ".\"");
            pw.println ("    echo " + "\"" + getControlScriptPath () + " does not exist or is not executable.\"");
            pw.println ("fi");
            pw.println ("# </IONA Orbix E2A " + domain + ">");

            pw.println ();
            
            // A fresh exit 0 replaces the held-back one, so the file still ends in exit 0 and
            // passes the check on the next run.
            pw.println ("exit 0");
            pw.close();
            
            // The original is deleted and the temporary file renamed into its place.
            rc_shutdown.delete();
            rc_shutdown_tmp.renameTo (rc_shutdown);
        } catch (IOException ioe)
	{
            throw new ServiceDeployerException (ServiceDeployerException.CONTROL_SCRIPT, rc_shutdown.getPath (), ioe.getMessage ());
	}
    }

    //----------------------------------------------------------------------
    // Write a service run control script.
    //......................................................................
    void writeRunControlScript () throws DeployerException
    {
        startScript ();

        try
        {
            // The control script is opened at getControlScriptPath, so any override is honoured,
            // and an existing file is truncated.
            FileOutputStream fo = new FileOutputStream (getControlScriptPath ());    
            PrintWriter printWriter = new PrintWriter (fo);

            writeRunControlScriptPrologue (printWriter);

            //..........................................................
            // Initial script logic is on the template file.
            //..........................................................
          
            //..........................................................
            // Get template run control file
            //..........................................................
            String template_name = getProductVersionEtcConfDir () + File.separator + "rc_aix.tmpl";
            // In an invob build the template is read by bare name, relative to the working
            // directory, instead of from the product config directory.
            if (m_driver.getDeployer ().getProperties ().invob ())
                template_name = "rc_aix.tmpl";
            FileReader fr =   
                new FileReader (template_name);    
            BufferedReader br 
                = new BufferedReader (fr);    

            String in_line = null;
            // Template lines are copied verbatim after the prologue, so the template's lines come
            // after the DOMAIN and directory variable assignments.
            while (( in_line = br.readLine () ) != null)
            {
                printWriter.println (in_line);
            }

            br.close();            
            printWriter.close();
        } catch (IOException ioe)
        {
            throw new ServiceDeployerException (ServiceDeployerException.CONTROL_SCRIPT, getControlScriptPath (), ioe.getMessage ());
        }

        // Made executable only after the script is closed; a chmod failure raises
        // ServiceDeployerException.
        setExePermissions (getControlScriptPath ());
    }            
    
    //----------------------------------------------------------------------
    // Write a run control script prologue.
    //......................................................................
    void writeRunControlScriptPrologue (PrintWriter printWriter) throws IOException 
    {
        printWriter.println ("#!/bin/sh");
        writeRunControlScriptCopyright (printWriter);
        printWriter.println ();
        printWriter.println ("DOMAIN=" + getDomainName ());
        printWriter.println ("DOMAINS_ETC_DIR=" + getConfigDir ());
        printWriter.println ("DOMAINS_VAR_DIR=" + getDataDir ());
        printWriter.println ();
    }
}
