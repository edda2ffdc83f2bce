// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.exceptions;

public class SDKNotInitializedException extends RuntimeException {
  public SDKNotInitializedException(String message, Throwable cause) {
    super(message, cause);
  }
}
