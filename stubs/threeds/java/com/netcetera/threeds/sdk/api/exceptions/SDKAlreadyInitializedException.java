// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.exceptions;

public class SDKAlreadyInitializedException extends RuntimeException {
  public SDKAlreadyInitializedException(String message, Throwable cause) {
    super(message, cause);
  }
}
