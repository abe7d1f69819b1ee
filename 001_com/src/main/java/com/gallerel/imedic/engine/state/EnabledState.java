/*
 * Shared state for a diagnostic ready to run: start switches to running and then starts the
 * command responder, and disable switches to disabled.
 */
package com.gallerel.imedic.engine.state;

import com.gallerel.imedic.engine.DiagnosticTestRunner;

public class EnabledState extends DiagnosticState {

	private static final EnabledState enabled = new EnabledState();

	public void start(DiagnosticTestRunner test)
	{
		test.changeState(RunningState.getInstance());
		test.getCommandResponder().start();
	}

	public void disable(DiagnosticTestRunner test)
	{
		test.changeState(DisabledState.getInstance());
	}

	public static DiagnosticState getInstance()
	{
		return enabled;
	}

}
