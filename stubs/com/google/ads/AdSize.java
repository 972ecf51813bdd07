// Stand-in for the old ad SDK's AdSize, which no registry serves: only the banner size exists.
package com.google.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
