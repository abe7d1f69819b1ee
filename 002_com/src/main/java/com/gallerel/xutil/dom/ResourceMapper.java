package com.gallerel.xutil.dom;

/**
 * Adds its own namespace-to-schema mappings to a document builder.
 */
public interface ResourceMapper {

    /**
     * Implementations add their mappings by calling the builder's map methods.
     */
    void accept(ExtendedDocumentBuilder builder);
}
