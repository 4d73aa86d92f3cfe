package com.bxl.config.simple.editor;

import jpos.config.JposEntryRegistry;
import jpos.loader.JposServiceLoader;

/**
 * Stand-in for the vendor editor's entry manager, which can't be had. Its entry list is the JavaPOS
 * loader's own registry.
 */
public class JposEntryManager {

    public JposEntryRegistry getJposEntryList() {
        return JposServiceLoader.getManager().getEntryRegistry();
    }
}
