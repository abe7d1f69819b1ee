/*
 * Maps the progress of a child BoundedRangeModel onto a slice of a parent model. Once registered
 * as a ChangeListener on the child, each change sets the parent to its start percent plus the
 * child's completed fraction of the start-to-end span.
 */
package com.gallerel.xsume.progress;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * A <code>ChangeListener</code> that can monitor the progress of another
 * <code>BoundedRangeModel</code> to serve as an intermediary reporting
 * a certain portion of it's progress to a progress indicator.
 */
public class PartialProgressChangeListener implements ChangeListener {

    private static Logger log 
        = Logger.getLogger(PartialProgressChangeListener.class);
    
    private int percentOfParentProgress;
    
    private BoundedRangeModel parentModel;
    
    private int startPercentOfParentProgress;
    
    private int endPercentOfParentProgress;
    

    /**
     * Progress.addPhase checks that 0 <= start <= end <= 100 before building one of these; this
     * constructor checks nothing.
     */
    public PartialProgressChangeListener(
            BoundedRangeModel parent,
            int start,
            int end) {
        
        this.parentModel = parent;
        
        this.startPercentOfParentProgress = start;
        this.endPercentOfParentProgress = end;
    }

    
    public void stateChanged(ChangeEvent ev) {
        
        // The source is cast, so this listener must only be added to a BoundedRangeModel.
        BoundedRangeModel childModel = (BoundedRangeModel)ev.getSource();
        log.debug(this + " stateChanged as a result of childModel=" + childModel);

        // The float cast avoids integer division, which would give 0 until the child reaches its
        // maximum.
        float childProgress = ((float)childModel.getValue() 
                / childModel.getMaximum());
            log.debug("childProgress=" + childProgress);

        log.debug("Setting parentModel=" + parentModel + " value = " 
            + (int)(percentOfParentProgress * childProgress));

        int parentRange = parentModel.getMaximum() - parentModel.getMinimum();
        float parentOnePercent = ((float)parentRange / 100f);

        // Example: parent 0..10000, start 20, end 60, child at 50 of 100 gives 2000 + 40*100*0.5 =
        // 4000.
        parentModel.setValue(
            (int)(startPercentOfParentProgress * parentOnePercent)
            + (int)((endPercentOfParentProgress - startPercentOfParentProgress) 
                * parentOnePercent * childProgress));
        
        log.debug("have set parentModel=" + parentModel);
    }

    public String toString() {
        return "[PartialProgressChangeListener: " 
            + "parentModel=" + parentModel
            + ", percentOfParentProgress=" + percentOfParentProgress 
            + ", startPercentOfParentProgress=" + startPercentOfParentProgress
            + ", endPercentOfParentProgress=" + endPercentOfParentProgress + "]";
    }
}
