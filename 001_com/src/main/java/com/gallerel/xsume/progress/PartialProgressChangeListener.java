package com.gallerel.xsume.progress;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Use one of these to indicate part of the progress of a child operation.  Pass the parentModel (which is the
 * progress model for the whole operation), and startPercentOfOverallProgress and endPercentOfOverallProgress,
 * which indicate the percentage amount of the overall operation that this phase represents.  To make the 
 * indicator entry here, just add this as a change listener to the BoundedRangeModel for the 
 * child operation.  This change listener will monitor the progress of the child operation's model, and 
 * determine the current amount of the child progress.  This progress figure will then be calculated
 * as a percentage of the parent progress, and the parent progress updated with that value.
 * 
 *
 */
public class PartialProgressChangeListener implements ChangeListener {
    private static Logger log = Logger.getLogger(PartialProgressChangeListener.class);

	private BoundedRangeModel parentModel;
	/**
	 * Never assigned, so it stays 0 and the debug value logged below is always 0; the real value
	 * uses the start and end percents.
	 */
	private int percentOfParentProgress;
	private int startPercentOfParentProgress;
	private int endPercentOfParentProgress;
	/**
	 * @param parentModel progress model of the whole operation
	 * @param startPercentOfParentProgress percent of the parent progress at which this phase starts
	 * @param endPercentOfParentProgress percent of the parent progress at which this phase ends
	 */
	public PartialProgressChangeListener(BoundedRangeModel parentModel, int startPercentOfParentProgress, int endPercentOfParentProgress) {
		this.parentModel = parentModel;
		this.startPercentOfParentProgress = startPercentOfParentProgress;
		this.endPercentOfParentProgress = endPercentOfParentProgress;
	}
	public void stateChanged(ChangeEvent ev) {
		BoundedRangeModel childModel = (BoundedRangeModel) ev.getSource();
		
		log.debug(this + " stateChanged as a result of childModel=" + childModel);
		
		// Fraction of the child's maximum, ignoring its minimum; a maximum of 0 gives NaN or
		// Infinity.
		float childProgress = (float) childModel.getValue() / childModel.getMaximum();
		
		log.debug("childProgress=" + childProgress);
		log.debug("Setting parentModel=" + parentModel + " value = " + (int) (percentOfParentProgress * childProgress));
		
		// The range excludes the minimum, yet the result is set as an absolute value, so this only
		// lines up when the parent minimum is 0.
		int parentRange = parentModel.getMaximum() - parentModel.getMinimum();
		float parentOnePercent = parentRange / 100f;
		
		// Both parts are truncated separately, e.g. range 10000, start 30, end 100, child half
		// done: 3000 + (int)(70*100*0.5) = 6500.
		parentModel.setValue((int) (startPercentOfParentProgress * parentOnePercent) + (int) ((endPercentOfParentProgress - startPercentOfParentProgress)*parentOnePercent*childProgress));
		
		log.debug("have set parentModel=" + parentModel);
		
	}
	public String toString() {
		return "[PartialProgressChangeListener:"
			+ " parentModel=" + parentModel
			+ ", percentOfParentProgress=" + percentOfParentProgress
			+ ", startPercentOfParentProgress=" + startPercentOfParentProgress
			+ ", endPercentOfParentProgress=" + endPercentOfParentProgress
			+ "]";
	}
}
