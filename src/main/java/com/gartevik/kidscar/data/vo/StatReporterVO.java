/*
 * Groups androidId, model and version strings, each starting empty, with an AdManager reference
 * left null until set.
 */
package com.gartevik.kidscar.data.vo;

import com.gartevik.kidscar.manager.AdManager;

public class StatReporterVO {

	public String androidId;
	public String model;
	public String version;
	public AdManager adManager;

	public StatReporterVO() {
		androidId = "";
		model = "";
		version = "";
	}

}
