// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.transaction.challenge.events;

public final class ProtocolErrorEvent {
  private final ErrorMessage errorMessage;
  private final String sdkTransactionId;

  public ProtocolErrorEvent(ErrorMessage errorMessage, String sdkTransactionId) {
    this.errorMessage = errorMessage;
    this.sdkTransactionId = sdkTransactionId;
  }

  public ErrorMessage getErrorMessage() {
    return errorMessage;
  }

  public String getSDKTransactionID() {
    return sdkTransactionId;
  }
}
