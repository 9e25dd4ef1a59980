package com.lorvolin.tennis;

/**
 * Game counts and result of one set.
 */
public class MatchEvent
{
    boolean finished;
    com.lorvolin.match.PlayerId winner;

    SetRules rules = new SetRules();

    int player1Games;
    int player2Games;

    int count;

    static final int GAMES_PER_SET = 6;

    /**
     * rules are kept across reset; only the score and result are cleared.
     */
    public void reset()
    {
        this.winner = null;
        this.finished = false;
        
        this.player1Games = 0;
        this.player2Games = 0;
    }

    /**
     * MatchController.configureMatch sets these from the match's set rules. Before that gamesToWin
     * is 0, and checkWinner would end the set at the first two-game lead.
     */
    public void setRules(int gamesToWin, boolean tiebreak)
    {
        this.rules.gamesToWin = gamesToWin;
        this.rules.tiebreak = tiebreak;
    }

    public void addGame(final com.lorvolin.match.PlayerId player) {

        switch (player) {

            case PLAYER1:

                    this.player1Games++;

                break;

            case PLAYER2:

                    this.player2Games++;

                break;
        }

        this.checkWinner();
    }

    /**
     * A set needs gamesToWin games and a two-game lead, or with the tiebreak one game more than
     * gamesToWin. With 6, a score of 6-4 ends it, 6-5 does not, and 7-5 and the tiebreak's 7-6 do.
     * The result is cleared only by reset.
     */
    void checkWinner()
    {
        if(this.player1Games >= this.rules.gamesToWin
            && (this.player1Games - this.player2Games >= 2 || this.rules.tiebreak && this.player1Games > this.rules.gamesToWin)) {

            this.finished = true;
            this.winner = com.lorvolin.match.PlayerId.PLAYER1;

        } else if(this.player2Games >= this.rules.gamesToWin
            && (this.player2Games - this.player1Games >= 2 || this.rules.tiebreak && this.player2Games > this.rules.gamesToWin)) {

            this.finished = true;
            this.winner = com.lorvolin.match.PlayerId.PLAYER2;
        }
    }

    /**
     * True only when the tiebreak is enabled and both players have exactly gamesToWin games, for
     * example 6-6 with 6.
     */
    public boolean isTiebreakSet()
    {
        if(this.rules.tiebreak) {

            if (this.player1Games == this.rules.gamesToWin && this.player2Games == this.rules.gamesToWin) {

                return true;
            }
        }

        return false;
    }

    public int getPlayer1Games() {

        return this.player1Games;
    }

    public int getPlayer2Games() {

        return this.player2Games;
    }

    public boolean isFinished() {

        return this.finished;
    }

    public com.lorvolin.match.PlayerId getWinner() {

        return this.winner;
    }
}
