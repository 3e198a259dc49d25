// Stand-in for EMI's EmiApi, as far as its search box's focus: whoever plays EMI sets searchFocused.
package dev.emi.emi.api;

public final class EmiApi {
    public static boolean searchFocused;

    private EmiApi() {
    }

    /**
     * EMI's asks its search widget.
     */
    public static boolean isSearchFocused() {
        return searchFocused;
    }
}
