package com.gallerel.xsume.progress;

import java.io.PrintWriter;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * ProgressIndicator makes it simple to indicate progress in a command line program.
 * For example, to produce the following progress bar
 * <pre>
 * ----------------------------------------------------------------------------------------------------
 * </pre>
 *  use
 *  <code>new ProgressIndicator(100, '-')</code>
 *  
 * To use this, pass the indicator to the progress model used for the operation, like so:
 * 		<code>progress.addChangeListener(new ProgressIndicator(100, '-'));</code>
 *
 */
public class ProgressIndicator implements ChangeListener {
    private static Logger log = Logger.getLogger(ProgressIndicator.class);

	protected PrintWriter writer;
	protected int dotsPrinted;
	protected int fullwidth;
	protected char c;

	public ProgressIndicator(int fullwidth, char c) {
		this(fullwidth, c, new PrintWriter(System.out));
	}

	/**
	 * @param fullwidth number of characters printed once the progress is complete
	 * @param c Character to use in progress
	 * @param writer Writer to which output is directed
	 */
	public ProgressIndicator(int fullwidth, char c, PrintWriter writer) {
		this.fullwidth = fullwidth;
		this.c = c;
		this.writer = writer;
	}
	
	public void stateChanged(ChangeEvent ev) {
        BoundedRangeModel model = (BoundedRangeModel) ev.getSource();
		// Uses the model's maximum and ignores its minimum, so the bar only matches the fraction
		// done when the minimum is 0.
		float progress = (float) model.getValue() / model.getMaximum();
		int dots = (int) (fullwidth * progress);
		
		log.debug("Progress made, model value=" + model.getValue() + ", max=" + model.getMaximum() + ", progress=" + progress + ", dots=" + dots + ", dotsPrinted=" + dotsPrinted);

		// Only moves forward; a value that drops back prints nothing and never erases characters.
		if (dots > dotsPrinted) {
			write(dots-dotsPrinted);
		}
	}
	
	public void setWriter(PrintWriter writer) {
		this.writer = writer;
	}
	
	protected void write(int amt) {
		for(int i=0; i<amt; i++) {
			writer.print(c);
		}
		// Subclasses that override write must keep dotsPrinted up to date themselves, as
		// PercentProgressIndicator does one character at a time.
		dotsPrinted += amt;
		writer.flush();
	}
}
