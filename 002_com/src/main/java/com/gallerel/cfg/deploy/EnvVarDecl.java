package com.gallerel.cfg.deploy;

/**
 * One declaration of the environment store: an action ("set" or "unset")
 * on a variable, with the value it is set to (null for "unset").
 */
public class EnvVarDecl
{
    /**
     * All three are stored as given and never changed. The constructor accepts any action string
     * and any value.
     */
    private String action;
    private String name;
    private String value;

    public EnvVarDecl(String action, String name, String value)
    {
        this.action = action;
        this.name = name;
        this.value = value;
    }

    public String getAction()
    {
        return action;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
