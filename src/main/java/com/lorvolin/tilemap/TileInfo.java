/*
 * Parses one comma-separated record into x, y and a label.
 */
package com.lorvolin.tilemap;

public class TileInfo {
	
	public static final int TYPE_A = 0, TYPE_B = 1, TYPE_C = 2;
	public static final String SEPARATOR =",";
	
	int x,y;
	String label;
	String description;
	
	public TileInfo(){
		
	}

	public int getX() {
		return x;
	}

	public void parse(String text){

		String[] properties = text.split(SEPARATOR);
		// Expects at least three fields: "4,7,grass" gives x 4, y 7 and label grass, and any extra
		// fields are ignored.
		this.x = Integer.valueOf(properties[0]);
		this.y = Integer.valueOf(properties[1]);
		this.label = properties[2];
	}

	public String getLabel() {
		return label;
	}

	public int getY() {
		return y;
	}
	

}
