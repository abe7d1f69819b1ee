// Stand-in for the installer host's public custom-code API (com.zerog.ia.api.pub), another
// company's program that is not part of the project: only the members the product's custom code
// calls.
package com.zerog.ia.api.pub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

/** The console service of a console step: prints and prompts on the host's console. */
public class ConsoleUtils {
    private final BufferedReader in;
    private final PrintStream out;

    public ConsoleUtils(BufferedReader in, PrintStream out) {
        this.in = in;
        this.out = out;
    }

    public void wprint(String text) {
        out.print(text);
        out.flush();
    }

    public void wprintln(String text) {
        out.println(text);
    }

    /**
     * Prints the prompt and reads one line; "back" goes to the previous step. With
     * requireResponse an empty answer asks again. At the end of input the answer is empty.
     */
    public String promptAndGetValue(String prompt, boolean requireResponse)
        throws PreviousRequestException {
        while (true) {
            out.println(prompt);
            out.print("  : ");
            out.flush();
            String line;
            try {
                line = in.readLine();
            } catch (IOException e) {
                line = null;
            }
            if (line == null) {
                out.println();
                return "";
            }
            if (line.trim().equalsIgnoreCase("back")) {
                throw new PreviousRequestException();
            }
            if (!requireResponse || line.trim().length() > 0) {
                return line;
            }
        }
    }
}
