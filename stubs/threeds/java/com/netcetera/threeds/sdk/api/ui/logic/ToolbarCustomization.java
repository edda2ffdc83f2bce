// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.ui.logic;

public class ToolbarCustomization extends Customization {
  private String headerText;
  private String buttonText;
  private String backgroundColor;
  private String darkBackgroundColor;

  public String getHeaderText() {
    return headerText;
  }

  public void setHeaderText(String headerText) {
    this.headerText = headerText;
  }

  public String getButtonText() {
    return buttonText;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * Nothing is checked here, while the 3DS SDK's setter throws InvalidInputException for an
   * invalid colour code.
   */
  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public String getDarkBackgroundColor() {
    return darkBackgroundColor;
  }

  public void setDarkBackgroundColor(String darkBackgroundColor) {
    this.darkBackgroundColor = darkBackgroundColor;
  }
}
