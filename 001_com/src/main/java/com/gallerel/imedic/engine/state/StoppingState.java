/*
 * Shared state between a stop request and the end of the run; finished moves the runner to
 * stopped.
 */
package com.gallerel.imedic.engine.state;

import com.gallerel.imedic.engine.DiagnosticTestRunner;

public class StoppingState extends DiagnosticState {

	private static final StoppingState stoppingState = new StoppingState();

	public void finished(DiagnosticTestRunner test)
	{
		test.changeState(StoppedState.getInstance());
	}

	public static DiagnosticState getInstance()
	{
		return stoppingState;
	}

}
