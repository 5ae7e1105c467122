// Stands in for the ad SDK's listener type (the ad service is not rebuilt); it declares no method.
package vn.melvetro.android.sdk;

public interface f {
}
