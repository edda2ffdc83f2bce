// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.transaction.challenge;

/**
 * Holds challenge inputs; this stub stores the 3DS Server transaction ID but has no getter for it,
 * unlike the SDK, which offers get3DSServerTransactionID.
 */
public final class ChallengeParameters {
  private String threeDSServerTransactionId;
  private String acsRefNumber;
  private String acsSignedContent;
  private String acsTransactionId;
  private String threeDSRequestorAppUrl;

  public void set3DSServerTransactionID(String threeDSServerTransactionId) {
    this.threeDSServerTransactionId = threeDSServerTransactionId;
  }

  public String getAcsRefNumber() {
    return acsRefNumber;
  }

  public void setAcsRefNumber(String acsRefNumber) {
    this.acsRefNumber = acsRefNumber;
  }

  public String getAcsSignedContent() {
    return acsSignedContent;
  }

  public void setAcsSignedContent(String acsSignedContent) {
    this.acsSignedContent = acsSignedContent;
  }

  public String getAcsTransactionID() {
    return acsTransactionId;
  }

  public void setAcsTransactionID(String acsTransactionId) {
    this.acsTransactionId = acsTransactionId;
  }

  public String getThreeDSRequestorAppURL() {
    return threeDSRequestorAppUrl;
  }

  public void setThreeDSRequestorAppURL(String threeDSRequestorAppUrl) {
    this.threeDSRequestorAppUrl = threeDSRequestorAppUrl;
  }
}
