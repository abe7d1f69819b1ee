/*
 * Writes and installs an IRIX run control script for one domain. writeRunControlScript builds the
 * script file from a shell prologue followed by a copied template, then marks it executable.
 * installRunControlScript links that script path into /etc/rc0.d as a K27 entry and into
 * /etc/rc2.d as an S97 entry, then writes "on" to a per-domain file under /var/config. The link
 * and flag names are all formed from "itsvcs_" plus the domain name.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.common.JUnixUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class RunControlScriptInstallerIrix
    extends RunControlScriptInstaller
{

    RunControlScriptInstallerIrix()
    {
    }

    RunControlScriptInstallerIrix(ServiceDriver drv)
    {
        super(drv);
    }

    protected String getScriptStem()
    {
        // The returned prefix is "/etc/init.d/itsvcs_"; the link and flag names below use the same
        // "itsvcs_" part.
        return "/etc/init.d/" + "itsvcs_";
    }

    /**
     * Installs a control script that will stop and start the services when
     * system enters/leaves run level 0 or 2.
     *
     *
     */
    void installRunControlScript()
        throws DeployerException
    {
        final int singleUser    = 0;
        final int multiuser     = 2;
        final int networkServer = 3;

        FileOutputStream    fos;
        PrintWriter         pw;
        File                link;
        int                 err;
        String              err_msg;


        String domain       = getDomainName();
        String scriptName   = getControlScriptPath();

        int level;

        JUnixUtil juu = new JUnixUtil();

        level = singleUser;
        // For a domain "acme", this yields "/etc/rc0.d/K27itsvcs_acme". By the usual rc
        // convention, a K entry stops the service on entering that run level, and the number
        // orders it among the other entries.
        String l0 = new StringBuffer().append("/etc/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        link = new File(l0);

        /* Delete the current link file, if one exists. */
        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the /etc/rc0.d directory.
        */
        err = juu.create_sym_link(scriptName, l0);

        // A nonzero result from create_sym_link aborts the install as a SYMLINK error carrying the
        // link path, the target script and the code as text. No later link or flag file is
        // created.
        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK,
                l0, scriptName, err_msg);
        }

        level = multiuser;
        // For "acme", this is "/etc/rc2.d/S97itsvcs_acme", the start entry for multi-user mode.
        String l2 = new StringBuffer().append("/etc/rc").append(level).append(".d/S97").append("itsvcs_").append(domain).toString();

        link = new File(l2);

        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to S97 file
        in the /etc/rc2.d directory.
        */
        err = juu.create_sym_link(scriptName, l2);

        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK,
                l2, scriptName, err_msg);
        }

        /*
        * Create the file /var/config/itsvcs_domain and put "on" in it for chkconfig.
        */
        String varConfig="/var/config/"+"itsvcs_"+domain;
        // If this write fails, both links already created stay in place, and the error is reported
        // as CONTROL_SCRIPT naming the flag file.
        try
            {
                fos = new FileOutputStream(varConfig);
                pw = new PrintWriter(fos);
                pw.println("on");
                pw.close();
            }
            catch(IOException ex)
            {
                throw new ServiceDeployerException(ServiceDeployerException.CONTROL_SCRIPT,
                    varConfig,
                    ex.getMessage());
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
            fos = new FileOutputStream(getControlScriptPath());
            pw = new PrintWriter(fos);
            writeRunControlScriptPrologue(pw);
            // By default the template is read from the product's etc conf directory. When invob()
            // is true, the bare name "rc_irix.tmpl" is resolved against the process's working
            // directory instead.
            String template = new StringBuffer().append(getProductVersionEtcConfDir()).append(File.separator).append("rc_irix.tmpl").toString();
            if ( m_driver.getDeployer().getProperties().invob() )
                template = "rc_irix.tmpl";

            FileReader fr = new FileReader(template);
            BufferedReader br = new BufferedReader(fr);
            String line;
                // readLine strips each line ending and println adds the platform separator, so the
                // template body follows the prologue line for line.
                while((line = br.readLine()) != null )
                {
                    pw.println(line);
                }

            br.close();
            pw.close();
        }
        catch(IOException ex)
        {
            // Any I/O failure while opening the output, writing the prologue or copying the
            // template lands here, so setExePermissions is skipped.
            throw new ServiceDeployerException(ServiceDeployerException.CONTROL_SCRIPT, getControlScriptPath(), ex.getMessage());
        }

        setExePermissions(getControlScriptPath());
    }

    void writeRunControlScriptPrologue(PrintWriter pw)
        throws IOException
    {
        String domain = getDomainName();
        String domain_etc_dir = getConfigDir();
        String domain_var_dir = getDataDir();

        /* Write the script header information to file. */
        pw.println("#!/bin/sh");

        writeRunControlScriptCopyright(pw);
        pw.println();

        pw.println("DOMAIN=" + domain);
        pw.println("DOMAINS_ETC_DIR=" + domain_etc_dir);
        pw.println("DOMAINS_VAR_DIR=" + domain_var_dir);
        pw.println();
    }
}
