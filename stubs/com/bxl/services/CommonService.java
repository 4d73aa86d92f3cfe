/*
 * Stores the entry passed to setJposEntry and clears it on deleteInstance; it does nothing else a
 * device service would do.
 */
package com.bxl.services;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;

/**
 * Stand-in for the vendor's base class of the device services, which can't be had. It only keeps
 * the JavaPOS entry that the service was created for.
 */
public class CommonService implements JposServiceInstance {

    protected JposEntry jposEntry;

    public void setJposEntry(JposEntry jposEntry) {
        this.jposEntry = jposEntry;
    }

    @Override
    public void deleteInstance() throws JposException {
        jposEntry = null;
    }
}
