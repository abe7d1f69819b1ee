package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.xml.XmlDocumentException;
import com.gallerel.imedic.xml.XmlElement;

import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * <p>This class is a wrapper for a test definition and all the
 * relationships a diagnostic needs from it's container.</p>
 */
public class TestDefinitionDecorator extends TestNode {
	
	/**
	 * Package-private and set directly by the copy constructor; other code reads it through the
	 * synchronized getDefinition.
	 */
	SimpleTestDefinition definition = null;
	
	private TestGroup enclosingGroup;
	
	private TestProperties properties;
	
	// dependency management
	private Vector dependencies;
	/**
	 * Stays null until the copy constructor fills it from a TestDependencyManager.
	 */
	private Set dependants;
	
	/**
	 * New TestDefinitionDecorator with the given enclosing TestGroup
	 * @param group The TestGroup the is enclosing this decorator
	 */
	public TestDefinitionDecorator( TestGroup group ) {
		this( group, new SimpleTestDefinition() );
	}
	
	/**
	 * New TestDefinitionDecorator with the given enclosing TestGroup and SimpleTestDefinition
	 * @param group The TestGroup the is enclosing this decorator
	 * @param definition The SimpleTestDefinition that contains the definition for this test node
	 */
	public TestDefinitionDecorator( TestGroup group, SimpleTestDefinition definition ) {
		enclosingGroup = group;
		// Suite properties act as defaults, so a property set on the diagnostic overrides the
		// suite value.
		properties = new TestProperties( group.getOwningTestSuite().getSuiteProperties() );
		dependencies = new Vector(2);
		dependants = null;
		this.definition = definition;
	}
	
	/**
	 * New TestDefinitionDecorator with the given TestDefinitionDecorator and TestDependencyManager
	 * @param rhs The TestDefinitionDecorator that contains the definition for this test node
	 * @param dependencyManager The TestDependencyManager containing the dependencies
	 */
	public TestDefinitionDecorator( 
		TestDefinitionDecorator rhs, 
		TestDependencyManager dependencyManager ) {
        super( rhs );
		enclosingGroup = rhs.enclosingGroup;
		definition = rhs.definition;
        // Shares, not copies, the properties object with rhs.
        properties = rhs.properties;
		// Each dependency is swapped for a resolved one; if a name has no match, the resolved
		// instance holds a null target.
		dependencies = new Vector( rhs.dependencies.size() );
		for ( int dependencyIndex=0; dependencyIndex<rhs.dependencies.size(); dependencyIndex++ ) {
			DiagnosticDependency diagnosticDependency = 
				(DiagnosticDependency) rhs.dependencies.elementAt( dependencyIndex );
			dependencies.add( dependencyManager.getResolvedDependency( diagnosticDependency ) );
		}
		// The manager builds its dependant sets on first use, so diagnosticMap must already be
		// loaded.
		dependants = dependencyManager.getDependantDiagnosticSet( this );
	}
	
	/**
	 * <p>visitor method<br />
	 * builder calls this</p>
	 * @param node The XmlElement that represents the builtin test to set
	 */
	public void setBuiltin( XmlElement node ) {
		BuiltinTestDefinition builtinTest = new BuiltinTestDefinition();
		builtinTest.setBuiltinTestName( node.getAttribute("name") );
		// Replaces any earlier definition, so the last of builtin, class or ant in the XML decides
		// which definition applies.
		setDefinition( builtinTest );
	}
	
	/**
	 * visitor method
	 * builder calls this
	 * @param node The XmlElement that represents the Class Name to set
	 */
	public void setClass( XmlElement node ) {
		String className = node.getAttribute("name");
		// Writes into the current definition, so a later builtin or ant element drops this class
		// name.
		setClassName( className );
	}
	
	public void setAnt( XmlElement node ) throws XmlDocumentException {
		AntTestDefinition antDefinition = new AntTestDefinition();
		// Installed before binding, so the nested build-file, target and log-level elements fill
		// this same object.
		setDefinition( antDefinition );
		node.bind( antDefinition, 
				TestNode.getNamespace() );
	}
	
	/**
	 * visitor method
	 * builder calls this
	 * @param node The XmlElement that represents the dependency to set
	 */
	public void setDependsOn( XmlElement node ) {
		String testRef = node.getAttribute( "test-ref" );
		String groupRef = node.getAttribute( "group-ref" );
		// An empty group-ref means the dependency is in the enclosing group.
		if ( groupRef.length() == 0 ) {
			groupRef = getEnclosingGroup().getName();
		}
		setDependsOn( DiagnosticDependency.createUnResolvedInstance( testRef, groupRef ) );
	}
	
	public void setDependsOn( DiagnosticDependency dependency ) {
		dependencies.add( dependency );
	}
	
	/**
	 * Returns the live Vector, so callers can change its dependencies.
	 */
	public List getDependencyReferences() { return dependencies; }
	
	public Set getDependants() { return dependants; }
	
	public void setClassName( String name ) {
		getDefinition().setClassName( name );
	}
	
	public String getClassName() {
		return getDefinition().getClassName();
	}
	
	public boolean isExternal() {
		return getDefinition().isExternal();
	}
	
	public class DiagnosticProperties {
		public void setProperty( XmlElement node ) {
			String name = node.getAttribute("name");
			String value = node.getAttribute("value");
			// Stored in this diagnostic's own properties, leaving the suite defaults as they are.
			getProperties().setProperty( name, value );
		}
	}
	
	public void setProperties( XmlElement node ) throws XmlDocumentException {
		node.bind( new DiagnosticProperties(),
			TestNode.getNamespace() );
	}
	
	/**
	 * Returns the properties for this test definition 
	 * @return The properties for this test definition
	 */
	public Properties getProperties() { return properties; }
	
	/**
	 * Return the test definition
	 * @return The SimpleTestDefinition for this test node
	 */
	public synchronized SimpleTestDefinition getDefinition() { return definition; }
	
	/**
	 * Set the defition for this test
	 * @param definition The test definition to use
	 */
	public synchronized void setDefinition( SimpleTestDefinition definition ) {
		this.definition = definition;
	}
	
	/**
	 * Return the enclosing group
	 * @return The enclosing TestGroup for this test definition node
	 */
	public TestGroup getEnclosingGroup() { return enclosingGroup; }
	
	////////////////////////
	// diagnostic specific
	////////////////////
	public boolean isEnclosingGroup( TestGroup group ) {
		return getEnclosingGroup().equals( group );
	}
	
	public DiagnosticDependency getDiagnosticReference() {
		// The key that TestDependencyManager uses to find this diagnostic in its map.
		return DiagnosticDependency
			.createUnResolvedInstance( getName(), getEnclosingGroup().getName() );
	}
	
	public String getQualifiedName() {
		return DiagnosticDependency.getQualifiedName( getEnclosingGroup(), this );
	}
	
	public TestSuite getOwningTestSuite() {
		return getEnclosingGroup().getOwningTestSuite();
	}
    
}
