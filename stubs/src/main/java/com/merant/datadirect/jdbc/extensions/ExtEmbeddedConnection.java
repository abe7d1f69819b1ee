// Stand-in for a JDBC driver vendor's extension interface under its older package name (outside
// code, not served by any registry): a connection that an embedding application unlocks with a
// key. The project's connections implement it, but nothing calls a member through it.
package com.merant.datadirect.jdbc.extensions;

public interface ExtEmbeddedConnection {
}
