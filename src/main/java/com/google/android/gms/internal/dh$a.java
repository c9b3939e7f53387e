/*
 * Holds a read-only record of a version number, a name, a list of strings, a count and a label,
 * which can be written to a Parcel. The string list is copied on the way in and on the way out.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class dh$a implements SafeParcelable {
    public static final hh CREATOR = new hh();
    private final List<String> c = new ArrayList<>();
    private final int a;
    private final String b;
    private final int d;
    private final String e;

    dh$a(int versionCode, String name, List<String> values, int count, String label) {
        this.a = versionCode;
        this.b = name;
        // Copies the elements into this object's own list, so later changes to the caller's list
        // are not seen. A null list throws NullPointerException.
        this.c.addAll(values);
        this.d = count;
        this.e = label;
    }

    public String a() {
        return this.b;
    }

    public int b() {
        return this.d;
    }

    public String c() {
        return this.e;
    }

    public List<String> d() {
        // Builds a new list on each call, so a caller's edits never reach the stored values.
        return new ArrayList<>(this.c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int e() {
        return this.a;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        hh.a(this, parcel, i);
    }
}
