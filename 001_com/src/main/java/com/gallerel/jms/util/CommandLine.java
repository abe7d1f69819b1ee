package com.gallerel.jms.util;

import java.io.PrintStream;
import java.util.Hashtable;

public class CommandLine 
{
	String _cmdName;
	CommandArg[] _argDefs;
	String _usage;
	Hashtable _argValues;
	String _argPrefix;
	String _argEscape;
	int _argPrefixLen;
	String[] _trailingArgs;
	boolean _trailRequired;
	boolean _noParseError;
	
	public CommandLine(String name, 
					   CommandArg[] argDefs, 
					   String usage,
					   String prefix,
					   boolean trailingArgsRequired)
	{
		_cmdName = name;
		_argDefs = argDefs;
		_usage = usage;
		_argPrefix = (prefix == null) ? "-" : prefix;
		_argPrefixLen = _argPrefix.length();
		_trailRequired = trailingArgsRequired;
		_argEscape = _argPrefix + _argPrefix;
	}
	
	/**
	 * Parses flagged options and then trailing arguments; returns false on any error, or when a
	 * help option is defined and present, and in the help case the parsed values are left unset.
	 */
	public boolean parse(String[] argv, PrintStream err)
	{
 		int p = 0;
		int q = 0;
		String argName = null;
		int appendCount;

		CommandArg cmdArgDef = getArgDef("help");
		if (cmdArgDef != null)
		{
			// look for the -help param in the command line
			for (int i = 0; i < argv.length; i++)
			{
				// check and compare with help argument
				String arg = argv[i].substring(_argPrefixLen);
				if (cmdArgDef._ignoreCase)
					arg = arg.toLowerCase();
				if (arg.equals("help"))
					return false;
			}
		}

		_argValues = new Hashtable();
		_trailingArgs = null;
		_noParseError = true;

		// Parse command through until we have parsed all the arguments or
		// all flagged trailing args
		while (p < argv.length)
		{
			// A doubled prefix escapes a value that would otherwise look like an option.
			if (!(argv[p].startsWith(_argPrefix)) || argv[p].startsWith(_argEscape) )
			{
				// Not a flagged arg. Skip it looking for more flagged args
				p++;
				continue;
			}

			// p moves ahead past unflagged arguments while q stays put, so q != p means a flag
			// came after trailing arguments.
			if (q != p)
			{
				// A flagged arg following unflagged args is invalid
				reportError(err, argv, q, null);
				break;
			}

			// get the argument name 
			cmdArgDef = getArgDef(argv[p].substring(_argPrefixLen));
			if (cmdArgDef == null)
			{
				reportError(err, argv, p, null);
				break;
			}

			argName = cmdArgDef._argName;

			p++;
			q = p;
			appendCount = 0;
			if (cmdArgDef._argMaxValues != 0)
			{
				/*
				 * Scan forward for all potential args 
				 * 
				 * arg -x is invalid since it has a flag.
				 * arg --x is valid since it starts with "--" (preserver escaped dash)
				 * arg xyz is valid since it does not start with "-"
				 */
				while ((q < argv.length) &&
				 ((argv[q].startsWith(_argEscape)) || (!argv[q].startsWith(_argPrefix))))
				{
					/* 
					 * Seemingly valid arg value found. Add as data arg / value
					 *
					 */ 
					
					q++;
					appendCount++;
					// Taking values stops at the maximum, so later unflagged arguments count as
					// trailing ones.
					if (appendCount >= cmdArgDef._argMaxValues)
						break;
				}
			}

			// Get the data. Filter out any escaped args
			String[] dataArgs = new String[q - p];
			for (int i = 0; i < dataArgs.length; i++)
			{
				if (argv[p + i].startsWith(_argEscape))
				    dataArgs[i] = argv[p + i].substring(_argPrefix.length());
				else
					dataArgs[i] = argv[p + i];
			}

			// Did we have valid number of args?
			if ((dataArgs.length < cmdArgDef._argMinValues) ||
				(dataArgs.length > cmdArgDef._argMaxValues))
			{
				// not valid. Report error
				reportError(err, argv, p, null);
				break;
			}


			// Add to database. Check for duplicate entry if required
			String[] oldDataArgs = (String[])_argValues.get(argName);
			if (oldDataArgs != null)
				if (cmdArgDef._canBeAppended)
				{
					String[] newDataArgs = new String[dataArgs.length + oldDataArgs.length];
					for (int i = 0; i < oldDataArgs.length; i++)
						newDataArgs[i] = oldDataArgs[i];
					for (int i = 0; i < dataArgs.length; i++)
						newDataArgs[i + oldDataArgs.length] = dataArgs[i];
					dataArgs = newDataArgs;
				}
				else
				{
					// A duplicate is reported, but the new values still replace the old ones.
					reportError(err, argv, p - 1, "duplicate param");
				}

			_argValues.put(argName, dataArgs);

			// repeat for any other params
			p = q;
			q = p;
		}

		// Added any trailing args now
		if (_noParseError)
		{
			// q marks the first trailing argument, the place where parsing of flags ended.
			_trailingArgs = new String[argv.length - q];
			for (int i = 0; i < _trailingArgs.length; i++)
				_trailingArgs[i] = argv[q + i];
		}

		//
		// Look for any required args still missing
		//

		if (_noParseError)
			for (int i = 0; i < _argDefs.length; i++)
			{
				if (_argDefs[i]._argRequired)
				{
					cmdArgDef = _argDefs[i];
					String[] values = (String[])_argValues.get(cmdArgDef._argName);
					if (values == null)
					{
						reportError(err, argv, argv.length, _argPrefix + cmdArgDef._argName + " is missing");
						break;
					}
				}
			}

		// Look for required trailing params.
		if (_noParseError)
		{
			if ((_trailingArgs.length == 0) && (_trailRequired))
			{
				reportError(err, argv, argv.length, null);
			}
		}

		return _noParseError;
	}
	
	
	public void markAppendable(String arg)
	{
		CommandArg argDef = getArgDef(arg);
		argDef.isAppendable(true);
	}

	public String[] getArg(String arg)
	{
		String[] data = (String[])_argValues.get(arg);
		return data;
	}

	public String getArgAsString(String arg)
	{
		String argList = null;
		String[] data = (String[])_argValues.get(arg);
		if (data != null)
			for (int i = 0; i < data.length; i++)
				argList = ((i != 0) ? argList + " " : "") + data[i];
		return argList;
	}

	public Hashtable getArgs()
	{
		return _argValues;
	}

	public void ignoreCase(boolean ignoreCase)
	{
		for (int j = 0; j < _argDefs.length; j++)
			_argDefs[j].ignoreCase(ignoreCase);
	}

	public  CommandArg getArgDef(String arg)
	{
		for (int i = 0; i < _argDefs.length; i++)
		{
			CommandArg argDef = _argDefs[i];
			String argName = argDef._argName;
			String argAlias = argDef._argAlias;
			boolean ignoreCase = argDef._ignoreCase;
			if (checktArgDefName(arg, argName, ignoreCase) || ((argAlias != null) && checktArgDefName(arg, argAlias, ignoreCase)))
				return argDef;
		}

		return null;
	}

	private boolean checktArgDefName(String arg, String argDef, boolean ignoreCase)
	{
		return ignoreCase ? argDef.toLowerCase().equals(arg.toLowerCase()) : argDef.equals(arg);
	}

	public String[] getTralingArguments()
	{
		return _trailingArgs;
	}

	/**
	 * Prints the command with a caret under the argument at mark; a null stream records the
	 * failure and prints nothing.
	 */
	public void reportError(PrintStream err, String[] argv, int mark, String text)
	{
		_noParseError = false;
		if (err == null)
			return;

		int inc = _cmdName.length() + 1;
		err.print("\n" + _cmdName);

		for (int i = 0; i < argv.length; i++)
		{
			err.print(" " + argv[i]);
			if (i < mark)
				inc += argv[i].length() + 1;
		}

		err.println();

		for (int i = 0; i < inc; i++)
			err.print(" ");

		err.println("^");
		if (text != null)
		{
			for (int i = 0; i <= inc; i++)
				err.print(" ");
			err.println(text);
			err.println();
		}
	}

	/**
	 * Returns the later position of the name or the alias, or -1 if neither is present.
	 */
	public int getPosition(String[] argv, String argName, String aliasName)
	{
		return Math.max(getPosition(argv, argName), getPosition(argv, aliasName));
	}

	public int getPosition(String[] argv, String argName)
	{
		for (int i = 0; i < argv.length; i++)
			if (argv[i].substring(_argPrefixLen).equals(argName))
				return i;

		return -1;
	}

	public static boolean containsArg(String[] argv, String argName)
	{
		if (argv != null)
			for (int i = 0; i < argv.length; i++)
				if (argv[i].equals(argName))
					return true;

		return false;
	}
}
