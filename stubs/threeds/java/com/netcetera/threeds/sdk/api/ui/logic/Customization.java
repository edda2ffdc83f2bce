// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.ui.logic;

public abstract class Customization {
  private String textColor;
  private String darkTextColor;
  private int textFontSize;
  private String textFontName;

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  public void setDarkTextColor(String darkTextColor) {
    this.darkTextColor = darkTextColor;
  }

  public void setTextFontSize(int textFontSize) {
    this.textFontSize = textFontSize;
  }

  public void setTextFontName(String textFontName) {
    this.textFontName = textFontName;
  }
}
