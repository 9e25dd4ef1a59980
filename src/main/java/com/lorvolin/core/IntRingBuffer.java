/*
 * A fixed-size ring of ints addressed by ever-growing counters: written counts pushes, readIndex
 * marks the oldest unread item, and each slot is a counter modulo the capacity. Playback reads a
 * window starting at readIndex and commits it only when the last item of the window is returned.
 */
package com.lorvolin.core;

public class IntRingBuffer
{
	int[] buffer;
	int cursor, cursorEnd, readIndex, written;
	boolean playing;
	
	public IntRingBuffer(int size)
	{
		buffer = new int[size];
		clear();
	}
	
	public void clear()
	{
	  readIndex = 0; written = 0;
	  playing = false;
	}
	
	public void push(int x)
	{
		written++;
		// When the ring is full, the oldest item is overwritten: with capacity 4, six pushes leave
		// readIndex at 2.
		if (written - readIndex > buffer.length) readIndex = written - buffer.length;
		int i = (written-1)%(buffer.length);
		buffer[i] = x;
	}
	
	public void discard(int delta)
	{
		readIndex += delta;
		if (readIndex > written) readIndex = written;
		
		// Shifting both counters down by the capacity keeps them small without changing which
		// slots they point to.
		if (readIndex > buffer.length)
		{
			if (written > buffer.length)
			{
				readIndex -= buffer.length;
				written -= buffer.length;
			}
		}
	}
	
	public boolean hasPending()
	{
		return playing && readIndex < written;
	}
	
	public int size()
	{
		return written - readIndex;
	}
	
	public void startPlayback(int numItems)
	{
		playing = true;
		cursor = readIndex;
		
		cursorEnd = readIndex + numItems;
		if (cursorEnd > written) cursorEnd = written;
	}
	
	public int next()
	{
		if (playing)
		{
			int cursorIndex = cursor;
			cursor++;
			
			if (cursor >= cursorEnd)
			{
				readIndex = cursorEnd;
				playing = false;
			}
			
			return buffer[cursorIndex%buffer.length];
		}
		
		return -1;
	}
	
	
	
	
}
