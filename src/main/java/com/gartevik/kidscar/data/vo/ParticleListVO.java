/*
 * Pairs a mainPath string with a list of particle effect names, both starting empty.
 */
package com.gartevik.kidscar.data.vo;

import java.util.ArrayList;

public class ParticleListVO {

	public String mainPath;
	public ArrayList<String>particlesEffects;

	public ParticleListVO() {
		mainPath = "";
		particlesEffects = new ArrayList<String>();
	}

}
