/*
 * Base of the runner's states: every event is a no-op here, so each subclass reacts only to the
 * events it overrides.
 */
package com.gallerel.imedic.engine.state;

import com.gallerel.imedic.engine.DiagnosticTestRunner;

public abstract class DiagnosticState {

	
	public void reset(DiagnosticTestRunner test)
	{

	}

	public void start(DiagnosticTestRunner test)
	{

	}

	public void stop(DiagnosticTestRunner test)
	{

	}

	public void enable(DiagnosticTestRunner test)
	{

	}

	public void disable(DiagnosticTestRunner test)
	{

	}

	public void finished(DiagnosticTestRunner test)
	{

	}

}
