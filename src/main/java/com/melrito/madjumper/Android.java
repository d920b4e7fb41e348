/*
 * Callbacks the game core uses to ask the host platform for rating, ads, leaderboards,
 * achievements and score posting.
 */
package com.melrito.madjumper;

public interface Android {
	void showRate();

	void showFreeGold();

	void showAd();

	void restart();

	void showDashboard();

	void showLeaderboards();

	void unlockAchievement(int id);

	void loadSwarm();

	void postScore(int lastScore);
}
