// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.ui.logic;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stores UI customizations; button settings go into a per-type map that this stub never reads
 * back, unlike the SDK, whose getButtonCustomization returns them.
 */
public final class UiCustomization {
  public enum ButtonType {
    SUBMIT, CONTINUE, NEXT, CANCEL, RESEND
  }

  private TextBoxCustomization textBoxCustomization;
  private ToolbarCustomization toolbarCustomization;
  private LabelCustomization labelCustomization;
  private final Map<ButtonType, ButtonCustomization> buttonCustomizations =
      new EnumMap<>(ButtonType.class);

  public TextBoxCustomization getTextBoxCustomization() {
    return textBoxCustomization;
  }

  public void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) {
    this.textBoxCustomization = textBoxCustomization;
  }

  public ToolbarCustomization getToolbarCustomization() {
    return toolbarCustomization;
  }

  public void setToolbarCustomization(ToolbarCustomization toolbarCustomization) {
    this.toolbarCustomization = toolbarCustomization;
  }

  public LabelCustomization getLabelCustomization() {
    return labelCustomization;
  }

  public void setLabelCustomization(LabelCustomization labelCustomization) {
    this.labelCustomization = labelCustomization;
  }

  public void setButtonCustomization(ButtonCustomization buttonCustomization,
      ButtonType buttonType) {
    buttonCustomizations.put(buttonType, buttonCustomization);
  }
}
