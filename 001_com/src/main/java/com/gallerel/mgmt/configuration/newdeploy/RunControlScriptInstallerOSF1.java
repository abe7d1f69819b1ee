package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.common.JUnixUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes and installs the run control script on OSF1.
 *
 *
 */
public class RunControlScriptInstallerOSF1
    extends RunControlScriptInstaller
{

    /**
     * Installs the run control script on OSF1. The scripts live under /sbin, but the level 3 start
     * link is written under /etc.
     */
    RunControlScriptInstallerOSF1()
    {
    }

    RunControlScriptInstallerOSF1(ServiceDriver drv)
    {
        super(drv);
    }

    protected String getScriptStem()
    {
        // The script path is the stem followed by the domain name.
        return "/sbin/init.d/" + "itsvcs_";
    }

    /**
     * Installs a control script that will stop and start the services when
     * system enters/leaves run level 0, 2 or 3.
     *
     *
     */
    void installRunControlScript()
        throws DeployerException
    {
        // networkServer is used only for the level 3 start link.
        final int singleUser    = 0;
        final int multiuser     = 2;
        final int networkServer = 3;

        File                link;
        int                 err;
        String              err_msg;


        String domain       = getDomainName();
        String scriptName   = getControlScriptPath();

        int level;

        JUnixUtil juu = new JUnixUtil();

        level = singleUser;
        // The kill links go under /sbin, for example "/sbin/rc0.d/K27itsvcs_d1".
        String l0 = new StringBuffer().append("/sbin/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        // Any existing entry is deleted so the link can be created again on re-deploy.
        link = new File(l0);

        /* Delete the current link file, if one exists. */
        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the /sbin/rc0.d directory.
        */
        err = juu.create_sym_link(scriptName, l0);

        // A nonzero result is passed on as text; the remaining links are not attempted.
        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l0, scriptName, err_msg);
        }

        level = multiuser;
        // Level 2 gets a kill link, not a start link, so the services run only at level 3.
        String l2 = new StringBuffer().append("/sbin/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        link = new File(l2);

        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the /sbin/rc2.d directory.
        */
        err = juu.create_sym_link(scriptName, l2);

        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l2, scriptName, err_msg);
        }

        level = networkServer;
        // This start link is built under /etc/rc3.d, unlike the kill links above, which go under
        // /sbin.
        String l3 = new StringBuffer().append("/etc/rc").append(level).append(".d/S97").append("itsvcs_").append(domain).toString();

        link = new File(l3);

        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to S97 file
        in the /etc/rc3.d directory.
        */
        err = juu.create_sym_link(scriptName, l3);

        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l3, scriptName, err_msg);
        }

    }


    /**
     * Creates a script to start/stop orbixd and the domains servers
     * services.
     *
     *
     */
    void writeRunControlScript()
        throws DeployerException
    {

        startScript();

        FileOutputStream    fos = null;
        PrintWriter         pw = null;

        try
        {
            // The script file is truncated and rewritten on every call.
            fos = new FileOutputStream(getControlScriptPath());
            pw = new PrintWriter(fos);
            writeRunControlScriptPrologue(pw);
            String template = new StringBuffer().append(getProductVersionEtcConfDir()).append(File.separator).append("rc_osf1.tmpl").toString();
            // When invob() is true, the template name is taken relative to the working directory.
            if ( m_driver.getDeployer().getProperties().invob() )
                template = "rc_osf1.tmpl";

            FileReader fr = new FileReader(template);
            BufferedReader br = new BufferedReader(fr);
            String line;
                while((line = br.readLine()) != null )
                {
                    pw.println(line);
                }

            br.close();
            pw.close();
        }
        catch(IOException ex)
        {
            // Read and write failures are reported against the control script path.
            throw new ServiceDeployerException(ServiceDeployerException.CONTROL_SCRIPT, getControlScriptPath(), ex.getMessage());
        }

        // Runs only after the writers have been closed without error.
        setExePermissions(getControlScriptPath());
    }

    void writeRunControlScriptPrologue(PrintWriter pw)
        throws IOException
    {
        String domain = getDomainName();
        String domain_etc_dir = getConfigDir();
        String domain_var_dir = getDataDir();

        /* Write the script header information to file. */
        pw.println("#!/bin/bash");

        writeRunControlScriptCopyright(pw);
        pw.println();

        pw.println("DOMAIN=" + domain);
        pw.println("DOMAINS_ETC_DIR=" + domain_etc_dir);
        pw.println("DOMAINS_VAR_DIR=" + domain_var_dir);
        pw.println();
    }
}
