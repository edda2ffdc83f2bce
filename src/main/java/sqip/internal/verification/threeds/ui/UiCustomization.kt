package sqip.internal.verification.threeds.ui

/**
 * This data is used to customize the SDK's UI Elements.
 */
internal data class UiCustomization(

    /**
     * List of button customizations for button types
     *
     * Defaults to an empty list
     */
    val buttons: List<Customization.ButtonCustomization> = emptyList(),

    /**
     * Toolbar customization
     */
    val toolbar: Customization.ToolbarCustomization = Customization.ToolbarCustomization(),

    /**
     * Label customization
     */
    val label: Customization.LabelCustomization = Customization.LabelCustomization(),

    /**
     * Text box customization
     */
    val textBox: Customization.TextBoxCustomization = Customization.TextBoxCustomization()
)

/**
 * Colors are written as hex strings: '#' followed by six RRGGBB digits.
 */
private const val BLACK: String = "#000000"

/**
 * Also private to this file.
 */
private const val WHITE: String = "#FFFFFF"
