package sqip.internal.verification.threeds.ui

/** @suppress */
internal interface ProgressView {

    /**
     * Method is expected to show a progress
     */
    fun showProgress()

    /**
     * Method is expected to hide progress
     */
    fun hideProgress()

    /**
     * @return true if progress is in the screen and false otherwise
     */
    fun isProgressShown(): Boolean
}
