package com.gallerel.xsume.progress;

import javax.swing.DefaultBoundedRangeModel;

/**
 * An instance of this class can be used to track the progress of a process that goes through a series of phases.
 * Actually one or more child progress objects can be added as phases of the parent to this class (the children
 * representing the phases).  A simple use case might be:
 * <pre>
 * 		Progress progress = new Progress();
 * 		ProgressIndicator indicator = new ProgressIndicator(100, '-');
 * 		progress.setIndicator(indicator);
 * 		Progress firstPhase = new Progress();
 * 		progress.addPhase(firstPhase, 0, 30);
 * 		Progress secondPhase = new Progress();
 * 		progress.addPhase(secondPhase, 30, 100);
 * 
 * </pre>
 * In this example, progress in firstPhase makes up the first 30 percent of the progress of the whole process, 
 * and progress in secondPhase the remainder.
 *
 */
public class Progress extends DefaultBoundedRangeModel {
	
	public Progress() {
		// A range of 10000 gives finer steps than a range of 100, e.g. 0.01 percent per unit.
		this(0, 0, 0, 10000);
	}

	/**
	 * A Progress object can control how much of its progress is defined by progress in child progresses.  If none of the
	 * child progress objects are used, this progress will use its own values.  If 
	 * any child objects are set up as phases, the value of this model will be set when those child progress objects call
	 * model.setValue().
	 * @param value
	 * @param extent
	 * @param min
	 * @param max
	 */
	public Progress(int value, int extent, int min, int max) {
		super(value, extent, min, max);
	}
	
	/**
	 * Add a child phase progress.  This means that the child progress model passed in as phaseProgress will affect this model's 
	 * progress: whenever the child changes, this model's value is set to startPercentOfOverallProgress percent of its range
	 * plus the child's fraction of the part between startPercentOfOverallProgress and endPercentOfOverallProgress.
	 * @param phaseProgress
	 * @param startPercentOfOverallProgress
	 * @param endPercentOfOverallProgress
	 */
	public void addPhase(Progress phaseProgress, int startPercentOfOverallProgress, int endPercentOfOverallProgress) {
		if (phaseProgress == null) {
			throw new IllegalArgumentException("Cannot specify a null phase");
		}
		if (startPercentOfOverallProgress < 0) {
			throw new IllegalArgumentException("Cannot specify a start percent less than 0");
		}
		if (endPercentOfOverallProgress > 100) {
			throw new IllegalArgumentException("Cannot specify an end percent greater than 100");
		}
		if (startPercentOfOverallProgress > endPercentOfOverallProgress) {
			throw new IllegalArgumentException("Cannot specify a start percent " + startPercentOfOverallProgress + " greater than the end percent " + endPercentOfOverallProgress);
		}
		
		// A listener on the child; the parent is only updated when the child fires a change event.
		phaseProgress.addChangeListener(new PartialProgressChangeListener(this, startPercentOfOverallProgress, endPercentOfOverallProgress));
		
	}
	
	/**
	 * Set an indicator object so that when progress is signaled, the indicator is made aware of it, 
	 * e.g. to move some progress indication along on the screen
	 * @param indicator
	 */
	public void setIndicator(ProgressIndicator indicator) {
		// The indicator is just another change listener, so it is told about every value change,
		// including those caused by phases.
		addChangeListener(indicator);
	}
	
	public static void startFakeProgress(Progress progress, int durationInSeconds) {
		FakeProgressThread fpt = new FakeProgressThread(progress, durationInSeconds);
		fpt.start();
	}
	
	public static class FakeProgressThread extends Thread {
		Progress progress;
		int durationInSeconds;
		long interval = 100; // every 100 ms
		public FakeProgressThread(Progress progress, int durationInSeconds) {
			this.progress = progress;
			this.durationInSeconds = durationInSeconds;
		}
		public void run() {
			int range = progress.getMaximum() - progress.getMinimum();
			// E.g. 5 seconds at 100 ms gives 50 increments, and a range of 10000 gives steps of
			// 200; a duration of 0 divides by zero.
			int numberOfIncrements = durationInSeconds * 1000 / (int) interval;
			int incrementSize = range / numberOfIncrements;
			if (incrementSize <= 0) {
				incrementSize = 1;
				// need to fiddle interval instead to keep in step
				interval = (long) ((double) durationInSeconds / range * 1000);
			}
			// Runs until the maximum; setValue clamps at the maximum, so an overshooting step
			// still ends the loop.
			while (progress.getValue() < progress.getMaximum()) {
				try {
					Thread.sleep(interval);
				} catch (InterruptedException ie) {
					// ignored, the next increment is applied anyway
				}
				progress.setValue(progress.getValue()+incrementSize);
			}

		}
	}
}
