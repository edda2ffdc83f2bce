// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.transaction;

public final class AuthenticationRequestParameters {
  private final String deviceData;
  private final String messageVersion;
  private final String sdkAppId;
  private final String sdkEphemeralPublicKey;
  private final String sdkReferenceNumber;
  private final String sdkTransactionId;

  public AuthenticationRequestParameters(String deviceData, String messageVersion,
      String sdkAppId, String sdkEphemeralPublicKey, String sdkReferenceNumber,
      String sdkTransactionId) {
    this.deviceData = deviceData;
    this.messageVersion = messageVersion;
    this.sdkAppId = sdkAppId;
    this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
    this.sdkReferenceNumber = sdkReferenceNumber;
    this.sdkTransactionId = sdkTransactionId;
  }

  public String getDeviceData() {
    return deviceData;
  }

  public String getMessageVersion() {
    return messageVersion;
  }

  public String getSDKAppID() {
    return sdkAppId;
  }

  public String getSDKEphemeralPublicKey() {
    return sdkEphemeralPublicKey;
  }

  public String getSDKReferenceNumber() {
    return sdkReferenceNumber;
  }

  public String getSDKTransactionID() {
    return sdkTransactionId;
  }
}
