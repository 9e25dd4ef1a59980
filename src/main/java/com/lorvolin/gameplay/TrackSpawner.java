/*
 * Hands out pre-built actors from fixed-size pools through the Palette getters. The constructor
 * creates five TextureObjectPools with sizes 130, 15, 40, 10 and 20 plus a ten-entry ActionQueue,
 * then calls populate to fill them with placeholder actors. Each getter takes one object from one
 * pool, and two of them cast the result to the subtype populate stored there. update advances
 * every pool and the queue with the same delta; dispose resets the pools and clears the queue.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.actor.BaseActor;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.actor.TiledPanel;
import com.lorvolin.actor.ReelPlayer;
import com.lorvolin.actor.TextureAnimation;
import com.lorvolin.api.Palette;
import com.lorvolin.atlas.EditorAssets;
import com.lorvolin.core.ActionQueue;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.pool.TextureObjectPool;

public class TrackSpawner implements Palette {
	
	/** The Game. */
	ScrollCamera Game;
	
	/** The Spawns. */
	TextureObjectPool SingleSpawns, ExtendedSpawns, ScenerySingleSpawns, SceneryExtendedSpawns, AnimationSpawns;
	ActionQueue Effects;

	/**
	 * Instantiates a new spawner.
	 *
	 * @param game the game
	 */
	public TrackSpawner( ScrollCamera game )
	{
		this.Game = game;
		SingleSpawns = new TextureObjectPool( 130, "Single", game, false );
		ExtendedSpawns = new TextureObjectPool( 15, "Extended", game, false );
		// The two scenery pools pass true as the last argument, the other three pools pass false.
		ScenerySingleSpawns = new TextureObjectPool( 40, "Scenery Single", game, true );
		SceneryExtendedSpawns = new TextureObjectPool( 10, "Scenery Extended", game, true );
		AnimationSpawns = new TextureObjectPool( 20, "Animations", game, false );
		Effects = new ActionQueue( 10, game, true );
		// populate must run after all pools exist, because extended panels and animation frames
		// are built holding references to the single pools.
		populate();

	}

	@Override
	public BaseActor getPrimary()
	{
		return SingleSpawns.acquire();
	}

	/**
	 * Update.
	 *
	 * @param deltaTime the delta time
	 */
	public void update( float deltaTime )
	{
		SingleSpawns.update( deltaTime );
		ScenerySingleSpawns.update( deltaTime );
		ExtendedSpawns.update( deltaTime );
		SceneryExtendedSpawns.update( deltaTime );
		AnimationSpawns.update( deltaTime );
		Effects.process( deltaTime );
	}

	@Override
	public BaseActor getSecondary()
	{
		return ScenerySingleSpawns.acquire();
	}

	@Override
	public BaseActor getAccent()
	{
		return ExtendedSpawns.acquire();
	}

	@Override
	public BaseActor getHighlight()
	{
		return SceneryExtendedSpawns.acquire();
	}

	@Override
	public TextureAnimation getTile()
	{
		// populate releases only TextureAnimation objects into AnimationSpawns, which is what this
		// cast depends on.
		return (TextureAnimation) AnimationSpawns.acquire();
	}

	@Override
	public ReelPlayer getRegion()
	{
		// Effects receives only ReelPlayer objects in populate, so the cast matches them.
		return (ReelPlayer) Effects.poll();
	}

	/**
	 * Fills the animation pool with inactive frames.
	 */
	public void populate()
	{
		// Pooled actors start with the editor's placeholder look; a spawn sets their own.
		EditorAssets.load();
		// Each loop adds one placeholder per step up to the pool's size().
		for ( int i = 0; i < SingleSpawns.size(); i++ )
		{
			SingleSpawns.release( new EntitySprite( EditorAssets.pos, new Vector2( 0, 0 ) ) );
		}
		for ( int i = 0; i < ExtendedSpawns.size(); i++ )
		{
			// Every extended panel keeps the single pool of its own kind; scenery panels below get
			// ScenerySingleSpawns instead.
			ExtendedSpawns.release( new TiledPanel( EditorAssets.pos, new com.badlogic.gdx.math.ad(), 0, 0, 0, SingleSpawns ) );
		}
		for ( int i = 0; i < ScenerySingleSpawns.size(); i++ )
		{
			ScenerySingleSpawns.release( new EntitySprite( EditorAssets.pos, new Vector2( 0, 0 ) ) );
		}
		for ( int i = 0; i < SceneryExtendedSpawns.size(); i++ )
		{
			SceneryExtendedSpawns.release( new TiledPanel( EditorAssets.pos, new com.badlogic.gdx.math.ad(), 0, 0, 0, ScenerySingleSpawns ) );
		}
		for ( int i = 0; i < AnimationSpawns.size(); i++ )
		{

			TextureAnimation frame = new TextureAnimation( 0, new Vector2( 0, 0 ), SingleSpawns );
			// Frames are set inactive before entering the pool, so they start out idle.
			frame.setActive( false );

			AnimationSpawns.release( frame );
		}
		// Ten players, the same count as the ActionQueue capacity given in the constructor.
		for ( int i = 0; i < 10; i++ )
		{
			Effects.add( new ReelPlayer( EditorAssets.pos ) );
		}

	}

	/** 
	 * dispose()
	 * 
	 * free memory
	 */
	public void dispose()
	{
		SingleSpawns.reset();
		ScenerySingleSpawns.reset();
		ExtendedSpawns.reset();
		SceneryExtendedSpawns.reset();


		// The queue is cleared before the animation pool is reset; the four other pools are reset
		// first.
		Effects.clear();
		AnimationSpawns.reset();
	}
}
