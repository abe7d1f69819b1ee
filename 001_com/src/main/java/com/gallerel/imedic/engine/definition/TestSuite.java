/*
 * Loads a test suite from an XML document: its title, its product, suite properties that fall back
 * to the global properties, and its groups. getInstance binds the document into a new suite.
 * getSortedInstance then sorts that suite twice through TestDependencyManager. The first pass
 * re-adds the groups in sorted order so that ordered groups gain chained dependencies. The second
 * pass sorts again and copies each group and diagnostic from its result. getDiagnosticIterator
 * walks every diagnostic of every group in turn.
 */
package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.engine.EngineControlUnit;
import com.gallerel.imedic.engine.GlobalMedicProperties;
import com.gallerel.imedic.xml.XmlDocumentException;
import com.gallerel.imedic.xml.XmlElement;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class TestSuite extends TestContainer
{
	private String   				title = "";
	private KnownProduct 			product = null;
	private Properties				suiteProperties;

	public TestSuite()
	{
		product = new KnownProduct();
		this.suiteProperties = new Properties( GlobalMedicProperties.getGlobalProperties() );
	}


	/**
	 * Shares rather than copies the product and properties objects of rhs, so later setProperty
	 * calls are seen through both suites.
	 */
	private TestSuite(TestSuite rhs)
	{
		super( rhs );

		this.title = rhs.title;
		this.product = rhs.product;
		suiteProperties = rhs.suiteProperties;
	}

	private TestSuite(TestSuite rhs, TestDependencyManager dependencyManager)
	{
		this(rhs);

		// Each group is rebuilt with this suite as owner, holding only the diagnostics the manager
		// places in it.
		Vector groups = dependencyManager.getGroupResult();
		for( int groupIndex = 0; groupIndex < groups.size(); groupIndex++ )
		{
			TestGroup group = (TestGroup)groups.elementAt( groupIndex );
			setGroup( new TestGroup(this, group, dependencyManager) );
		}
		
		// Title and product are published as properties into the table shared with rhs.
		suiteProperties.setProperty("com.gallerel.medic.testsuite.title", getSuiteTitle() );
		suiteProperties.setProperty("com.gallerel.medic.testsuite.product.id", product.getId() );
		suiteProperties.setProperty("com.gallerel.medic.testsuite.product.name", product.getName() );
	}
	
	public void setSuiteTitle(String title)
	{
		this.title = title;
		// The title doubles as the product name.
		product.setName(title);
	}
	
	public String getSuiteTitle()
	{
		return this.title;
	}

	public void setSuiteDescription(String description)
	{
		super.setDescription(description);
	}
	
	public String getSuiteDescription()
	{
		return super.getDescription();
	}

	public void setProduct(XmlElement node)
	{
		String id = node.getAttribute("id");
		product.setId(id);
	}

	public void setProduct(KnownProduct product)
	{
		this.product = product;
	}
	
	public KnownProduct getProduct()
	{
		return this.product;
	}
	
	public void setGroup(XmlElement node)
	throws XmlDocumentException, IOException
	{
		TestGroup group = new TestGroup(this);
		
		node.bind(group, TestNode.getNamespace());
		setGroup(group);
	}

	public void setGroup(TestGroup group)
	{
		add( group );
		// Ordered groups get their chained dependencies on every add, including when sorted suites
		// are rebuilt.
		group.prepareOrderedGroup();
	}

	public Properties getSuiteProperties()
	{
		return suiteProperties;
	}
	
	static public synchronized TestSuite getInstance(URL url)
	throws XmlDocumentException
	{
		TestSuite suite = new TestSuite();
		EngineControlUnit.getDocumentInstance( url, TestNode.getNamespace() )
						.getRootElement()
						.bind(suite, TestNode.getNamespace());

		return suite;
	}
	
	static public synchronized TestSuite getSortedInstance(URL url)
	throws XmlDocumentException
	{
		TestSuite suite = getInstance(url);
		
		TestDependencyManager initialDependencyManager = new TestDependencyManager(suite);
		initialDependencyManager.sortDependencies();
		
		// The intermediate suite adds the parsed TestGroup objects themselves, which still name
		// the parsed suite as owner; the final copy gives them a new owner.
		TestSuite semiOrderedSuite = new TestSuite(suite);
		Vector groups = initialDependencyManager.getGroupResult();
		for( int groupIndex = 0; groupIndex < groups.size(); groupIndex++ )
		{
			TestGroup group = (TestGroup)groups.elementAt( groupIndex );
			semiOrderedSuite.setGroup( group );
		}
		
		// A second sort is needed because adding the groups above may have added chain
		// dependencies from ordered groups.
		TestDependencyManager finalDependencyManager = new TestDependencyManager( semiOrderedSuite );
		finalDependencyManager.sortDependencies();
		finalDependencyManager.buildDependantSets();
		
		return new TestSuite(semiOrderedSuite, finalDependencyManager);
	}
	
	public Iterator getDiagnosticIterator()
	{
		return new DiagnosticIterator(this);
	}

	private static class DiagnosticIterator implements Iterator
	{
		Iterator groupIterator;
		Iterator diagnosticIterator;
		
		public DiagnosticIterator( TestSuite suite )
		{
			groupIterator = suite.iterator();
			// With no groups, the empty group iterator stands in, so hasNext is false at once;
			// leading empty groups are skipped here.
			diagnosticIterator = groupIterator.hasNext() 
									? ((TestGroup)groupIterator.next()).iterator()
									: groupIterator;
			while( !diagnosticIterator.hasNext() && groupIterator.hasNext() )
			{
				diagnosticIterator = ((TestGroup)groupIterator.next()).iterator();
			}
		}

		public boolean hasNext()
		{
			// Empty groups are skipped here, so callers call hasNext before next to move across
			// group boundaries.
			while( !diagnosticIterator.hasNext() && groupIterator.hasNext() )
			{
				diagnosticIterator = ((TestGroup)groupIterator.next()).iterator();
			}
			return diagnosticIterator.hasNext();
		}

		public Object next()
		{
			return diagnosticIterator.next();
		}

		public void remove()
		{
			
		}
	}
}
