/*
 * Builds a request description by chaining setters that each return the same builder. Mediation
 * adapter bundles are stored in the pn object's bundle `b` under the adapter's class name. Network
 * extras and custom event bundles are handed to pn methods. A single string is kept in its own
 * field. The static zze and zzf accessors expose the string and the pn object.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import v5.pn;

public final class zzc {
    private String zzb;
    private final pn zza = new pn();

    public final zzc zzb(Class<? extends MediationAdapter> cls, Bundle bundle) {
        // Keyed by the class name, so a second call for the same adapter class replaces its
        // earlier bundle.
        this.zza.b.putBundle(cls.getName(), bundle);
        return this;
    }

    /**
     * Static accessor for the string set by zzd; it is null until zzd has been called.
     */
    public static String zze(zzc builder) {
        return builder.zzb;
    }

    public static pn zzf(zzc builder) {
        return builder.zza;
    }

    public final zzc zza(NetworkExtras networkExtras) {
        this.zza.a(networkExtras);
        return this;
    }

    public final zzc zzc(Class<? extends CustomEvent> cls, Bundle bundle) {
        this.zza.b(cls, bundle);
        return this;
    }

    public final zzc zzd(String str) {
        this.zzb = str;
        return this;
    }
}
