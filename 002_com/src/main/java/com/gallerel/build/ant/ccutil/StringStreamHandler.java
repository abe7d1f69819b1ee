package com.gallerel.build.ant.ccutil;

import java.io.ByteArrayOutputStream;

import org.apache.tools.ant.taskdefs.PumpStreamHandler;

/**
 * Collects what a command writes, standard output and error together, so that the task can read
 * it back with toString once the command has ended.
 */
public class StringStreamHandler extends PumpStreamHandler {

    private final ByteArrayOutputStream output;

    public StringStreamHandler() {
        this(new ByteArrayOutputStream());
    }

    /**
     * One buffer serves both streams, so output and error interleave in the order they arrive.
     */
    private StringStreamHandler(ByteArrayOutputStream output) {
        super(output, output);
        this.output = output;
    }

    /**
     * Decoded with the platform's default charset.
     */
    public String toString() {
        return output.toString();
    }
}
