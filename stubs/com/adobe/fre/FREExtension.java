// Stand-in for the AIR runtime's FlashRuntimeExtensions.jar: the initializer that extension.xml names.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
