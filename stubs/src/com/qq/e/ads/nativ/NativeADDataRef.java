/* Stand-in for the Tencent GDT ad SDK (not served here): only named by the home adapter. */
package com.qq.e.ads.nativ;

public interface NativeADDataRef {
}
