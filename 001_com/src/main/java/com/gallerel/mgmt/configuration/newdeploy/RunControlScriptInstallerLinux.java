package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.common.JUnixUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes and installs the run control script on Linux.
 *
 *
 */
public class RunControlScriptInstallerLinux
    extends RunControlScriptInstaller
{

    RunControlScriptInstallerLinux()
    {
    }

    /**
     * Takes the driver, whose deployer supplies the process factory and the properties.
     */
    RunControlScriptInstallerLinux(ServiceDriver drv)
    {
        super(drv);
    }

    /**
     * Returns 3 if /etc/inittab has an "id:3:initdefault:" line, and 5 if grep exits with 1 (no
     * such line). Any other exit status throws DEFAULT_RUNLEVEL.
     */
    int defaultRunLevel() throws DeployerException
    {
        // check /etc/inittab, look for
        // id:3:initdefault:
        // id:5:initdefault:
        String grep_exe  = "/bin/grep";
        // The double quotes are part of the command string, so the pattern reaches grep as a
        // single quoted argument.
        String pattern    = "\"^id:3:initdefault:\"";
        String target     = "/etc/inittab";
        String grep       = grep_exe + " " +pattern+ " " +target;

        int res = m_driver.getDeployer().get_process_factory().createProcess(grep, null).exec(0);
        if ( res == 0 )
            return 3;
        if ( res == 1 )
            return 5;

        throw new ServiceDeployerException(ServiceDeployerException.DEFAULT_RUNLEVEL);
    }

    protected String getScriptStem()
    {
        // Scripts go in /etc/rc.d/init.d with the domain name appended to the stem.
        return "/etc/rc.d/init.d/" + "itsvcs_";
    }

    /**
     * Installs a control script that will stop the services in run levels
     * 0, 1, 2 and 6 and start them in run levels 3 to 5.
     *
     *
     */
    void installRunControlScript()
        throws DeployerException
    {
        final int singleUser    = 0;
        final int multiuser     = 2;

        File                link;
        int                 err;
        String              err_msg;

        // The result is thrown away; the call is made only so that a failed inittab check stops
        // the install before any link is made.
        defaultRunLevel();


        String domain       = getDomainName();
        String scriptName   = getControlScriptPath();

        int level;

        JUnixUtil juu = new JUnixUtil();

        // K27
        level = singleUser;
        // Levels 0, 1, 2 and 6 get K27 kill links, and levels 3 to 5 get S97 start links.
        String l0 = new StringBuffer().append("/etc/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        // The old link is removed first so that create_sym_link can make the new one when a domain
        // is re-deployed.
        link = new File(l0);

        /* Delete the current link file, if one exists. */
        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the appropriate run control directory.
        */
        err = juu.create_sym_link(scriptName, l0);

        // A nonzero code stops the install, so links made earlier in this method are kept.
        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l0, scriptName, err_msg);
        }

        // K27
        level = 1;
        String l1 = new StringBuffer().append("/etc/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        link = new File(l1);

        /* Delete the current link file, if one exists. */
        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the appropriate run control directory.
        */
        err = juu.create_sym_link(scriptName, l1);

        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l1, scriptName, err_msg);
        }


        // K27
        level = multiuser;
        String l2 = new StringBuffer().append("/etc/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        link = new File(l2);

        if (link.exists())
            link.delete();

        /*
        Create a symbolic link from the run control script to K27 file
        in the appropriate run control directory.
        */
        err = juu.create_sym_link(scriptName, l2);

        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l2, scriptName, err_msg);
        }

        // Covers levels 3, 4 and 5 inclusive; for domain "d1" the first pass gives
        // "/etc/rc3.d/S97itsvcs_d1".
        for( level = 3; level<=5; level++)
        {
            // S97
            String startLink = new StringBuffer().append("/etc/rc").append(Integer.toString(level)).append(".d/S97").append("itsvcs_").append(domain).toString();

            link = new File(startLink);
            /* Delete the current link file, if one exists. */
            if (link.exists())
                link.delete();

            /* Create a symbolic link from the run control script to the appropriate
            run control directory. */
            err = juu.create_sym_link(scriptName, startLink);

            if (err != 0)
            {
                err_msg = Integer.toString(err);
                throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, startLink, scriptName, err_msg);
            }
        }

        // K27
        level = 6;
        // Level 6 is reboot, so the services are stopped through a kill link there as well.
        String l6 = new StringBuffer().append("/etc/rc").append(level).append(".d/K27").append("itsvcs_").append(domain).toString();

        link = new File(l6);

        /* Delete the current link file, if one exists. */
        if (link.exists())
            link.delete();

        /* Create a symbolic link from the run control script to the appropriate
        run control directory. */
        err = juu.create_sym_link(scriptName, l6);

        if (err != 0)
        {
            err_msg = Integer.toString(err);
            throw new ServiceDeployerException(ServiceDeployerException.SYMLINK, l6, scriptName, err_msg);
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
            // The script is opened for writing before the template is read, so a missing template
            // leaves a file holding only the prologue.
            fos = new FileOutputStream(getControlScriptPath());
            pw = new PrintWriter(fos);
            writeRunControlScriptPrologue(pw);
            String template = new StringBuffer().append(getProductVersionEtcConfDir()).append(File.separator).append("rc_linux.tmpl").toString();
            // When invob() is true, the template is read from the working directory.
            if ( m_driver.getDeployer().getProperties().invob() )
                template = "rc_linux.tmpl";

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
        // This line is the header that chkconfig reads: levels, start priority 27 and stop
        // priority 97.
        pw.println("# chkconfig:    [3|5] 27 97");
        pw.println("# description: IONA Orbix E2A services, domain " + domain);
        pw.println("#");
        pw.println();

        pw.println("DOMAIN=" + domain);
        pw.println("DOMAINS_ETC_DIR=" + domain_etc_dir);
        pw.println("DOMAINS_VAR_DIR=" + domain_var_dir);
        pw.println();
    }
}
