/*
 * Contract for builders that take properties and child values and produce an object.
 */
package com.gallerel.cfg.builder;

public interface Builder
{
    public String set_property(String name,String value);

    public Object build();
    public void   build(String name,Object value);


    public String get_id();
}
