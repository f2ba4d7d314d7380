// Stand-in for the Facebook sign-in, which can't be had here: every login succeeds at once.
package services;

public class FacebookLogin {

	public interface Callback {
		void onLoggedIn();
	}

	public void login(Callback pCallback) {
		pCallback.onLoggedIn();
	}
}
