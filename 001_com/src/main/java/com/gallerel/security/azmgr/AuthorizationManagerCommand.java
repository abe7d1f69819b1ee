package com.gallerel.security.azmgr;

import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.SecurityService;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * This is a simple driver program to perform batch update to authorization
 * data of an authorization manager.
 * <p>
 * All commands are defined from within an XML file. The remaining
 * parameters are used to logon the security/manager APIs.
 **/
public final class AuthorizationManagerCommand 
{
	/**
	 * Raw command-line arguments, interpreted only in doIt.
	 */
	private String[]	_args	= null;

	private AuthorizationManagerCommand(String[] args)
	{
		_args = args;
	}

	/**
	 * Standard usage block.
	 */
	void usage()
	{
		// Exits with status 1 after printing, so doIt never runs on bad arguments; main uses
		// status 2 for runtime failures.
		System.out.println("usage:  java " + 
		  getClass().getName() + " <pfile> <user> [ <pass> ] <cfile>");
		System.out.println("    <pfile> properties file for the Security Service");
		System.out.println("    <user>  (Security Service) user name to log on as");
		System.out.println("    <pass>  password for user; optional, otherwise prompted for");
		System.out.println("    <cfile> XML command file");
		System.exit(1);
	}

	/**
	 * Executes the worker.
	 */
	void doIt() throws Exception
	{
		// Step 1.  Check args and populate
	
		if (_args.length < 3 || _args.length > 4 || _args[0].charAt(0) == '-')
			usage();
		String pfile = _args[0];
		String user = _args[1];
		// With four arguments the password is the third, e.g. "p.props bob secret cmds.xml"; with
		// three it is null and is prompted for.
		String pass = _args.length > 3 ? _args[2] : null;
		// The command file is always the last argument: index 3 with four arguments, index 2 with
		// three.
		String cfile = _args[_args.length > 3 ? 3 : 2];
	
		// Step 2.  Initialize, authenticate, then execute command file
	
		SecurityService ss = null;
		// Declared before the try so the finally block can tell which resources were actually
		// obtained.
		AuthManager am = null;
		String tok = null;
		FileInputStream cis = null;
	
		try
		{
			// Initialize securityService
	
			ss = SecurityService.instance();
			// Must run before getLocalAuthManager, which relies on the initialized service.
			ss.initializeSecurity(pfile);	// throws Exception
	
			am = ss.getLocalAuthManager();
	
			// Get password
	
			if (pass == null)
			{
				LineNumberReader lr =
					new LineNumberReader(new InputStreamReader(System.in));
				System.out.print("Password?  ");
				String passStr = lr.readLine();
				// readLine returns null at end of input, so the run is aborted instead of
				// authenticating with no password.
				if (passStr == null)
					throw new Exception("Program interrupted.");
				pass = passStr.trim();
			}
	
			// Authenticate the user
	
			tok = am.authenticate(user, pass).getToken();	// throws Exception
	
			// Execute the commands in file cfile
	
			cis = new FileInputStream(cfile); // throws Exception
			// Every command in the file runs under the token from the authentication above.
			AuthorizationManagerCommandParser cmdparser =
				new AuthorizationManagerCommandParser(tok, cis);
			cmdparser.doIt();				// throws Exception
		}
		finally
		{
			// Close/cleanup.  No need to propogate any exceptions thrown.
	
			if (cis != null)
				try { cis.close(); } catch (Exception ex) {}
	
			// Logout goes before am.close because it still needs the open auth manager, and it is
			// skipped when authentication never produced a token.
			if (tok != null)
				try { am.logout(tok); } catch (Exception ex) {}
	
			// Cleanup steps run in reverse order of setup; each swallows its own exception so
			// later steps still run and the original failure propagates.
			if (am != null)
				try { am.close(); } catch (Exception ex) {}
	
			if (ss != null)
				try { ss.cleanupSecurity(); } catch (Exception ex) {}
		}
	}

	/**
	 * Program wrapper around the {@link #doIt()}.
	 */
	public static void main(String[] args)
	{
		AuthorizationManagerCommand amc =
			new AuthorizationManagerCommand(args);
		try
		{
			amc.doIt();
		}
		catch (Throwable e)
		{
			// Any failure, including an Error, is reported and ends the process with status 2.
			System.err.println("Exception encountered: " + e);
			e.printStackTrace();
			System.exit(2);
		}
	}

} /* class AuthorizationManagerCommand */
