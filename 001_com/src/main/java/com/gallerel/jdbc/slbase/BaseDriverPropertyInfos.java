package com.gallerel.jdbc.slbase;

import java.sql.DriverPropertyInfo;
import java.util.ArrayList;

/**
 * The connection properties a driver understands, in the order they were added, as
 * Driver.getPropertyInfo reports them.
 */
public class BaseDriverPropertyInfos
{
    /**
     * Names are not checked for duplicates, so a name added twice is reported twice.
     */
    private final ArrayList infos = new ArrayList();

    public void put(String name, String description, String defaultValue, String[] choices,
                    boolean required)
    {
        DriverPropertyInfo info = new DriverPropertyInfo(name, defaultValue);
        info.description = description;
        info.choices = choices;
        info.required = required;
        infos.add(info);
    }

    /**
     * The infos, each value replaced by the one the caller gave for it, if any.
     */
    public DriverPropertyInfo[] get(BaseConnectionProperties given)
    {
        DriverPropertyInfo[] result = new DriverPropertyInfo[infos.size()];
        for (int i = 0; i < result.length; i++)
        {
            DriverPropertyInfo info = (DriverPropertyInfo) infos.get(i);
            // With no given properties, every info keeps its default value.
            String value = given == null ? null : given.get(info.name);
            // Each call builds new infos, so callers cannot change the stored defaults; the
            // choices array is still shared.
            result[i] = new DriverPropertyInfo(info.name, value != null ? value : info.value);
            result[i].description = info.description;
            result[i].choices = info.choices;
            result[i].required = info.required;
        }
        return result;
    }
}
