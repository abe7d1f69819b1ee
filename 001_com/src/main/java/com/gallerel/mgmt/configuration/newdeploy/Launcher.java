/*
 * Builds shell command lines and script fragments that start and stop a component through a
 * launcher executable in the product's versioned bin directory. The commands pass the deployment's
 * domain name and config domains directory as ORB options. Start scripts hand the launcher a -bg
 * flag unless the script's first argument is -fg.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;

import org.w3c.dom.Node;

public class Launcher extends ServiceExecutable {

  private String m_launcher;

  Launcher () {

  }

  Launcher (ServiceComponent component, String m_launch, Node elem)
  {
    super (component);
    this.m_launcher = m_launch;
  }

  /**
   * Returns a fixed-size array whose last slot is left empty for the caller to fill with the
   * command: two lines on Windows, four elsewhere. The first lines set bg to -bg unless the
   * script's first argument is -fg.
   */
  private String[] bg_fg_statement (Shell shell)
  {
    String lines[] = null;
    int cnt = 0;
    if (shell.isWindows())
      {
        lines = new String[2];
        lines[cnt++] = "if not \"%1\"==\"-fg\" set bg=-bg";
      }
    else
      {
        lines = new String[4];
        lines[cnt++] = "if [ \"$1\" != \"-fg\" ]";
        lines[cnt++] = "then bg=-bg";
        lines[cnt++] = "fi";
      }
    return lines;
  }

  private String getBaseCommand () {
    String prd = m_component.getDriver().getDeployer().getInstall().getProductVersionBinDir();
    // String.valueOf turns a null bin directory into the text "null" instead of failing.
    StringBuffer sb = new StringBuffer(String.valueOf(prd))
      .append(File.separator)
      .append(m_launcher);
    return sb.toString();
  }

  /**
   * The command is the launcher path with _start or _stop appended; e.g. domain name dev with
   * domain type CFR in any case gives "-ORBdomain_name secure-dev".
   */
  private String getExecutableCommand (String command, Component c, Shell s)
  {
    StringBuffer sb = new StringBuffer ();
    sb.append (s.getCallShellCommand (this.getBaseCommand()+"_"+command));
    sb.append (" -ORBdomain_name ");
    if (c.getDriver ().getDeployer ().getDomainType ().equalsIgnoreCase ("cfr"))
      {
        sb.append ("secure-");
      }
    sb.append (c.getDriver ().getDeployer ().getDeploymentDescriptor ().getDomainName());
    sb.append (" -ORBconfig_domains_dir ");
    sb.append (quoted (s, c.getDriver ().getDeployer ().getInstall ().getConfigDomainsDir ()));
    return sb.toString ();
  }

  public String getScriptStartCommand (Shell s)
  {
    return getStartCommand(s);
  }

  public String getStartCommand (Shell s)
  {
    return getStartCommand(s, null);
  }
  /**
   * The port is not used; the command is built for the given shell.
   */
  public String getStartCommand (Shell s, String secondaryServerPort)
  {
    return getExecutableCommand("start", m_component, s);
  }

  public String[] getStartScriptEntries (Shell shell)
  {
    String []lines = bg_fg_statement(shell);
    // Overwrites the reserved last slot, then appends the shell's evaluation form of bg so the
    // launcher receives -bg when it was set.
    lines[lines.length-1] = getStartCommand(shell);
    lines[lines.length-1] += spaced(shell.getShellVariableEvalRepr("bg"));
    return lines;
   }

   public String[] getStartScriptEntries (Shell shell, String secondaryServerPort)
   {
      String []lines = bg_fg_statement(shell);
      lines[lines.length-1] = getStartCommand(shell,secondaryServerPort);
      lines[lines.length-1] += spaced(shell.getShellVariableEvalRepr("bg"));
      return lines;
   }

   public String getStopCommand (Shell s)
   {
    return getExecutableCommand ("stop", m_component, m_default_shell);
  }

   public String[] getStopScriptEntries (Shell shell)
   {
    String []lines = new String[1];
    lines[0] = getStopCommand(shell);
    return lines;
   }
}
