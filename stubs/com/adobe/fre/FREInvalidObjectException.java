// Stand-in for the AIR runtime's FlashRuntimeExtensions.jar: a checked exception of FREObject's getters.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
