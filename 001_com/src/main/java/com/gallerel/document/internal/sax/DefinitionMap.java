/*
 * Compiles a schema from a stream and builds, through the document definition, a hash map from
 * Integer node ids to transition definitions; the map also carries the compiled schema and the
 * name table used to build it. createInstance is the entry point: the compiler gets a handler that
 * ignores warnings and rethrows errors and fatal errors, so any schema error ends creation with an
 * exception.
 */
package com.gallerel.document.internal.sax;

import com.gallerel.document.common.NameTable;
import com.gallerel.document.common.NameTableImpl;
import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.XdiSMTException;
import com.gallerel.document.schema.XdiCompiler;
import com.gallerel.document.schema.XdiSchema;
import com.gallerel.document.schema.XdiSchemaException;

import java.io.InputStream;
import java.util.HashMap;

public class DefinitionMap extends HashMap {
    private final XdiSchema schema;
    private final NameTable nameTable;

    /**
     * The returned map is the one the document definition reports through getDefinitionMap,
     * already filled by that definition's constructor.
     */
    public static DefinitionMap createInstance(InputStream is)
        throws XdiSchemaException {
        XdiCompiler compiler = new XdiCompiler();
        compiler.setErrorHandler(new LocalErrorHandler());
        XdiSchema schema = compiler.compile(is);
        TransitionDef transDef = new DocumentTransitionDef(schema,
                                                           new NameTableImpl());
        return transDef.getDefinitionMap();
    }

    /**
     * Package-private so only definitions in this package create maps; initSize is the starting
     * HashMap capacity.
     */
    DefinitionMap (XdiSchema schema,
                   NameTable nameTable,
                   int initSize) {
        super(initSize);
        this.schema = schema;
        this.nameTable = nameTable;
    }

    /**
     * Return the schema associated with this def map.
     * @return XdiSchema.
     */
     public final XdiSchema getSchema() {
         return this.schema;
     }

    /**
     * Return the name table used while compiling this map.
     * @return NameTable associated with this definition map.
     */
     public final NameTable getNameTable() {
         return this.nameTable;
     }

    // should not be used by others
    private static class LocalErrorHandler implements XdiSMTErrorHandler {
        /**
         * Warnings are dropped so compilation goes on.
         */
        public void warning (XdiSMTException e) throws XdiSMTException {
            // it is ok.
        }

        public void error (XdiSMTException e) throws XdiSMTException {
            throw e;
        }

        public void fatalError (XdiSMTException e) throws XdiSMTException {
            throw e;
        }
    }
}
