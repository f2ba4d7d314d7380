// Stand-in for the store's billing service, which can't be had here: every purchase answers
// unpaid, unless a test's own call to setPaidForTest says otherwise.
package services;

public class Billing {

	private static boolean paid;

	public interface Listener {
		void onPurchaseFinished(boolean pPaid, String pProduct);
	}

	public static void setPaidForTest(boolean pPaid) {
		paid = pPaid;
	}

	public void purchase(String pProduct, Listener pListener) {
		pListener.onPurchaseFinished(paid, pProduct);
	}
}
