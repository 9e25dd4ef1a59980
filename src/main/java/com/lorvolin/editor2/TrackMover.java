/*
 * Keeps a ring of LevelRenderer segments and a window of indexes from window.x to window.y,
 * inclusive and wrapping past the end, which update, renderSegments and render walk. move and
 * moveTo slide both window ends by the same amount around the ring until they reach a segment
 * whose transform's g value against the position is within the squared threshold. update also
 * records which windowed segments appear in activeIds; render then leaves those to renderHits, so
 * update runs before both in a frame. resetWindow places the window once segments have been added.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor2.Mover;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.Vec3i;

public class TrackMover implements Mover {
	static final int HIT_CAPACITY=5;
	float threshold;
	int[] activeIds;
	Vec3i window;
	boolean reversed=true;
	int[] hitIndices;
	int hitCount;
	ae tmpPos;
	b_2<LevelRenderer> segments;

	public TrackMover(int maxNeighbors, float threshold) {
		segments=new b_2<LevelRenderer>();
		tmpPos=new ae();
		// The threshold is kept squared, so every comparison below uses the squared value;
		// window.z holds the window width used by resetWindow.
		this.threshold=threshold*threshold;
		window=new Vec3i();
		window.z=maxNeighbors;
		hitIndices=new int[HIT_CAPACITY];
		hitCount=0;
	}

	public int size() {
		return segments.size;
	}

	public void update(float deltaTime) {
		hitCount=0;
		int i;
		if (segments.size>0) {
			// The stop test is (window.y+1) modulo size, so window.y is included; with window 8 to
			// 2 over 10 segments this visits 8, 9, 0, 1, 2.
			for (i=window.x;i!=(window.y+1)%segments.size;++i,i%=segments.size) {
				segments.a(i).advance(deltaTime);
				if (isScheduled(i)) {
					hitIndices[hitCount]=i;
					++hitCount;
				}
			}
		}
	}

	public void allocateActive(int count) {
		activeIds=new int[count];
	}

	public void setActive(int slot, int id) {
		activeIds[slot]=id;
	}

	void advanceTo(int start, int end, ae position) {
		for (int i=start;i!=end;++i, i%=segments.size) {
			
		}
	}

	void advanceAndApply(int start, int end, ae pivot, ae velocity) {
		for (int i=start;i!=end;++i, i%=segments.size) {
			tmpPos.c(pivot).k();
			tmpPos.h(velocity);
		}
	}

	public void renderSegments(f_2 mb, c_2 cam, 
			com.badlogic.gdx.graphics.a.k ctx) {
		if (segments.size>0) {
			for (int i=window.x;i!=(window.y+1)%segments.size;++i,i%=segments.size) {
				segments.a(i).renderIfVisible(mb, cam, ctx);
			}
		}
	}

	public void resetWindow(ae position) {
		if (segments.size>0) {
			// Centers the window on the wrap point: with 10 segments and window.z 4, window.x is
			// 10-2=8 and window.y is 4-(10-8)=2, a span of five segments.
			window.x=segments.size-(window.z/2);
			window.y=window.z - (segments.size - window.x);
		}
	}

	/**
	 * Chooses a direction from the sign of velocity.h(axis), then shifts both window ends by the
	 * same advanceAmount, wrapping at the ends of the ring.
	 */
	@Override
	public void move(ae position, ae velocity, 
			ae axis) {
		if (segments.size>0) {
			int advanceAmount=0;
			float curDist=segments.a(window.x).getTransform().g(position);
			tmpPos.a(segments.a(window.x%segments.size).getTransform());
			tmpPos.c(position).k();
			tmpPos.h(velocity);
			// Backward case: starts from window.y and steps back one segment at a time until one
			// is within threshold; negative ends are wrapped by adding size.
			if (velocity.h(axis)<0) {
				reversed=false;
				curDist=segments.a(window.y).getTransform().g(position);
				// If no segment behind window.y comes within the threshold, this loop stops after one
				// full wrap.
				while (curDist>threshold&&advanceAmount<segments.size) {
					++advanceAmount;
					int n=window.y-advanceAmount<0 ? window.y-advanceAmount+segments.size
							: window.y-advanceAmount;
					int targetIndex=window.x-advanceAmount<0 ? window.x
							: segments.size;
					tmpPos.a(segments.a(n).getTransform());
					tmpPos.c(position).k();
					tmpPos.h(axis);
					curDist=segments.a(n)
							.getTransform().g(position);
				}
				window.x=window.x-advanceAmount;
				if (window.x<0) window.x+=segments.size;
				window.y=window.y-advanceAmount;
				if (window.y<0) window.y=window.y+segments.size;
			} else {
				// Forward case: steps at least one when window.x is past the threshold, or within
				// it but farther than window.y, and otherwise stays put.
				reversed=true;
				if (curDist<threshold
						&&curDist>
						segments.a(window.y).
						getTransform().g(position))
					advanceAmount=1;
				else if (curDist>threshold)
					advanceAmount=1;
				else advanceAmount=0;
				// keeps stepping forward while the next segment is still out of range
				if (advanceAmount>0)
				while (true) {
					int i=(window.x+advanceAmount)%segments.size;
					tmpPos.a(segments.a(i).getTransform());
					tmpPos.c(position).k();
					tmpPos.h(velocity);
					if (!(segments.a(i).getTransform().g(position)>threshold)||advanceAmount>=segments.size) break;
					++advanceAmount;
				}
				window.x=(window.x+advanceAmount)%segments.size;
				window.y=(window.y+advanceAmount)%segments.size;
			}
		}
	}

	public void addRender(LevelRenderer renderer) {
		segments.a(renderer);
	}

	/**
	 * Draws only the segments recorded by the last update, in the order they were found.
	 */
	public void renderHits(Shader shader) {
		for (int i=0;i<hitCount;++i) {
			segments.a(hitIndices[i]).applyShader(shader);
		}
	}

	/**
	 * Searches forward only, from window.x to the first segment within threshold; when none is
	 * found advanceAmount reaches size and the window ends where it began.
	 */
	@Override
	public void moveTo(ae position) {
		if (segments.size>0) {
			float curDist=segments.a(window.x)
					.getTransform().g(position);
			int advanceAmount=0;
			while (curDist>threshold&&advanceAmount<segments.size) {
				++advanceAmount;
				curDist=segments.a((window.x+advanceAmount)%segments.size)
						.getTransform().g(position);
			}
			window.x=(window.x+advanceAmount)%segments.size;
			window.y=(window.y+advanceAmount)%segments.size;
		}
	}

	public void render(Shader shader) {
		if (segments.size>0) {
			int i=window.x;
			while (i!=(window.y+1)%segments.size) {
				// With no hits every windowed segment gets the shader; otherwise hit segments are
				// left to renderHits.
				if (!hasHits()||!isHit(i))
					segments.a(i).applyShader(shader);
				++i; i%=segments.size;
			}
		}
	}

	public boolean hasHits() {
		return hitCount>0;
	}

	public boolean isHit(int i) {
		for (int n=0;n<hitCount;++n) {
			if (hitIndices[n]==i) return true;
		}
		return false;
	}

	public void resetSegments() {
		for (int i=0;i<segments.size;++i) {
			segments.a(i).endFrame();
		}
	}

	/**
	 * Before allocateActive is called activeIds is null and no index counts as scheduled.
	 */
	boolean isScheduled(int index) {
		if (activeIds==null) return false;
		for (int i=0;i<activeIds.length;++i) {
			if (activeIds[i]==index) return true;
		}
		return false;
	}
}
