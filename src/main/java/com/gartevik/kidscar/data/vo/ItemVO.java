/*
 * Holds a row, a column and a core_id, all starting at zero.
 */
package com.gartevik.kidscar.data.vo;

public class ItemVO {

	public int row;
	public int column;
	public int core_id;

	public ItemVO() {
		core_id = 0;
		row = 0;
		column = 0;
	}

}
