// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.ui;

public interface ProgressView {
  void showProgress();

  void hideProgress();

  boolean isProgressShown();
}
