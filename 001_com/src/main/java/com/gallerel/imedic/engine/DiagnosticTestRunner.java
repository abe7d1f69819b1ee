package com.gallerel.imedic.engine;

import com.gallerel.imedic.engine.definition.TestDefinitionDecorator;
import com.gallerel.imedic.engine.state.DiagnosticState;
import com.gallerel.imedic.engine.state.EnabledState;
import com.gallerel.imedic.engine.state.RunningState;
import com.gallerel.imedic.engine.state.StoppingState;
import com.gallerel.imedic.exception.MedicConfigurationError;
import com.gallerel.imedic.framework.Diagnostic;
import com.gallerel.imedic.framework.DiagnosticLogger;
import com.gallerel.imedic.framework.DiagnosticProperties;
import com.gallerel.imedic.framework.DiagnosticRunner;
import com.gallerel.imedic.util.ReflectionHelper;

import java.util.Properties;

/**
 * Controller of the diagnostic test processing.
 * The <code>DiagnosticTestRunner</code> receives 
 * a test definition and pass to the underlying test 
 * execution mechanism that eventually will invoke 
 * the method exposed by <code>DiagnosticRunner</code>. 
 * 
 */
public class DiagnosticTestRunner implements DiagnosticRunner {
	
	/* (non-Javadoc)
	 * @see com.gallerel.imedic.framework.DiagnosticRunner#getLogger()
	 */
	public DiagnosticLogger getLogger() {
		return logger;
	}
	
	/* (non-Javadoc)
	 * @see com.gallerel.imedic.framework.DiagnosticRunner#getDiagnosticProperties()
	 */
	public DiagnosticProperties getDiagnosticProperties(){
		return diagnosticProperties;
	}
	
	/**
	 * Provides the test engine with the <code>Diagnostic</code> object
	 * to be run and other resources associated with this test
	 * object.
	 * 
	 * @throws MedicConfigurationError When the loaded class is not
	 * a valid <code>Diagnostic</code>.
	 */
	public void initialise(){
		// Obtain name of the diagnostic class to load
		String className = testDefinition.getClassName();
		
		// Load the diagnostic class using the ClassLoader loading this class
		getLogger().debug("Loading diagnostic class: " + className);
		// The class loader that loaded this runner is used, so diagnostic classes must be visible
		// to it.
		Class testClass = ReflectionHelper.loadClass(getClass()
				.getClassLoader(), className);

		// Create a default instance of the diagnostic class initialized
		Object instance = ReflectionHelper.createDefaultInstance(testClass);

		//Assign the test runner and test instance
		try{
			Diagnostic test = (Diagnostic)instance;
			test.setDiagnosticRunner(this);
			// The runner is set on the test before the test is stored, so any test that getTest
			// returns already has its runner.
			setTest(test);
		}catch(ClassCastException e){
			throw new MedicConfigurationError("Class " + className 
					+ " is not a valid Diagnostic");
		}
	}
	
	/**
	 * Returns a <code>DiagnosticCommand</code> associated
	 * with this test runner.
	 *
	 * <code>DiagnosticCommand</code> which in turn will 
	 * update the state of the underlying test.
	 * 
	 * @return the <code>DiagnosticCommand</code>
	 * @see DiagnosticCommand
	 */
	public DiagnosticCommand getController() {		
		return this.commandRaiser; 
	}
	
	/* (non-Javadoc)
	 * @see com.gallerel.imedic.framework.DiagnosticRunner#getCommandResponder()
	 */
	public DiagnosticCommand getCommandResponder(){
		return this.commandResponder;
	}
	
	/* (non-Javadoc)
	 * @see com.gallerel.imedic.framework.DiagnosticRunner#getCurrentState()
	 */
	public synchronized DiagnosticState getCurrentState(){
		return currentState;
	}
	
	/* (non-Javadoc)
	 * @see com.gallerel.imedic.framework.DiagnosticRunner#changeState(com.gallerel.imedic.engine.state.DiagnosticState)
	 */
	public synchronized void changeState(DiagnosticState newState){
		currentState = newState;
		// Wakes the threads blocked in waitUntilDone, so they can check the new state again.
		notifyAll();
	}
	
	/**
	 * Waits until any in-progress processes have been completed.
	 */
	public synchronized void waitUntilDone(){
		DiagnosticState running = RunningState.getInstance();
		DiagnosticState stopping = StoppingState.getInstance();
		
		// The loop repeats after every wakeup, so spurious or unrelated notifications do not end
		// the wait early.
		while (currentState == running || currentState == stopping){
			try{
				// An interrupt is swallowed and the wait goes on.
				wait();
			} catch(InterruptedException e){
				
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.gallerel.imedic.framework.DiagnosticRunner#isEnabled()
	 */
	public synchronized boolean isEnabled(){
		return enabled;
	}
	
	/**
	 * Sets this test to an enable state.
	 * 
	 * @param enabled true if enabled or false if not enabled.
	 */
	public synchronized void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	
	/**
	 * Associates the runner with a Medic test object
	 * which inherits from the <code>Diagnostic</code> class.
	 * @param test a medic test object
	 */
	public synchronized void setTest(Diagnostic test){
		this.test = test;
	}
	
	/**
	 * Returns the test object associated with the runner.
	 * @return the medic test object
	 */
	public synchronized Diagnostic getTest(){
		return test;
	}
	
	/* (non-Javadoc)
	 * @see com.gallerel.imedic.framework.DiagnosticRunner#getResult()
	 */
	public DiagnosticResult getResult(){
		return result;
	}
	
	/**
	 * Returns a test definition decorator object associated with this runner.
	 * @return the test definition decorator
	 */
	public TestDefinitionDecorator getTestDefinition(){
		return testDefinition;
	}
	
	/**
	 * Creates a test runner associated with a definition of a test.
	 * @param definition a definition of the test
	 */
	/**
	 * Starts the test and waits until it has finished.
	 */
	public void run(){
		getController().start();
		waitUntilDone();
	}
	
	public DiagnosticTestRunner(TestDefinitionDecorator definition){
		this.testDefinition = definition;
		// Runs after the field initializers. The factory receives this before the constructor has
		// finished.
		this.logger = DiagnosticLoggerFactory.getLoggerInstance(this);
	}	
	
	private final DiagnosticCommand commandRaiser = new DiagnosticCommandRaiser(this);
	private final DiagnosticCommand commandResponder = new DiagnosticCommandResponder(this);
	/**
	 * Holds this runner, so its suite and test properties always come from the current definition.
	 */
	private final DiagnosticProperties diagnosticProperties = new DiagnosticTestProperties(this) ;
	private final DiagnosticResult result = new DiagnosticTestResult();
	private final DiagnosticLogger logger;
	private final TestDefinitionDecorator testDefinition;
	private DiagnosticState currentState = EnabledState.getInstance();
	private boolean enabled = true;
	private Diagnostic test = null;
	
	/**
	 * Sends each command to the current state object, which decides what happens in that state.
	 */
	private static class DiagnosticCommandRaiser implements DiagnosticCommand {
		private final DiagnosticTestRunner runner;
		public DiagnosticCommandRaiser(DiagnosticTestRunner runner){
			this.runner = runner;
		}
		
		public void reset(){
			runner.getCurrentState().reset(runner);
		}
		
		public void start(){
			runner.getCurrentState().start(runner);
		}
		
		public void stop(){
			runner.getCurrentState().stop(runner);
		}

		public void enable(){
			// The enabled flag is set before the state is told, so the state already sees the new
			// value.
			runner.setEnabled(true);
			runner.getCurrentState().enable(runner);
		}
		
		public void disable(){
			runner.setEnabled(false);
			runner.getCurrentState().disable(runner);
		}			
	}
	
	private static class DiagnosticCommandResponder implements DiagnosticCommand {
		private final DiagnosticTestRunner runner; 
		public DiagnosticCommandResponder(DiagnosticTestRunner runner){
			this.runner = runner;
		}
		
		public void reset(){
			// Nothing to do.
		}
		
		/**
		 * Runs the test on a new thread, so start returns at once.
		 */
		public void start(){
			Runnable runnableTest = new Runnable(){
				public void run(){
					Diagnostic test = runner.getTest();
					try{
						test.run();
					}catch(Throwable throwable){
						// Any throwable from the test is logged as a failure rather than passed
						// up.
						runner.getLogger().fail("Exception raised by diagnostic: " + throwable);
					}finally {
						// The finally block makes sure the state always hears that the test
						// finished, even after an exception.
						runner.getCurrentState().finished(runner);
					}
				}
			};
			Thread thread = new Thread(runnableTest);
			thread.start();
		}
		
		public void stop(){
			// Nothing to do
		}

		public void enable(){
			// Nothing to do.
		}
		
		public void disable(){
			// Nothing to do.
		}			
	}
	
	/**
	 * Implements the access to the test properties from the 
	 * test object.
	 */
	public static class DiagnosticTestProperties implements DiagnosticProperties{
		private final DiagnosticTestRunner runner;
		public DiagnosticTestProperties(DiagnosticTestRunner runner){
			this.runner = runner;
		}
		public Properties getGlobalProperties(){
			return GlobalMedicProperties.getGlobalProperties();
		}
		
		public Properties getTestSuiteProperties(){
			return runner.getTestDefinition().getOwningTestSuite().getSuiteProperties();
		}
		
		public Properties getTestProperties(){
			return runner.getTestDefinition().getProperties();
		}		
	}

}
