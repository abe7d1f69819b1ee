/*
 * Holds one command-line option's flag, optional one-character shortcut, optional parameter name
 * and description, and prints it as an aligned usage line. Every constructor widens the shared
 * static column width to fit its option. print pads to that width, so the columns only line up
 * across options once all of them have been constructed.
 */
package com.gallerel.cfg.tools.common;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
* This is a utility data structure that manages information about
* command line arguments that is important for printing out "usage"
* messages.
*
*/
class ConfigureArgument
{
    String flag;
    char shortcut;
    String parameter;
    String description;
    /**
     * Widest option column seen so far, shared by all instances and never reduced.
     */
    static int max_indent;

    private static Logger logger = Logger.getLogger(ConfigureWizard.class.getName());


    ConfigureArgument(String flag, char shortcut, String parameter)
    {
        this.flag = flag;
        this.shortcut = shortcut;
        this.parameter = parameter;
	// The description is looked up from the key "FLAG." followed by the flag.
	this.description = Messages.get("FLAG." + this.flag);
        update_indent();
    }

    ConfigureArgument(String flag, String description)
    {
        this.flag = flag;
        // '!' marks that there is no shortcut, and both update_indent and print test for it.
        this.shortcut = '!';
        this.parameter = null;
        this.description = description;
        update_indent();
    }

    private void update_indent()
    {
        // The 3 counts the leading "  -". For flag "help", shortcut 'h' and parameter "file": 3 +
        // 4 = 7, plus 5 makes 12, plus 4 for ", -h" makes 16, which is exactly the length of "
        // -help, -h file".
        int temp_max_indent = 3 + flag.length();
        if(parameter != null) temp_max_indent += parameter.length() + 1;
        if(shortcut != '!') temp_max_indent += 4;
        if(temp_max_indent > max_indent)
            max_indent = temp_max_indent;
    }

    void print()
    {
        StringBuffer print_buf = new StringBuffer();
        print_buf.append("  -");
        print_buf.append(flag);
        if(shortcut != '!')
        {
            print_buf.append(", -");
            print_buf.append(shortcut);
        }
        if(parameter != null)
        {
            print_buf.append(" ");
            print_buf.append(parameter);
        }
        while(print_buf.length() < max_indent)
            print_buf.append(" ");
        print_buf.append(" ");
        StringTokenizer description_lines = 
            new StringTokenizer(description, "\n");
        // The description needs at least one character other than a newline, or nextToken throws
        // NoSuchElementException.
        print_buf.append(description_lines.nextToken());
        System.out.println(print_buf.toString());
        while(description_lines.hasMoreTokens())
        {
            print_buf.setLength(0);
            // Padding with <= gives max_indent + 1 spaces, which matches the first line's padding
            // plus its single separating space, so continuation lines align under the first.
            while(print_buf.length() <= max_indent)
                print_buf.append(" ");
            print_buf.append(description_lines.nextToken());
            System.out.println(print_buf.toString());
        }
    }

}
