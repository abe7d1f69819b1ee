package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.common.JUnixUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Installs the run control script on SunOS: kill links at levels 0, 1 and S, and a start link at
 * level 2.
 */
public class RunControlScriptInstallerSunOS
    extends RunControlScriptInstaller
{

    RunControlScriptInstallerSunOS()
    {
    }

    RunControlScriptInstallerSunOS(ServiceDriver drv)
    {
        super(drv);
    }

    protected String getScriptStem()
    {
        // The per-domain script lives in /etc/init.d.
        return "/etc/init.d/" + "itsvcs_";
    }

    /**
     * Installs a control script that will stop and start the services when
     * system enters/leaves run level 0, 1, 2 or S.
     */
    void installRunControlScript()
        throws DeployerException
    {
        // networkServer is declared but not used; level 3 gets no link.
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
        String l0 = new StringBuffer().append("/etc/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        // Any existing link is removed first so that re-deploying can replace it.
        link = new File(l0);

        /* Delete the current link file, if one exists. */
        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the /etc/rc0.d directory.
        */
        err = juu.create_sym_link(scriptName, l0);

        // Nonzero means the link failed; the code is included in the exception text.
        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l0, scriptName, err_msg);
        }

        level = 1; // this is the singleUser state
        String l1 = new StringBuffer().append("/etc/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        link = new File(l1);

        /* Delete the current link file, if one exists. */
        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the /etc/rc1.d directory.
        */
        err = juu.create_sym_link(scriptName, l1);

        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l1, scriptName, err_msg);
        }


        level = multiuser;
        // Level 2 is the only start link, for example "/etc/rc2.d/S97itsvcs_d1".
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
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l2, scriptName, err_msg);
        }

        // The S state has no number, so this path is a literal and not built from level.
        String l3 = new StringBuffer().append("/etc/rcS.d/K27").append("itsvcs_").append(domain).toString();

        link = new File(l3);

        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the /etc/rcS.d directory.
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
     * @exception DeployerException Thrown if an error occurs creating the
     *                                  new run control script file.
     */
    void writeRunControlScript()
        throws DeployerException
    {

        startScript();

        FileOutputStream    fos = null;
        PrintWriter         pw = null;

        try
        {
            // Any existing script is overwritten before the prologue and template are written.
            fos = new FileOutputStream(getControlScriptPath());
            pw = new PrintWriter(fos);
            writeRunControlScriptPrologue(pw);
            String template = new StringBuffer().append(getProductVersionEtcConfDir()).append(File.separator).append("rc_sunos.tmpl").toString();
            // When invob() is true, the template comes from the working directory.
            if ( m_driver.getDeployer().getProperties().invob() )
                template = "rc_sunos.tmpl";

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
            throw new ServiceDeployerException(ServiceDeployerException.CONTROL_SCRIPT, getControlScriptPath(), ex.getMessage());
        }

        // Execute permission is set only after the file has been written successfully.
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
