/*
 * Shared state after a diagnostic finishes normally; only reset acts, returning the runner to
 * enabled or disabled by its enabled flag.
 */
package com.gallerel.imedic.engine.state;

import com.gallerel.imedic.engine.DiagnosticTestRunner;

public class CompleteState extends DiagnosticState {

	public final static CompleteState finishedState = new CompleteState();

	public void reset(DiagnosticTestRunner test)
	{
		DiagnosticState newState = test.isEnabled()  ? EnabledState.getInstance() : DisabledState.getInstance();
		test.changeState(newState);
	}

	public static DiagnosticState getInstance()
	{
		return finishedState;
	}

}
