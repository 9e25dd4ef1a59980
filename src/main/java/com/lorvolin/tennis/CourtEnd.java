/*
 * Two court halves; isInServiceArea treats anything but FAR as near.
 */
package com.lorvolin.tennis;

public enum CourtEnd{
    NEAR,
    FAR
}
