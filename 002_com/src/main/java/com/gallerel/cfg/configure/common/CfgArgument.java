/*
 * Formats one command-line option as an aligned help line: the flag, an optional short form, an
 * optional parameter name, then its description. Every constructor widens the static max_indent,
 * which print uses as the description column. All arguments must therefore exist before any is
 * printed, or earlier lines will be misaligned. A shortcut of '!' means the option has no short
 * form.
 */
package com.gallerel.cfg.configure.common;

import java.util.StringTokenizer;

/**
 * Defines a single command line option.
 */
public class CfgArgument
{
    String flag;
    char shortcut;
    String parameter;
    String description;
    static int max_indent = 0;
    
    CfgArgument(String flag, char shortcut, String parameter)
    {
        this.flag = flag;
        this.shortcut = shortcut;
        this.parameter = parameter;
        this.description = CfgResources.get("main.option." + this.flag);
        
        // --- Update the indentation
        update_indent();
    }

    CfgArgument(String flag, String description)
    {
        this.flag = flag;
        this.shortcut = '!';
        this.parameter = null;
        this.description = description;
        
        // --- Update the indentation
        update_indent();
    }
    
    private void update_indent()
    {
        // Mirrors the prefix that print builds: "load", 'l' and "< file>" give 3+4, then +1+6,
        // then +4, which is 18, the length of "  -load, -l < file>".
        int indent = 3 + flag.length();
        if (parameter != null)
        {
            indent += 1 + parameter.length();
        }
        if (shortcut != '!')
        {
            indent += 4;
        }
        if (indent > max_indent)
        {
            max_indent = indent;
        }
    }
    
    void print()
    {
        StringBuffer line = new StringBuffer();
        line.append("  -");
        line.append(flag);
        
        if (shortcut != '!')
        {
            line.append(", -");
            line.append(shortcut);
        }
        
        if (parameter != null)
        {
            line.append(" ");
            line.append(parameter);
        }
        
        // Pads to the widest prefix plus one space, so every description starts in column
        // max_indent+1.
        while (line.length() < max_indent)
        {
            line.append(" ");
        }
        line.append(" ");

        // Descriptions may contain newlines; each later piece is printed on its own line.
        StringTokenizer tokens =
            new StringTokenizer(description, "\n");
        
        if (tokens.hasMoreTokens())
        {
            line.append(tokens.nextToken());
        }
        
        System.out.println(line.toString());
        while (tokens.hasMoreTokens())
        {
            line.setLength(0);
            // Uses <= so continuation lines get max_indent+1 spaces and line up with the first
            // description line.
            while (line.length() <= max_indent)
            {
                line.append(" ");
            }
            line.append(tokens.nextToken());
            System.out.println(line.toString());
        }
    }
}
