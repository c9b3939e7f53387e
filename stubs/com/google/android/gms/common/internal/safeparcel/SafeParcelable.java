/*
 * Stand-in for Play services' SafeParcelable: a Parcelable whose CREATOR reads it back.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
