package com.gallerel.document.common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The name table: hands out one Name per (namespace, local part), so names can be compared
 * by identity or by equals and used as map keys, and starts the namespace prefix maps.
 */
public class NameTableImpl implements NameTable
{
	private final HashMap names = new HashMap();
	private final NamespacePrefixMap emptyMap;
	private final NamespacePrefixMap leastMap;

	public NameTableImpl()
	{
		emptyMap = new PrefixMap(this, null, new ArrayList(), new ArrayList());
		leastMap = emptyMap.bind("xml", Name.XML_NAMESPACE);
	}

	/**
	 * A name without namespace; the string is the whole local part.
	 */
	public Name createName(String localName)
	{
		return lookup(null, null, localName);
	}

	/**
	 * A name in a namespace; a prefixed qualified name ("p:local") is split into its prefix and
	 * local part.
	 */
	public Name createName(String localPart, String namespace)
	{
		String prefix = null;
		int colon = localPart.indexOf(':');
		if (colon >= 0) {
			prefix = localPart.substring(0, colon);
			localPart = localPart.substring(colon + 1);
		}
		if (namespace != null && namespace.length() == 0)
			namespace = null;
		return lookup(namespace, prefix, localPart);
	}

	private synchronized Name lookup(String namespace, String prefix, String localPart)
	{
		String key = (prefix != null ? prefix + ":" : "") + localPart
			+ (namespace != null ? "\u0000" + namespace : "");
		Name name = (Name) names.get(key);
		if (name == null) {
			name = new NameImpl(this, namespace, prefix, localPart);
			names.put(key, name);
		}
		return name;
	}

	public NamespacePrefixMap getEmptyNamespacePrefixMap()
	{
		return emptyMap;
	}

	public NamespacePrefixMap getLeastNamespacePrefixMap()
	{
		return leastMap;
	}

	private static final class NameImpl implements Name
	{
		private final Object creator;
		private final String namespace, prefix, localPart;

		NameImpl(Object creator, String namespace, String prefix, String localPart)
		{
			this.creator = creator;
			this.namespace = namespace;
			this.prefix = prefix;
			this.localPart = localPart;
		}

		public String getNamespace() { return namespace; }
		public String getLocalPart() { return localPart; }
		public String getPrefix() { return prefix; }
		public Object getCreator() { return creator; }

		/**
		 * Names are equal when namespace and local part are; the prefix does not count.
		 */
		public boolean equals(Object o)
		{
			if (this == o)
				return true;
			if (!(o instanceof Name))
				return false;
			Name n = (Name) o;
			return localPart.equals(n.getLocalPart())
				&& (namespace == null ? n.getNamespace() == null : namespace.equals(n.getNamespace()));
		}

		public int hashCode()
		{
			return localPart.hashCode() * 31 + (namespace != null ? namespace.hashCode() : 0);
		}

		public String toString()
		{
			return (prefix != null ? prefix + ":" : "") + localPart;
		}
	}

	/**
	 * An unchangeable set of prefix bindings; every change makes a new map.
	 */
	private static final class PrefixMap implements NamespacePrefixMap
	{
		private final NameTable table;
		private final String defaultNS;
		private final ArrayList prefixes, namespaces;

		PrefixMap(NameTable table, String defaultNS, ArrayList prefixes, ArrayList namespaces)
		{
			this.table = table;
			this.defaultNS = defaultNS;
			this.prefixes = prefixes;
			this.namespaces = namespaces;
		}

		public NameTable getNameTable() { return table; }

		public NamespacePrefixMap bind(String nsPrefix, String namespace)
		{
			ArrayList p = (ArrayList) prefixes.clone();
			ArrayList n = (ArrayList) namespaces.clone();
			int i = p.indexOf(nsPrefix);
			if (i >= 0) {
				n.set(i, namespace);
			} else {
				p.add(nsPrefix);
				n.add(namespace);
			}
			return new PrefixMap(table, defaultNS, p, n);
		}

		public NamespacePrefixMap bindDefault(String namespace)
		{
			return new PrefixMap(table, namespace, prefixes, namespaces);
		}

		public NamespacePrefixMap unbindDefault()
		{
			return new PrefixMap(table, null, prefixes, namespaces);
		}

		public NamespacePrefixMap unbind(String nsPrefix)
		{
			int i = prefixes.indexOf(nsPrefix);
			if (i < 0)
				return this;
			ArrayList p = (ArrayList) prefixes.clone();
			ArrayList n = (ArrayList) namespaces.clone();
			p.remove(i);
			n.remove(i);
			return new PrefixMap(table, defaultNS, p, n);
		}

		public String getDefaultNamespace() { return defaultNS; }
		public int getSize() { return prefixes.size(); }
		public String getPrefix(int index) { return (String) prefixes.get(index); }
		public String getNamespace(int index) { return (String) namespaces.get(index); }

		public String getPrefix(String namespace)
		{
			int i = namespaces.lastIndexOf(namespace);
			return (i >= 0) ? (String) prefixes.get(i) : null;
		}

		public String getNamespace(String prefix)
		{
			int i = prefixes.indexOf(prefix);
			return (i >= 0) ? (String) namespaces.get(i) : null;
		}
	}
}
