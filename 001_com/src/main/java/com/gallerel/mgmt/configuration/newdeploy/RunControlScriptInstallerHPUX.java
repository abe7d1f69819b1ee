/*
 * Installs a domain's services on HP-UX. writeRunControlScript writes /sbin/init.d/itsvcs_<domain>
 * from a prologue plus a copied template, and installRunControlScript links that script into the
 * rc2.d and rc3.d directories and writes an rc.config.d file that sets the domain's enable
 * variable to 1. For domain d1 the script is /sbin/init.d/itsvcs_d1 unless an override path was
 * set. Each failed step throws ServiceDeployerException and skips the remaining steps.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.common.JUnixUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

//----------------------------------------------------------------------
// HP-UX run control script install class.
//......................................................................
public class RunControlScriptInstallerHPUX extends RunControlScriptInstaller
{
    RunControlScriptInstallerHPUX ()
    {}

    RunControlScriptInstallerHPUX (ServiceDriver driver)
    {
        super (driver);
    }

    protected String getScriptStem ()
    {
        return "/sbin/init.d/itsvcs_";
    }
        
    void installRunControlScript () throws DeployerException
    {
        String domain = getDomainName ();
        // The link target is the control script path, so an override set through
        // setControlScriptPath is what both links point at.
        String exe = getControlScriptPath ();
        
        File exe_file = null;
       
        JUnixUtil junixUtil = new JUnixUtil ();

        //..............................................................
        // For rc2, we install a K270 symbolic link to the script in
        // /sbin/init.d.
        //..............................................................
        String link1 = "/sbin/rc2.d/K270itsvcs_" + domain;
        // An existing file at the link name is deleted first so create_sym_link can make the link
        // there; for domain d1 the name is /sbin/rc2.d/K270itsvcs_d1.
        exe_file = new File (link1);
        if (exe_file.exists ())
            exe_file.delete ();
        
        int exit_status = junixUtil.create_sym_link (exe, link1);
        // Any nonzero status from the link call aborts with the link name, target and status.
        if (exit_status != 0)
	{
            throw new ServiceDeployerException (ServiceDeployerException.SYMLINK,
                                                link1,
                                                exe,
                                                Integer.toString (exit_status));
	}
        
        //..............................................................
        // For rc3, we install a symbolic link to the file in
        // /sbin/init.d.
        //..............................................................
        String link2 = "/sbin/rc3.d/S970itsvcs_" + domain;
        // Same replace-then-link step for the rc3.d link, for example /sbin/rc3.d/S970itsvcs_d1.
        exe_file = new File (link2);
        if (exe_file.exists ())
            exe_file.delete ();
        
        exit_status = junixUtil.create_sym_link (exe, link2);
        if (exit_status != 0)
	{
            throw new ServiceDeployerException (ServiceDeployerException.SYMLINK,
                                                link2,
                                                exe,
                                                Integer.toString (exit_status));
	}
        
        //..............................................................
        // Finally, the /etc/rc.config.d/itsvcs_<domain> file must be created.
        //..............................................................
        String name = "/etc/rc.config.d/itsvcs_" + domain;
        try
	{
            FileOutputStream fo =   
                new FileOutputStream (name);    
            PrintWriter pw 
                = new PrintWriter (fo);    

            writeRunControlScriptCopyright (pw);
            pw.println ("#        IONA Orbix E2A services, domain " + domain);
            pw.println ("#        ITSVCS_" + domain + ": set to 1 to enable Orbix E2A services for domain " + domain);
            pw.println ();
            pw.println ("ITSVCS_" + domain + "=1");
            pw.close();
	}
        catch (IOException ioe)
	{
            throw new ServiceDeployerException (ServiceDeployerException.CONTROL_SCRIPT, name, ioe.getMessage ());
	}
        
        return;
    }

    //----------------------------------------------------------------------
    // Write a service run control script.
    //......................................................................
    void writeRunControlScript () throws DeployerException
    {
        startScript ();

        try
        {
            // Same pattern as the AIX installer: prologue, template copied line by line, then
            // execute permission once the file is closed.
            FileOutputStream fo = new FileOutputStream (getControlScriptPath ());    
            PrintWriter printWriter = new PrintWriter (fo);

            writeRunControlScriptPrologue (printWriter);

            //..........................................................
            // Initial script logic is on the template file.
            //..........................................................
          
            //..........................................................
            // Get template run control file
            //..........................................................
            String template_name = getProductVersionEtcConfDir () + File.separator + "rc_hpux.tmpl";
            // In an invob build the template is read by bare name from the working directory
            // rather than from the product config directory.
            if (m_driver.getDeployer ().getProperties ().invob ())
                template_name = "rc_hpux.tmpl";
            FileReader fr =   
                new FileReader (template_name);    
            BufferedReader br 
                =   new BufferedReader (fr);    

            String in_line = null;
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

        setExePermissions (getControlScriptPath ());
    }            

    //----------------------------------------------------------------------
    // Write a run control script prologue.
    //......................................................................
    void writeRunControlScriptPrologue (PrintWriter printWriter) throws IOException 
    {
        String domain = getDomainName ();
        String config_dir = getConfigDir ();
        String data_dir = getDataDir ();
        
        printWriter.println ("#!/bin/sh");
        writeRunControlScriptCopyright (printWriter);
        printWriter.println ();
        printWriter.println ("DOMAIN=" + domain);
        printWriter.println ("DOMAINS_ETC_DIR=" + config_dir);
        printWriter.println ("DOMAINS_VAR_DIR=" + data_dir);
        printWriter.println ();
    }
}
