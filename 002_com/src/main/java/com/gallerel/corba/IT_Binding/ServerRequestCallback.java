/*
 * Declares three callbacks: two take a TargetContext, and complete takes none.
 */
package com.gallerel.corba.IT_Binding;

public interface ServerRequestCallback extends org.omg.CORBA.Object
{
    void read_inputs(TargetContext ctx);
    void write_outputs(TargetContext ctx);
    void complete();
}
