// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.transaction.challenge.events;

public final class CompletionEvent {
  private final String sdkTransactionId;
  private final String transactionStatus;

  public CompletionEvent(String sdkTransactionId, String transactionStatus) {
    this.sdkTransactionId = sdkTransactionId;
    this.transactionStatus = transactionStatus;
  }

  public String getSDKTransactionID() {
    return sdkTransactionId;
  }

  public String getTransactionStatus() {
    return transactionStatus;
  }
}
