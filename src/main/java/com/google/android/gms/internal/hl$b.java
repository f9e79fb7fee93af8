/*
 * Parcelable result holding a version code, a Status and a list of hr entries, whose parceling is
 * handed to the shared static c.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b implements SafeParcelable {
    public static final ni c = new ni();
    final int d;
    public Status a;
    public List<hr> b;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        c.a(this, parcel, flags);
    }

    /**
     * New instances built here always carry version 1.
     */
    public hl$b() {
        this.d = 1;
    }

    /**
     * Sets every field directly, including the given version, instead of defaulting it.
     */
    hl$b(int versionCode, Status status, List<hr> results) {
        this.d = versionCode;
        this.a = status;
        this.b = results;
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents such as file descriptors in the parcel.
        return 0;
    }
}
