package com.gallerel.mgmt.configuration.newdeploy;

import java.text.MessageFormat;

public class Shell
{
	/**
	 * Every per-shell array below is indexed by this value, so win32 must stay 0 and unix 1, and
	 * each array must keep its Windows entry first.
	 */
	public static final int win32 = 0;
	public static final int unix = 1;

	// Format strings
	private int shell_type;
	private String shell_extension;
	private String shell_script_intro;
	private String shell_comment;
	private String variable_open;
	private String variable_close;
	private String call_shell_command;
	private String assign_variable_format;
	private String unset_variable_format;
	private String variable_eval_representation;

	private MessageFormat call_shell_command_template;
	private MessageFormat assign_variable_format_template;
	private MessageFormat unset_variable_format_template;
	private MessageFormat variable_eval_representation_template;

	/**
	 * Index 0 holds the Windows value and index 1 the Unix value; a new shell type needs an entry
	 * in every one of these arrays.
	 */
	private static String[] path_separator = { ";", ":" };
	private static String[] directory_separator = { "\\", "/" };
	private static String[] shell_style = { ".bat", ".sh" };

	private static String[] default_shell_extension = { ".bat", "" };
	private static String[] default_shell_script_intro = { "@echo off",
			"#!/bin/sh" };
	private static String[] default_shell_comment = { "REM ", "# " };
	/**
	 * The variable decorations are stored as plain text; EntityWriter escapes them when it writes
	 * them as entity values.
	 */
	private static String[] default_variable_open = { "%", "$" };
	private static String[] default_variable_close = { "%", "" };
	private static String[] default_call_shell_command = { "call \"{0}{1}\"",
			"{0}{1}" };
	private static String[] default_assign_variable_format = {
			"set {0}={1}", "{0}={1}; export {0}" };
	/**
	 * In the Unix pattern the quoted braces are MessageFormat escapes, so for name FOO it yields :
	 * ${FOO:=""} rather than reading the braces as an argument.
	 */
	private static String[] default_unset_variable_format = {
			"set {0}=", ": $'{'{0}:=\"\"'}'" };
	private static String[] default_variable_eval_representation = {
			"&#37;{0}&#37;", "${0}" };

	//Factory method to get a shell object for the running OS
	public static Shell getShell()
	{
		String os = System.getProperty("os.name");
		// Only a name starting with "Windows" selects the batch syntax; every other OS, including
		// unknown names, gets the Unix shell.
		if (os.startsWith("Windows"))
		{
			return getShell(win32);
		}
		//any other OS we use unix
		return getShell(unix);
	}

	//Factory method to get a specific shell object
	public static Shell getShell(int shell_type)
	{
		return new Shell(shell_type);
	}
	
	/**
	 * A shell_type other than 0 or 1 throws ArrayIndexOutOfBoundsException on the first lookup, so
	 * no half-built Shell can escape.
	 */
	private Shell(int shell_type)
	{
		this.shell_type = shell_type;

		shell_extension = default_shell_extension[shell_type];
		shell_script_intro = default_shell_script_intro[shell_type];
		shell_comment = default_shell_comment[shell_type];
		variable_open = default_variable_open[shell_type];
		variable_close = default_variable_close[shell_type];
		call_shell_command = default_call_shell_command[shell_type];
		assign_variable_format = default_assign_variable_format[shell_type];
		unset_variable_format = default_unset_variable_format[shell_type];
		variable_eval_representation = default_variable_eval_representation[shell_type];

		// The templates are compiled once here, so a malformed pattern fails at construction and
		// not on the first format call.
		call_shell_command_template = new MessageFormat(call_shell_command);
		assign_variable_format_template =
				new MessageFormat(assign_variable_format);
		unset_variable_format_template =
				new MessageFormat(unset_variable_format);
		variable_eval_representation_template =
				new MessageFormat(variable_eval_representation);
	}

	//Get the first line of a newly created shell type file
	public String getShellIntroLine()
	{
		return shell_script_intro;
	}

	//Accessor for the shell file extension
	public String getShellExtension()
	{
		return shell_extension;
	}

	//Accessor for the shell command line comment
	public String getShellComment()
	{
		return shell_comment;
	}

	//Accessor for the string to assign a value to a variable name
	//e.g. in "foo=goo" foo is the variable name and goo the value
	public String getShellVariableAssignment(String name, String value)
	{
		Object[] arguments = { name, value };
		// For name JAVA and value /opt this gives "set JAVA=/opt" on Windows and "JAVA=/opt;
		// export JAVA" on Unix.
		return assign_variable_format_template.format(arguments);
	}

	//Accessor for getting a string to null out this variable name
	public String getShellVariableUnset(String name)
	{
		Object[] arguments = { name };
		return unset_variable_format_template.format(arguments);
	}

	//Accessor for getting an open variable decoration
	public String getShellVariableOpen()
	{
		return variable_open;
	}

	//Accessor for getting a close variable decoration
	public String getShellVariableClose()
	{
		return variable_close;
	}

	//Accessor for getting an evaluation representation string
	public String getShellVariableEvalRepr(String name)
	{
		Object[] arguments = { name };
		return variable_eval_representation_template.format(arguments);
	}

	//Accessor for getting a "call command" string for the name segment
	public String getCallShellCommand(String command)
	{
		// The extension is appended to the command, so "env" becomes call "env.bat" on Windows and
		// stays env on Unix, where the extension is empty.
		Object[] arguments = { command, getShellExtension() };
		return call_shell_command_template.format(arguments);
	}

	//predicates for the shell type
	public boolean isWindows()
	{
		// These compare against the literals 0 and 1, so they must change with the win32 and unix
		// constants.
		return shell_type == 0;
	}

	public boolean isUnix()
	{
		return shell_type == 1;
	}

	//Accessors for the values at this shell type
	public String getStyle()
	{

		// This gives ".sh" for Unix even though getShellExtension gives an empty string there.
		return shell_style[shell_type];
	}

	public String getPathSep()
	{
		return path_separator[shell_type];
	}

	public String getDirSep()
	{
		return directory_separator[shell_type];
	}
}
