/*
 * Holds one group of diagnostics within a suite, plus an optional cleanup task; both are bound
 * from XML as TestDefinitionDecorator objects that have this group as parent. When the XML
 * dependency mode marks the group as ordered, prepareOrderedGroup makes each diagnostic depend on
 * the one before it. TestSuite.setGroup calls it every time a group is added. The copying
 * constructor rebuilds a group from a dependency manager's sorted result.
 */
package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.xml.XmlDocumentException;
import com.gallerel.imedic.xml.XmlElement;

import java.util.Iterator;
import java.util.Vector;

public class TestGroup extends TestContainer
{
	private TestDefinitionDecorator 	cleanupTask;
	private TestSuite                	owningTestSuite;
	/**
	 * True only when the XML dependency mode is exactly "ordered"; any other value, including
	 * null, leaves it false.
	 */
	private boolean                     ordered = false;

	private static final String ORDERED_DEPENDENCIES = "ordered";

	public TestGroup(TestSuite owningTestSuite)
	{
		this.owningTestSuite = owningTestSuite;
	}

	/*
	 * Copies the given group and adds a copy of every sorted diagnostic that
	 * belongs to it. No defensive copying is performed on the input parameters.
	 */
	public TestGroup(TestSuite owningTestSuite, TestGroup rhs, TestDependencyManager dependencyManager)
	{
		super(rhs);

		this.owningTestSuite = owningTestSuite;
		this.cleanupTask = rhs.getCleanupTask();
		// Diagnostics are taken in the manager's sorted order, so the copy follows that order and
		// not the order in rhs.
		Vector diagnostics = dependencyManager.getResult();
		for( int diagnosticIndex = 0; diagnosticIndex < diagnostics.size(); diagnosticIndex++ )
		{
			TestDefinitionDecorator diagnostic = (TestDefinitionDecorator)diagnostics.elementAt( diagnosticIndex );
			if( diagnostic.isEnclosingGroup(rhs) )
				setDiagnostic(new TestDefinitionDecorator(diagnostic, dependencyManager));
		}
	}

	public void setDiagnostic(XmlElement node)
	throws XmlDocumentException
	{
		TestDefinitionDecorator test = new TestDefinitionDecorator(this);
		
		// Binding fills the new decorator from the element's content in the test namespace before
		// it joins the group.
		node.bind(test, TestNode.getNamespace());
		setDiagnostic(test);	
	}

	public void setDiagnostic(TestDefinitionDecorator test)
	{
		add(test);
	}

	public void setCleanupTask(XmlElement node)
	throws XmlDocumentException
	{
		TestDefinitionDecorator	cleanupTask = new TestDefinitionDecorator(this);
		
		node.bind(cleanupTask, TestNode.getNamespace());
		setCleanupTask(cleanupTask);
	}

	public TestDefinitionDecorator getCleanupTask()
	{
		return cleanupTask;
	}

	public void setCleanupTask(TestDefinitionDecorator cleanupTask)
	{
		this.cleanupTask = cleanupTask;
	}
	
	public void setDependencyMode(String value)
		throws XmlDocumentException
	{
		setOrdered( ORDERED_DEPENDENCIES.equals(value) );
	}
	
	public boolean isOrdered()
	{
		return this.ordered;
	}
	
	public void prepareOrderedGroup()
	{
		if( !isOrdered() )
			return;
		
		// Example: tests A, B, C give B depending on A and C depending on B; a group of zero or
		// one test gets no dependencies.
		Iterator tests = iterator();
		TestDefinitionDecorator  dependency = null;
		if( tests.hasNext() )
		{
			dependency = (TestDefinitionDecorator)tests.next();
		}
				
		while( tests.hasNext() )
		{
			TestDefinitionDecorator diagnostic = (TestDefinitionDecorator)tests.next();
			diagnostic.setDependsOn(DiagnosticDependency.createResolvedInstance(dependency));
			dependency = diagnostic;
		}
	}

	public void setOrdered( boolean ordered )
	{
		this.ordered = ordered;
	}

	public TestSuite getOwningTestSuite()
	{
		return owningTestSuite;
	}

}
