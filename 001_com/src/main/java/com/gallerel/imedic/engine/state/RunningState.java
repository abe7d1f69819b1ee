/*
 * Shared state while a diagnostic runs: stop enters stopping before telling the command responder
 * to stop, and finished moves to complete.
 */
package com.gallerel.imedic.engine.state;

import com.gallerel.imedic.engine.DiagnosticTestRunner;

public class RunningState extends DiagnosticState {

	public final static RunningState startState = new RunningState();

	public void stop(DiagnosticTestRunner test)
	{
		test.changeState(StoppingState.getInstance());
		test.getCommandResponder().stop();
	}

	public void finished(DiagnosticTestRunner test)
	{
		test.changeState(CompleteState.getInstance());
	}

	public static DiagnosticState getInstance()
	{
		return startState;
	}

}
