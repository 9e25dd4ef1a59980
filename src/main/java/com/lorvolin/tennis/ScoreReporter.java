/*
 * Writes each player's score line into a TextManager under the keys player1-score and
 * player2-score.
 */
package com.lorvolin.tennis;

import com.lorvolin.match.PlayerId;
import com.lorvolin.actor3.TextManager;
import com.lorvolin.actor3.TextProvider;

public class ScoreReporter implements TextProvider {
    ScoreBoard scoreBoard;
    MatchController match;
    public ScoreReporter setMatch(MatchController match) {
        this.match = match;
        return this;
    }

    @Override
    public String localize(String key) {
        return null;
    }

    /**
     * Needs setMatch first, or match is null and this throws. Each label is games won, a bar, then
     * the points text, so 3 games with points printing 30 give "3 | 30".
     */
    @Override
    public void setTextManager(TextManager textManager) {
        String p1ScoreLabel = match.getBallTracker().gamesWon(PlayerId.PLAYER1)+" | "+ match.getScoreKeeper().getPoints(PlayerId.PLAYER1).toString();
        String p2ScoreLabel = match.getBallTracker().gamesWon(PlayerId.PLAYER2)+" | "+ match.getScoreKeeper().getPoints(PlayerId.PLAYER2).toString();
        textManager.setText("player1-score",p1ScoreLabel);
        textManager.setText("player2-score",p2ScoreLabel);
    }

}
