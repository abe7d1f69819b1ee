/*
 * Shared state for a disabled diagnostic; only enable acts, moving the runner to the enabled
 * state.
 */
package com.gallerel.imedic.engine.state;

import com.gallerel.imedic.engine.DiagnosticTestRunner;

public class DisabledState extends DiagnosticState {

	private static final DisabledState disabled = new DisabledState();

	public static DiagnosticState getInstance()
	{
		return disabled;
	}

	public void enable(DiagnosticTestRunner test)
	{
		test.changeState(EnabledState.getInstance());
	}

}
