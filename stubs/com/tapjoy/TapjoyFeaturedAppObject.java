// Stand-in for the Tapjoy offer-wall SDK: a featured app; the stand-in never has one.
package com.tapjoy;

public class TapjoyFeaturedAppObject {
}
