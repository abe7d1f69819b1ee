/*
 * Shared state after a stop completes; only reset acts, returning the runner to enabled or
 * disabled by its enabled flag.
 */
package com.gallerel.imedic.engine.state;

import com.gallerel.imedic.engine.DiagnosticTestRunner;

public class StoppedState extends DiagnosticState {

	public final static StoppedState finishedState = new StoppedState();

	public void reset(DiagnosticTestRunner test)
	{
		DiagnosticState newState = test.isEnabled() ? EnabledState.getInstance() : DisabledState.getInstance();
		test.changeState(newState);
	}

	public static DiagnosticState getInstance()
	{
		return finishedState;
	}

}
