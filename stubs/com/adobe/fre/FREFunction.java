// Stand-in for the AIR runtime's FlashRuntimeExtensions.jar (served by no registry): a function that ActionScript calls by name.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
