/*
 * Stand-in for Play services' parcel helper of dh$a: writes its fields to a Parcel and reads them
 * back in the same order.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class hh implements Parcelable.Creator<dh$a> {

	static void a(dh$a value, Parcel parcel, int flags) {
		parcel.writeInt(value.e());
		parcel.writeString(value.a());
		parcel.writeStringList(value.d());
		parcel.writeInt(value.b());
		parcel.writeString(value.c());
	}

	@Override
	public dh$a createFromParcel(Parcel parcel) {
		int versionCode = parcel.readInt();
		String name = parcel.readString();
		List<String> values = new ArrayList<String>();
		parcel.readStringList(values);
		int count = parcel.readInt();
		String label = parcel.readString();
		return new dh$a(versionCode, name, values, count, label);
	}

	@Override
	public dh$a[] newArray(int size) {
		return new dh$a[size];
	}
}
