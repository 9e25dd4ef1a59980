/*
 * Game-flow states, including pause-screen and wait variants; a plain enum without numeric codes,
 * so ordinals follow declaration order.
 */
package com.lorvolin.model;

public enum GameState {
   PRESTART,
   START, 
   RUNNING, 
   PAUSE, 
   GAMEOVER, 
   WAITFOREND,
   LEVELFINISHED, 
   WAITFORLEVELEND,
   GAMEOVERPAUSESCREEN,
   LEVELFINISHEDPAUSESCREEN,
   GAMESTARTPAUSESCREEN,
   DESTROYOBJECTS,
   CREATE,
   WAITBEFORESTART,
   WAITFORTAP
}
