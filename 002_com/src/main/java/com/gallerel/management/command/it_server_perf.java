/*
 * Parses the arguments into an ITServerPerfCommand's fields through CommandLineParser, then
 * executes it. A ProductException from either step is printed on standard error as a localized
 * message.
 */
package com.gallerel.management.command;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.shell.ArgumentParser;

class it_server_perf {

    public static void main(String [] args) {

        try {
            ITServerPerfCommand perfCommand = new ITServerPerfCommand();
            final ArgumentParser parser = new CommandLineParser(perfCommand);

            /* parse the arguments */
            parser.parse(args);

            /* run the performance command */
            perfCommand.execute();
        } catch(com.gallerel.common.i18n.ProductException ex) {
            System.err.println(ex.getLocalizedMessage());
        }
    }
}
