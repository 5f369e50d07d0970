/*
 * Declares the requests game code can hand to the host platform layer: points, level flow, toasts,
 * ad visibility, navigation and extra offer screens.
 */
package com.sylelor.airport;

public interface IActivityRequestHandler {
	public void spendPoints(int points);
	public void LevelFinished();
	public void ShowToast(final String toastText);
	public void ShowShortToast(final String toastText);
	public void showAdsSmooth();
	public void hideAdsSmooth();
	public void showAdsInstant();
	public void hideAdsInstant();
	public void GoBack();
	public void Quit();
	public void convertPointsToGold();
	public void showTapJoy();
	public void hideTapJoy();
	public void startLevel(int levelNumber);
	public void showGetMoreGold();
	public void showGetMorePoints();
	public void showGameEvent();
	public void showSpecialOffer();
	public void showAndroidMenu();
}
