package com.gallerel.xutil.toolspec.parser;

import com.gallerel.xutil.toolspec.ToolSpec;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads a command line against the params of a toolspec: <code>-name value</code>
 * for a param, <code>-name</code> for a flag param (its value is "true"). A
 * param may be given more than once. Unknown params, missing values, stray
 * words and missing required params are errors.
 */
public class CommandLineParser {

    private final ToolSpec toolspec;

    public CommandLineParser(ToolSpec toolspec) {
        this.toolspec = toolspec;
    }

    public CommandDocument parseArguments(String[] args) throws BadUsageException {
        CommandDocument doc = new CommandDocument();
        List errors = new ArrayList();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // A lone "-" or a word with no leading dash is an error. Parsing goes on, so every
            // problem is reported at once.
            if (!arg.startsWith("-") || arg.length() == 1) {
                errors.add("Unexpected argument: " + arg);
                continue;
            }
            String name = arg.substring(1);
            Element param = toolspec.getParamElement(name);
            if (param == null) {
                errors.add("Unknown option: " + arg);
            } else if (isFlag(param)) {
                doc.add(name, "true");
            } else if (i + 1 < args.length) {
                // The next word is taken as the value even if it starts with a dash. For example,
                // "-out -x" gives out the value "-x".
                doc.add(name, args[++i]);
            } else {
                errors.add("Option " + arg + " needs a value");
            }
        }
        List params = toolspec.getParamElements();
        for (int i = 0; i < params.size(); i++) {
            Element param = (Element) params.get(i);
            String name = param.getAttribute("name");
            // A required param that has a default need not be given. The default itself is not put
            // into the document.
            if ("true".equals(param.getAttribute("required")) && doc.getParameters(name).length == 0
                && toolspec.getParameterDefault(name) == null) {
                errors.add("Missing required option: -" + name);
            }
        }
        // Errors from both passes are gathered before throwing, so one exception lists them all.
        if (!errors.isEmpty()) {
            throw new BadUsageException(errors, getUsage());
        }
        return doc;
    }

    /**
     * The params as a usage line, optional ones in brackets.
     */
    public String getUsage() {
        StringBuffer sb = new StringBuffer();
        List params = toolspec.getParamElements();
        for (int i = 0; i < params.size(); i++) {
            Element param = (Element) params.get(i);
            boolean required = "true".equals(param.getAttribute("required"));
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // For example, a required flag v and an optional param out with no description give
            // "-v [-out <value>]".
            sb.append(required ? "" : "[").append('-').append(param.getAttribute("name"));
            if (!isFlag(param)) {
                String description = param.getAttribute("description");
                sb.append(" <").append(description.length() > 0 ? description : "value").append('>');
            }
            sb.append(required ? "" : "]");
        }
        return sb.toString();
    }

    /**
     * Splits a command line string into words at white space; double quotes
     * group words, and are removed.
     */
    public static String[] getArgsFromString(String line) {
        List words = new ArrayList();
        StringBuffer word = new StringBuffer();
        boolean quoted = false;
        boolean inWord = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            // A quote toggles quoting and marks a word as started, so "" alone yields an empty
            // word. a"b c"d yields "ab cd". An unclosed quote runs to the end of the line.
            if (c == '"') {
                quoted = !quoted;
                inWord = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(c);
                inWord = true;
            }
        }
        // The last word has no trailing space to close it.
        if (inWord) {
            words.add(word.toString());
        }
        return (String[]) words.toArray(new String[words.size()]);
    }

    private static boolean isFlag(Element param) {
        return "true".equals(param.getAttribute("flag"));
    }
}
