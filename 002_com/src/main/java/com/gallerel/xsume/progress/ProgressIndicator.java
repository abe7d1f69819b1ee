package com.gallerel.xsume.progress;

import java.io.PrintWriter;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * The <code>ProgressIndicator</code> is a generic progress indicator that
 * watches for incremental progress in the form of a <code>BoundedRangeModel</code>
 * in order to report the progress amount.  This is a simple base class
 * that writes progress such a "....".
 * <p>
 * The <code>ProgressIndicator</code> expects to receive representative width
 * and character argument values for the progress bar as well as an optional 
 * <code>PrintWriter</code> if printing to standard out is not sufficient.
 * <p>
 * In order to receive progress from a model, the progress indicator is added as an 
 * event <code>ChangeListener</code>.
 */
public class ProgressIndicator implements ChangeListener {
    
    /**
     * Used to enable logging.
     */
    private static Logger log 
        = Logger.getLogger(ProgressIndicator.class);
    
    /**
     * The <code>PrintWriter</code> that the progress indicator will print
     * progress out to.
     */
    protected PrintWriter writer;
    
    /**
     * The number of dots print out so far, will never be reinitialized.
     */
    protected int dotsPrinted;
    
    /**
     * The full width for the progress indicator, the full width should be 
     * representative of the full length of the process.
     */
    protected int fullwidth;
    
    /**
     * The progress character to use, for example, "." or "*".
     */
    protected char c;
    
    
    /**
     * Builds a new <code>ProgressIndicator</code>.  Progress is written to 
     * System.out. The indicator is not added to the <code>BoundedRangeModel</code>.
     *
     * @param fullwidth the full width representation of the progress
     * @param c the character used to represent progress
     */
    public ProgressIndicator(int fullwidth, char c) {
        this(fullwidth, c, new PrintWriter(System.out));
    }

    /**
     * Builds a new <code>ProgressIndicator</code> that prints progress to the 
     * provided print writer.  The indicator is not added to the 
     * <code>BoundedRangeModel</code>.
     *
     * @param fullwidth the full width representation of the progress
     * @param c the character used to represent progress
     * @param writer the writer to write the progress to
     */
    public ProgressIndicator(int fullwidth, char c, PrintWriter writer) {
        this.fullwidth = fullwidth;
        this.c = c;
        this.writer = writer;
    }
    
    
    /**
     * Listens for a progress change in the event source and writes 
     * progress as it comes in.
     *
     * @param ev the change event
     */
    public void stateChanged(ChangeEvent ev) {
        BoundedRangeModel model = (BoundedRangeModel)ev.getSource();
        // The minimum is ignored, so this is exact only for models starting at 0.
        float progress = ((float)model.getValue() / model.getMaximum());
        // For example, fullwidth 40 with value 2500 of 10000 gives 10 dots.
        int dots = (int)(fullwidth * progress);
        log.debug("Progress made, model value=" + model.getValue()
            + ", max=" + model.getMaximum()
            + ", progress=" + progress
            + ", dots=" + dots
            + ", dotsPrinted=" + dotsPrinted);
        // Only new dots are written; if the model moves backwards nothing is printed and the count
        // never falls.
        if (dots > dotsPrinted) {
            write(dots - dotsPrinted);
        }
    }
    

    /**
     * Sets the <code>PrintWriter</code> to write the progress to.
     *
     * @param writer the print writer to write the progress to
     */
    public void setWriter(PrintWriter writer) {
        this.writer = writer;
    }


    /**
     * Writes out the number of dots (amt) in the progress representative
     * character.
     *
     * @param amt the number of additional progress characters to write
     */
    protected void write(int amt) {
        for (int i = 0; i < amt; i++) {
            writer.print(c);
        }
        // dotsPrinted is never reset, so one indicator serves a single run; reusing it on a
        // restarted model prints nothing until the old count is passed.
        dotsPrinted += amt;

        // Flushing after each batch keeps console progress visible while the work continues.
        writer.flush();
    }
}
