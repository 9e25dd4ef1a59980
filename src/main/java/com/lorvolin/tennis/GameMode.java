/*
 * Lists the three match setups a game can be configured with.
 */
package com.lorvolin.tennis;

public enum GameMode {
    SINGLE_PLAYER_VS_AI, // 0
    SINGLE_PLAYER_VS_PLAYER, // 1
    DOUBLES_PLAYER_VS_AI // 2
}
