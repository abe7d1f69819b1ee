/*
 * Orders a test suite's diagnostics and its groups so that each item comes after everything it
 * depends on, using depth-first visits that detect cycles. sortDiagnosticDependencies first
 * indexes every diagnostic by group and name in diagnosticMap, then visits all diagnostics;
 * sortGroupDependencies derives group-to-group edges from that map and visits all groups. Results
 * build up in result and groupResult. The same map also resolves dependencies and feeds a lazily
 * built reverse map of dependants, so diagnosticMap must be loaded before any of those are used.
 */
package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.exception.MedicInternalError;
import com.gallerel.imedic.xml.XmlDocumentException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

/** 
 * Provides dependency management
 */
public class TestDependencyManager extends TestContainer {
    
    private TestSuite suite;
    
    // Output
    private Vector result = new Vector();
    private Vector groupResult = new Vector();
    
    // Diagnostic Support
    private Map groupDependencies  =  new HashMap();
    /**
     * Keyed by DiagnosticDependency equality (group and diagnostic names), so an unresolved
     * reference read from XML finds its diagnostic.
     */
    private Map diagnosticMap=new HashMap();
    
    /**
     * Creates the TestDependencyManager with
     * the given TestSuite
     */
    public TestDependencyManager( TestSuite suite ) {
        this.suite = suite;
    }
    
    public void sortDependencies() throws XmlDocumentException {
        sortDiagnosticDependencies();
        // Groups are sorted second because buildGroupDependencies reads diagnosticMap, which the
        // diagnostic sort loads and whose references it has already checked for existence.
        sortGroupDependencies();
    }
    
    public void sortDiagnosticDependencies() throws XmlDocumentException {
        // The map must be filled before any visit, since sortDependenciesForDiagnostic resolves
        // references through it.
        loadDiagtnosticMap();
        for ( Iterator diagnostics=suite.getDiagnosticIterator(); 
                        diagnostics.hasNext(); ) {
            TestDefinitionDecorator diagnostic = 
                (TestDefinitionDecorator) diagnostics.next();
            diagnosticDependencyTreeNodeVisitor.visit( diagnostic );
        }
    }
    
    private void buildGroupDependencies() throws XmlDocumentException {
        for ( Iterator groups=suite.iterator();
                        groups.hasNext(); ) {
            TestGroup group = (TestGroup) groups.next();
            Set dependencies = new HashSet();
            for ( Iterator diagnostics=group.iterator(); 
                            diagnostics.hasNext(); ) {
                List diagnosticDependencies = 
                    ((TestDefinitionDecorator) diagnostics.next()).getDependencyReferences();
                for ( Iterator iterator=diagnosticDependencies.iterator();
                                iterator.hasNext(); ) {
                    DiagnosticDependency diagnosticDependency = (DiagnosticDependency) iterator.next();
                    TestGroup groupDependency = 
                        ((TestDefinitionDecorator) diagnosticMap.get( diagnosticDependency )).getEnclosingGroup();
                    // Dependencies inside the same group are not group edges, so a group never
                    // lists itself here.
                    if ( !group.equals( groupDependency ) )
                        dependencies.add( groupDependency );
                }   
            }
            groupDependencies.put( group, dependencies );
        }
    }
    
    public void sortGroupDependencies() throws XmlDocumentException {
        buildGroupDependencies();
        for ( Iterator groups=suite.iterator(); 
                        groups.hasNext(); ) {
            TestGroup group = (TestGroup) groups.next();
            groupDependencyTreeNodeVisitor.visit( group );
        }
    }
    
    public Vector getResult() { return result; }
    public Vector getGroupResult() { return groupResult; }
    
    /// Diagnostic Supoort Cont...
    final void sortDependenciesForDiagnostic( TestDefinitionDecorator diagnostic ) 
                                                throws XmlDocumentException {
        List dependencies = diagnostic.getDependencyReferences();
        for ( Iterator iterator = dependencies.iterator();
                        iterator.hasNext(); ) {
            DiagnosticDependency diagnosticDependency = (DiagnosticDependency) iterator.next();
            TestDefinitionDecorator dependency = (TestDefinitionDecorator) diagnosticMap.get( diagnosticDependency );
            if ( dependency == null ) {
                throw new XmlDocumentException( 
                    "Diagnostic \"" + 
                    diagnostic.getQualifiedName() + 
                    "\" depends upon \"" + 
                    diagnosticDependency.getQualifiedName() + 
                    "\" which does not exist." );
            }
            // Dependencies are visited before the diagnostic is appended, e.g. A needs B and B
            // needs C gives result [C, B, A]; a dependency already visited is skipped, so a shared
            // one appears once.
            diagnosticDependencyTreeNodeVisitor.visit( dependency );
        }
        result.add( diagnostic );
    }
    /// Diagnostic Supoort Cont...
    final void sortDependenciesForGroup( TestGroup group ) 
                                                throws XmlDocumentException {
        // A group with no outside dependencies has an empty set, so it is appended straight away.
        Set dependencies = (Set) groupDependencies.get( group );
        for ( Iterator iterator = dependencies.iterator();
                        iterator.hasNext(); ) {
            TestGroup dependantGroup = (TestGroup) iterator.next();
            groupDependencyTreeNodeVisitor.visit( dependantGroup );
        }
        groupResult.add( group );
    }

    // Diagnostic Support Cont...
    private void loadDiagtnosticMap() throws XmlDocumentException {
        for ( Iterator groups=suite.iterator(); 
                        groups.hasNext(); ) {
            TestGroup group = (TestGroup) groups.next();
            for ( Iterator diagnostics=group.iterator(); 
                            diagnostics.hasNext(); ) {
                saveDiagnosticReference( (TestDefinitionDecorator) diagnostics.next() );
            }
        }
    }
    
    private void saveDiagnosticReference( 
        TestDefinitionDecorator diagnostic ) throws XmlDocumentException {
        DiagnosticDependency key = diagnostic.getDiagnosticReference();
        // Names must be unique within a group; the same diagnostic name in two groups gives two
        // distinct keys.
        if ( diagnosticMap.containsKey( key ) ) {
            String msg = "Diagnostic \"" + key.getDiagnosticName() + 
                "\" must be unique within Group \"" + key.getGroupName() + "\"";
            throw new XmlDocumentException( msg );
        }
        diagnosticMap.put( key, diagnostic );
    }
    
	public DiagnosticDependency getResolvedDependency( 
		DiagnosticDependency unresolvedDependency ) {
		return DiagnosticDependency.createResolvedInstance(
			(TestDefinitionDecorator) 
			diagnosticMap.get(unresolvedDependency) );
	}
	
	// dependant diagnostic support
	private Map diagnosticDependantMap = null;
	
	/**
	 * Build a list of all tests that are 
	 * dependant on the target.
	 */
	public void buildDependantSets() {
		
		// The reverse map is built only once; later calls keep the existing sets.
		if ( diagnosticDependantMap != null )
			return;
		
		// Assigning the map before filling it makes the getDependantDiagnosticSet calls in the
		// loop return early from buildDependantSets instead of recursing.
		diagnosticDependantMap = new HashMap();
		
		for ( Iterator diagnostics=suite.getDiagnosticIterator(); 
				diagnostics.hasNext(); ) {
			
			TestDefinitionDecorator diagnostic = 
				(TestDefinitionDecorator) diagnostics.next();
			
			for ( Iterator iterator=diagnostic.getDependencyReferences().iterator();
					iterator.hasNext(); ) {
				
				DiagnosticDependency diagnosticDependency = (DiagnosticDependency) iterator.next();
				TestDefinitionDecorator dependentDiagnostic = 
					(TestDefinitionDecorator) diagnosticMap.get( diagnosticDependency );
				
				// Inverts each edge: if D depends on T, D is added to T's set of dependants.
				getDependantDiagnosticSet( dependentDiagnostic ).add( diagnostic );
				
			}
		}
	}
	
	/**
	 * Creates an empty set on first request, so a diagnostic that nothing depends on still gets a
	 * non-null set.
	 */
	public Set getDependantDiagnosticSet( TestDefinitionDecorator diagnostic ) {
		buildDependantSets();
		Set dependants = (Set) diagnosticDependantMap.get( diagnostic );
		if ( dependants == null ) {
			dependants = new HashSet();
			diagnosticDependantMap.put( diagnostic, dependants );
		}
		return dependants;
	}
	
	/**
	 * Depth-first visitor with three states per node: not visited, visiting and visited. Each
	 * concrete visitor has its own state map and stack, so the diagnostic sort and the group sort
	 * keep separate progress.
	 */
	abstract class NodeVisitor {
		
		// diagnostic specific
		private Map visitStateMap = new HashMap();
		private Stack visitingStack = new Stack();
		
		public abstract void sortDependencies( TestNode target ) throws XmlDocumentException;
		
		public abstract String getNodeName( TestNode target );
		
		public void visit( TestNode diagnostic ) throws XmlDocumentException {
			// A node missing from the map is treated as NOT_VISITED.
			VisitState visitState = (VisitState) visitStateMap.get( diagnostic );
			( visitState != null ? visitState : NOT_VISITED ).visit( diagnostic );
		}
		
		private void changeVisitState( TestNode target, VisitState newState ) {
			visitStateMap.put( target, newState );
		}
		
		/**
		 * Reaching a node that is still on the current visiting path means there is a cycle.
		 */
		public final VisitState VISITING = new VisitState() {
			public void visit( TestNode target ) throws XmlDocumentException {
				throw circularDependencyException( target );
			}
		};
		
		/**
		 * Finished nodes are skipped, so sortDependencies runs at most once per node for each
		 * visitor.
		 */
		public final VisitState VISITED = new VisitState() {
			public void visit( TestNode target ) throws XmlDocumentException {
			}
		}; 
		
		public final VisitState NOT_VISITED = new VisitState() {
			public void visit( TestNode target ) throws XmlDocumentException {
				// The node is pushed and marked VISITING before its dependencies are visited, so
				// any path leading back to it is caught as a cycle.
				visitingStack.push( target );
				changeVisitState( target, VISITING );
				sortDependencies( target);
				changeVisitState( target, VISITED );
				// Nested visits push and pop in pairs, so the top of the stack must be this node
				// again; anything else is an internal error.
				if ( !target.equals( visitingStack.pop() ) )
					throw new MedicInternalError();
			}
		};
		
		
		private XmlDocumentException circularDependencyException( 
				TestNode target ) {
			// Pops the path back to the repeated node, reverses it and closes the loop, e.g. stack
			// A,B with A revisited gives "Circular dependency: A-->B-->A".
			Stack chain = new Stack();
			TestNode item;
			do {
				item = (TestNode) visitingStack.pop();
				chain.push( item );
			} while ( !target.equals( item ) );
			StringBuffer msg = new StringBuffer("Circular dependency: ");
			while ( !chain.empty() ) {
				item = (TestNode) chain.pop();
				msg.append( getNodeName( item ) );
				msg.append( "-->" );
			}
			msg.append( getNodeName( target ) );
			return new XmlDocumentException( msg.toString() );
		}
		
	}
	
	interface VisitState {
		public void visit( TestNode target ) throws XmlDocumentException;
	}
	
	
	
	// node visitor for group dependency tree
	private NodeVisitor groupDependencyTreeNodeVisitor = 
		new NodeVisitor() {
			
			public void sortDependencies( TestNode target ) throws XmlDocumentException {
				sortDependenciesForGroup( (TestGroup) target );
			}
			
			public String getNodeName( TestNode target ) {
				return((TestGroup) target).getName();
			}
			
	};
	
	// node visitor for diagnostic dependency tree
	private NodeVisitor diagnosticDependencyTreeNodeVisitor = 
		new NodeVisitor() {
			
			public void sortDependencies( TestNode target ) throws XmlDocumentException {
				sortDependenciesForDiagnostic( (TestDefinitionDecorator) target );
			}
			
			public String getNodeName( TestNode target ) {
				TestDefinitionDecorator diagnostic = (TestDefinitionDecorator) target;
				// Names diagnostics in the group[name] form used in the error messages.
				return DiagnosticDependency.getQualifiedName( 
					diagnostic.getEnclosingGroup(), diagnostic );
			}
			
	};
	
	
	
}
