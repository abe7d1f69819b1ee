package com.gallerel.imedic.engine;

/**
 * A logger that logs events related to the testing engine
 * such as start of the diagnostic suite, finish of the diagnostic suite, etc.
 * This interface can be implemented by a class that have an instance variable
 * similar to DiagnosticLogger. It can then implement its own methods
 * that can output to related areas such as the GUI, html file or suchlike.
 * 
 */
public interface EngineLogger {
	/**
	 * Each start call is expected to have a matching finish call at the same level: suite, group
	 * or test.
	 */
	public void startDiagnosticSuite(EngineLogEvent event);
	public void finishDiagnosticSuite(EngineLogEvent event);
	public void startDiagnosticGroup(EngineLogEvent event);
	public void finishDiagnosticGroup(EngineLogEvent event);
	public void startDiagnosticTest(EngineLogEvent event);
	public void finishDiagnosticTest(EngineLogEvent event);
	public void message(EngineLogEvent event);
}
