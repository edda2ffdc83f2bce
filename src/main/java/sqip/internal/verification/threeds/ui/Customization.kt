/*
 * Holds immutable styling values for interface elements: the sealed base fixes text colour, dark
 * text colour, font name and font size, and each of four data-class variants adds its own fields
 * with defaults. Because the base is sealed, a `when` over a Customization can cover every variant
 * without an else branch.
 */
package sqip.internal.verification.threeds.ui

/**
 * Every variant overrides these four as constructor properties, so they take part in equals,
 * hashCode, copy and toString.
 */
sealed class Customization {
    abstract val textColor: String
    abstract val darkTextColor: String
    abstract val textFontName: String
    abstract val textFontSize: Int

    enum class ButtonType {
        SUBMIT, CONTINUE, NEXT, CANCEL, RESEND
    }

    /**
     * buttonType has no default, so each button customization must name one; every other field
     * falls back to its default.
     */
    data class ButtonCustomization(
        val buttonType: ButtonType,
        val backgroundColor: String = "#FFFFFF",
        val darkBackgroundColor: String = "#000000",
        val cornerRadius: Int = 5,
        override val textColor: String = "#000000",
        override val darkTextColor: String = "#000000",
        override val textFontName: String = "sans-serif",
        override val textFontSize: Int = 16
    ) : Customization()

    data class ToolbarCustomization(
        val backgroundColor: String = "#00FBFBFB",
        val darkBackgroundColor: String = "#000000",
        val headerText: String = "Secure Checkout",
        val buttonText: String = "CANCEL",
        override val textColor: String = "#000000",
        override val darkTextColor: String = "#000000",
        override val textFontName: String = "sans-serif-medium",
        override val textFontSize: Int = 18
    ) : Customization()

    /**
     * Heading fields form a second text style next to the inherited one, defaulting to size 24
     * against 16.
     */
    data class LabelCustomization(
        val headingTextColor: String = "#000000",
        val headingDarkTextColor: String = "#000000",
        val headingTextFontName: String = "sans-serif",
        val headingTextFontSize: Int = 24,
        override val textColor: String = "#000000",
        override val darkTextColor: String = "#000000",
        override val textFontName: String = "sans-serif",
        override val textFontSize: Int = 16
    ) : Customization()

    /**
     * No range check is applied, so any Int, negative included, is accepted for width or radius.
     */
    data class TextBoxCustomization(
        val borderWidth: Int = 3,
        val borderColor: String = "#000000",
        val darkBorderColor: String = "#000000",
        val cornerRadius: Int = 5,
        override val textColor: String = "#000000",
        override val darkTextColor: String = "#000000",
        override val textFontName: String = "sans-serif",
        override val textFontSize: Int = 16
    ) : Customization()
}
