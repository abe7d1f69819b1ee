package com.gallerel.cfg.deploy;

/**
 * Populator writing config data to a config domain.
 *
 **/
public class ConfigDomainPopulator extends ConfigStorePopulator {
    public ConfigDomainPopulator(ConfigStore theConfigStore) {
        // Passes true to the ConfigStorePopulator constructor.
        super(theConfigStore, true);
    }

    /**
     * The override term this populator uses.
     */
    protected int translateToOverrideTerm() {
        return 2;
    }
}
