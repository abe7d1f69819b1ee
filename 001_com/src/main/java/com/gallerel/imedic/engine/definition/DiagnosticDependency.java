/*
 * Identifies a diagnostic by its group name and its diagnostic name, in two forms: an unresolved
 * reference that holds only the names, and a resolved one that wraps the TestDefinitionDecorator
 * it points at. Both forms compare and hash by the two names alone, so either form can find the
 * other in a hash map.
 */
package com.gallerel.imedic.engine.definition;

import com.gallerel.imedic.exception.MedicRuntimeError;

public abstract class DiagnosticDependency {
	
	protected DiagnosticDependency() {;}
	
	public abstract String getDiagnosticName();
	public abstract String getGroupName();
	public abstract TestDefinitionDecorator getTarget();
	
	public String getQualifiedName() {
		return getQualifiedName( getGroupName(), getDiagnosticName() );
	}
	
	public static String getQualifiedName( 
			TestGroup group, TestDefinitionDecorator diagnostic ) {
		return getQualifiedName( group.getName(), diagnostic.getName() );
	}
	
	private static String getQualifiedName( 
			String groupName, String diagnostic ) {
		
		// The qualified form is the group followed by the bracketed diagnostic, e.g. group Net and
		// diagnostic Ping give "Net[Ping]".
		return groupName + "[" + diagnostic + "]";
		
	}
	
	/**
	 * Equality ignores whether a reference is resolved, so a reference parsed from XML matches the
	 * key stored for the real diagnostic.
	 */
	public boolean equals( Object rhs ) {
		return ( 
				this == rhs 
				|| ( 
						( rhs instanceof DiagnosticDependency )
						&& ( this.getDiagnosticName().equals( ((DiagnosticDependency) rhs).getDiagnosticName() ) 
								&& this.getGroupName().equals( ((DiagnosticDependency) rhs).getGroupName() )
						)   
						)
			);
	}
	
	/**
	 * XOR of the same two name hashes keeps hashCode consistent with equals.
	 */
	public int hashCode() {
		return  getDiagnosticName().hashCode() ^ getGroupName().hashCode();
	}
	
	public static DiagnosticDependency createUnResolvedInstance( String diagnosticName, String groupName ) {
		return new UnresolvedDependency( diagnosticName, groupName );
	}
	
	private static class UnresolvedDependency extends DiagnosticDependency {
		
		private final String groupName;
		private final String diagnosticName;
		
		public UnresolvedDependency( String diagnosticName, String groupName ) {
			this.diagnosticName = diagnosticName;
			this.groupName = groupName;
		}
		
		public String getDiagnosticName() { return diagnosticName; }
		public String getGroupName() { return groupName; }
		/**
		 * An unresolved reference has no target to return, so asking for one throws.
		 */
		public TestDefinitionDecorator getTarget() { 
			throw new MedicRuntimeError( "Unresolved DiagnosticDependnecy to " + this.getQualifiedName() );
		}
	}
	
	public static DiagnosticDependency createResolvedInstance( TestDefinitionDecorator diagnostic ) {
		return new ResolvedDependency( diagnostic );
	}
	
	private static class ResolvedDependency extends DiagnosticDependency {
		
		private TestDefinitionDecorator diagnostic;
		
		public ResolvedDependency( TestDefinitionDecorator diagnostic ) {
			this.diagnostic = diagnostic;
		}
		
		/**
		 * Names are read from the wrapped decorator on each call rather than stored here.
		 */
		public String getDiagnosticName() { return diagnostic.getName(); }
		public String getGroupName() { return diagnostic.getEnclosingGroup().getName(); }
		public TestDefinitionDecorator getTarget() { return diagnostic; }
	}
	
}
