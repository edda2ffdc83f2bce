// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.ui.logic;

public class LabelCustomization extends Customization {
  private String headingTextColor;
  private String headingDarkTextColor;
  private int headingTextFontSize;
  private String headingTextFontName;

  public String getHeadingTextColor() {
    return headingTextColor;
  }

  /**
   * Any string is accepted here, while the 3DS SDK's setter throws InvalidInputException for an
   * invalid colour code.
   */
  public void setHeadingTextColor(String headingTextColor) {
    this.headingTextColor = headingTextColor;
  }

  public String getHeadingDarkTextColor() {
    return headingDarkTextColor;
  }

  public void setHeadingDarkTextColor(String headingDarkTextColor) {
    this.headingDarkTextColor = headingDarkTextColor;
  }

  public int getHeadingTextFontSize() {
    return headingTextFontSize;
  }

  public void setHeadingTextFontSize(int headingTextFontSize) {
    this.headingTextFontSize = headingTextFontSize;
  }

  public String getHeadingTextFontName() {
    return headingTextFontName;
  }

  public void setHeadingTextFontName(String headingTextFontName) {
    this.headingTextFontName = headingTextFontName;
  }
}
