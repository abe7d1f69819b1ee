package com.gallerel.common.shell;

import com.gallerel.common.i18n.ProductException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a command line against the options and positional arguments added
 * to it. Options come as <code>-name</code>, <code>--name</code> or
 * <code>-c</code> (short name), an option that takes a value is followed by
 * it. Other words fill the positional arguments in the order they were
 * added; an argument with multiplicity takes the rest of the line. A word
 * <code>--</code> ends the options. An unknown option or a surplus word calls
 * <code>throwUsage</code>; a subclass that returns from it has the word
 * skipped.
 */
public class ArgumentParser {

    private List options = new ArrayList();
    private List arguments = new ArrayList();

    /**
     * Adds an option or a positional argument.
     */
    public void add(Argument argument) {
        if (argument instanceof Option) {
            options.add(argument);
        } else {
            arguments.add(argument);
        }
    }

    public void parse(String[] args) throws ProductException {
        // Resets everything first, so one parser can parse several command lines.
        for (int i = 0; i < options.size(); i++) {
            ((Argument) options.get(i)).reset();
        }
        for (int i = 0; i < arguments.size(); i++) {
            ((Argument) arguments.get(i)).reset();
        }
        int next_argument = 0;
        boolean options_ended = false;
        for (int i = 0; i < args.length; i++) {
            String word = args[i];
            // Only the first "--" ends the options; later ones are plain words.
            if (!options_ended && word.equals("--")) {
                options_ended = true;
                continue;
            }
            // A lone "-" is a positional word, not an option.
            if (!options_ended && word.length() > 1 && word.charAt(0) == '-') {
                // Either dash form matches long and short names alike, so "--v" and "-verbose" are
                // both accepted.
                String name = word.startsWith("--") ? word.substring(2) : word.substring(1);
                Option option = findOption(name);
                if (option == null) {
                    // The handler returns the last index it used; the loop's increment moves past
                    // it.
                    i = unknownOption(args, i);
                    continue;
                }
                if (option.hasValue()) {
                    if (i + 1 >= args.length) {
                        // Only a missing last word is an error; an option-like next word is still
                        // taken as the value, so "-out -x" sets out to "-x".
                        throw new ProductException(ShellMessages.MISSING_VALUE, word);
                    }
                    option.setValue(args[++i]);
                } else {
                    // A flag gets a null value; exists() tells that it was given.
                    option.setValue(null);
                }
                continue;
            }
            if (next_argument >= arguments.size()) {
                // A surplus word. If throwUsage returns, the word is dropped.
                throwUsage();
                continue;
            }
            Argument argument = (Argument) arguments.get(next_argument);
            if (argument.isMultiple()) {
                // The rest starts at this word and includes later options and "--", since parsing
                // stops here.
                String[] rest = new String[args.length - i];
                System.arraycopy(args, i, rest, 0, rest.length);
                argument.setValue(rest);
                return;
            }
            argument.setValue(word);
            next_argument++;
        }
    }

    /**
     * Handles the unknown option at <code>args[index]</code> and returns the
     * index of the last word it used. This parser calls <code>throwUsage</code>.
     */
    protected int unknownOption(String[] args, int index) throws ProductException {
        throwUsage();
        return index;
    }

    /**
     * Throws the usage message, which lists the options and arguments.
     */
    public void throwUsage() throws ProductException {
        throw new ProductException(ShellMessages.USAGE, getUsage());
    }

    /**
     * The options and arguments in the form of a usage line.
     */
    public String getUsage() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < options.size(); i++) {
            sb.append(((Argument) options.get(i)).usage()).append(' ');
        }
        for (int i = 0; i < arguments.size(); i++) {
            sb.append(((Argument) arguments.get(i)).usage()).append(' ');
        }
        // trim removes the trailing space; a parser with nothing added gives "".
        return sb.toString().trim();
    }

    private Option findOption(String name) {
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            // The first match wins, in the order the options were added.
            if (option.matches(name)) {
                return option;
            }
        }
        return null;
    }
}
