/*
 * Console entry point: it checks the JVM version, validates the options, then builds a CmdDiag and
 * runs it. The process exits with code 1 after a version or argument failure, or when run returns
 * false, and with code 0 otherwise; usage text is printed in both argument cases.
 */
package com.gallerel.imedic.command;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class Main
{
	/**
	 * Loaded in the static initializer; every console message here and in CmdDiag is read through
	 * this bundle, so a missing bundle stops the class from initializing.
	 */
	public static final ResourceBundle RESOURCE = ResourceBundle.getBundle("resources.MedicTextResource");

    public static void main(String[] args)
    {
        if (!checkJavaVersion())
        {
            System.out.println(RESOURCE.getString("cmd.jvm.error.1"));
            System.out.println(RESOURCE.getString("cmd.jvm.error.2"));

            System.exit(1);
        }

        // Check the arguments.
        if (!checkArguments(args))
        {
            printUsage();

            System.exit(1);
        }

        // Create the diagnostic.
        CmdDiag diagnostic = new CmdDiag(args);

        // Run.
        if (!diagnostic.run())
        {
            // run returns false only when neither -v nor -t was given.
            printUsage();

            System.exit(1);
        }
        else
        {
            System.exit(0);
        }
    }

    private static boolean checkJavaVersion()
    {
        // Only 1.3.x and 1.4.x are accepted.
        boolean result = true;

        String javaVersion = System.getProperty("java.version");

        if (!javaVersion.startsWith("1.3.")
            && !javaVersion.startsWith("1.4."))
        {
            result = false;
        }

        return result;
    }

    
    public static boolean checkArguments(String[] args)
    {
        // Rules: every option must be -t, -f or -v; -f must be followed by a non-option; a
        // non-option must follow an option other than -v. Example: -t abc -f log.xml passes, while
        // abc alone, -v x, or -t a b fails, the last because b follows a, which is not an option.
        boolean result = true;

        for (int i = 0; i < args.length; i++)
        {
            if (args[i].startsWith("-"))
            {
                if (!isValidArg(args[i]))
                {
                    result = false;

                    break;
                }

                // Check the next argument.
                if (args[i].equals("-f"))
                {
                    // -f is the only option whose value is mandatory; -t may stand alone.
                    if (i == args.length - 1)
                    {
                        result = false;

                        break;
                    }

                    if (args[i + 1].startsWith("-"))
                    {
                        result = false;

                        break;
                    }
                }
            }
            else
            {
                if (args[i].startsWith("-"))
                {
                    result = false;

                    break;
                }

                // A value cannot be the first argument, so some option must come before it.
                if (i != 0)
                {
                    if (!isValidArg(args[i - 1])
                        || args[i - 1].equals("-v"))
                    {
                        result = false;

                        break;
                    }
                }
                else
                {
                    result = false;

                    break;
                }
            }
        }

        return result;
    }

    public static boolean isValidArg(String arg)
    {
        boolean result = false;

        // Exact, case-sensitive match against sm_supportedArgs.
        for (int i = 0; i < sm_supportedArgs.length; i++)
        {
            if (sm_supportedArgs[i].equals(arg))
            {
                result = true;

                break;
            }
        }

        return result;
    }

    private static void printUsage()
    {
        System.out.println(RESOURCE.getString("cmd.syntax"));

        for (int i = 0; i < sm_argsList.length; i++)
        {
            System.out.print("    [");
            System.out.print(sm_argsList[i]);
            System.out.println("]");

            Vector descList = new Vector();

            // Description lines are read as cmd.arg.N.desc.1, .2 and so on, where N is the 1-based
            // index in sm_argsList; this first lookup is outside the try, so its key must exist
            // for every entry.
            String desc = RESOURCE.getString("cmd.arg." + (i + 1) + ".desc.1");

            try
            {
                // getString throws MissingResourceException rather than returning null, so the
                // loop ends when the next numbered key is missing.
                while (desc != null)
                {
                    descList.addElement(desc);

                    desc = RESOURCE.getString("cmd.arg." + (i + 1) + ".desc." + (descList.size() + 1));
                }
            }
            catch(MissingResourceException mre)
            {
                // Do nothing.
            }

            for (int j = 0; j < descList.size(); j++)
            {
                System.out.println("        " + descList.elementAt(j));
            }
        }
    }

    /**
     * The options that isValidArg accepts.
     */
    private static String[] sm_supportedArgs = { "-t", "-f", "-v" };

    /**
     * Usage lines; their order fixes the N in the cmd.arg.N resource keys.
     */
    private static String[] sm_argsList =
        {
            "-t <testsuite ID> | -t",
            "-f <filename>",
            "-v"
        };
}
