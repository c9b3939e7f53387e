/*
 * Round-trips a dh$a through an Android Parcel. writeToParcel writes its five values, the position
 * is rewound, and CREATOR must read back each value given to the constructor.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.gartevik.kidscar.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

@RunWith(GameTestRunner.class)
public class ParcelTest {

	@Test
	public void writesItselfToAParcelAndReadsAnEqualOneBack() {
		dh$a sent = new dh$a(3, "name", Arrays.asList("one", "two"), 7, "label");
		Parcel parcel = Parcel.obtain();
		sent.writeToParcel(parcel, 0);
		// Without rewinding to 0, reading would start after the written data.
		parcel.setDataPosition(0);

		dh$a read = dh$a.CREATOR.createFromParcel(parcel);
		assertEquals(3, read.e());
		assertEquals("name", read.a());
		assertEquals(Arrays.asList("one", "two"), read.d());
		assertEquals(7, read.b());
		assertEquals("label", read.c());
		parcel.recycle();
	}
}
