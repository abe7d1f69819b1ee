package com.gallerel.management.command;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.shell.ArgumentParser;
import com.gallerel.common.shell.Option;

import java.util.Arrays;

/**
 * Parses the command line for the ITServerPerf utility
 */
class CommandLineParser extends ArgumentParser
{
	public static final String CONFIG        = "config";
	public static final String SERVER        = "server";
	public static final String CLIENT        = "client";
	public static final String ALLOPERATIONS = "alloperations";
	public static final String OPERATION     = "operation";
	public static final String STATUS        = "status";
	public static final String LIST          = "list";
	public static final String HOURS         = "hours";
	public static final String MINUTES       = "minutes";
	public static final String SECONDS       = "seconds";
	public static final String AVG           = "avg";
	public static final String MAX           = "max";
	public static final String MIN           = "min";
	public static final String COUNT         = "count";
	public static final String OPH           = "oph";
	public static final String NOFIELDNAME   = "nofieldname";
	public static final String NOSERVERNAME  = "noservername";
	public static final String NOCLIENTNAME  = "noclientname";
	public static final String NOAGGREGATE   = "noaggregate";
	public static final String VERBOSE       = "verbose";
	public static final String HELP          = "help";

    private Option config;
    private Option server;
    private Option client;
    private Option alloperations;
    private Option operation;
    private Option list;
    private Option status;
    private Option hours;
    private Option minutes;
    private Option seconds;
    private Option avg;
    private Option max;
    private Option min;
    private Option oph;
    private Option count;
    private Option nofieldname;
    private Option noservername;
    private Option noclientname;
    private Option noaggregate;
    private Option verbose;
    private Option help;

	private ITServerPerfCommandInfo commandInfo;

	/**
	 * Registers every recognised option with the base parser. Parsing then writes the results into
	 * the shared command info.
	 */
	public CommandLineParser(ITServerPerfCommandInfo command)
	{
		commandInfo = command;
		
        config       = new Option(CONFIG, CommandLineMessages.CONFIG_FILE_LOCATION.getLocalMessage());
        server       = new Option(SERVER, CommandLineMessages.SERVER.getLocalMessage());
        client       = new Option(CLIENT, CommandLineMessages.CLIENT.getLocalMessage());
        alloperations= new Option(ALLOPERATIONS);
        operation    = new Option(OPERATION, CommandLineMessages.OPERATION.getLocalMessage());
        hours        = new Option(HOURS, CommandLineMessages.HOURS.getLocalMessage());
        minutes      = new Option(MINUTES, CommandLineMessages.MINUTES.getLocalMessage());
        seconds      = new Option(SECONDS, CommandLineMessages.SECONDS.getLocalMessage());
        list         = new Option(LIST);
        status       = new Option(STATUS);
        avg          = new Option(AVG);
        min          = new Option(MIN);
        max          = new Option(MAX);
        count        = new Option(COUNT);
        oph          = new Option(OPH);
        nofieldname  = new Option(NOFIELDNAME);
        noservername = new Option(NOSERVERNAME);
        noclientname = new Option(NOCLIENTNAME);
        noaggregate  = new Option(NOAGGREGATE);
        verbose      = new Option(VERBOSE, CommandLineMessages.VERBOSE.getLocalMessage());
        help         = new Option(HELP);
		
        add(config);
        add(server);
        add(client);
        add(alloperations);
        add(operation);
        add(list);
        add(status);
        add(hours);
        add(minutes);
        add(seconds);
        add(avg);
        add(max);
        add(min);
        add(count);
        add(oph);
        add(nofieldname);
        add(noservername);
        add(noclientname);
        add(noaggregate);
        add(verbose);
        add(help);
	}

    /**
     * Parses the arguments into the command info.
     *
     * @throws ProductException
     */
    public void parse(String[] argumentArray) throws ProductException
    {
        // A null array is an error. An empty array shows usage instead.
        if (argumentArray == null)
        {
            throw new ProductException(CommandLineMessages.NO_ARGUMENTS);
        }

        if (argumentArray.length == 0)
        {
            super.throwUsage();
        }

        super.parse(argumentArray);

        // Help is checked after parsing, so it wins over every other option.
        if (help.exists())
        {
            super.throwUsage();
        }

        // The config option is required. All other options are only read when it is present.
        if (config.exists())
        {
            commandInfo.configValue = config.getValue();

			// if server option exists place in command info for future reference
			if (server.exists())
            {
                commandInfo.serverValue = server.getValue();
            }

			// if client option exists place in command info for future reference
			if (client.exists())
            {
                // The client value is stored in serverValue, so when both are given, client
                // overwrites server.
                commandInfo.serverValue = client.getValue();
            }

			// if alloperations option exists place in command info for future reference
			if (alloperations.exists())
            {
                commandInfo.alloperations = true;
            }

			// if operation option exists place in command info for future reference
			if (operation.exists())
            {
                commandInfo.operation = true;
                commandInfo.operationValue = operation.getValue();
            }

			// if list option exists place in command info for future reference
			if (list.exists())
            {
                commandInfo.listValue = true;
            }

			// if status option exists place in command info for future reference
			if (status.exists())
            {
                commandInfo.statusValue = true;
            }

			// if hours option exists place in command info for future reference
			if (hours.exists())
            {
				// Time values must be whole decimal integers. "1.5" or an empty value gives
				// ILLEGAL_TIME_VALUE, and no range check is made.
				try
				{
					commandInfo.hoursValue = Integer.parseInt(hours.getValue());
				}
				catch (NumberFormatException ex)
				{
		            throw new ProductException(CommandLineMessages.ILLEGAL_TIME_VALUE);
				}
            }

			// if minutes option exists place in command info for future reference
			if (minutes.exists())
            {
				try
				{
					commandInfo.minutesValue = Integer.parseInt(minutes.getValue());
				}
				catch (NumberFormatException ex)
				{
		            throw new ProductException(CommandLineMessages.ILLEGAL_TIME_VALUE);
				}
            }    

			// if seconds option exists place in command info for future reference
			if (seconds.exists())
            {
				try
				{
					commandInfo.secondsValue = Integer.parseInt(seconds.getValue());
				}
				catch (NumberFormatException ex)
				{
		            throw new ProductException(CommandLineMessages.ILLEGAL_TIME_VALUE);
				}
            }

			// if avg AttributeType option exists place in command info for future reference
			if (avg.exists())
            {
                // Selecting any single statistic turns off the all-attributes default. Several can
                // be combined, for example avg plus max.
                commandInfo.allAttributes = false;
                commandInfo.avg = true;
            }

			// if min AttributeType option exists place in command info for future reference
			if (min.exists())
            {
                commandInfo.allAttributes = false;
                commandInfo.min = true;
            }

			// if max AttributeType option exists place in command info for future reference
			if (max.exists())
            {
                commandInfo.allAttributes = false;
                commandInfo.max = true;
            }

			// if count AttributeType option exists place in command info for future reference
			if (count.exists())
            {
                commandInfo.allAttributes = false;
                commandInfo.count = true;
            }

			// if oph AttributeType option exists place in command info for future reference
			if (oph.exists())
            {
                commandInfo.allAttributes = false;
				commandInfo.oph = true;
            }

			// if nofieldname option exists place in command info for future reference
			if (nofieldname.exists())
            {
				commandInfo.fieldname = false;
            }

			// if both noservername and noclientname options exist place in command info for future reference
			if (noservername.exists() && noclientname.exists())
			{
				commandInfo.servername = false;
			}
			
			// if noaggregate option exists place in command info for future reference
			if (noaggregate.exists())
			{
				commandInfo.noaggregate = true;
			}
			
			// if verbose option exists place in command info for future reference
			if (verbose.exists())
			{
				// check verbose value
				if ((!Arrays.asList(ITServerPerfCommandInfo.VERBOSE_OPTIONS).contains((verbose.getValue()).toUpperCase())))
				{
		            throw new ProductException(CommandLineMessages.ILLEGAL_VERBOSE_VALUE); 
				}
				commandInfo.verboseValue = verbose.getValue();
			}
            
        }
        else
        {
            throw new ProductException(CommandLineMessages.NO_CONFIG_SPECIFIED);
        }
    }

}
