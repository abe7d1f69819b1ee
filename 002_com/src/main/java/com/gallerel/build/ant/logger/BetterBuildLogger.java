package com.gallerel.build.ant.logger;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.Stack;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;

/**
 * Cleaner build logger for use with Ant.
 *
 * Differences from DefaultLogger:
 * <ul>
 *   <li> All messages are preceeded by the name of the Task that logged them
 *        (where applicable)
 *   <li> Build File and Target is only displayed once before the first message
 *        within that target
 * </ul>
 *
 */
public class BetterBuildLogger extends DefaultLogger
{
	/**
	 * Width the "[task] " prefix is right-aligned to; names longer than this get no padding.
	 */
	private static final int LEFT_COLUMN_SIZE = 12;
	/**
	 * One header per running target; a stack so nested targets (for example via antcall) restore
	 * the outer header when they finish.
	 */
	private Stack headers = new Stack();
	/**
	 * Cleared on every target start and finish, so the header is printed before the first message
	 * after each change.
	 */
	private boolean headerLogged;

	public void buildStarted(BuildEvent event)
	{
		super.buildStarted(event);

		StringBuffer header = new StringBuffer("Ant");
		try
		{
			Properties props = new Properties();

			// load the version information from the jar file.
			InputStream in = (antMainClass == null ? (antMainClass =
					loadClass("org.apache.tools.ant.Main")) : antMainClass).getResourceAsStream(
					"/org/apache/tools/ant/version.txt");
			props.load(in);
			in.close();
			header.append(" v").append(props.getProperty("VERSION"));
		}
		catch (Exception ex)
		{
			//ignore, the version resource could not be loaded
			//(e.g. a NullPointerException if it is missing).
		}
		finally
		{
			// always append this last part
			header.append(" (with better logging ;)");
			// Printed in finally so the header appears even if the version could not be read.
			out.println(header.toString());
		}
	}

	public void targetStarted(BuildEvent event)
	{
		headers.push(event.getProject().getUserProperty("ant.file") + ": " + event.getTarget().getName());
		headerLogged = false;
	}

	public void targetFinished(BuildEvent event)
	{
		headers.pop();
		headerLogged = false;
	}

	public void messageLogged(BuildEvent event)
	{
		// Errors go to the error stream, all else to standard output, but the target header always
		// goes to standard output.
		PrintStream logTo = event.getPriority() == Project.MSG_ERR ? err : out;

		// Lower priority numbers are more important, so this keeps messages at or above the
		// configured level.
		if (event.getPriority() <= msgOutputLevel)
		{
			if (!headerLogged && !headers.isEmpty())
			{
				out.println(lSep + headers.peek());
				headerLogged = true;
			}

			if (event.getTask() != null)
			{
				String name = event.getTask().getTaskName();
				// In emacs mode the task prefix is omitted so lines stay parseable by the editor.
				if (!emacsMode)
				{
					String msg = "[" + name + "] ";
					for (int i = 0; i < LEFT_COLUMN_SIZE - msg.length(); i++)
					{
						logTo.print(" ");
					}
					logTo.print(msg);
				}
			}
			logTo.println(event.getMessage());
		}
	}

	static Class antMainClass;

	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			// Rethrown as an Error so the missing class is not swallowed by callers catching
			// ClassNotFoundException.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
