package com.gallerel.xsume.xt;

import java.util.ArrayList;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * This is the entry point for the command line application xt, which is
 * a generic tool to help query and maintain a software installation.
 *
 * The system must be setup as follows
 *
 * - $install.dir must be defined (where the server is installed)
 * - If you need to pass in a properties file, pass in via $install.properties
 *
 * All plugin classes must implement com.gallerel.xutil.toolspec.Tool
 *
 * The plugin jar file must include a file called
 * com/gallerel/xsume/xt/plugins/<plugin name>/<plugin name>.toolspec, which
 * defines the arguments a plugin expects.
 *
 * The plugin jar file must be available in the registry as
 * lib/<channel>/xt-<plugin name>/0.9/xt-<plugin name>.jar.
 *
 */
public final class Main {
    public static final String	VERSION = "0.9";
    public static final String DEFAULT_ERROR_LOG = "xt-errors.log";
    public static final String PROP_INSTALL_DIR = "install.dir";
    public static final String PROP_PLUGIN_DIR = "plugin.dir";
    public static final String PROP_INSTALL_PROPERTIES = "install.properties";
    private static Logger log = Logger.getLogger(Main.class);
    private static boolean debug;
    private static boolean printedBanner;

    private Main() {
    }

    /**
     * The banner prints at most once per run, even when both main and help ask for it.
     */
    static void banner () {
        if (!printedBanner) {
            System.out.println ("Installation Manager (xt) - Copyright 2003, 2004, IONA Technologies plc. All Rights Reserved.");
        }
        printedBanner = true;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            banner ();
        }
        initDebug (args);
        if (checkHelp (args)) {
            return;
        }

        // get plugin manager instance
        PluginManager pm = PluginManager.getInstance();
        // Creating the PluginManager reads the registry, so a registry failure ends main with an
        // exception before any plugin runs.
        log.debug("PluginManager has " + pm.getPlugins().length + " plugin(s) available");
        Plugin[] plugins = pm.getPlugins();
        if (args.length == 0) {
            intro (plugins);
            return; // exit here
        }

        ArrayList sargs = new ArrayList ();
        for (int i = 0; i < args.length; i++) {
            // Arguments starting with "-s" are collected and passed on, ahead of the plugin's own
            // arguments, to whichever plugin is named after them. Other dash options are dropped.
            if (args[i].startsWith ("-s")) {
                sargs.add (args[i]);
            }
            if (args[i].startsWith ("-")) {
                continue;
            }

            // The first argument without a leading dash names the plugin. It may be a unique
            // prefix of the plugin's name.
            Plugin plugin = pm.getPlugin(args[i]);
            if (plugin == null) {
                System.out.println ("'"+args[i]+"' is not a proper command");
                availablePlugins (plugins);
                return;
            }
            // The plugin gets the collected -s options followed by everything after its name; "xt
            // -sX foo a b" passes {"-sX","a","b"}.
            String[] pluginArgs = new String[args.length-i-1+sargs.size()];
            System.arraycopy( sargs.toArray (new String[sargs.size()]), 0, pluginArgs, 0, sargs.size());
            if (i < args.length-1) {
                System.arraycopy(args, i+1, pluginArgs, sargs.size(), args.length-i-1);
            }
            try {
                plugin.invoke(pluginArgs);
            } catch (Exception ex) {
                log.error("Plugin '" + plugin.getName() + "' failed", ex);
                // Without -debug, log output goes only to the error log file, so the user is
                // pointed there.
                if (debug) {
                    System.out.println ("There were errors, please check logging output");
                } else {
                    System.out.println ("There were errors, please check "+DEFAULT_ERROR_LOG);
                }
                System.exit(1);
            }
            return;
        }
        availablePlugins (plugins);
    }

    // =============================================================================
    // === private methods =========================================================
    // =============================================================================
    static void intro (Plugin[] plugins) {
        System.out.println ("Usage: xt [ -help | -h | -? ] [ -debug ] <plugin-name> <plugin-args> ");
        availablePlugins (plugins);
    }

    static boolean checkHelp (String[] args) {
        for (int i = 0; i < args.length; i++) {
            // Only options before the first non-dash argument count, so "-h" after a plugin name
            // reaches the plugin instead.
            if (!args[i].startsWith("-")) {
                return false;
            }
            if (args[i].equals ("-help") || args[i].equals ("-h") || args[i].equals ("-?")) {
                help();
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
        for (int i = 0; i < plugins.length; i++) {
            System.out.println ("xt "+ plugins[i].getName());
        }
    }

    /**
     * Like help, -debug is honoured only before the plugin name. If it is absent, logging is reset
     * to WARN and written to xt-errors.log, replacing the file on each run.
     */
    static void initDebug (String[] args) throws Exception {
        int i = 0;
        while (i < args.length && args[i].startsWith("-")) {
            if (args[i].equals ("-debug")) {
                debug = true;
                return;
            }
            i++;
        }
        LogManager.resetConfiguration ();
        Logger.getRootLogger ().setLevel (Level.WARN);
        Logger.getRootLogger ().addAppender (new FileAppender (new PatternLayout ("%m%n"), DEFAULT_ERROR_LOG, false));
    }
}
