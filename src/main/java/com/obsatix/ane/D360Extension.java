package com.obsatix.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.obsatix.ane.context.D360Context;

/**
 * The initializer that extension.xml names: the AIR runtime creates it and asks it for the context.
 */
public class D360Extension implements FREExtension {

    @Override
    public void initialize() {

    }

    @Override
    public FREContext createContext(String contextType) {
        return new D360Context();
    }

    @Override
    public void dispose() {

    }
}
