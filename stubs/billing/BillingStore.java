// Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid:
// nothing in the app can make it paid.
package billing;

public class BillingStore {
    private static boolean purchased;

    public static boolean isPurchased() {
        return purchased;
    }

    /** Asks the store to buy full access; answers whether the app is now paid. */
    public static boolean purchase() {
        return purchased;
    }
}
