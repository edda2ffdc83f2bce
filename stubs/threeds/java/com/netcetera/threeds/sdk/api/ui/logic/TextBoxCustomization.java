// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.ui.logic;

public class TextBoxCustomization extends Customization {
  private int borderWidth;
  private String borderColor;
  private int cornerRadius;
  private String darkBorderColor;

  public int getBorderWidth() {
    return borderWidth;
  }

  /**
   * Any int is taken, negatives included, while the 3DS SDK's setter throws InvalidInputException
   * for invalid input.
   */
  public void setBorderWidth(int borderWidth) {
    this.borderWidth = borderWidth;
  }

  public String getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(String borderColor) {
    this.borderColor = borderColor;
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public String getDarkBorderColor() {
    return darkBorderColor;
  }

  public void setDarkBorderColor(String darkBorderColor) {
    this.darkBorderColor = darkBorderColor;
  }
}
