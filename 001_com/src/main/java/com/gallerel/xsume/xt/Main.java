/*
 * Command-line entry point. It scans the leading dash options for help and debug, asks the
 * PluginManager singleton for the installed plugins, and takes the first non-option argument as a
 * plugin name. Every argument after that name is passed to the plugin. With no arguments it prints
 * a banner, usage and the plugin list; an unknown or ambiguous name prints the list instead.
 * Logging is configured before plugin discovery. A plugin failure is logged and ends the process
 * with status 1.
 */
package com.gallerel.xsume.xt;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The main entry-point to the xt tool.
 * 
 */
public class Main {
    /**
     * Packages count as plugins only when their version equals this string; PluginManager checks
     * this.
     */
    public static final String VERSION = "0.9";
    /**
     * Receives WARN and higher messages when -debug is absent. The FileAppender is opened with
     * append false, so each run overwrites it.
     */
    public static final String DEFAULT_ERROR_LOG = "xt-errors.log";
    public static final String PROP_INSTALL_DIR = "install.dir";
    public static final String PROP_PLUGIN_DIR = "plugin.dir";
    public static final String PROP_INSTALL_PROPERTIES = "install.properties";

    private static Logger log = Logger.getLogger (Main.class);
    private static boolean debug;
    /**
     * Guards banner so it prints at most once per run.
     */
    private static boolean printedBanner;

    static void banner () {
        if (!printedBanner) {
            System.out.println ("Installation Manager (xt) - Copyright 2003, Example Corp. All Rights Reserved.");
        }
        printedBanner = true;
    }

    public static void main (String[] args) throws Exception {
        if (args.length == 0) {
            banner ();
        }
        // Must run before PluginManager.getInstance, whose constructor already logs.
        initDebug (args);
        if (checkHelp (args)) {
            return;
        }

        // get the plugin manager
        PluginManager pm = PluginManager.getInstance ();

        log.debug ("PluginManager has " + pm.getPlugins ().length + " plugin(s) available");

        Plugin[] plugins = pm.getPlugins ();

        if (args.length == 0) {
            intro (plugins);
            return;
        }

        // find the first argument that is not -<word>
        int i=0;
        // For example, "-debug list -v" stops at i=1, so "list" names the plugin and its arguments
        // are {"-v"}.
        for (; i<args.length; i++) {
            if (!args[i].startsWith("-")) {
                break;
            }
        }
        // only options were given, no plugin name
        if (i >= args.length) {
            availablePlugins (plugins);
            return;
        }

        // getPlugin matches by prefix, and null covers both no match and more than one match.
        Plugin plugin = pm.getPlugin (args [i]);
        if (plugin == null) {
            System.out.println ("'" + args[i] + "' is not a proper command");
            availablePlugins (plugins);
            return;
        }

        // The length is zero when the plugin name is the last argument; the copy is then skipped.
        String[] pluginArgs = new String [args.length - i - 1];
        if (i < args.length - 1) {
        	System.arraycopy (args, i + 1, pluginArgs, 0, pluginArgs.length);
        }

        try {
            plugin.invoke (pluginArgs);
        }
        catch (Exception ex) {
            log.error ("Plugin '" + plugin.getName () + "' failed", ex);
            if (debug) {
                System.out.println("There were errors, please check logging output") ;
            }
            else {
                System.out.println("There were errors, please check " + DEFAULT_ERROR_LOG);
            }
            // Only a plugin failure exits with status 1; the help and listing paths return
            // normally.
            System.exit (1);
        }
    }

    static void intro (Plugin[] plugins) {
        System.out.println ("Usage: xt [ -help | -h | -? ] [ -debug ] <plugin-name> <plugin-args> ");
        availablePlugins (plugins);
    }

    /**
     * Only options before the first non-dash argument are examined, so a "-h" after the plugin
     * name is left for the plugin.
     */
    static boolean checkHelp (String[] args) {
        for (int i=0; i<args.length; i++) {
            if (!args [i].startsWith ("-")) {
                // we have reached a non '-' arg without
                // finding a -help first
                return false;
            }
            if (   args[i].equals ("-help")
                || args[i].equals ("-h")
                || args[i].equals ("-?")
            ) {
                help ();
                return true;
            }
        }
        return false;
    }

    static void help () {
        banner ();
        System.out.println ("xt is a helpful utility designed to help you query and maintain your software installation");
    }

    static void availablePlugins (Plugin[] plugins) {
        System.out.println ("Available plugins :-");
        for (int i=0; i<plugins.length; i++) {
            System.out.println ("xt " + plugins[i].getName () );
        }
    }

    static void initDebug (String[] args) throws Exception {
        // Uses the same leading-option scan as checkHelp, so "-debug" after the plugin name does
        // not enable debug here.
        for (int i=0; i<args.length && args[i].startsWith ("-"); i++) {
            if (args[i].equals ("-debug")) {
                debug = true;
                return;
            }
        }
        // without -debug, only warnings and errors are logged, to the error log file
        org.apache.log4j.LogManager.resetConfiguration();
        org.apache.log4j.Logger.getRootLogger().setLevel(Level.WARN);
        org.apache.log4j.Logger.getRootLogger().addAppender(
                new org.apache.log4j.FileAppender(
                        new org.apache.log4j.PatternLayout("%m%n"),
                        DEFAULT_ERROR_LOG,false)
        );
    }
}
