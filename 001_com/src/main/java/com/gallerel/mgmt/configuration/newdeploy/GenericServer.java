/*
 * Builds the shell command lines that start and stop a service component's server executable. The
 * private getBaseCommand assembles the executable, ORB name, domain and config-directory flags,
 * and every start and stop command is built on it. Start commands append "run" plus a background
 * or service-run flag. Stop commands either use this executable with "stop" or go through the
 * admin component's server when an admName is configured. Every command is null for components
 * that start on demand or are embedded, and the script-entry methods wrap each command in a
 * one-element array.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import org.w3c.dom.Node;

public class GenericServer extends ServiceExecutable
{
	/**
	 * Executable path; it is always passed through the shell's quoting before it is appended.
	 */
	private String m_exe;
	/**
	 * Optional name from the descriptor's "admName" child; when set, stopping goes through the
	 * admin component instead of this executable.
	 */
	private String m_admName;
	/**
	 * Optional extra arguments appended after "stop" in the admin stop path only.
	 */
	protected String m_admStopArgs;

	GenericServer()
	{
	}

	/**
	 * Both descriptor children are optional; when one is absent its field stays null.
	 */
	GenericServer(ServiceComponent component, String exe, Node descriptor)
	{
		super(component);

		m_exe = exe;

		Node admNameNode =  Parser.getNamedChild(descriptor, "admName");
		if(admNameNode != null)
			m_admName = Parser.getNodeText(admNameNode);

		Node admStopArgsNode =  Parser.getNamedChild(descriptor, "admStopArgs");
		if(admStopArgsNode != null)
			m_admStopArgs = Parser.getNodeText(admStopArgsNode);
	}

	/**
	 * Produces "<exe> [-ORBname <orb>] -ORBdomain_name <domain> -ORBconfig_domains_dir <dir>". The
	 * exe and dir go through quoted(shell, ...), and the domain is appended as given. The -ORBname
	 * pair is left out when the ORB name or component name is null, or when the component is named
	 * "admin".
	 */
	private String getBaseCommand(Shell shell, String domain, String configdir)
	{
		StringBuffer buf = new StringBuffer();

		String osName = System.getProperty("os.name");

		String orbName = this.m_component.getOrbName();
		String compName = this.m_component.name();
		
		buf.append(quoted(shell, this.m_exe));

		// AM and admin are special cases, rather than adding
		// specific checks (or introducing a 'dont add name flag'
		// boolean, let any name-null deployment descriptors
		// disable the ORBname flag.
		if( (orbName != null) && (compName != null) && (!compName.equals("admin")) )
		{
			buf.append(" -");
			buf.append("ORBname");
			buf.append(" ");
			buf.append(orbName);
		}
		
		buf.append(" -");
		buf.append("ORBdomain_name");
		buf.append(" ");

		m_component.getDriver()
				   .getDeployer()
				   .getDomainType();

		buf.append(domain);

		buf.append(" -");
		buf.append("ORBconfig_domains_dir");
		buf.append(" ");

		buf.append(quoted(shell, configdir));

		return buf.toString();
	}

	/**
	 * Uses the default shell for quoting.
	 */
	public String getBaseCommand(String domain, String configdir)
	{
		return getBaseCommand(this.m_default_shell, domain, configdir);
	}

	public String getExe()
	{
		return this.m_exe;
	}

	public String getScriptStartCommand(Shell shell)
	{
		if((this.m_component.startsOnDemand()) ||
		   (this.m_component.isEmbedded()))
			return null;

		BaseDeployer deployer = this.m_component.getDriver().getDeployer();
		StringBuffer buf = new StringBuffer();
		
		buf.append(getBaseCommand(
				shell,
				this.m_component.getQualifiedDomainName(),
				deployer.getInstall().getConfigDomainsDir()));

		buf.append(" ");
		buf.append("run");
		buf.append(" ");

		//  Service daemon installs use the platform's
		//  service run flag instead of running in the background.

		if (deployer.isServiceDaemonInstall())
		{
			buf.append(
				deployer.getPlatform().getServiceRunFlag());
		}
		else
		{
			buf.append("-background");
		}

		return buf.toString();
	}

	/**
	 * Unlike getScriptStartCommand, this always appends "-background", even for service daemon
	 * installs.
	 */
	public String getStartCommand(Shell shell)
	{
		if((this.m_component.startsOnDemand()) ||
		   (this.m_component.isEmbedded()))
			return null;
		
		BaseDeployer deployer = this.m_component.getDriver().getDeployer();
		StringBuffer buf = new StringBuffer();
		
		buf.append(getBaseCommand(
				shell,
				this.m_component.getQualifiedDomainName(),
				deployer.getInstall().getConfigDomainsDir()));
		buf.append(" ");
		buf.append("run");
		buf.append(" ");
		buf.append("-background");

		return buf.toString();
	}

	/**
	 * The array holds a single null element when the component starts on demand or is embedded.
	 */
	public String[] getStartScriptEntries(Shell shell)
	{
		return new String[]{this.getScriptStartCommand(shell)};
	}

	/**
	 * The working directory is not used; the result matches the one-argument form.
	 */
	public String[] getStartScriptEntries(Shell shell, String workingDir)
	{
		return getStartScriptEntries(shell);
	}

	/**
	 * Without an admName, the command is this executable's base command with the qualified domain
	 * name (true variant) plus " stop". With one, it is "<admin base command> <admName> stop
	 * [args]".
	 */
	public String getStopCommand(Shell shell)
	{
		if((this.m_component.startsOnDemand()) ||
		   (this.m_component.isEmbedded()))
			return null;
		
		ServiceDriver driver = (ServiceDriver) this.m_component.getDriver();
		StringBuffer buf = new StringBuffer();

		BaseDeployer deployer = this.m_component.getDriver().getDeployer();

		if(this.m_admName == null)
		{
			buf.append(getBaseCommand(
					shell,
					this.m_component.getQualifiedDomainName(true),
					deployer.getInstall().getConfigDomainsDir()));
			buf.append(" ");
			buf.append("stop");
		}
		else
		{
			ServiceComponent admin = driver.getAdmin();

			// With no admin component on the driver, no stop command can be built.
			if(admin == null)
				return null;

			m_component.getDDEntry().getDescriptor();
			String domainName = new StringBuffer("")
									.append(this.m_component.getQualifiedDomainName(true))
									.toString();

			// Uses the admin's executable but this component's qualified domain name.
			String adminCmd = admin.getGenericServer()
								.getBaseCommand(
									shell,
									domainName,
									deployer.getInstall().getConfigDomainsDir());

			buf.append(adminCmd);
			buf.append(' ');
			buf.append(this.m_admName);
			buf.append(" ");
			buf.append("stop");
			
			if(this.m_admStopArgs != null)
			{
				buf.append(' ');
				buf.append(this.m_admStopArgs);
			}
		}

		return buf.toString();
	}

	public String[] getStopScriptEntries(Shell shell)
	{
		// May hold a single null element, as getStopCommand can return null.
		return new String[]{this.getStopCommand(shell)};
	}

}
