package com.gallerel.xsume.registry.dependencytree;

import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
	A utility class that constructs a DependencyTree
	<p/>
	Creates a <code>DependencyTree</code> from the <code>Registry</code> and a given set of mutable substitution values and variable resolver.

 **/

public class DependencyTreeFactory
{
	private static Logger log = Logger.getLogger( DependencyTreeFactory.class);
	private Registry registry;
	private VariableResolver resolver;

	public DependencyTreeFactory( Registry registry, VariableResolver resolver)
	{
		this.registry = registry;
		this.resolver = resolver;
	}

	/**
		Creates a <code>DependencyTree</code> over the given mutable subs.
		
		@param mutableSubs map of name/value pairs containing the mutable substitution values
	**/

	public DependencyTree createDependencyTree( Map mutableSubs)
		throws RegistryException
	{
		log.debug( "Creating dependency tree for " + registry);
		DependencyTree tree = new DependencyTree( registry, resolver, mutableSubs);

		// Every package in the registry becomes a node, whatever its state.
		PackageSection[] packages = registry.getComponentMetadata().getAllPackages();
		for( int i = 0; i < packages.length; i++)
		{
			tree.addNode( new DependencyTreeNode( tree, packages[ i]));
		}
		// Initialisation starts only after all nodes have been added, so init can look up any
		// other node in the tree. Running init inside the first loop would miss packages that have
		// not been added yet.
		for( Iterator it = tree.getNodes().iterator(); it.hasNext();)
		{
			DependencyTreeNode node = (DependencyTreeNode)it.next();
			// The order of init calls follows HashMap iteration and is not defined.
			node.init();
		}
		return( tree);
	}
}
