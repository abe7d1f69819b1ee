/*
 * Command-line entry point and concrete deployer built on BaseDeployer. main reads the properties
 * file and then the command-line arguments, checks the required inputs and calls deploy. The
 * remaining methods are the hooks BaseDeployer needs: they supply the core driver, component and
 * stage objects, verbose logging, the dynamic deploy entities, the set of allowed actions and two
 * implicit components.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.DDEntry;
import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Element;

//
// CoreDeployer
//

public class CoreDeployer extends BaseDeployer
{
  //
  // constructor
  //

  public CoreDeployer() throws DeployerException
    {
    }

  //
  // main and usage
  //

  public static void main(String[] args)
    {
      try
        {
          CoreDeployer deployer = new CoreDeployer();

          DeployerProperties properties = deployer.getProperties();

          properties.parsePropertiesFile();

          // should do a pre-parse properties pass here to find things like 'verbose', 'java', and 'mode'.

          boolean args_ok = properties.parseCmdLineArgs(args);

          // Usage is printed and the process exits in three cases: argument parsing fails, neither
          // a driver nor a descriptor file is given, or no entities file is given. For example,
          // '-descriptor d.xml' alone fails the last test.
          if (!args_ok ||
              (properties.driverFilename() == null && properties.descriptorFilename() == null) ||
              properties.entitiesFilename() == null)
            {
              deployer.usage();
              System.exit(1);
            }

          // deployment happens here...

          deployer.deploy();
        }
      catch (Exception e)
        {
          // Any exception from construction, parsing or deploy ends the process with status 1
          // after the stack trace and the message are printed.
          e.printStackTrace();
          System.err.println(e);
          System.exit(1);
        }
    }

  /**
   * Printed to standard error; main exits with status 1 right after calling it.
   */
  public void usage()
    {
      System.err.println( "Usage: com.gallerel.mgmt.configuration.CoreDeployer\n" +
                          "       [-descriptor <descriptor> || -driver <driver_file>]\n" +
                          "       [-entities <entities_file>]\n" +
                          "       [-license_file <license_file>]\n" +
                          "       [-product_dir <product_dir>]\n" +
                          "       [-config_dir <config_dir>]\n" +
                          "       [-data_dir <data_dir>]\n" +
                          "       [-config_domains_dir <config_domains_dir>]\n" +
                          "       [-config_bin_dir <config_bin_dir>]\n" +
                          "       [-domain_data_dir <domain_data_dir>]\n" +
                          "       [-domain_log_dir <domain_log_dir>]\n" +
                          "       [-custom_xml_dir <custom_xml_dir>]\n" +
                          "       [-stylesheet <stylesheet>]\n" +
                          "       [-sysroot <sysroot>]\n" +
                          "       [-compatible {true|false}]\n" +
                          "       [-verbose {true|false}]"
                          );
    }

  //
  // required implementations
  //

  Driver createDriver() throws DeployerException
    {
      // Factory hook: each call returns a new CoreDriver bound to this deployer.
      return new CoreDriver(this);
    }

  Component createComponent(Driver driver, DDEntry entry) throws DeployerException
    {
      return new CoreComponent(driver, entry);
    }

  Stage createStage(Component component, org.w3c.dom.Element stage_entry_elem)
    {
      // Each stage entry element becomes a CoreStage for its component.
      return new CoreStage(component, stage_entry_elem);
    }

  /**
   * Output goes to System.out only when verbose is set. The invob banner is nested inside, so
   * without verbose nothing is logged here even if invob is set.
   */
  void initLog() throws DeployerException
    {
      if (m_properties.verbose())
        {
          m_log.addStream(System.out);

          // does this only belong here?

          if (m_properties.invob())
            {
              m_log.log("");
              m_log.log("DEPLOYER: RUNNING INVOB");
            }
        }
    }

  /**
   * Writes entity definitions for platform, shell, install and JVM values into the dynamic deploy
   * output, each formatted by EntityWriter.format.
   */
  void writeDynamicDeployFile()
    {
      Shell shell;

      shell = Shell.getShell();

      EntityWriter ew = new EntityWriter();

      m_dynamic_deploy.write(ew.format("system.hostname", getPlatform().getHostName()));
      m_dynamic_deploy.write(ew.format("system.separator", getPlatform().file_sep));
      m_dynamic_deploy.write(ew.format("escaped.system.separator", getPlatform().escaped_file_sep));
      m_dynamic_deploy.write(ew.format("system.path.separator", getPlatform().path_sep));
      // The shell-variable delimiters come from the Shell returned by Shell.getShell(), not from
      // the platform object.
      m_dynamic_deploy.write(ew.format("system.variable.open", shell.getShellVariableOpen()));
      m_dynamic_deploy.write(ew.format("system.variable.close", shell.getShellVariableClose()));
      m_dynamic_deploy.write(ew.format("system.exe.extension", getPlatform().getExecutableExtension()));
      m_dynamic_deploy.write(ew.format("atli.tcp.plugin", getPlatform().getAtliTcpName()));
      m_dynamic_deploy.write(ew.format("atliPluginName", getPlatform().getAtliPluginName()));

      m_dynamic_deploy.write(ew.format("atliMulticastPluginName", getPlatform().getAtliMulticastPluginName()));

      m_dynamic_deploy.write(ew.format("platform", getPlatform().getEnvironmentFileName()));
      // With no license file the entity is written with an empty string rather than skipped, so it
      // is still defined.
      m_dynamic_deploy.write(ew.format("o2k.license.file", getInstall().getLicenseFile() == null ? "" : getInstall().getLicenseFile().getAbsolutePath()));
      m_dynamic_deploy.write(ew.format("system.root", getInstall().getSystemRootDir()));
      // java.home is the running JVM's own installation directory, read from the system property.
      m_dynamic_deploy.write(ew.format("java.home", System.getProperty("java.home")));
      m_dynamic_deploy.write(ew.format("java.X.options", getPlatform().getJavaXOptions()));
      m_dynamic_deploy.write(ew.format("java.vm.destroy.explicit", getPlatform().getJavaVMDestroyExplicit()));

      // Compatible mode adds parameter entries for the listed directories and classpaths, each
      // with an empty value.
      if (getProperties().compatible())
        {
          m_dynamic_deploy.write(ew.formatParameter("binDir",              ""));
          m_dynamic_deploy.write(ew.formatParameter("certDir",             ""));
          m_dynamic_deploy.write(ew.formatParameter("prodDir",             ""));
          m_dynamic_deploy.write(ew.formatParameter("jarDir",              ""));
          m_dynamic_deploy.write(ew.formatParameter("licenseDir",          ""));

          m_dynamic_deploy.write(ew.formatParameter("management.classpath",                 ""));
          m_dynamic_deploy.write(ew.formatParameter("jms.classpath",                        ""));
          m_dynamic_deploy.write(ew.formatParameter("trader.classpath",                     ""));
        }

    }

  /**
   * Only init, setenv and filePopulate pass by default, and matching is exact and case-sensitive.
   */
  boolean checkActionSupported(String action)
    {
      boolean supported = false;

      if (action.equals("init") ||
          action.equals("setenv") ||
          action.equals("filePopulate"))
          supported = true;

      // The system property is consulted only when the action is not already in the built-in list.
      if (!supported)
        {
          // Setting com.gallerel.deploy.actions.allow.all to "true" (any case) allows every action; a
          // missing property or any other value leaves the check as it is.
          String allowallstr = System.getProperty("com.gallerel.deploy.actions.allow.all");
          if (allowallstr != null && allowallstr.equalsIgnoreCase("true"))
            supported = true;
        }
      return supported;
    }

  /**
   * Builds two component entries, init then file_core, through the current deployment descriptor.
   */
  Collection addImplicitComponentEntries()
    {
      DeploymentDescriptor dd = getDeploymentDescriptor();

      ArrayList implicit = new ArrayList();

      DDEntry entry;

      entry = dd.createComponentEntry("init");
      implicit.add(entry);

      entry = dd.createComponentEntry("file_core");
      implicit.add(entry);

      return implicit;
    }

}
