// Stand-in for the games service (sign-in and leaderboards), which can't be had here: it keeps
// the best score of each leaderboard in memory, and its leaderboard intent carries that score.
package services;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesService {

	public static final String ACTION_SHOW_LEADERBOARD = "services.SHOW_LEADERBOARD";

	private final Map<String, Long> bestScores = new HashMap<String, Long>();
	private boolean signedIn;

	public boolean isSignedIn() {
		return signedIn;
	}

	public void signIn() {
		signedIn = true;
	}

	public void submitScore(String pLeaderboard, long pScore) {
		bestScores.merge(pLeaderboard, pScore, Math::max);
	}

	public Intent getLeaderboardIntent(String pLeaderboard) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboard", pLeaderboard).putExtra("score", (long) bestScores.getOrDefault(pLeaderboard, 0L));
	}
}
