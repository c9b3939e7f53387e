/*
 * Holds an episode's name and description, both starting as empty strings.
 */
package com.gartevik.kidscar.data.vo;

public class EpisodeVO {

	public String name;
	public String description;

	public EpisodeVO() {
		name = "";
		description = "";
	}

}
