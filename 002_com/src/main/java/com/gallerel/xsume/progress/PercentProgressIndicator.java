package com.gallerel.xsume.progress;

import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * The <code>PercentProgressIndicator</code> is a progress indicator that
 * watches for incremental progress in the form of a <code>BoundedRangeModel</code>
 * receiving <code>ChangeEvent</code>s from its <code>stateChanged()</code> method.
 * <p>
 * The <code>PercentProgressIndicator</code> expects to receive representative width
 * and character argument values for the progress bar and an optional percentage
 * interval (if the default 5% interval is not acceptable) as well as an optional 
 * <code>PrintWriter</code> if printing to standard out is not sufficient.
 * <p>
 * In order to receive progress from a model, the progress indicator is added as an 
 * event <code>ChangeListener</code>.
 */
public class PercentProgressIndicator extends ProgressIndicator {
    
    /**
     * Used to enable logging.
     */
    private static Logger log 
        = Logger.getLogger(PercentProgressIndicator.class);
    
    /**
     * The interval at which the indicator will print out the current
     * progress percentage (default is 5%).
     */
    protected int percentInterval;
    
    /**
     * Next progress percentage threshold to print.
     */
    private int nextInterval;
    
    
    /**
     * Builds a percent progress indicator with the given fullwidth representative
     * width and a progress character of c.  Progress is written to System.out.
     *
     * @param fullwidth the full width representation of the progress
     * @param c the character used to represent progress
     */
    public PercentProgressIndicator(int fullwidth, char c) {
        // The default writer wraps System.out; write flushes after each call, so output appears at
        // once.
        this(fullwidth, c, new PrintWriter(System.out));
    }

    /**
     * Builds a percent progress indicator with the given fullwidth representative
     * width and a progress character of c and a print writer.
     *
     * @param fullwidth the full width representation of the progress
     * @param c the character used to represent progress
     * @param writer the writer to write the progress indicator to
     */
    public PercentProgressIndicator(
            int fullwidth,
            char c,
            PrintWriter writer) {
        // Defaults the percentage label interval to 5.
        this(fullwidth, c, 5, writer);
    }

    /**
     * Builds a percent progress indicator with the given fullwidth representative
     * width and a progress character of c and a progress percent interval for how
     * often the comulative percentage is printed out.  Progress is written to 
     * System.out.
     *
     * @param fullwidth the full width representation of the progress
     * @param c the character used to represent progress
     * @param percentInterval the percent interval at which percent progress is 
     *  printed out
     */
    public PercentProgressIndicator(
            int fullwidth,
            char c,
            int percentInterval) {
        
        this(fullwidth, c, percentInterval, new PrintWriter(System.out));
    }

    /**
     * Builds a percent progress indicator with the given fullwidth representative
     * width and a progress character of c and a print writer and a progress percent 
     * interval for how often the comulative percentage is printed out.
     *
     * @param fullwidth the full width representation of the progress
     * @param c the character used to represent progress
     * @param percentInterval the percent interval at which percent progress is 
     *  printed out
     * @param writer the writer to write the progress indicator to
     */
    public PercentProgressIndicator(
            int fullwidth,
            char c,
            int percentInterval,
            PrintWriter writer) {
        
        super(fullwidth, c, writer);
        this.percentInterval = percentInterval;
        // The first label is printed once progress reaches one interval, not at 0, because 0% is
        // printed separately.
        this.nextInterval = percentInterval;
    }

    /**
     * Writes out the given number of progress characters along with the percentage
     * at each percentage interval.
     *
     * @param amt the number of additional progress characters to write
     */
    protected void write(int amt) {
        // if this is the first time through, print out a 0%
        if (dotsPrinted == 0) {
            writer.print("0%");
        }
        
        // write out the progress characters
        for (int i = 0; i < amt; i++) {
            writer.print(c);
            
            // check if we are at an interval
            dotsPrinted++;
            // For example, with fullwidth 40, the 2nd character gives 5%, which meets a
            // nextInterval of 5.
            int percent = (int)((100.0 * (float)dotsPrinted) / (float)fullwidth);
            log.debug("dotsPrinted=" + dotsPrinted 
                + ", fullwidth=" + fullwidth 
                + ", nextInterval=" + nextInterval
                + ", percent=" + percent);
            
            // At most one label is printed per character, so if one character spans several
            // intervals, labels lag behind and catch up on later characters.
            if (percent >= nextInterval) {
                log.debug("printing nextInterval=" + nextInterval + "%");
                writer.print(String.valueOf(nextInterval) + "%");
                nextInterval += percentInterval;
                
                // check if we've reached the last interval, if we are short
                // the next interval will always be greater than 100
                if (nextInterval > 100) {
                    nextInterval = 100;
                }
            }
        }

        writer.flush();
    }

}
