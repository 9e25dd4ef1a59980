/*
 * Holds a start and an end Orientation plus a count, written by serialize as start, end and count
 * joined by interRow, each orientation formatted with intraRow, and read back by parse with the
 * same split. An index above -1 marks an end as set, so total returns 0, 1 or 2.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.math.ae;
import com.lorvolin.core.GeometryUtil;

public class TrackSpec {
	
	Orientation start;
	Orientation end;
	int count;
	
	/**
	 * Separators go to String.split and are read as regular expressions, so a character such as
	 * '|' must be escaped; a missing third row is handed to parseIntOr with 0 as the fallback.
	 */
	public static TrackSpec parse(String data, String intraRow, 
			String interRow) {
		TrackSpec result = new TrackSpec();
		String[] rows=data.split(interRow);
		result.copyStart(Orientation.parse(rows[0], intraRow));
		result.copyEnd(Orientation.parse(rows[1], intraRow));
		result.setCount(GeometryUtil.parseIntOr(rows, 2, 0));
		return result;
	}
	
	public TrackSpec() {
		this.start=new Orientation();
		this.end=new Orientation();
	}
	
	public int total() {
		return hasStart()+hasEnd();
	}
	
	public String serialize(String intraRow, String interRow) {
		String result="";
		result+=start.format(intraRow)
				+interRow;
		result+=end.format(intraRow)+interRow;
		result+=String.valueOf(count);
		return result;
	}
	
	public void setCount(int n) {
		this.count=n;
	}
	
	public void setStart(int resId, ae point) {
		this.start.index=resId;
		this.start.position.a(point);
	}
	
	public void copyStart(Orientation orientation) {
		this.start.index=orientation.index;
		this.start.position.a(orientation.position);
	}
	
	public int hasStart() {
		return start.index>-1 ? 1 : 0;
	}
	
	public void setEnd(int rotationId, ae point) {
		this.end.index=rotationId;
		this.end.position.a(point);
	}
	
	public void copyEnd(Orientation orientation) {
		this.end.index=orientation.index;
		this.end.position.a(orientation.position);
	}
	
	public int hasEnd() {
		return end.index>-1 ? 1 : 0;
	}
	
	public Orientation getStart() {
		return start;
	}
	
	public Orientation getEnd() {
		return end;
	}
	
	public int getCount() {
		return count;
	}
}
