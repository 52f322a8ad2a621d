// Stand-in for the ad service's ad request (com.google.android.gms.ads): it carries nothing, as
// no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
