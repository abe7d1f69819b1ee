/*
 * Contract for enhancer steps that rewrite a BCEL class using JDO metadata.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;

import org.apache.bcel.generic.ClassGen;

public interface ByteCodeEnhancer {

    public void enhance(ClassGen cg, Metadata jdoMetadata);
}
