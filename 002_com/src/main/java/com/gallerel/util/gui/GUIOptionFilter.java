package com.gallerel.util.gui;

import com.gallerel.util.Option;
import com.gallerel.util.OptionException;

import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

/**
 * Takes the options added to it, and the look and feel options of a Swing
 * program, out of a command line and hands back the other words (for
 * example the ORB's -ORB options) in their order. The look and feel options
 * are <code>--look CLASS</code>, and <code>--windows</code>,
 * <code>--motif</code> and <code>--mac</code> for those looks where the
 * platform has them.
 */
public class GUIOptionFilter {

    /**
     * Class names of the shortcut looks. A look the platform lacks is reported by setLook and
     * skipped.
     */
    private static final String[][] SHORTCUTS = {
        {"--windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel"},
        {"--motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel"},
        {"--mac", "com.apple.laf.AquaLookAndFeel"},
    };

    private final List options = new ArrayList();

    public void addOption(Option option) {
        options.add(option);
    }

    /**
     * Reads the options out of <code>args</code> and returns the remaining words.
     *
     * @throws OptionException if an option that takes a value comes last
     */
    public String[] parse(String[] args) throws OptionException {
        List rest = new ArrayList();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // Added options are checked first, so one that matches "--look" or a shortcut name
            // takes precedence over the built-in look handling.
            Option option = find(arg);
            if (option != null) {
                if (option.takesValue()) {
                    if (i + 1 >= args.length) {
                        throw new OptionException("option " + arg + " needs a value");
                    }
                    // The value is always the next word, even if it starts with "-". It is
                    // consumed and not passed on in the rest.
                    option.define(args[++i]);
                } else {
                    // An option without a value is defined with null.
                    option.define(null);
                }
            } else if (arg.equals("--look")) {
                if (i + 1 >= args.length) {
                    throw new OptionException("option --look needs a class name");
                }
                setLook(args[++i]);
            } else if (shortcut(arg) != null) {
                setLook(shortcut(arg));
            } else {
                // Words that are not options, including the ORB's, keep their order.
                rest.add(arg);
            }
        }
        return (String[]) rest.toArray(new String[rest.size()]);
    }

    private Option find(String arg) {
        for (int i = 0; i < options.size(); i++) {
            // The first added option that matches wins.
            if (((Option) options.get(i)).matches(arg)) {
                return (Option) options.get(i);
            }
        }
        return null;
    }

    private static String shortcut(String arg) {
        for (int i = 0; i < SHORTCUTS.length; i++) {
            if (SHORTCUTS[i][0].equals(arg)) {
                return SHORTCUTS[i][1];
            }
        }
        return null;
    }

    /** Switches to the look and feel if the platform has it; otherwise keeps the current one. */
    private static void setLook(String className) {
        try {
            // Any failure is only reported on standard error; parsing goes on with the current
            // look.
            UIManager.setLookAndFeel(className);
        } catch (Exception e) {
            System.err.println("Look and feel " + className + " is not available");
        }
    }
}
