/*
 * Reads the launcher's command line into static fields, then applies those values in stages to the
 * settings object returned by ConfigurationSettings.getConfigurationSettings(). main first parses
 * the options, then applies the multihome value, then optionally loads a saved descriptor, and
 * then applies every remaining option. It finishes by saving a descriptor, deploying without a
 * GUI, or starting the GUI wizard. processCommandLineArguments must run before anything else,
 * because it registers the options and fills the statics that every later step reads.
 */
package com.gallerel.cfg.tools.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.tools.gui.dialogs.LicenseDialog;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.shell.LauncherArgumentParser;
import com.gallerel.common.shell.Option;
import com.gallerel.mgmt.configuration.newdeploy.Deployer;
import com.gallerel.mgmt.configuration.newdeploy.DeployerException;
import com.gallerel.mgmt.configuration.newdeploy.LinkSecuritySettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Abstract implementation of the DA startup class. */
public abstract class ConfigureWizard
{
  static String  load_file                    = "";
  static String  entities_file                = "";
  static String  save_file                    = "";
  /**
   * Each *_present flag records whether its option appeared; the paired value field is only read
   * when the flag is true.
   */
  static boolean help_present                 = false;
  static boolean load_file_present            = false;
  static boolean entities_file_present        = false;
  static boolean compatible_present           = false;
  static boolean save_file_present            = false;
  static boolean no_gui                       = false;
  static boolean cfr_based                    = false;
  static boolean cfr_based_present            = false;
  static boolean host_present                 = false;
  static boolean hostname_policy_present      = false;
  static boolean multihome_present            = false;
  static boolean localise                     = false;
  static String  host;
  static String  multihome;
  static boolean range_present                = false;
  /**
   * reapCommandLineOptions overwrites this with the -range value, and putServicePortsInRange runs
   * only when that option was given.
   */
  static int     range                        = 3075;
  static boolean etc_present                  = false;
  static String  etc;
  static boolean var_present                  = false;
  static String  var;
  static boolean expert                       = false;
  static boolean external                     = false;
  /**
   * Indexed in parallel with components and o_comp; sized in the static block below.
   */
  static boolean deploy_components[];
  static String  name                         = "";
  static String  components[];
  static String  services[];
  static String  link_host                    = null;
  /**
   * A zero port or tlsport means the option was not given, and setCommandLineOptionValues treats
   * any nonzero value as present.
   */
  static int     port                         = 0;
  static int     tlsport                      = 0;
  static LinkSecuritySettings credentials     = null;
  static String hostname_policy = "";
  static String external_libraries_policy;

  static ServicesDefaults sd                  =
    ServicesDefaults.getServicesDefaults();
  static GUIDefaults gd                       =
      GUIDefaults.getGUIDefaults();

  static {
    // This block runs after sd is assigned because static initialisers execute in source order;
    // placing it above sd would leave sd null here.
    components = sd.getComponentKeys();
    services = sd.getServiceKeys();
    deploy_components = new boolean[components.length];
  }
  
  /**
   * Options are registered on this shared parser by addCommandLineOptions, and after parse() each
   * Option answers exists() and getValue().
   */
  static LauncherArgumentParser launcherArgumentParser = new LauncherArgumentParser();
  
  /** Command line option specification */
  static Option o_noGui     =
    new Option("nogui");
  static Option o_gui       =
    new Option("gui");
  static Option o_load      =
    new Option("load", 'l', "LoadFile");
  static Option o_compatible =
    new Option("compatible");
  static Option o_entities      =
    new Option("entities",
                "EntitiesFile");
  static Option o_name     =
    new Option("name",
                "DomainName");
  static Option o_file_based =
    new Option("file", 'f');
  static Option o_cfr_based =
    new Option("cfr", 'c');
  static Option o_localise =
    new Option("localize");
  static Option o_expert    =
    new Option("expert", 'e');
  static Option o_save      =
    new Option("save", 's', "SaveFile");
  static Option o_external_services =
    new Option("external");
  static Option o_host      =
    new Option("host", 'h', "Host");
  static Option o_multihome =
    new Option("multihome", "Multihome");
  static Option o_range     =
    new Option("range", 'r', "StartPortRange");
  static Option o_etc       =
    new Option("etc",
                "etcDir");
  static Option o_var       =
    new Option("var",
                "varDir");
  static Option o_link      =
    new Option("link",
                'i',
                "Target Host");
  static Option o_port      =
    new Option("port",
                "CFR Port");
  static Option o_tlsport      =
    new Option("tlsport",
                "CFR TLS Port");
  static Option o_credentials      =
    new Option("credentials",
                "IS2 Credentials");
  static Option o_hostname_policy      =
    new Option("hostnamePolicy",
                "Hostname Policy");
  
  static Option o_external_libraries_policy      =
    new Option("libs",
                'L',
                "External Library Path");

  static Option o_help      =
    new Option("help", '?');
  /**
   * One flag option per component key, built in addCommandLineOptions in the same order as
   * components.
   */
  static Option o_comp[];

  /** Print a usage message from the strings in the resource file. */
  private static void usage() {
    // This local shadows the static components field, but both come from sd.getComponentKeys().
    String[] components   = sd.getComponentKeys();
    ArrayList thingies = new ArrayList();
    int i;
    // The character '!' is passed where the matching option has no short letter; for example,
    // -load is 'l' in both lists, while -nogui has none.
    thingies.add(new ConfigureArgument("ORBproduct_dir", '!', "<dir>"));
    thingies.add(new ConfigureArgument("ORBlicense_file", '!', "< file>"));
    thingies.add(new ConfigureArgument("nogui", '!', null));
    thingies.add(new ConfigureArgument("gui", '!', null));
    thingies.add(new ConfigureArgument("load", 'l', "< file>"));
    thingies.add(
        new ConfigureArgument("compatible", '!', null));
    thingies.add(
        new ConfigureArgument("entities", '!', "< file>"));
    thingies.add(new ConfigureArgument("save", 's', "< file>"));
    thingies.add(new ConfigureArgument("localize", '!', null));
    thingies.add(new ConfigureArgument("name", '!', "<name>"));
    thingies.add(new ConfigureArgument("file", 'f', null));
    thingies.add(new ConfigureArgument("cfr", 'c', null));
    thingies.add(new ConfigureArgument("link", 'i', "<host>"));
    thingies.add(new ConfigureArgument("expert", 'e', null));
    thingies.add(new ConfigureArgument("host", 'h', "<host>"));
    thingies.add(new ConfigureArgument("multihome", '!', "<host>"));
    thingies.add(new ConfigureArgument("etc", '!', "<dir>"));
    thingies.add(new ConfigureArgument("var", '!', "<dir>"));
    thingies.add(
        new ConfigureArgument("range", 'r', "<port>"));
    thingies.add(new ConfigureArgument("port", '!', "<port>"));
    thingies.add(new ConfigureArgument("tlsport", '!', "<port>"));
    thingies.add(new ConfigureArgument("credentials", '!', "<credentials>"));
    thingies.add(new ConfigureArgument("hostnamePolicy", '!', "<policy>"));
    thingies.add(new ConfigureArgument("libs", 'L', "<path>"));
    thingies.add(new ConfigureArgument("help", '?', null));

    // Component entries use the two-argument form, so their help text is the GUI description
    // rather than a value placeholder.
    for (i = 0; i < components.length; ++i)
      thingies.add(
        new ConfigureArgument(
          components[i],
          gd.getComponentDescription(components[i])));
    System.out.println(Messages.get("USAGE"));
    for ( i = 0 ; i < thingies.size() ; i++ )
      ((ConfigureArgument)thingies.get(i)).print();
  }

  /** The entry point. */
  public static void main(String[] args) {
    // A false result covers parse errors, -help, and a failed system-property setup, and each of
    // these prints usage and exits with status 1.
    if (!processCommandLineArguments(args)) {
      usage();
      System.exit(1);
    }
    try {
      // Multihome is applied before any load, so the loaded file is read with that setting already
      // in place.
      setCommandLineOptionValuesPreLoad();
    } catch (ConfigurationSettingsException e) {
      System.err.println(e.getMessage());
      return;
    }
    ConfigurationSettings.getConfigurationSettings();
    if ( load_file_present ) {
      // full_load is true when a later step will rewrite hosts, ports or address policy, or in
      // expert GUI mode; for example, -load f.xml -nogui -localize gives true, while -load f.xml
      // alone gives false.
      boolean full_load =
        range_present || (expert && !no_gui) || (no_gui && localise) || host_present || hostname_policy_present;
      File file = new File(load_file);
      try {
        ServiceSettingsHelper ssh = new ServiceSettingsHelper();
        if ( !compatible_present )
          ssh.load(file, full_load, false, null);
        else {
          // In compatible mode the entities file defaults to "ABDriver.dtd", resolved against the
          // working directory.
          ssh.load(file, full_load, true, new File(entities_file_present?entities_file:"ABDriver.dtd"));
        }
      } catch (DeployerException e) {
      	System.err.println(
            "Failed to load file " + load_file + ":\n" + e.getMessage());
        // In GUI mode a failed load is only reported, and the wizard still starts with whatever
        // settings exist.
        if (no_gui)
          System.exit(1);
      } catch (Exception e) {
      	System.err.println(
            "Failed to load file " + load_file + ":\n" + e.getMessage());
        if (no_gui)
          System.exit(1);
      }
    }
    try {
      // Runs after the load so that command-line values override those read from the file.
      setCommandLineOptionValues();
    } catch (ConfigurationSettingsException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
    // at long last, if we got all the options and made it this far, then
    // we are all set to launch either the GUI or NoGUI thingy...
    if ( no_gui ) {
      // No-GUI mode needs either -load or -link (which sets link_host); without either it prints
      // the hint and returns without saving or deploying.
      if (!load_file_present && null == link_host)
        System.err.println(Messages.get("NOGUI_USAGE")+"\n");
      else if ( save_file_present )
        saveNow();
      else
        System.exit(deployNow());
    } else {
      // GUI mode hands control to the GUI wizard, passing the expert flag.
      com.gallerel.cfg.tools.gui.ConfigureWizard.start(expert);
    }
  }

  /** get subscription if its a first-time trial thingy. */
  private static boolean makeSurePrimaryServiceIsLicensed() throws ConfigurationSettingsException {
    ConfigurationSettings.getConfigurationSettings();
    // The GUI main wizard is needed here as the owner of the license dialog.
    com.gallerel.cfg.tools.gui.ConfigureWizard mainWizard = com.gallerel.cfg.tools.gui.ConfigureWizard.getMainWizard(expert);
    // check if this is a trial product or not...
    String key = DefaultsBase.getLocatorId();
    // The dialog is reopened until the locator service reports as licensed; a false return from
    // the dialog stops the loop and the caller exits.
    while (!sd.isServiceLicensed(key))
    {
      if ( LicenseDialog.open(mainWizard, key, true) == false )
        return false;
    }
    mainWizard.updateFirstPanel();
    return true;
  }

  private static void setCommandLineOptionValuesPreLoad() throws ConfigurationSettingsException
  {
    ConfigurationSettings settings =
      ConfigurationSettings.getConfigurationSettings();
    
    if ( multihome_present )
      settings.setMultihome(multihome);
  }

  private static void setCommandLineOptionValues() throws ConfigurationSettingsException
  {
    // OK, now we are all set to reconfigure this thang!
    ConfigurationSettings settings =
      ConfigurationSettings.getConfigurationSettings();
    // If there was a "-nogui" and there is no "-load" then
    // first deploy all the components, then continue with
    // whatever else the command line options state....
    //
    if ( no_gui && !load_file_present ) {
      // Without a loaded file, no-GUI mode starts from every component deployed, and the options
      // below then adjust that.
      settings.deployAll();
    }

    if ( !no_gui ) {
      // The license check only happens in GUI mode, and declining it ends the process with status
      // 1.
      if ( !makeSurePrimaryServiceIsLicensed() ) {
        System.exit(1);
      }
    }

    // cfr_based_present is true for either -cfr or -file, while cfr_based is true only for -cfr,
    // so -file alone selects file-based mode.
    if ( cfr_based_present )
      settings.setCFRBased(cfr_based);

    // set the domain and location domain names...
    if ( name.length() > 0 ) {
      settings.setDomainName(name);
      // The location domain name is derived from the domain name and is only replaced when it
      // differs from the current one.
      if ( !sd.getDefaultLocationDomainName(name)
              .equals(settings.getLocationDomainName()) ) {
        settings.setLocationDomainName(
          sd.getDefaultLocationDomainName(name));
      }
    }

    // A -hostnamePolicy value takes precedence over the system property, which is consulted only
    // when the option is absent or empty.
    if ( hostname_policy == null || hostname_policy.length() == 0 ) {
      String hostname_policy_property = System.getProperty( "com.gallerel.deployer.policies.hostname" );
      
      if ( hostname_policy_property != null )
        hostname_policy = hostname_policy_property;
    }

    if ( hostname_policy != null && hostname_policy.length() > 0 ) {
      // Only these five policy names are applied; any other value is ignored without a message.
      if ( "ip".equals( hostname_policy ) || "localhost".equals( hostname_policy ) 
            || "localhost_ip".equals( hostname_policy ) || "long".equals( hostname_policy )
            || "short".equals( hostname_policy ) )
        settings.setAddressModePolicy( hostname_policy );
    }
    
    // Same precedence as the hostname policy: the -libs value wins over the system property.
    if ( external_libraries_policy == null || external_libraries_policy.length() == 0 )
      external_libraries_policy = System.getProperty( "com.gallerel.deploy.external.libraries" );

    if ( external_libraries_policy != null && external_libraries_policy.length() > 0 )
      settings.setExternalLibrariesPolicy( external_libraries_policy );
    
    
    // set the deploy flags for components...
    for ( int i = 0 ; i < components.length ; i++ ) {
      // The result is the OR of the existing state and the command line, so a flag can switch a
      // component on but never off; for example, a component configured by the loaded file stays
      // configured whether or not its option was given.
      boolean newState = settings.getIsComponentConfigured(components[i]) || deploy_components[i];
      settings.setIsComponentConfigured(components[i], newState);
    }
    // reset hosts on all services (if necessary)
    if ( host_present )
      for ( int i = 0 ; i < services.length ; i++ ) {
        // Every service gets the same host, replacing whatever the loaded file or defaults held.
        settings.getServiceSettings(services[i]).setHost(host);
      }
    // configure/reconfigure ports...
    if ( range_present ) {
      putServicePortsInRange();
    }
    // set default etc directory if necessary...
    if ( etc_present )
      SystemBase.setConfigDirectory(etc);
    // set default var directory if necessary...
    if ( var_present )
      SystemBase.setDBDirectory(var);
    if ( null != link_host ) {
      // Insecure link communication is enabled only when -port was given, and secure link
      // communication only when -tlsport was given.
      settings.setInsecureSecureCommunicationForServices(port != 0, tlsport != 0);
      settings.setLinkDomain(true);
      settings.setLinkDomainHost(link_host);
      if ( port != 0 )
        settings.setLinkDomainPort(port);
      if ( tlsport != 0 )
        settings.setLinkDomainTLSPort(tlsport);
      if ( null != credentials ) {
        settings.setLinkSecuritySettings( credentials );
        // Credentials also mark the link target as an IS2 domain.
        settings.setLinkToIS2Domain(true);
      }
    }
    if ( localise )
      settings.localiseHost();
  }

  // Starting at the configured range, give each deployed service the
  // next free port for every insecure and secure IIOP/HTTP endpoint it
  // allows.
  private static void putServicePortsInRange() {
    // Starting one below range lets the first nextFreePort(current_range + 1) call begin at range
    // itself; each later call starts just above the last port handed out.
    int current_range = range - 1;
    String protocols[] = { "IIOP", "HTTP" };

    ConfigurationSettings settings =
      ConfigurationSettings.getConfigurationSettings();

    // Ports are assigned in service-key order, IIOP before HTTP and insecure before secure;
    // services that are not deployed consume no ports.
    for ( int i = 0 ; i < services.length ; i++ ) {
      ServiceSettings service = settings.getServiceSettings(services[i]);
      if ( service.getIsDeployed() ) {
          for ( int j = 0 ; j < protocols.length ; j++ ) {
            if ( service.getAllowInsecure(protocols[j]) ) {
              // For example, with range 3075 and a deployed service allowing insecure and secure
              // IIOP and insecure HTTP, the probes start at 3075, 3076 and 3077; the ports shift
              // upward if nextFreePort skips any.
              current_range =
                ServiceSettingsHelper.nextFreePort(current_range + 1);
              service.setPort(current_range, protocols[j]);
            }
            if ( service.getAllowSecure(protocols[j]) ) {
              current_range =
                ServiceSettingsHelper.nextFreePort(current_range + 1);
              service.setSecurePort(current_range, protocols[j]);
            }
          }
      }
    }
  }


  private static int deployNow() {
    Deployer deployer = null;
    
    ConfigurationSettings settings =
      ConfigurationSettings.getConfigurationSettings();
    ServiceSettingsHelper ssh = new ServiceSettingsHelper();
    // Any failure while building the deployer leaves it null, and the check below then returns 1.
    try {
      deployer = ssh.createDeployer();
    } catch (ConfigurationSettingsException e) {
      // assume validation failed here, so print out a message...
      System.err.println(Messages.get("SCP_ERROR2")
          + "\n" + e);
    } catch (DeployerException e) {
      System.err.println(Messages.get("SCP_ERROR1")
          + "\n" + e);
    } catch (Exception e) {
      System.err.println(e.getMessage());
    } catch (Throwable t) {
      System.err.println(t.toString());
    }
    if ( deployer == null )
      return 1;
    // An empty domain only prints a notice and still falls through to deploy, while the two cases
    // below return 0 without deploying.
    if ( ssh.domainEmpty(deployer) ) {
      System.out.println(Messages.get("INFO_NO_SERVICES_OR_DEMO_CFG"));
    }
    else if ( ssh.fileDomainNoLocalServices(deployer) ) {
      // The message receives the local node name and then, twice, the name of the first node in
      // the descriptor.
      System.out.println(Messages.get("INFO_NO_LOCAL_SERVICES_FILE",
          new String[] { deployer.getDeployNode().getName(),
                        ((DeployNode) deployer.getDeploymentDescriptor().getAllNodes().iterator().next()).getName(),
                        ((DeployNode) deployer.getDeploymentDescriptor().getAllNodes().iterator().next()).getName() }));
      return 0;
    }
    else if ( ssh.distributedDomainNoLocalServices(deployer) ) {
      System.out.println(Messages.get("INFO_NO_LOCAL_SERVICES_CFR"));
      return 0;
    }
    try {
      // The deployer's log is copied to standard output while deploy() runs.
      deployer.getLog().addStream(System.out);
      deployer.deploy();
      settings.display_completed_message(System.out);
      // Status 0 is returned only after deploy() and the completion message both succeed; any
      // throwable falls through to return 1.
      return 0;
    } catch (DeployerException e) {
      System.err.println(Messages.get("SCP_ERROR1")
          + "\n" + e.getMessage());
    } catch (Exception e) {
      System.err.println(e.getMessage());
    } catch (Throwable t) {
      System.err.println(t.toString());
    }
    return 1;
  }

  private static void saveNow() {
    ConfigurationSettings.getConfigurationSettings();
    try {
      ServiceSettingsHelper ssh = new ServiceSettingsHelper();
      DeploymentDescriptor dd =
        ssh.createDeploymentDescriptor(false);
      File file = new File(save_file);
      FileOutputStream oStream = new FileOutputStream(file);
      dd.save(oStream);
      oStream.close();
    } catch (Exception e) {
      // Save errors are printed with their stack trace, and no exit status is set from here.
      System.err.println(Messages.get("SCP_ERROR2")
          + "\n" + e);
      e.printStackTrace();
    }
  }

  /** Called to process the command line arguments.
   * @param args the command line arguments.
   * @return true if the command line arguments were successfully processed
   * else false.
   */
  public static boolean processCommandLineArguments(String[] args) {
    // Options must be registered before parse(), or the parser would not recognise them.
    addCommandLineOptions();
    try {
      launcherArgumentParser.parse(args);
      // Values are only read from the options after a successful parse; a ProductException from
      // either step returns false, so main prints usage.
      reapCommandLineOptions();
    } catch (ProductException pe) {
      return false;
    } catch (ConfigurationSettingsException e) {
      // Reaping can throw while sd converts a port or credentials value; the message is printed
      // before usage.
      System.out.println(e.getMessage());
      return false;
    }
    // Returning false for -help makes main print the usage text and exit with status 1.
    if (help_present)
      return false;

    // The last check sets up system properties using the no-GUI and expert modes that were just
    // parsed.
    return SystemBase.setRequiredSystemProperties(no_gui, expert);
  }
  
  private static void addCommandLineOptions() {
    launcherArgumentParser.add(o_noGui);
    launcherArgumentParser.add(o_gui);
    launcherArgumentParser.add(o_load);
    launcherArgumentParser.add(o_compatible);
    launcherArgumentParser.add(o_entities);
    launcherArgumentParser.add(o_name);
    launcherArgumentParser.add(o_file_based);
    launcherArgumentParser.add(o_cfr_based);
    launcherArgumentParser.add(o_localise);
    launcherArgumentParser.add(o_expert);
    launcherArgumentParser.add(o_save);
    launcherArgumentParser.add(o_host);
    launcherArgumentParser.add(o_multihome);
    launcherArgumentParser.add(o_range);
    launcherArgumentParser.add(o_etc);
    launcherArgumentParser.add(o_link);
    launcherArgumentParser.add(o_port);
    launcherArgumentParser.add(o_tlsport);
    launcherArgumentParser.add(o_credentials);
    launcherArgumentParser.add(o_var);
    launcherArgumentParser.add(o_hostname_policy);
    launcherArgumentParser.add(o_external_libraries_policy);
    launcherArgumentParser.add(o_help);

    // Each component key becomes its own flag option, and giving that option on the command line
    // marks the component for deployment.
    o_comp = new Option[components.length];

    for (int i = 0 ; i < o_comp.length ; i++) {
      o_comp[i] = new Option(components[i]);
      launcherArgumentParser.add(o_comp[i]);
    }
  }

  private static void reapCommandLineOptions() throws ConfigurationSettingsException {
    // With -help every other field keeps its default, which is harmless because main exits right
    // after printing usage.
    help_present = o_help.exists();
    if ( help_present )
      return;
    save_file_present = o_save.exists();
    load_file_present = o_load.exists();
    entities_file_present = o_entities.exists();
    compatible_present = o_compatible.exists();
    no_gui            = o_noGui.exists();
    cfr_based = o_cfr_based.exists();
    // Either -cfr or -file counts as choosing a mode; see setCommandLineOptionValues for how the
    // two differ.
    cfr_based_present = cfr_based || o_file_based.exists();
    localise = o_localise.exists();

    expert            = o_expert.exists();

    external = o_external_services.exists();

    if ( o_link.exists() ) {
      link_host = o_link.getValue();
      // Linking to another domain always forces no-GUI mode, even without -nogui.
      no_gui = true;
    }
    if ( o_port.exists() ) {
      // Port strings are converted by sd, which may reject them with a
      // ConfigurationSettingsException.
      port = sd.getPort(o_port.getValue());
    }
    if ( o_tlsport.exists() )
    {
      tlsport = sd.getPort(o_tlsport.getValue());
    }
    if ( o_credentials.exists() ) {
      credentials = sd.getLinkSecuritySettings(o_credentials.getValue());
    }
    host_present = o_host.exists();
    if ( host_present )
      host = o_host.getValue();
    multihome_present = o_multihome.exists();
    if ( multihome_present )
      multihome = o_multihome.getValue();
    if ( load_file_present )
      load_file = o_load.getValue();
    if ( entities_file_present )
      entities_file = o_entities.getValue();
    if ( save_file_present )
      save_file = o_save.getValue();
    if ( o_name.exists() )
      name = o_name.getValue();
    
    hostname_policy_present = o_hostname_policy.exists();
    if ( hostname_policy_present )
      hostname_policy = o_hostname_policy.getValue();
    
    if ( o_external_libraries_policy.exists() )
      external_libraries_policy = o_external_libraries_policy.getValue();

    // The same index i is used across o_comp, components and deploy_components, because all three
    // were built from the same component key order.
    for (int i = 0 ; i < o_comp.length ; i++)
      deploy_components[i] = o_comp[i].exists();

    // set the (next) range for allocation of ports to services...
    range_present = o_range.exists();
    // This replaces the default start port, and the flag enables reallocation in
    // putServicePortsInRange.
    if ( range_present )
      range = sd.getPort(o_range.getValue());
    // this defines whether or not to use etc as the config dir ...
    etc_present = o_etc.exists();
    if ( etc_present )
      etc = o_etc.getValue();
    // this defines whether or not to use var as the var dir ...
    var_present = o_var.exists();
    if ( var_present )
      var = o_var.getValue();
  }
}
