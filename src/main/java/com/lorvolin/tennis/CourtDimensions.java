/*
 * Holds fixed court geometry, symmetric about zero, and answers whether a point falls inside a
 * chosen region. Callers configure mode, side, shot count, hitter, server and surface through
 * chained setters. The three is-in checks read that shared state to pick one of the precomputed aa
 * regions, then pass the point's a and c members to that region's b method. Baseline, service line
 * and sideline objects are built once and returned by getters. An unrecognised or null mode makes
 * the area checks return false instead of choosing a region.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.a_2;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.math.aa;
import com.badlogic.gdx.math.ae;
import com.lorvolin.match.PlayerId;
import com.lorvolin.match.Side;
import com.lorvolin.physics.Line2D;

public class CourtDimensions {
    /**
     * Widens every area and line. Field initializers read it once at construction, so the regions
     * and lines below keep the 0.5 value even if margin changes later.
     */
    float margin = 0.5f;
    float clearance=2.14f;
    /**
     * Gates only some of the log calls in isInPlayArea; the opening log and the far-server log run
     * whatever its value.
     */
    boolean debug = false;
    public float getClearance() {
        return clearance;
    }

    /**
     * Read by isInServiceArea and isInPlayArea; while it is null, both return false.
     */
    GameMode mode;

    public CourtDimensions setShotCount(int shotCount) {
        this.shotCount = shotCount;
        return this;
    }

    /**
     * Read only by isInServeBox: a value above zero selects the near boxes, and zero or below
     * selects the far ones.
     */
    int shotCount;

    public CourtDimensions setSide(Side side) {
        this.side = side;
        return this;
    }

    /**
     * Side.LEFT selects the right-hand boxes in isInServeBox; any other value, including null,
     * selects the left-hand ones.
     */
    Side side;

    public CourtDimensions setHitter(PlayerId hitter) {
        this.hitter = hitter;
        return this;
    }

    PlayerId hitter;
    PlayerId server;
    Surface surface;
    //DOUBLES FAR SIDE MAKE SURE IS Y NEGATED IN ALL main Y LINES of Coordinates
    aa doublesNearArea = new aa(-10.97f-margin-0.5f,0, (10.97f+margin+.5f)*2, 11.89f + margin+.5f);
    /**
     * With margin 0.5 the doubles near arguments come to (-11.97, 0, 23.94, 12.89) and the singles
     * ones to (-9.23, 0, 18.46, 12.89).
     */
    aa singlesNearArea = new aa(-8.23f-margin-0.5f,0, (8.23f+margin+0.5f)*2, 11.89f + margin+.5f);

    /**
     * Both near boxes take 9.23 and 7.4 as their last two arguments; the left box starts at -9.23
     * and the right at 0.
     */
    aa nearServiceBoxLeft = new aa(-8.23f-margin-0.5f,0, (8.23f+margin+0.5f), 6.4f +margin+0.5f);

    aa nearServiceBoxRight = new aa(0,0, 8.23f+margin+0.5f, 6.4f +margin+0.5f);
    //11.89 baseline y plus max 1m so 12.89 total
    aa doublesFarArea = new aa(-10.97f-margin-0.5f,-(11.89f +margin+.5f), (10.97f+margin+0.5f)*2, 11.89f + margin +.5f);
    /**
     * The far regions repeat the near widths and heights with a negated second argument: -12.89
     * here and -7.4 for the far service boxes.
     */
    aa singlesFarArea = new aa(-8.23f-margin-0.5f,-(11.89f +margin+0.5f), (8.23f+margin+0.5f)*2, 11.89f + margin +0.5f);

    aa farServiceBoxLeft = new aa(-8.23f-margin-0.5f,-(6.4f +margin+0.5f), 8.23f+margin+0.5f, 6.4f +margin+ 0.5f);
    aa farServiceBoxRight = new aa(0,-(6.4f +margin+0.5f), 8.23f+margin+0.5f, 6.4f +margin+ 0.5f);

    float lineWidth = 0.125f;
    /**
     * Each line is given a start and an end and then fit(). With margin 0.5 the baselines run from
     * -8.73 to 8.73 at ±12.39, the service lines sit at ±1 and the sidelines at ±8.73.
     */
    Line2D farBaseline = new Line2D().setStart(-8.23f-margin,11.89f + margin).setEnd(8.23f+margin,11.89f + margin).fit();
    Line2D farServiceLine = new Line2D().setStart(-8.23f-margin,1).setEnd(8.23f+margin,1f).fit();
    Line2D nearBaseline = new Line2D().setStart(-8.23f-margin,-(11.89f + margin)).setEnd(8.23f+margin,-(11.89f + margin)).fit();
    Line2D nearServiceLine = new Line2D().setStart(-8.23f-margin,-(1)).setEnd(8.23f+margin,-1).fit();
    Line2D leftSideline = new Line2D().setStart(-(8.23f+margin),-(11.89f + margin)).setEnd(-(8.23f+margin),11.89f + margin).fit();
    Line2D rightSideline = new Line2D().setStart(8.23f+margin,-(11.89f + margin)).setEnd(8.23f+margin,11.89f + margin).fit();

    public Line2D getRightSideline() {
        return rightSideline;
    }

    public Line2D getLeftSideline() {
        return leftSideline;
    }

    public Surface getSurface() {
        return surface;
    }

    public Line2D getFarBaseline() {
        return farBaseline;
    }

    public Line2D getFarServiceLine() {
        return farServiceLine;
    }

    public Line2D getNearBaseline() {
        return nearBaseline;
    }

    public Line2D getNearServiceLine() {
        return nearServiceLine;
    }

    public CourtDimensions setSurface(Surface surface) {
        this.surface = surface;
        return this;
    }

    public CourtDimensions setMode(GameMode mode) {
        this.mode = mode;
        return this;
    }
    //picks the service box from the side and the shot count
    public boolean isInServeBox(ae hitpoint) {
        aa area;
        // Example: side LEFT with shotCount 2 checks nearServiceBoxRight, and side null with
        // shotCount 0 checks farServiceBoxLeft.
        if(side==Side.LEFT){
            if(shotCount>0){
                area = nearServiceBoxRight;
            }
            else{
                area = farServiceBoxRight;
            }
        }
        else{
            if(shotCount>0){
                area = nearServiceBoxLeft;
            }
            else{
                area = farServiceBoxLeft;
            }
        }
        return area.b(hitpoint.a,hitpoint.c);
    }
    public CourtDimensions setServer(PlayerId server) {
        this.server = server;
        return this;
    }

    /**
     * Mode picks singles or doubles width, and the end picks the half. Any end other than FAR,
     * including null, uses the near half.
     */
    public boolean isInServiceArea(ae hitpoint, CourtEnd ending) {
        aa area = null;
        if (mode == GameMode.SINGLE_PLAYER_VS_PLAYER || mode == GameMode.SINGLE_PLAYER_VS_AI) {
            if (ending == CourtEnd.FAR) {
                area = singlesFarArea;
            } else {
                area = singlesNearArea;
            }
        }
        else if (mode == GameMode.DOUBLES_PLAYER_VS_AI){
            if (ending == CourtEnd.FAR) {
                area = doublesFarArea;
            } else {
                area = doublesNearArea;
            }
        }
        else{
            return false;
        }
        boolean isInside = area.b(hitpoint.a,hitpoint.c);
        return isInside;
    }
    /**
     * Returns false for modes other than the three listed. In singles the area is the half of the
     * server as last set, which MatchState swaps to the player each shot goes to.
     */
    public boolean isInPlayArea(ae hitpoint) {
        h_2.a.a_("CourtDimensions IsInPlayArea ", "hitter="+hitter);
        aa area = null;
        if (mode == GameMode.SINGLE_PLAYER_VS_PLAYER || mode == GameMode.SINGLE_PLAYER_VS_AI) {
            // Any server other than PLAYER2 is judged against the near singles area, including
            // null.
            if (server != PlayerId.PLAYER2) {
                if(debug) {
                    a_2 logger = h_2.a;
                    logger.a_("CourtDimensions IsInPlayArea ", "NEAR Player=" + singlesNearArea.toString() +
                            "\n hitpoint=" + hitpoint.toString());
                }
                area = singlesNearArea;
            } else {
                h_2.a.a_("CourtDimensions IsInPlayArea ", "FAR Player=" + singlesFarArea.toString() +
                        "\n hitpoint=" + hitpoint.toString());
                area = singlesFarArea;
            }
        }
        else if (mode == GameMode.DOUBLES_PLAYER_VS_AI){
            // In doubles, a hit by PLAYER1 or PLAYER2 is judged against the far singles area, and
            // any other hitter, including null, against the near one.
            if (hitter == PlayerId.PLAYER1 || hitter == PlayerId.PLAYER2) {
                if(debug) {
                    a_2 logger = h_2.a;
                    logger.a_("CourtDimensions IsInPlayArea ", "FAr Player=" + singlesFarArea.toString() +
                            "\n hitpoint=" + hitpoint.toString());
                }
                area = singlesFarArea;
            } else {
                if(debug) {
                    a_2 logger = h_2.a;
                    logger.a_("CourtDimensions IsInPlayArea ", "NEAR Player=" + singlesNearArea.toString() +
                            "\n hitpoint=" + hitpoint.toString());
                }
                area = singlesNearArea;
            }
        }
        else{
            return false;
        }
        boolean isInside = area.b(hitpoint.a,hitpoint.c);
        return isInside;
    }

    /**
     * Returns the field itself rather than a copy, so any change made through it reaches the
     * checks above.
     */
    public aa getSinglesNearArea() {
        return singlesNearArea;
    }

    public aa getSinglesFarArea() {
        return singlesFarArea;
    }
}
