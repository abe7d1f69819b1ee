package com.gallerel.xsume.progress;

import javax.swing.DefaultBoundedRangeModel;

/**
 * A <code>BoundedRangeModel</code> subclass that is useful for implementing
 * phases of progress (using the <code>addPhase</code> method) and 
 * pumping progress over a duration (using the <code>startFakeProgress</code> method).
 */
public class Progress extends DefaultBoundedRangeModel {
    
    /** Creates a new <code>Progress</code> */
    public Progress() {
        // The default range of 0 to 10000 gives a hundredth of a percent of resolution to phases
        // and indicators.
        this(0, 0, 0, 10000);
    }

    /**
     * Creates a <code>Progress</code> with the specified properties.
     */
    public Progress(int value, int extent, int min, int max) {
        super(value, extent, min, max);
    }
    

    /**
     * Adds a phase's progress to this progress model by observing the phase
     * progress's <code>stateChanged</code> from a progress indicator for 
     * the phase and managing the progress percent to make it slot in 
     * the overall progress at the specified progress percentage amounts.
     *
     * @param phaseProgress a progress model reporting the detailed progress of the
     *  specific phase
     * @param startPercentOfOverallProgress the start percentage of the overall
     *  progress which this phase occupies starting at 0
     * @param endPercentOfOverallProgress the end percentage of the overall
     *  progress which this phase occupies ending at 100
     */
    public void addPhase(Progress phaseProgress,
            int startPercentOfOverallProgress,
            int endPercentOfOverallProgress) {

        // verify the start and end percent of progress indicators
        if (phaseProgress == null) {
            throw new IllegalArgumentException("Cannot specify a null phase");
        }
        // Only the bounds 0 to 100 and start not above end are checked; phases may overlap or
        // leave gaps.
        if (startPercentOfOverallProgress < 0) {
            throw new IllegalArgumentException("Cannot specify a start percent"
                + " less than 0");
        }
        
        if (endPercentOfOverallProgress > 100) {
            throw new IllegalArgumentException("Cannot specify an end percent"
                + " greater than 100");
        }
        
        if (startPercentOfOverallProgress > endPercentOfOverallProgress) {
            throw new IllegalArgumentException("Cannot specify a start percent "
                + startPercentOfOverallProgress + " greater than the end percent "
                + endPercentOfOverallProgress);
        }
        

        // create a listener that will observe the progress of this phase
        // and come back and update our values in an appropriate proportion
        // given the phaseProgress values
        phaseProgress.addChangeListener(
            new PartialProgressChangeListener(
                this, startPercentOfOverallProgress,
                endPercentOfOverallProgress));
    }
    
    /**
     * Receives a <code>ProgressIndicator</code> that will be notified as to
     * the progress of the phases contributing to this progress model object.
     *
     * @param indicator the indicator to notify of the progress
     */
    public void setIndicator(ProgressIndicator indicator) {
        // The indicator is a plain change listener; nothing here removes it, and it is notified on
        // every value change.
        addChangeListener(indicator);
    }
    
    /**
     * The thread runs detached and is not stopped; it ends only when the value reaches the
     * maximum.
     */
    public static void startFakeProgress(Progress progress, int durationInSeconds) {
        FakeProgressThread thread = new FakeProgressThread(progress, durationInSeconds);
        thread.start();
        
        
    }

    /**
     * A thread class for pumping progress over a supplied duration of time.
     */
    public static class FakeProgressThread extends Thread {

        Progress progress;

        int durationInSeconds;

        long interval = 100;

        public FakeProgressThread(Progress progress, int durationInSeconds) {
            this.progress = progress;
            this.durationInSeconds = durationInSeconds;
        }

        public void run() {
            int range = progress.getMaximum() - progress.getMinimum();
            // At the 100 ms default, 10 seconds gives 100 increments; for a range of 10000 each
            // step is 100. A duration of 0 makes this 0 and the next division throws
            // ArithmeticException.
            int numberOfIncrements = durationInSeconds * 1000 / (int)interval;
            int incrementSize = range / numberOfIncrements;
            // too many increments for the range: step by one and sleep
            // for the share of the duration that one step takes
            if (incrementSize <= 0) {
                incrementSize = 1;
                // From here durationInSeconds holds milliseconds, and the sleep becomes duration
                // over range, for example 1000 ms over 500 giving 2 ms per step of 1.
                durationInSeconds *= 1000;
                interval = (long)((double)durationInSeconds / (double)range);
            }

            // Overshooting the maximum is safe because DefaultBoundedRangeModel clamps the value,
            // which ends the loop. Another writer moving the value changes when it stops.
            while (progress.getValue() < progress.getMaximum()) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException ignored) {}
                progress.setValue(progress.getValue() + incrementSize);
            }
        }
    }
}
