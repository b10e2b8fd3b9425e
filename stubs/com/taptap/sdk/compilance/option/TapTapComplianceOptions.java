/*
 * Stand-in for the TapTap compliance SDK's options, which can't be had here.
 */
package com.taptap.sdk.compilance.option;

public class TapTapComplianceOptions {
    final boolean showSwitchAccount;
    final boolean useAgeRange;

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
        this.showSwitchAccount = showSwitchAccount;
        this.useAgeRange = useAgeRange;
    }
}
